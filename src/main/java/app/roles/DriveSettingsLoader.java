/*
 * Entry point for a practice's drive settings. queryDriveSettings reads the stored practice row
 * through the content provider, and fetchSettings runs a network fetch or update on a new
 * DriveSettingsFetchTask.
 */
package app.roles;

import android.content.Context;

import com.priridex.droid.common.utils.AsyncQueryWeakRefHandler;
import com.priridex.mozart.entity.RayDriveSettings;

import app.data.provider.AppDataProvider;
import app.session2.HeaderProvider;
import app.util.AsyncQueryCallback;

public class DriveSettingsLoader {

    public String practiceId;
    public Context context;
    public HeaderProvider settingsStore;

    public DriveSettingsLoader(Context context, String practiceId, HeaderProvider settingsStore) {
        this.practiceId = practiceId;
        this.context = context;
        this.settingsStore = settingsStore;
    }

    /**
     * Asynchronous query with token 1, all columns and no sort order, limited to rows whose
     * practice_id equals practiceId; the results go to callback.
     */
    public void queryDriveSettings(AsyncQueryCallback callback) {
        String[] selectionArgs = new String[]{practiceId};
        AsyncQueryWeakRefHandler.create(context.getContentResolver(), callback).startQuery(
            1,
            null,
            AppDataProvider.PRACTICES_URI,
            null,
            "practice_id =  ? ",
            selectionArgs,
            null
        );
    }

    /**
     * Builds a new task on each call because an AsyncTask can run only once; mode 2 updates with
     * settings, and any other mode fetches.
     */
    public void fetchSettings(DriveSettingsFetchTask.FetchCallback callback, RayDriveSettings settings, int mode) {
        DriveSettingsFetchTask task = new DriveSettingsFetchTask(context, mode, settings, practiceId, callback, settingsStore);
        task.execute();
    }
}
