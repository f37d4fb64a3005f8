/*
 * Reads and patches one practice's drive settings through the inherited client. Both calls move
 * the practice id out of the caller's data and into the URL path, and both parse the reply into
 * RayDriveSettings.
 */
package app.api.endpoint;

import android.content.Context;

import app.api.http.ApiResponse;
import com.google.gson.Gson;
import com.priridex.mozart.entity.RayDriveSettings;

public class DriveSettingsEndpoint<T> extends BaseEndpoint<T> {

  /**
   * constructor for DriveSettingsEndpoint Creates a new {@see ApiClient} for the context
   *
   * @param context application context
   */
  public DriveSettingsEndpoint(Context context, androidx.collection.ArrayMap<String, String> headers,
      boolean usePrefix) {
    super(context, headers, usePrefix);
  }

  public ApiResponse getDriveSettings(androidx.collection.ArrayMap<String, String> params) {
    String practiceId = params.get("practice_id");
    // The entry is removed from the caller's own map, so the id travels only in the path.
    params.remove("practice_id");

    return client.get(baseUrl + "/practice/" + practiceId + "/drivesettings", params, headers,
        RayDriveSettings.class);
  }

  public ApiResponse updateDriveSettings(T body) {
    RayDriveSettings drive = (RayDriveSettings) body;

    long practiceId = drive.practiceId.intValue();

    // The id is read first, so nulling it afterwards keeps it in the URL while Gson leaves the
    // null field out of the JSON body.
    drive.practiceId = null;

    return client.patch(baseUrl + "/practice/" + practiceId + "/drivesettings", new Gson().toJson(drive), headers, RayDriveSettings.class);
  }
}
