/*
 * Decides when the doctor's presence status is due and reports it to the server. getStatusToSend
 * chooses "active" or "online" from the app's enabled state and returns it only if that status's
 * interval has passed since its last send. sendStatus posts the status, stores any new intervals
 * from the reply, schedules the next run and records the send times that getStatusToSend compares
 * against.
 */
package app.consult.status;

import android.content.Context;

import com.priridex.droid.consult.provider.entity.ConsultDoctorStatus;
import com.priridex.droid.consult.service.DoctorStatusWorker;

import app.util.CrashLogger;
import app.util.PreferenceStore;
import app.consult.api.ConsultPreferences;
import app.consult.api.ConsultUtils;
import app.consult.async.ConsultApi;
import app.session2.AuthStatus;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConsultDoctorStatusHelper {
    /**
     * Gets status to send
     *
     * @return status to send, otherwise null
     */
    public static String getStatusToSend(Context context) {
        PreferenceStore prefs = new ConsultPreferences(context);

        String status = null;
        boolean isSend = false;
        // The application object must implement AuthStatus, or this cast throws
        // ClassCastException.
        AuthStatus authStatus = (AuthStatus) context.getApplicationContext();
        if (authStatus != null && authStatus.isEnabled()) {
            // Stored intervals are in seconds and times in milliseconds, hence the factor of 1000.
            // With the default 3600, a status is due after more than 3,600,000 ms; last sent at T
            // and now T+3,700,000 gives "active". A missing time reads as 0, so the first check is
            // due unless a very large interval is stored.
            long lastModified = prefs.getLongPrefs("consult_last_active_status_time", 0);
            long delay = prefs.getLongPrefs("consult_active_status_frequency", 3600);

            status = "active";
            if (System.currentTimeMillis() - lastModified > delay * 1000) {
                isSend = true;
            }
        } else {
            long lastModified = prefs.getLongPrefs("consult_last_online_status_time", 0);
            // The online interval defaults to 86400 seconds, which is one day.
            long delay = prefs.getLongPrefs("consult_online_status_frequency", 86400);

            status = "online";
            if (System.currentTimeMillis() - lastModified > delay * 1000) {
                isSend = true;
            }
        }

        // null means nothing is due yet.
        return isSend ? status : null;
    }

    /**
     * Call Status API to update doctor status
     */
    public static void sendStatus(Context context, String status) {
        try {
            PreferenceStore prefs = new ConsultPreferences(context);

            JSONObject json = new JSONObject();
            // The account id is sent as a string, not a number.
            json.put("priridex_account_id", String.valueOf(ConsultUtils.getPriridexAccountId(context)));
            json.put("activity_status", status);

            ConsultApi api = new ConsultApi(context);
            ConsultDoctorStatus doctorStatus = api.putDoctorSettings(json);
            // A null reply leaves every preference untouched, so the status stays due and is
            // offered again on the next check.
            if (doctorStatus != null) {
                // Non-positive frequencies are ignored, keeping the previously stored interval.
                if (doctorStatus.frequencyActive > 0) {
                    prefs.set("consult_active_status_frequency", doctorStatus.frequencyActive);
                }
                if (doctorStatus.frequencyOnline > 0) {
                    prefs.set("consult_online_status_frequency", doctorStatus.frequencyOnline);
                    // Schedule the next status update, in frequencyOnline seconds; before the times
                    // below are reset, while a status is still due to be enqueued.
                    DoctorStatusWorker.updateDoctorStatus(context, doctorStatus.frequencyOnline * 1000L);
                }
                // The online time is reset after any answered send, including an "active" one, so
                // an active send also postpones the next online send. The active time is reset
                // only for "active".
                prefs.set("consult_last_online_status_time",
                        System.currentTimeMillis());
                if ("active".equals(status)) {
                    prefs.set("consult_last_active_status_time",
                            System.currentTimeMillis());
                }
            }
        } catch (JSONException e) {
            // A failure while building the JSON is logged, and nothing is sent or stored.
            CrashLogger.logThrowable(e);
        }
    }

}
