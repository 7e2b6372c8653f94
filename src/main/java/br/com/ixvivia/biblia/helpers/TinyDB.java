/*
 * Reads and writes single values in the app's default SharedPreferences. Each getter passes the
 * key and the caller's fallback straight through. Each put opens its own editor, sets one key and
 * applies it. Instances keep no state of their own, so any number of them built over the same
 * context see the same values.
 */
package br.com.ixvivia.biblia.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Small wrapper over the app's default SharedPreferences. Every put is written at once, so a new
 * instance reads it back.
 */
public class TinyDB {

    /**
     * Default preferences of the given context; every getter, put and remove below goes through
     * this one object.
     */
    private SharedPreferences preferences;

    public TinyDB(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Returns null when the key is missing.
     */
    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public void putString(String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // later get sees the new value right away.
        preferences.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * After removal, getString returns null and the typed getters return the caller's default.
     */
    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
