/*
 * Fetches the dashboard registration off the main thread. doInBackground calls
 * FeedService.getFitRegistration with a null listener, which takes its synchronous request path,
 * and onPostExecute passes the result to the listener on the main thread.
 */
package app.dorreza.data;

import android.content.Context;
import android.os.AsyncTask;

import com.priridex.droid.dorreza.provider.entity.DorrezaDashboard;

import app.common.resource.ApiResponse;

public class FeedLoadTask extends AsyncTask<Void, Void, ApiResponse<DorrezaDashboard>> {

    public FeedLoadListener listener;

    public Context context;

    public FeedService repository;

    public FeedLoadTask(FeedLoadListener feedLoadListener, Context context,
                        FeedService repository) {
        this.listener = feedLoadListener;
        this.context = context;
        this.repository = repository;
    }

    @Override
    public ApiResponse<DorrezaDashboard> doInBackground(Void... params) {

        // Without a context no request is made and the listener receives null, so onFeedLoaded
        // must accept a null response.
        if (context != null) {
            ApiResponse<DorrezaDashboard> dashboard = repository.getFitRegistration(null);
            return dashboard;
        } else {
            return null;
        }
    }

    @Override
    public void onPostExecute(ApiResponse<DorrezaDashboard> response) {
        listener.onFeedLoaded(response);
    }

    // to put listener for updation of registration status
    public interface FeedLoadListener {
        void onFeedLoaded(ApiResponse<DorrezaDashboard> feedList);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }
}
