/*
 * Fetches one practice's subscription end date off the main thread. It first runs a
 * PracticeSubscriptionSyncer against a URI built from path, then reads the end date column for
 * practiceId from the local practices table. The text it finds, or null, goes to the callback on
 * the main thread. The context and the callback are both held weakly, so the task does not keep
 * the caller alive.
 */
package app.home2;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;

import app.analytics.events.PracticeSubscriptionManager;
import app.consultation.data.sync.PracticeSubscriptionSyncer;
import app.data.provider.AppDataProvider;
import app.session2.HeaderProvider;
import app.util.CursorUtils;

import java.lang.ref.WeakReference;

public class SubscriptionEndDateTask extends AsyncTask<Void, Void, String> {
    public WeakReference<Context> contextRef;
    public WeakReference<EndDateCallback> callbackRef;
    public String practiceId;
    public String path;
    public HeaderProvider repository;
    public PracticeSubscriptionManager settings;

    public SubscriptionEndDateTask(Context context, String practiceId, String path,
                                   HeaderProvider repository, PracticeSubscriptionManager settings) {
        contextRef = new WeakReference<>(context);
        this.practiceId = practiceId;
        // The context itself is the callback, so it must implement EndDateCallback or this cast
        // throws ClassCastException. Both weak references share one referent and are cleared
        // together.
        callbackRef = new WeakReference<EndDateCallback>((EndDateCallback) context);
        this.path = path;
        this.repository = repository;
        this.settings = settings;
    }

    @Override
    public String doInBackground(Void... params) {
        String endDate = null;
        // Once the context has been collected, no sync or query runs and null is returned; the
        // callback reference is then empty too, so nothing is reported.
        if (contextRef.get() != null) {
            androidx.collection.ArrayMap<String, String> headers = repository.getHeaders();
            headers.put("practice-id", practiceId);
            Uri buildUri = Uri.withAppendedPath(AppDataProvider.PRACTICES_URI, path);
            PracticeSubscriptionSyncer syncer = new PracticeSubscriptionSyncer(contextRef.get(),
                    buildUri, headers, null, settings);
            syncer.sync(false, null, false);
            // Two syncs that differ only in the last flag run back to back, and the query below
            // reads only after both have returned.
            syncer.sync(false, null, true);
            String docId = "practice_id";
            String[] projection = new String[]{"practice_subscription_enddate"};
            String selection = docId + " =  ? ";
            String[] selectionArgs = new String[]{practiceId};
            Cursor cursor = contextRef.get().getContentResolver()
                    .query(AppDataProvider.PRACTICES_URI, projection, selection, selectionArgs, null);
            // Only the first matching row is read; if no row matches, endDate stays null.
            if (!CursorUtils.isEmptyCursor(cursor)) {
                cursor.moveToFirst();
                endDate = cursor.getString(
                        cursor.getColumnIndex("practice_subscription_enddate"));
            }
            CursorUtils.closeCursor(cursor);
        }
        return endDate;
    }

    @Override
    public void onPostExecute(String endDate) {
        super.onPostExecute(endDate);
        if (callbackRef.get() != null) {
            callbackRef.get().onEndDateLoaded(endDate);
        }
    }

    //Interface to update UI
    public interface EndDateCallback {
        void onEndDateLoaded(String endDate);
    }
}
