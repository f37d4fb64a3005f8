/*
 * Runs dataHelper.checkAccountDeleted on the AsyncTask worker thread and returns no result; the
 * helper is required, because a null one throws NullPointerException there.
 */
package app.home2;

import android.os.AsyncTask;

import app.analytics.events.SubscriptionChecker;

public class ClearDataTask extends AsyncTask<Void, Void, Void> {
    public SubscriptionChecker dataHelper;

    public ClearDataTask(SubscriptionChecker dataHelper) {
        this.dataHelper = dataHelper;
    }

    @Override
    public Void doInBackground(Void... params) {
        dataHelper.checkAccountDeleted();
        return null;
    }
}
