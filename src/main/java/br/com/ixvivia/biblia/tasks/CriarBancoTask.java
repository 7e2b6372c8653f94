/*
 * Calls DBHelper's dbExists on a background thread, then on the UI thread passes the result to the
 * context, which must implement the nested Interface.
 */
package br.com.ixvivia.biblia.tasks;

import android.content.Context;
import android.os.AsyncTask;

import br.com.ixvivia.biblia.helpers.DBHelper;

public class CriarBancoTask extends AsyncTask<String, Integer, Boolean> {

    protected Context context;

    public CriarBancoTask(Context context) {
        this.context = context;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        // The value from dbExists is ignored, so the task always reports true.
        new DBHelper(context).dbExists();
        return true;
    }

    /**
     * Casting context to Interface throws ClassCastException if the context does not implement it.
     */
    @Override
    protected void onPostExecute(Boolean response) {
        super.onPostExecute(response);
        ((Interface) context).onCriarBancoPostExecute(response);
    }

    public interface Interface {
        void onCriarBancoPostExecute(Boolean response);
    }
}
