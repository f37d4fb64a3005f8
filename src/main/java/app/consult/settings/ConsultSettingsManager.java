/*
 * Fetches, creates and updates a practice's consult settings through ConsultApi and mirrors the
 * two returned switches into the practices table. On success, saveSettings writes online_consult
 * and online_follow_up as 1 or 0 for the practice row and sets a per-practice preference flag to
 * true. A 404 or 403 on fetch sets that flag to false instead. The API, context, practice id and
 * preferences are fixed at construction and shared by every call.
 */
package app.consult.settings;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.priridex.droid.common.model.account.RayConsultSettings;

import androidx.collection.ArrayMap;

import app.session2.HeaderProvider;
import app.common.resource.ApiResponse;
import app.util.AndroidUtils;
import app.util.SqlUtils;
import app.consult.async.ConsultApi;
import app.consult.api.ConsultPreferences;

import java.net.HttpURLConnection;

/**
 * ConsultSettingsManager exposes ways to deal with fetching and updating consult settings
 */

public class ConsultSettingsManager {

    /**
     * Built with the headers assembled in the constructor, so every request sent through it
     * carries them.
     */
    public ConsultApi api;
    public Context context;
    /**
     * Serves as the request parameter, the row filter in saveSettings and the suffix of the
     * preference key; for example, practice "p1" gives the key
     * "ray_consult_settings_get_required-p1".
     */
    public String practiceId;
    public ConsultPreferences preferences;

    public ConsultSettingsManager(Context context,
                           String practiceId,
                           HeaderProvider helper) {
        ArrayMap<String, String> headers = helper.getHeaders();
        // The practice-id header is added only for a non-empty id. With an empty id, requests
        // carry just the headers returned by the helper.
        if (!AndroidUtils.isEmptyString(practiceId)) {
            headers.put("practice-id", practiceId);
        }
        this.api = new ConsultApi(context, headers);
        this.context = context;
        this.practiceId = practiceId;
        this.preferences = new ConsultPreferences(context);
    }

    /**
     * Fetches details related to online consult settings
     *
     * @return API Response
     */
    public ApiResponse<RayConsultSettings> fetchSettings() {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("practice_id", practiceId);
        ApiResponse<RayConsultSettings> response = api.fetchRaySettings(params);
        // Both the success flag and exactly 200 are needed to save. Any other status is not
        // stored.
        if (response.success && response.statusCode == HttpURLConnection.HTTP_OK) {
            saveSettings(response);
        } else if (response.statusCode == HttpURLConnection.HTTP_NOT_FOUND ||
                response.statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
            // No settings available for this practice
            preferences.set("ray_consult_settings_get_required-" + practiceId, Boolean.FALSE);
        }

        // The response is returned in every branch, so callers see failures too. Statuses other
        // than 200, 404 and 403 (for example 500) leave the flag as it was.
        return response;
    }

    /**
     * Extracts required details from the API response & updates DB
     *
     * @param response API Response
     */
    public final void saveSettings(ApiResponse<RayConsultSettings> response) {
        ContentResolver resolver = context.getContentResolver();
        // response.data must be non-null, because both switches are read from it without a check.
        RayConsultSettings rayConsultSettings = response.data;
        ContentValues contentValues = new ContentValues();
        // Booleans are stored as 1 or 0. For example, online consult on and appointment sharing
        // off writes online_consult=1 and online_follow_up=0.
        int onlineConsult = rayConsultSettings.isOnlineConsultEnabled ? 1 : 0;
        SqlUtils.boolToInt(onlineConsult != 0);
        contentValues.put("online_consult", onlineConsult);
        int onlineFollowUp = rayConsultSettings.isAppointmentShareEnabled ? 1 : 0;
        SqlUtils.boolToInt(onlineFollowUp != 0);
        contentValues.put("online_follow_up", onlineFollowUp);
        // Only rows whose practice_id equals this manager's id are updated. If no row matches,
        // nothing is written, but the flag below is still set.
        resolver.update(Uri.parse("content://com.priridex.droid.ray.provider.data/practices"),
                contentValues,
                "practice_id =  ? ",
                new String[]{String.valueOf(practiceId)});

        // Set to true on every save, the opposite of the false stored when a fetch gets 404 or
        // 403.
        preferences.set("ray_consult_settings_get_required-" + practiceId, Boolean.TRUE);
    }

    /**
     * Update the consult settings
     *
     * @param settings Settings to be updated
     * @return API Response from server
     */
    public ApiResponse<RayConsultSettings> updateSettings(RayConsultSettings settings) {
        ApiResponse<RayConsultSettings> response = api.postRaySettings(settings);
        // Only an exact 200 with success counts. A 201 or 204, for instance, returns without
        // touching the database.
        if (!response.success || response.statusCode != HttpURLConnection.HTTP_OK) {
            return response;
        }

        saveSettings(response);
        return response;
    }

    /**
     * Create the consult settings
     *
     * @param settings Settings to create for the practice
     * @return API Response from server
     */
    public ApiResponse<RayConsultSettings> createSettings(RayConsultSettings settings) {
        ApiResponse<RayConsultSettings> response = api.putRaySettings(settings);
        // Creation accepts 201 or 200 with success. Anything else is returned without saving; for
        // example, a 409 leaves the stored settings as they were.
        if (!response.success || (response.statusCode != HttpURLConnection.HTTP_CREATED
                && response.statusCode != HttpURLConnection.HTTP_OK)) {
            return response;
        }

        saveSettings(response);
        return response;
    }
}
