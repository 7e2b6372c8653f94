/*
 * Shared helper reached through get(context), which stores the given Context in a static field and
 * returns one shared instance. Each method then uses whichever Context was passed most recently.
 * It checks connectivity, decides whether a periodic message is due, and reads a package's install
 * time.
 */
package br.com.ixvivia.biblia.helpers;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import br.com.ixvivia.biblia.BuildConfig;

public class Funcoes {

    public static String endpoint_dados = "http://biblia.example/ajax/dadosApp";
    private static Funcoes instance = new Funcoes();
    static Context context;

    public static Funcoes get(Context context) {
        Funcoes.context = context;
        return instance;
    }

    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }

    public boolean exibirMensagemVersiculos() {
        // True only if the build flag is on and more than 15 days (1,296,000,000 ms) have passed
        // since the stored last-message time.
        return BuildConfig.exibirMensagemVersiculos && Config.get(context).getDataUltimaMensagem() + (15 * 24 * 60 * 60 * 1000L) < System.currentTimeMillis();
    }

    public long getInstallTime() {
        long installTime;
        try {
            // Uses a fixed package name rather than this app's own, and falls back to 0 when that
            // package is not installed.
            installTime = context.getPackageManager().getPackageInfo("br.com.ixvivia.bibliaalmeidaatualizada", 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

            installTime = 0;
        }

        return installTime;
    }

}
