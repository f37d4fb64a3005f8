/*
 * Runs the given edits on one editor, then saves them through apply().
 */
package app.analytics.prefs

import android.content.SharedPreferences

inline fun SharedPreferences.edit(edits: SharedPreferences.Editor.() -> Unit) {
    this.edit().apply {
        edits(this)
        apply()
    }
}
