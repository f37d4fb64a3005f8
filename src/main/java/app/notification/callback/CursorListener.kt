/*
 * Callback contract that hands a database Cursor to its implementer.
 */
package app.notification.callback

import android.database.Cursor

interface CursorListener {

    fun onCursor(cursor: Cursor)
}
