/*
 * Fetches the consult dashboard off the main thread and hands the result to a callback. execute
 * must receive a Context as its first argument, which doInBackground uses to build a ConsultApi.
 * The parsed dashboard, or null, then reaches DashboardCallback.onSuccess on the main thread.
 */
package app.consult.async;

import android.content.Context;
import android.os.AsyncTask;

import com.priridex.droid.consult.provider.entity.ConsultDashboard;

public class DashboardTask extends AsyncTask<Context, Void, ConsultDashboard> {

    public androidx.collection.ArrayMap<String, String> params;
    public DashboardCallback callback;

    public DashboardTask(androidx.collection.ArrayMap<String, String> params, DashboardCallback callback) {
        this.params = params;
        this.callback = callback;
    }

    @Override
    public ConsultDashboard doInBackground(Context... contexts) {
        return new ConsultApi(contexts[0]).fetchDashboard(params);
    }

    @Override
    public void onPostExecute(ConsultDashboard consultDashboard) {
        super.onPostExecute(consultDashboard);
        callback.onSuccess(consultDashboard);
    }

    public interface DashboardCallback {
        void onSuccess(ConsultDashboard consultDashboard);
    }
}
