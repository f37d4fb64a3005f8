/*
 * Saves consult settings to the server and caches what the server returns. The constructor wraps
 * the given settings as {"consult": json, "notification": {"playerId": ...}}, and doInBackground
 * posts that payload through ConsultApi.postSettings. Returned settings are written to
 * ConsultPreferences before onSuccess runs, after onStart.
 */
package app.consult.async;

import android.content.Context;
import android.os.AsyncTask;

import app.consult.api.ConsultPreferences;
import app.util.CrashLogger;

import com.priridex.droid.account.utils.AccountUtils;
import com.priridex.droid.consult.provider.entity.ConsultSettings;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveSettingsTask extends AsyncTask<Void, Void, ConsultSettings> {

    public Context context;
    public SaveSettingsCallback callback;
    public JSONObject payload;

    public SaveSettingsTask(Context context, JSONObject json, SaveSettingsCallback callback) {
        this.context = context;
        payload = new JSONObject();
        try {
            payload.put("consult", json);
            JSONObject notification = new JSONObject();
            notification.put("playerId", AccountUtils
                    .newInstance(context).getOneSignalPlayerId());
            payload.put("notification", notification);
            payload.put("consult", json);
        } catch (JSONException e) {
            // A failed put is only logged, and the task still posts whatever part of the payload
            // was built.
            CrashLogger.logThrowable(e);
        }

        this.callback = callback;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        callback.onStart();
    }

    @Override
    public ConsultSettings doInBackground(Void... voids) {
        ConsultApi consultApi = new ConsultApi(context);
        ConsultSettings consultSettings =
                consultApi.postSettings(payload);
        // Only a non-null result is cached, so a failed save leaves the earlier preferences
        // untouched.
        if (null != consultSettings) {
            ConsultPreferences consultPreferences = new ConsultPreferences(context);
            consultPreferences.saveConsultSettings(consultSettings);
        }

        return consultSettings;
    }

    @Override
    public void onPostExecute(ConsultSettings consultSettings) {
        super.onPostExecute(consultSettings);
        callback.onSuccess(consultSettings);
    }

    public interface SaveSettingsCallback {
        void onStart();

        void onSuccess(ConsultSettings consultSettings);
    }
}
