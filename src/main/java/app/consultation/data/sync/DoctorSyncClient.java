/*
 * Fetches the doctor list by appending "/doctors" to the inherited base URL and sending the
 * caller's query with the inherited headers, parsing the body into Doctor.Doctors.
 */
package app.consultation.data.sync;

import android.content.Context;

import app.api.endpoint.BaseEndpoint;
import app.api.http.ApiResponse;

import com.priridex.droid.ray.entity.Doctor;

public class DoctorSyncClient<T> extends BaseEndpoint<T> {

    public DoctorSyncClient(Context context, androidx.collection.ArrayMap<String, String> headers,
                            boolean fromBackground) {
        super(context, headers, fromBackground);
    }

    public ApiResponse getDoctors(androidx.collection.ArrayMap<String, String> query) {
        return client.get(baseUrl + "/doctors",
                query, headers, Doctor.Doctors.class);
    }
}
