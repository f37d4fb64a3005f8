/*
 * Runs one consult settings call off the main thread and delivers the response to a callback.
 * doInBackground builds a ConsultSettingsManager for the practice and picks update, create or
 * fetch by mode. AsyncTask then passes the result to onPostExecute on the main thread, which
 * forwards it to the callback.
 */
package app.consult.settings;

import android.content.Context;
import android.os.AsyncTask;

import com.priridex.droid.common.model.account.RayConsultSettings;

import app.session2.HeaderProvider;
import app.common.resource.ApiResponse;

import java.lang.ref.WeakReference;

public class FetchConsultSettingsTask extends AsyncTask<Void, Void, ApiResponse<RayConsultSettings>> {
    /**
     * Weak so a pending task does not keep an activity alive. If the context is gone when the
     * background work starts, no request is made.
     */
    public WeakReference<Context> contextRef;
    public SettingsResultCallback callback;
    /**
     * Read only for update and create; a fetch ignores it.
     */
    public RayConsultSettings settings;
    public String practiceId;
    public int mode;
    public HeaderProvider apiHelper;

    public FetchConsultSettingsTask(Context context, int mode, RayConsultSettings settings,
                             String practiceId, SettingsResultCallback callback,
                             HeaderProvider apiHelper) {
        this.contextRef = new WeakReference<>(context);
        this.callback = callback;
        this.settings = settings;
        this.practiceId = practiceId;
        this.mode = mode;
        this.apiHelper = apiHelper;
    }

    @Override
    public ApiResponse<RayConsultSettings> doInBackground(Void... voids) {
        if (contextRef.get() != null) {
            ConsultSettingsManager consultSettingsManager =
                    new ConsultSettingsManager(contextRef.get(), practiceId, apiHelper);
            // Mode 2 updates, mode 3 creates, any other mode fetches
            if (2 == mode) {
                return consultSettingsManager.updateSettings(settings);
            } else if (3 == mode) {
                return consultSettingsManager.createSettings(settings);
            }
            return consultSettingsManager.fetchSettings();
        }

        // The callback then receives null, so its handler must accept a null response.
        return null;
    }

    @Override
    public void onPostExecute(ApiResponse<RayConsultSettings> rayConsultSettingsApiResponse) {
        // Called for every result, including null. The callback is held strongly, so it stays
        // reachable until the task finishes.
        callback.onSettingsResult(rayConsultSettingsApiResponse);
    }

    public interface SettingsResultCallback {
        void onSettingsResult(ApiResponse<RayConsultSettings> response);
    }
}
