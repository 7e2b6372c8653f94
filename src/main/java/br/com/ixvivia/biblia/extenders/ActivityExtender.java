/*
 * Base activity for the app's screens. onCreate puts the window in fullscreen and builds the
 * shared Extras and Config helpers. loadItems wires the optional help bar once a layout is set,
 * and onOptionsItemSelected maps each menu item id to one action. Most actions either start
 * another activity or write a preference through Config for other screens to read back. loadItems
 * looks views up by id and uses config, so it must run after onCreate and after the content view
 * is set.
 */
package br.com.ixvivia.biblia.extenders;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import br.com.ixvivia.biblia.BuscaActivity;
import br.com.ixvivia.biblia.FavoritosActivity;
import br.com.ixvivia.biblia.R;
import br.com.ixvivia.biblia.SobreAvancadoActivity;
import br.com.ixvivia.biblia.SobreBasicoActivity;
import br.com.ixvivia.biblia.VersiculosActivity;
import br.com.ixvivia.biblia.helpers.Config;
import br.com.ixvivia.biblia.helpers.Constants;
import br.com.ixvivia.biblia.helpers.DBHelper;
import br.com.ixvivia.biblia.helpers.Extras;
import br.com.ixvivia.biblia.helpers.RateTheApp;

public class ActivityExtender extends AppCompatActivity {

    protected TextView barraAjuda;
    protected Extras extras;
    protected Config config;
    protected DBHelper myDbHelper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Passing FLAG_FULLSCREEN as both flag and mask turns fullscreen on, hiding the status bar
        // for every screen derived from this class.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        extras = new Extras(this);

        config = new Config(this);
    }

    /**
     * Returns quietly when the layout has no barra_ajuda view. The donation bar is only ever made
     * visible here, never hidden. It shows when the stored flag is on, the include exists and the
     * easter egg flag is off; otherwise it keeps the visibility set in the layout.
     */
    protected void loadItems(){

        barraAjuda = (TextView) findViewById(R.id.barra_ajuda);
        if (barraAjuda != null) {
            LinearLayout include_barra_doacao = (LinearLayout) findViewById(R.id.include_barra_doacao);

            if (config.getExibirBarraAjuda() && include_barra_doacao != null && ! config.getEasterEgg()) {
                include_barra_doacao.setVisibility(View.VISIBLE);
            }

            barraAjuda.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getApplicationContext(), SobreAvancadoActivity.class));
                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        Integer itemId = item.getItemId();

        // Any exception thrown by a handler is caught and dropped, so the call still reaches super
        // below.
        try {
            if (itemId == R.id.menu_sobre) {
                menu_sobre();
            } else if (itemId == R.id.menu_gridview) {
                menu_livros(Config.VALUE_VIEW_GRID);
            } else if (itemId == R.id.menu_listview) {
                menu_livros(Config.VALUE_VIEW_LISTA);
            } else if (itemId == R.id.menu_lista_alfabetica) {
                menu_livros(Config.VALUE_VIEW_ALFANUMERICA);
            } else if (itemId == R.id.menu_fonte_mais) {
                menu_aumentarFonte();
            } else if (itemId == R.id.menu_fonte_menos) {
                menu_diminuirFonte();
            } else if (itemId == R.id.menu_fonte_padrao) {
                menu_fontePadrao();
            } else if (itemId == R.id.menu_modo_normal) {
                menu_modo(Config.VALUE_MODO_NORMAL);
            } else if (itemId == R.id.menu_modo_noturo) {
                menu_modo(Config.VALUE_MODO_NOTURNO);
            } else if (itemId == R.id.menu_search) {
                search();
            } else if (itemId == R.id.menu_continue) {
                menu_ondeParei();
            } else if (itemId == R.id.menu_favoritos) {
                menu_favorito();
            } else if (itemId == R.id.menu_compartilhar) {
                menu_compartilhar();
            } else if (itemId == R.id.menu_avaliar) {
                menu_avaliar();
            } else if (itemId == R.id.menu_aleatorio) {
                menu_aleatorio();
            }
        } catch (Exception e){

        }

        return super.onOptionsItemSelected(item);
    }

    private void menu_aleatorio(){
        Intent intent = new Intent(this, VersiculosActivity.class);
        startActivity(intent);
    }

    public void menu_compartilhar() {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + "\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(Intent.createChooser(sharingIntent, getString(R.string.compartilhar)));
    }

    private void menu_avaliar() {
        RateTheApp.showRateDialog(this);
    }

    private void menu_favorito() {
        Intent intent = new Intent(this, FavoritosActivity.class);
        startActivity(intent);
    }

    private void menu_sobre(){
        Intent intent = new Intent(this, SobreBasicoActivity.class);
        startActivity(intent);
    }

    /**
     * Saves the view type first, then relaunches this activity with its own intent and finishes
     * the current one, so the new instance builds its layout from the stored value. Relaunching
     * before saving would show the old setting.
     */
    private void menu_livros(String view) {
        config.setTipoVisualizacao(view);
        startActivity(getIntent());
        finish();
    }

    /**
     * Steps the stored size by 2 from its current value, so the default 20 becomes 22. The value
     * is only saved here, not applied to any view.
     */
    protected void menu_aumentarFonte() {
        int font_size = config.getFonteSize();
        font_size += 2;
        config.setFonteSize(font_size);
    }

    protected void menu_diminuirFonte() {
        int font_size = config.getFonteSize();
        font_size -= 2;
        config.setFonteSize(font_size);
    }

    /**
     * Removing the key makes getFonteSize fall back to its default of 20.
     */
    protected void menu_fontePadrao() {
        config.setFontePadrao();
    }

    protected void menu_modo(String modo) {
        config.setModo(modo);
    }

    private void search(){
        onSearchRequested();
    }

    /**
     * 0 is the default returned when no page was saved, so it means there is no reading position
     * and a toast is shown instead of opening verses.
     */
    private void menu_ondeParei() {
        int pagina = config.getOndeParei();

        if(pagina == 0) {
            Toast toast = Toast.makeText(this, R.string.texto_continuar_erro, Toast.LENGTH_LONG);
            toast.show();
        } else {
            Intent intent = new Intent(this, VersiculosActivity.class);

            Bundle b = new Bundle();
            // The page is passed under the Constants.pagina key, which the receiving screen must
            // read with the same key.
            b.putInt(Constants.pagina, pagina);
            intent.putExtras(b);

            startActivity(intent);
        }

    }

    @Override
    public boolean onSearchRequested() {
        Intent intent = new Intent(this, BuscaActivity.class);
        startActivity(intent);

        return true;
    }
}
