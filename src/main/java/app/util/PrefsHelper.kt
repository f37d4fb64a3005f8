/*
 * Reads and writes values in the app's default SharedPreferences; each getter that takes a
 * nullable Context returns the given default when the context is null.
 */
package app.util

import android.content.Context
import android.preference.PreferenceManager

object PrefsHelper {

    @JvmStatic
    fun clearAll(context: Context) {
        // commit writes synchronously and blocks the calling thread, unlike the apply used by
        // putValue.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .clear().commit()
    }

    @JvmStatic
    fun getBoolean(context: Context?, key: String, value: Boolean): Boolean? {
        return context?.let {
            PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, value)
        } ?: value
    }

    @JvmStatic
    fun getInt(context: Context?, key: String, value: Int): Int {
        return context?.let {
            PreferenceManager.getDefaultSharedPreferences(context).getInt(key, value)
        } ?: value
    }

    /**
     * The default arrives as an Int and is widened to Long, so 5 becomes 5L.
     */
    @JvmStatic
    fun getLong(context: Context?, key: String, value: Int): Long {
        return context?.let {
            PreferenceManager.getDefaultSharedPreferences(context).getLong(key, value.toLong())
        } ?: value.toLong()
    }

    /**
     * A missing key gives back the empty-string default, not null.
     */
    @JvmStatic
    fun getString(context: Context, key: String): String? {
        return getString(context, key, "")
    }

    @JvmStatic
    fun getString(context: Context?, key: String, value: String?): String? {
        return context?.let {
            PreferenceManager.getDefaultSharedPreferences(context)
                .getString(key, value)
        } ?: value
    }

    @JvmStatic
    fun putValue(context: Context, key: String, value: Any) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().apply {
            // Only String, Long, Int and Boolean are stored; any other type matches no branch, so
            // the edit is applied with nothing put.
            when (value) {
                is String -> {
                    putString(key, value)
                }
                is Long -> {
                    putLong(key, value)
                }
                is Int -> {
                    putInt(key, value)
                }
                is Boolean -> {
                    putBoolean(key, value)
                }
            }
        }.apply()
    }
}
