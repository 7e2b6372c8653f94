/*
 * Thin wrappers for user feedback and logging: alert shows a long Toast, alertOK shows a modal
 * dialog with one OK button, and log and error write debug and error entries under a shared tag.
 * Numeric overloads convert their argument to text before they delegate to the String version.
 */
package br.com.ixvivia.biblia.helpers;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

public class Mensagem {

    static final String TAG = "FZTAG";

    public static void alert(Context context, String text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Unlike alertOK(Context, int), the int is shown as a number and is not looked up as a string
     * resource; for example, alert(ctx, 42) displays "42".
     */
    public static void alert(Context context, int number) {
        alert(context, String.valueOf(number));
    }

    public static void alert(Context context, long long_number) {
        alert(context, String.valueOf(long_number));
    }

    public static void alertOK(Context context, int text, DialogInterface.OnClickListener listener) {
        alertOK(context, context.getString(text), listener);
    }

    /**
     * The dialog is non-cancelable, so the back key and taps outside it do not close it. Only OK
     * closes it, and its listener runs at that point.
     */
    public static void alertOK(Context context, String text, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setMessage(text)
                .setPositiveButton("OK", listener)
                .setCancelable(false)
                .show();
    }

    public static void alertOK(Context context, int text) {
        alertOK(context, context.getString(text));
    }

    public static void alertOK(Context context, String text) {
        alertOK(context, text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Do nothing :)
            }
        });
    }

    public static void log(String text) {
        Log.d(TAG, text);
    }

    public static void log(int number) {
        log(String.valueOf(number));
    }

    public static void log(long long_number) {
        log(String.valueOf(long_number));
    }

    public static void error(String text) {
        Log.e(TAG, text);
    }

    /**
     * Logs the number itself; it is not resolved as a resource.
     */
    public static void error(int text) {
        error(String.valueOf(text));
    }

    public static void error(long long_number) {
        error(String.valueOf(long_number));
    }

}
