/*
 * Runs one drive-settings request off the main thread. doInBackground builds a
 * DriveSettingsService and either updates or fetches, and onPostExecute passes the response to the
 * callback method that matches the same mode. The context is held weakly, so once it has been
 * collected the request is skipped and the callback receives null.
 */
package app.roles;

import android.content.Context;
import android.os.AsyncTask;

import app.api.http.ApiResponse;
import app.session2.HeaderProvider;

import com.priridex.mozart.entity.RayDriveSettings;

import java.lang.ref.WeakReference;

public class DriveSettingsFetchTask
        extends AsyncTask<Void, Void, ApiResponse<RayDriveSettings>> {

    /**
     * Held weakly so a pending task does not keep the context alive.
     */
    public WeakReference<Context> contextRef;
    public FetchCallback callback;
    public int mode;
    public RayDriveSettings settings;
    public String practiceId;
    public HeaderProvider settingsStore;

    public DriveSettingsFetchTask(Context context, int mode, RayDriveSettings settings, String practiceId,
                                  FetchCallback fetchCallback, HeaderProvider settingsStore) {
        this.contextRef = new WeakReference<>(context);
        this.callback = fetchCallback;
        this.mode = mode;
        this.settings = settings;
        this.practiceId = practiceId;
        this.settingsStore = settingsStore;
    }

    @Override
    public ApiResponse<RayDriveSettings> doInBackground(Void... nothing) {
        if (contextRef.get() != null) {
            DriveSettingsService service = new DriveSettingsService(contextRef.get(), practiceId, settingsStore);
            // mode 2 pushes the given settings, any other mode fetches them
            if (2 == mode) {
                return service.update(settings);
            }
            return service.fetch();
        }
        return null;
    }

    @Override
    public void onPostExecute(ApiResponse<RayDriveSettings> status) {
        // Runs on the main thread; mode alone picks the callback, even when the response is null.
        if (mode == 2) {
            this.callback.onSettingsUpdated(status);
        } else {
            this.callback.onSettingsFetched(status);
        }
    }

    public interface FetchCallback {
        void onSettingsUpdated(ApiResponse<RayDriveSettings> response);
        void onSettingsFetched(ApiResponse<RayDriveSettings> response);
    }
}
