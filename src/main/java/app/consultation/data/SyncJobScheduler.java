/*
 * Holds a Firebase JobDispatcher built on the Google Play driver and offers two calls on it:
 * cancelling all jobs as an availability check, and cancelling a single job by tag.
 */
package app.consultation.data;

import android.content.Context;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;

public class SyncJobScheduler {
    public FirebaseJobDispatcher dispatcher;

    public SyncJobScheduler(Context context) {
        dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(context));
    }

    // Cancels all scheduled jobs; false when the dispatcher reports result code 2
    public boolean isAvailable() {
        return dispatcher.cancelAll() != 2;
    }

    public void cancelJob(String tag) {
        dispatcher.cancel(tag);
    }
}
