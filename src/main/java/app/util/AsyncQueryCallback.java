package app.util;

import android.database.Cursor;
import android.net.Uri;

/**
 * Callback for completed asynchronous query, delete and insert operations.
 */
public interface AsyncQueryCallback {
    /**
     * Each call carries the token and cookie of the operation it completes.
     */
    void onQueryComplete(int token, Object cookie, Cursor cursor);
    void onDeleteComplete(int token, Object cookie, int result);
    void onInsertComplete(int token, Object cookie, Uri uri);
}
