/*
 * Calls the drive-settings endpoint for one practice and copies successful responses into the
 * local practices table. The constructor assembles the request headers once, fetch and update call
 * the endpoint, and saveSettings writes seven feature flags as 1 or 0 columns. A per-practice
 * preference keyed "ray_drive_settings_get_required-" plus the practice id is set true after each
 * save and false when a fetch answers 404 or 403.
 */
package app.roles;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;

import com.priridex.droid.ray.utils.RayUtils;
import com.priridex.mozart.entity.RayDriveSettings;

import androidx.collection.ArrayMap;

import app.analytics.events.AccountSettings;
import app.api.endpoint.DriveSettingsEndpoint;
import app.api.http.ApiResponse;
import app.data.provider.AppDataProvider;
import app.session2.HeaderProvider;
import app.util.SqlUtils;

import java.net.HttpURLConnection;

public class DriveSettingsService {

    public String practiceId;
    public Context context;
    public DriveSettingsEndpoint<RayDriveSettings> api;
    public AccountSettings prefs;

    public DriveSettingsService(Context context, String practiceId, HeaderProvider settingsStore) {
        // The store's headers get the practice's auth headers added before the endpoint is built
        // with the combined map.
        ArrayMap<String, String> headers = settingsStore.getHeaders();
        RayUtils.addAuthHeaders(context, practiceId, "", headers);
        this.api = new DriveSettingsEndpoint<>(context, headers, false);
        this.practiceId = practiceId;
        this.context = context;
        this.prefs = new AccountSettings(context);
    }

    public ApiResponse<RayDriveSettings> fetch() {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("practice_id", this.practiceId);
        ApiResponse<RayDriveSettings> response = this.api.getDriveSettings(params);
        // Only a success flag together with HTTP 200 saves; 404 or 403 sets the preference false,
        // and any other result changes nothing in storage. For practice id "42" the key written is
        // "ray_drive_settings_get_required-42".
        if (response.success && response.statusCode == HttpURLConnection.HTTP_OK) {
            this.saveSettings(response);
        } else if (response.statusCode == HttpURLConnection.HTTP_NOT_FOUND || response.statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
            prefs.set("ray_drive_settings_get_required-" + practiceId, Boolean.FALSE);
        }
        return response;
    }

    /**
     * Expects response.data to hold the settings; each boolean becomes 1 or 0 in its column, so
     * filesEnabled true stores files_enabled = 1.
     */
    public final void saveSettings(ApiResponse<RayDriveSettings> response) {
        ContentResolver cr = context.getContentResolver();
        RayDriveSettings settings = response.data;
        ContentValues values = new ContentValues();

        boolean prescriptionsEnabled = settings.prescriptionsEnabled;
        SqlUtils.boolToInt(prescriptionsEnabled);
        values.put("prescriptions_enabled", prescriptionsEnabled ? 1 : 0);

        boolean vitalSignsEnabled = settings.vitalSignsEnabled;
        SqlUtils.boolToInt(vitalSignsEnabled);
        values.put("vital_signs_enabled", vitalSignsEnabled ? 1 : 0);

        boolean labOrdersEnabled = settings.labOrdersEnabled;
        SqlUtils.boolToInt(labOrdersEnabled);
        values.put("lab_orders_enabled", labOrdersEnabled ? 1 : 0);

        boolean clinicalNotesEnabled = settings.clinicalNotesEnabled;
        SqlUtils.boolToInt(clinicalNotesEnabled);
        values.put("clinical_notes_enabled", clinicalNotesEnabled ? 1 : 0);

        boolean treatmentPlanEnabled = settings.treatmentPlansEnabled;
        SqlUtils.boolToInt(treatmentPlanEnabled);
        values.put("treatment_plans_enabled", treatmentPlanEnabled ? 1 : 0);

        boolean invoicesEnabled = settings.invoicesEnabled;
        SqlUtils.boolToInt(invoicesEnabled);
        values.put("invoices_enabled", invoicesEnabled ? 1 : 0);

        boolean filesEnabled = settings.filesEnabled;
        SqlUtils.boolToInt(filesEnabled);
        values.put("files_enabled", filesEnabled ? 1 : 0);

        // Updates only existing practice rows whose practice_id matches; if none match, no row
        // changes, but the preference below is still set true.
        cr.update(AppDataProvider.PRACTICES_URI, values,
            "practice_id =  ? ",
            new String[]{String.valueOf(this.practiceId)});
        prefs.set("ray_drive_settings_get_required-" + practiceId, Boolean.TRUE);
    }

    /**
     * Sends the settings and, on success with HTTP 200, stores what the server returned rather
     * than the argument; failures change neither the table nor the preference.
     */
    public ApiResponse<RayDriveSettings> update(RayDriveSettings settings) {
        ApiResponse<RayDriveSettings> response = this.api.updateDriveSettings(settings);
        if (response.success && response.statusCode == HttpURLConnection.HTTP_OK) {
            this.saveSettings(response);
        }
        return response;
    }
}
