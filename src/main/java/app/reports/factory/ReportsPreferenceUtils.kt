/*
 * Wraps the preferences file named reports and adds float read and write to PreferenceStore. A
 * missing float reads as 0, and apply writes asynchronously.
 */
package app.reports.factory

import android.content.Context
import app.util.PreferenceStore as SharedPrefsHelper

class ReportsPreferenceUtils(context: Context): SharedPrefsHelper(context, "reports") {

    fun getFloatPrefs(key: String): Float = preferences.getFloat(key, 0f)

    operator fun set(key: String, value: Float) = preferences.edit().putFloat(key, value).apply()
}
