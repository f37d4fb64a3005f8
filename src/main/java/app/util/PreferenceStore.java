/*
 * Wraps one SharedPreferences file opened once in the constructor; the typed getters delegate with
 * a default, and each overloaded set opens its own editor and applies a single key.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed access to one SharedPreferences file; the feature preference classes extend it. A missing
 * key reads as "", false, 0 or 0L unless the caller passes its own default. Writes use apply().
 */
public class PreferenceStore {

    private final SharedPreferences preferences;

    public PreferenceStore(Context context, String fileName) {
        this.preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /**
     * The app's default preferences file, opened with the given mode.
     */
    public PreferenceStore(Context context, int mode) {
        // packageName + "_preferences" is the file PreferenceManager.getDefaultSharedPreferences
        // opens, so both share it when the mode matches.
        this.preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", mode);
    }

    public static PreferenceStore newInstance(Context context) {
        return new PreferenceStore(context, Context.MODE_PRIVATE);
    }

    public static PreferenceStore newInstance(Context context, String fileName) {
        return new PreferenceStore(context, fileName);
    }

    /**
     * Gives callers the raw handle for operations not wrapped here, such as remove or change
     * listeners.
     */
    public SharedPreferences getPreferences() {
        return preferences;
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public String getStringPrefs(String key) {
        return getStringPrefs(key, "");
    }

    public String getStringPrefs(String key, String defaultValue) {
        // The default comes back only for a missing key; a key stored under another type throws
        // ClassCastException.
        return preferences.getString(key, defaultValue);
    }

    public boolean getBooleanPrefs(String key) {
        return getBooleanPrefs(key, false);
    }

    public boolean getBooleanPrefs(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public int getIntegerPrefs(String key) {
        return getIntegerPrefs(key, 0);
    }

    public int getIntegerPrefs(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public long getLongPrefs(String key) {
        return getLongPrefs(key, 0L);
    }

    public long getLongPrefs(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    /**
     * apply() updates memory at once and writes to disk in the background, so a read right after
     * sees the value; setting several keys costs one editor each.
     */
    public void set(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void set(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void set(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void set(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    /**
     * Removes every key of this file.
     */
    public void clear() {
        // A later read of any key returns its default until it is set again.
        preferences.edit().clear().apply();
    }
}
