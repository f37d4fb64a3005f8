/*
 * Loads the account's consult settings and derives a profile status from them. doInBackground
 * fetches Settings through ConsultApi.fetchSettings and reports "profile_incomplete" when the
 * consult settings have status 0 and ConsultPreferences.isValidConsult is false. Otherwise it
 * reports an empty string, including when the fetch fails. The callback receives onStart, onStatus
 * and onSuccess, in that order.
 */
package app.consult.async;

import android.content.Context;
import android.os.AsyncTask;

import app.consult.api.ConsultPreferences;

import com.priridex.droid.consult.provider.entity.ConsultSettings;
import com.priridex.droid.consult.provider.entity.Settings;

/**
 * AsyncTask for Settings
 */
public class SettingsTask extends AsyncTask<Context, Void, Settings> {

    public SettingsCallback callback;

    public SettingsTask(SettingsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        callback.onStart();
    }

    @Override
    public Settings doInBackground(Context... contexts) {
        String status = "";
        Context context = contexts[0];
        ConsultPreferences preferences = new ConsultPreferences(context);
        Settings settings = new ConsultApi(context).fetchSettings();
        if (settings != null) {
            ConsultSettings consultSettings = settings.getConsultSettings();
            if (consultSettings != null &&
                    consultSettings.status == 0 &&
                    !preferences.isValidConsult()) {
                status = "profile_incomplete";
            }
        }
        // onStatus runs on the worker thread, unlike onStart and onSuccess, so implementations
        // must not touch views here.
        callback.onStatus(status);
        return settings;
    }

    @Override
    public void onPostExecute(Settings settings) {
        super.onPostExecute(settings);
        callback.onSuccess(settings);
    }

    public interface SettingsCallback {
        void onStart();

        void onSuccess(Settings settings);

        void onStatus(String status);
    }
}
