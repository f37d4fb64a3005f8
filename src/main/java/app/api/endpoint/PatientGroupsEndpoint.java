/*
 * Fetches patient groups with a synchronous GET to baseUrl plus "/patientgroups", passing params
 * and headers through and parsing the reply into PatientGroups.
 */
package app.api.endpoint;

import android.content.Context;

import app.api.http.ApiResponse;
import com.priridex.mozart.entity.PatientGroups;

public class PatientGroupsEndpoint<T> extends BaseEndpoint<T> {

  public PatientGroupsEndpoint(Context context, androidx.collection.ArrayMap<String, String> headers, boolean usePrefix) {
    super(context, headers, usePrefix);
  }

  public ApiResponse getPatientGroups(androidx.collection.ArrayMap<String, String> params) {
    return client.get(baseUrl + "/patientgroups", params, headers, PatientGroups.class);
  }
}
