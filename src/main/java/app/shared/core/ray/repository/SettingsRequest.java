package app.shared.core.ray.repository;

import android.content.Context;
import android.os.AsyncTask;

import com.priridex.mozart.entity.RayDriveSettings;

import app.api.http.ApiResponse;
import app.roles.DriveSettingsService;
import app.session2.HeaderProvider;
import app.shared.network.model.Resource;
import app.util.AsyncQueryCallback;

/**
 * Loads (type 1) or saves (type 2) a practice's drive settings off the main thread and reports
 * the result to the listener on the main thread.
 */
public class SettingsRequest extends AsyncTask<Void, Void, Resource<RayDriveSettings>> {

    /** Gets the practice row read for it, then the fetched or saved settings. */
    public interface Listener extends AsyncQueryCallback {
        void onSettingsFetched(Resource<RayDriveSettings> resource);

        void onSettingsUpdated(Resource<RayDriveSettings> resource);
    }

    private final DriveSettingsService service;
    private final Listener listener;
    private final RayDriveSettings settings;
    private final int type;

    public SettingsRequest(Context context, String practiceId, HeaderProvider headerProvider,
                           Listener listener, RayDriveSettings settings, int type) {
        this.service = new DriveSettingsService(context, practiceId, headerProvider);
        this.listener = listener;
        this.settings = settings;
        this.type = type;
    }

    @Override
    protected Resource<RayDriveSettings> doInBackground(Void... voids) {
        ApiResponse<RayDriveSettings> response = type == 2 ? service.update(settings) : service.fetch();
        return new Resource<>(response.statusCode, response.data);
    }

    @Override
    protected void onPostExecute(Resource<RayDriveSettings> resource) {
        if (type == 2) {
            listener.onSettingsUpdated(resource);
        } else {
            listener.onSettingsFetched(resource);
        }
    }
}
