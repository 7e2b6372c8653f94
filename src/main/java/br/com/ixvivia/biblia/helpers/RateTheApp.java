/*
 * Decides when to ask the user to rate the app, using a launch count and elapsed days kept in a
 * private SharedPreferences file. onStart must run first on each launch: it counts the launch,
 * records the first-seen date once, and loads both into static fields. showDialog then checks
 * those fields against the thresholds. The dialog's buttons either opt out for good (rate or no)
 * or reset the counters so the wait starts again (later or cancel).
 */
package br.com.ixvivia.biblia.helpers;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import br.com.ixvivia.biblia.R;

import java.util.Date;

public class RateTheApp {

    public static final boolean DEBUG = false;

    private static final String TAG = "FZTAG_RTA";
    private static final String PREF_NAME = "fz_rta";
    private static final String PREF_LAST_DATE = "fz_rta_last_date";
    private static final String PREF_LAUNCH_TIMES = "fz_rta_launch_times";
    private static final String PREF_NO_MORE_FLAG = "rta_opt_out";

    /**
     * In-memory copies of the stored values, read only by showRateDialogCriteria. clearShared and
     * setNoMore reset them directly without rereading the preferences.
     */
    private static Date mLastDate = new Date();
    private static int mLaunchTimes = 0;
    private static boolean mNoMoreFlag = false;

    /**
     * Null until onStart runs, so the criteria stay false before then. showRateDialog dereferences
     * it directly, so it needs onStart to have run first.
     */
    private static RateTheAppConfig customConfig;

    public static void onStart(final Context context) {
        customConfig = new RateTheAppConfig();

        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, 0);
        SharedPreferences.Editor editor = pref.edit();

        // After opt-out nothing is counted or loaded; only the in-memory flag is raised, also in
        // a new process.
        if (!pref.getBoolean(PREF_NO_MORE_FLAG, false)) {
            // A value of 0 means no start date is stored, which happens on first launch and after
            // clearShared, so the wait is measured from the first launch since the last reset.
            if (pref.getLong(PREF_LAST_DATE, 0) == 0L) {
                editor.putLong(PREF_LAST_DATE, new Date().getTime());
            }
            int launch_times = pref.getInt(PREF_LAUNCH_TIMES, 0);
            launch_times++;
            editor.putInt(PREF_LAUNCH_TIMES, launch_times);
            editor.apply();

            // apply() updates the in-memory preferences at once, so these reads already see the
            // values just written.
            mLastDate = new Date(pref.getLong(PREF_LAST_DATE, 0));
            mLaunchTimes = pref.getInt(PREF_LAUNCH_TIMES, 0);
            mNoMoreFlag = pref.getBoolean(PREF_NO_MORE_FLAG, false);
        } else {
            mNoMoreFlag = true;
        }

        printDetails(context);
    }

    public static void showDialog(final Context context) {
        if (showRateDialogCriteria()) {
            showRateDialog(context);
        }
    }

    private static boolean showRateDialogCriteria() {
        boolean isTimePassed = false;

        if (!mNoMoreFlag && customConfig != null) {
            // Either threshold is enough. With the defaults, 4 launches and a start date 8 days
            // old give 8 days against 7 (604,800,000 ms), so the dialog shows; 10 launches show it
            // at once.
            if (mLaunchTimes >= customConfig.launchTimes) {
                isTimePassed = true;
            } else {
                long time_milis = customConfig.days * 24 * 60 * 60 * 1000L;
                if (new Date().getTime() - mLastDate.getTime() >= time_milis) {
                    isTimePassed = true;
                }
            }
        }

        return isTimePassed;
    }

    public static void showRateDialog(final Context context) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle(customConfig.titleResourceID);
        dialogBuilder.setMessage(customConfig.messageResourceID);
        dialogBuilder.setPositiveButton(R.string.fz_rta_rate, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                rate(context);
                setNoMore(context);
            }
        });
        dialogBuilder.setNeutralButton(R.string.fz_rta_no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setNoMore(context);
            }
        });
        dialogBuilder.setNegativeButton(R.string.fz_rta_later, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // "Later" wipes the whole preferences file, so the next onStart records a fresh
                // date and counts launches from 1.
                clearShared(context);
            }
        });
        dialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                clearShared(context);
            }
        });
        dialogBuilder.create().show();
    }

    /**
     * Opens the store page for this app's own package name through an ACTION_VIEW intent.
     */
    public static void rate(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
    }

    private static void clearShared(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, 0);
        SharedPreferences.Editor editor = pref.edit();
        editor.clear();
        editor.apply();
        mLaunchTimes = 0;
        mLastDate = new Date();
    }

    private static void setNoMore(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, 0);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(PREF_NO_MORE_FLAG, true);
        editor.apply();
        mNoMoreFlag = true;
    }

    private static void printDetails(Context context) {
    }

    private static void log(String text) {
    }

    private static class RateTheAppConfig {
        public int days = 7;
        public int launchTimes = 10;
        public int titleResourceID = R.string.fz_rta_title;
        public int messageResourceID = R.string.fz_rta_message;
    }

}
