package app.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

public final class CursorUtils {

    /**
     * Closes the cursor if it is not null and still open.
     *
     * @param cursor Cursor to be closed
     */
    public static void closeCursor(final Cursor cursor) {
        if ((cursor != null) && !cursor.isClosed()) {
            cursor.close();
        }
    }

    /**
     * Returns 0 for a null or closed cursor instead of throwing.
     */
    public static int countOf(final Cursor cursor) {
        if (isEmptyCursor(cursor)) {
            return 0;
        }
        return cursor.getCount();
    }

    /**
     * @param context       Context to use.
     * @param uri           The URI to query.
     * @param projection    The list of columns to put into the cursor.
     * @param selection     A selection criteria to apply when filtering rows.
     * @param selectionArgs Values that replace the ?s in selection, in order.
     * @param sortOrder     How the rows in the cursor should be sorted.
     * @return the Loader
     */
    @Deprecated
    public static Loader<Cursor> createLoader(final Context context, final Uri uri,
                                         final String[] projection, final String selection,
                                         final String[] selectionArgs, final String sortOrder) {
        return new LegacyCursorLoader(context, uri, projection, selection, selectionArgs, sortOrder);
    }

    /**
     * clearPrevious chooses between the restartLoader() and initLoader() calls; both pass loaderId, a null bundle and
     * the callbacks.
     */
    public static <T> void startLoader(final AppCompatActivity activity, final int loaderId,
                                        final boolean clearPrevious, final LoaderManager.LoaderCallbacks<T> callbacks) {
        if (clearPrevious) {
            activity.getSupportLoaderManager().restartLoader(loaderId, null, callbacks);
        } else {
            activity.getSupportLoaderManager().initLoader(loaderId, null, callbacks);
        }
    }

    public static boolean isNullOrClosed(final Cursor cursor) {
        return (cursor == null) || cursor.isClosed();
    }

    public static boolean isEmptyCursor(final Cursor cursor) {
        // The short-circuit keeps getCount() from ever being called on a null or closed cursor. A
        // cursor with zero rows also counts as empty.
        return isNullOrClosed(cursor) || (cursor.getCount() <= 0);
    }
}
