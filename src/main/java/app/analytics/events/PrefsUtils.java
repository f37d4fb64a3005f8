/*
 * Forwards preference reads and writes to PrefsHelper. The default-less getters fall back to an
 * empty string for strings, 0 for numbers and false for booleans.
 */
package app.analytics.events;

import android.content.Context;

import app.util.PrefsHelper;

/**
 * Shortcuts for reading and writing preferences through {@link PrefsHelper}.
 */
public class PrefsUtils {

    public static String getString(Context context, String key) {
        return getStringWithDefault(context, key, "");
    }

    public static String getStringWithDefault(Context context, String key, String defaultValue) {
        return PrefsHelper.getString(context, key, defaultValue);
    }

    public static long getLong(Context context, String key) {
        return getLongWithDefault(context, key, 0);
    }

    /**
     * Takes an int default, which is widened to long before it reaches PrefsHelper.
     */
    public static long getLongWithDefault(Context context, String key, int defaultValue) {
        return PrefsHelper.getLong(context, key, defaultValue);
    }

    public static int getInt(Context context, String key) {
        return getIntWithDefault(context, key, 0);
    }

    public static int getIntWithDefault(Context context, String key, int defaultValue) {
        return PrefsHelper.getInt(context, key, defaultValue);
    }

    public static Boolean getBoolean(Context context, String key) {
        return getBooleanWithDefault(context, key, false);
    }

    public static Boolean getBooleanWithDefault(Context context, String key, boolean defaultValue) {
        return PrefsHelper.getBoolean(context, key, defaultValue);
    }

    /**
     * Returns 0 when no subscription id is stored.
     */
    public static int getCurrentSubscriptionId(Context context) {
        return getInt(context, "current_subscription_id");
    }

    public static long getLoginTimestamp(Context context) {
        return getLongWithDefault(context, "login_timestamp", 0);
    }

    /**
     * Passes the value as an Object; which types PrefsHelper.putValue accepts is up to that
     * helper.
     */
    public static void setPref(Context context, String key, Object value) {
        PrefsHelper.putValue(context, key, value);
    }
}
