/*
 * Loads the next page of grouped notification rows off the main thread. It hands the listener one
 * cursor that joins the adapter's current rows with the new page. The offset comes from the
 * adapter's item count, so each run continues where the held data ends. The listener is held
 * weakly, and if it has gone, or the task is cancelled, the new cursor is closed here.
 */
package app.notification.callback;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.MergeCursor;
import android.os.AsyncTask;

import com.priridex.droid.notification.NotificationManagerActivity;
import com.priridex.droid.notification.provider.entity.NotificationContract;

import app.util.SqlUtils;

import java.lang.ref.WeakReference;

public class NotificationCursorTask extends AsyncTask<Void, Void, Cursor> {

    public ContentResolver resolver;
    public WeakReference<CursorListener> listener;
    public String[] projection, selectionArgs;
    public String selection;
    public String uriPath;
    public NotificationAdapter adapter;
    public int limit;

    public NotificationCursorTask(NotificationManagerActivity activity,
                                  NotificationAdapter adapter, int limit, String[] projection, String selection,
                                  String[] selectionArgs, String uriPath, CursorListener listener) {
        super();
        this.listener = new WeakReference<>(listener);
        this.adapter = adapter;
        this.limit = limit;
        this.projection = projection;
        this.selection = selection;
        this.selectionArgs = selectionArgs;
        this.uriPath = uriPath;
        // Only the ContentResolver is kept, so the task holds no reference to the activity.
        resolver = activity.getContentResolver();
    }

    @Override
    public Cursor doInBackground(Void... voids) {
        if (isCancelled()) {
            return null;
        }

        // next page starts after the rows the adapter already holds
        String sortOrder = "notification_date DESC LIMIT " + adapter.getItemCount() + ", " + limit;
        // SQLite reads "LIMIT a, b" as offset a and count b. With 20 items held and a limit of 20,
        // rows 21 to 40 are fetched, newest notification_date first.
        return resolver.query(
                SqlUtils.groupBy(NotificationContract.CONTENT_URI, uriPath),
                projection,
                selection,
                selectionArgs,
                sortOrder);
    }

    @Override
    public void onPostExecute(Cursor cursor) {
        super.onPostExecute(cursor);
        if (listener.get() != null) {
            // A null page still works here, because MergeCursor skips null entries and the
            // listener gets the existing rows.
            listener.get().onCursor(new MergeCursor(new Cursor[]{adapter.getCursor(), cursor}));
        } else if (cursor != null) {
            cursor.close();
        }
    }

    @Override
    protected void onCancelled(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }

}
