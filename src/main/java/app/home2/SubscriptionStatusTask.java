/*
 * Works out a yes/no status for one practice off the main thread. It syncs roles, reads the role
 * and practice subscription columns for practiceId from the local practices table, and lets
 * PracticeSubscriptionManager.isStatusValid judge them. The answer goes to the callback on the
 * main thread. The context and the callback are both held weakly, so the task keeps neither alive.
 */
package app.home2;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import app.analytics.events.PracticeSubscriptionManager;
import app.data.provider.AppDataProvider;
import app.sync.RayAccountRepository;
import app.util.AndroidUtils;
import app.util.CursorUtils;

import java.lang.ref.WeakReference;

public class SubscriptionStatusTask extends AsyncTask<Void, Void, Boolean> {
    public String practiceId;
    public WeakReference<Context> contextRef;
    public WeakReference<SubscriptionStatusCallback> callbackRef;
    public RayAccountRepository checker;
    public PracticeSubscriptionManager statusChecker;

    public SubscriptionStatusTask(Context context, String practiceId,
                                  SubscriptionStatusCallback callback, RayAccountRepository checker,
                                  PracticeSubscriptionManager statusChecker) {
        contextRef = new WeakReference<>(context);
        // The callback is a separate object held only weakly here, so the caller must keep its own
        // strong reference or the result may be dropped.
        callbackRef = new WeakReference<>(callback);
        this.practiceId = practiceId;
        this.checker = checker;
        this.statusChecker = statusChecker;
    }

    @Override
    public Boolean doInBackground(Void... params) {
        if (contextRef.get() != null) {
            boolean isAllowed = false;
            // Runs before the query, so the row read below is the one left after the role sync.
            checker.syncRoles();
            //Check role and practice subscription status fields
            String[] projection = new String[]{"role_ray_subscription_active",
                    "practice_subscription_status"};
            String docId = "practice_id";
            String selection = docId + " =  ? ";
            String[] selectionArgs = new String[]{practiceId};
            Cursor cursor = contextRef.get().getContentResolver()
                    .query(AppDataProvider.PRACTICES_URI, projection, selection, selectionArgs, null);
            if (!CursorUtils.isEmptyCursor(cursor)) {
                cursor.moveToFirst();
                String practiceStatus = cursor.getString(cursor.getColumnIndex(
                        "practice_subscription_status"));
                // The role column is read as text and turned into a boolean by getBooleanValue.
                boolean roleStatus = AndroidUtils.getBooleanValue(
                        cursor.getString(cursor.getColumnIndex(
                                "role_ray_subscription_active")));
                isAllowed = statusChecker.isStatusValid(practiceStatus, roleStatus);
            }
            CursorUtils.closeCursor(cursor);
            return isAllowed;
        }
        // Once the context has been collected, the answer is false and no sync runs.
        // doInBackground never returns null, so passing the result to onStatusLoaded's boolean
        // cannot throw.
        return false;
    }

    @Override
    public void onPostExecute(Boolean isAllowed) {
        super.onPostExecute(isAllowed);
        if (callbackRef.get() != null) {
            callbackRef.get().onStatusLoaded(isAllowed);
        }
    }

    //Interface to update UI
    public interface SubscriptionStatusCallback {
        void onStatusLoaded(boolean isAllowed);
    }
}
