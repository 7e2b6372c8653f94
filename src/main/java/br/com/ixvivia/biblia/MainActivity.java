/*
 * Splash screen that shows the version, turns on the help bar after five days of use, calls
 * RateTheApp.onStart and runs CriarBancoTask. When the task reports back, it moves on to
 * LivrosActivity and closes itself.
 */
package br.com.ixvivia.biblia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.TextView;

import br.com.ixvivia.biblia.helpers.Config;
import br.com.ixvivia.biblia.helpers.Funcoes;
import br.com.ixvivia.biblia.helpers.RateTheApp;
import br.com.ixvivia.biblia.tasks.CriarBancoTask;

public class MainActivity extends Activity implements CriarBancoTask.Interface {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Config versão na tela principal
		((TextView) findViewById(R.id.versao)).setText(
			"v" + BuildConfig.VERSION_NAME
		);

		// Exibir botão ajuda
		try {
			// Any exception in this block is swallowed, so the help bar simply stays off.
			if( Config.get(this).getExibirBarraAjuda() == false ){
				long installed = Funcoes.get(this).getInstallTime();
				long current = System.currentTimeMillis();
				// Gives the time since install in whole days, rounded down, so 432,000,000 ms
				// gives 5.
				long days = (current - installed) / 1000 / 60 / 60 / 24;

				// 5 dias de uso
				if( days >= 5 ){
					Config.get(this).setExibirBarraAjuda(true);
				}
			}
		}catch (Exception e){}

		RateTheApp.onStart(this);

		// Criar o banco de dados
		CriarBancoTask criarBanco = new CriarBancoTask(this);
		criarBanco.execute();
	}

	/**
	 * CALLBACK RETORNOS DO BANCO
	 */
	@Override
	public void onCriarBancoPostExecute(Boolean response) {
		final Intent intent = new Intent(getApplicationContext(), LivrosActivity.class);
		// Runs whatever result the task reports. The finish call removes the splash, so pressing
		// back from the book list does not return here.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				startActivity(intent);
				finish();
			}
		}, 100);
	}
}
