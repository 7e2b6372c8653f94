/*
 * Shows one non-cancelable progress dialog held in a static field. Every start overload resolves
 * resource IDs to strings and ends in the four-argument version, which dismisses any previous
 * dialog before it creates a new one.
 */
package br.com.ixvivia.biblia.helpers;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.view.WindowManager;

public class Loader {

    /**
     * Not cleared on dismiss, so stop and changeMessage still reach a dialog that has already been
     * dismissed.
     */
    static ProgressDialog dialog;

    public static void start(Context context, int message) {
        start(context, context.getString(message));
    }

    public static void start(Context context, String message) {
        start(context, message, null);
    }

    public static void start(Context context, int message, int title) {
        start(context, context.getString(message), context.getString(title));
    }

    public static void start(Context context, String message, String title) {
        stop();

        dialog = new ProgressDialog(context);

        if (title != null) {
            dialog.setTitle(title);
        }

        dialog.setMessage(message);
        dialog.setCancelable(false);
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
            // Ignora a exceção (janela não disponível para exibir o diálogo)
        }
    }

    public static void stop() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public static void stop(int milliseconds) {
        if (dialog != null) {
            // The Handler posts to the calling thread's Looper, and the runnable reads the static
            // field when it runs, so it dismisses whichever dialog is current at that moment.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                }
            }, milliseconds);
        }
    }

    public static void changeMessage(CharSequence message) {
        if (dialog != null) {
            dialog.setMessage(message);
        }
    }

}
