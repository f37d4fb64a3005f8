/*
 * Runs a notification sync off the main thread and reports whether it succeeded. doInBackground
 * builds a NotificationSyncer with full sync turned off, using the NotificationParser given to the
 * constructor, and returns its result. onPostExecute then hands that result to the callback on the
 * main thread, if the callback is still reachable.
 */
package app.notification.sync;

import android.content.Context;
import android.os.AsyncTask;

import app.base.NotificationParser;

import java.lang.ref.WeakReference;

public class NotificationSyncTask extends AsyncTask<Context, Void, Boolean> {

    /**
     * Held weakly so a pending task does not keep the callback alive; once the callback has been
     * collected, the result is dropped.
     */
    public WeakReference<SyncCallback> listener;
    public NotificationParser syncer;

    public NotificationSyncTask(SyncCallback callback,
                                NotificationParser helper) {
        listener = new WeakReference<>(callback);
        syncer = helper;
    }

    @Override
    public Boolean doInBackground(Context... params) {
        // execute must be given at least one argument. A null Context skips the sync and yields
        // false.
        Context context = params[0];
        NotificationSyncer notificationSyncer;
        boolean success = false;
        if (context != null) {
            notificationSyncer = new NotificationSyncer(context, false, syncer);
            success = notificationSyncer.sync();
        }
        return success;
    }

    @Override
    public void onPostExecute(Boolean success) {
        if (listener != null) {
            SyncCallback callback = listener.get();
            if (callback != null) {
                callback.onResult(success);
            }
        }
    }

    public interface SyncCallback {

        void onResult(boolean success);
    }
}
