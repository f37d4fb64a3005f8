/*
 * Thin blocking wrapper over ApiClient for the patient records service. Each method builds the
 * URL, attaches the stored headers and returns the ApiResponse unchanged, with no retry or parsing
 * of its own.
 */
package app.consultation.data.sync;

import android.content.Context;

import com.priridex.droid.ray.entity.Patients;

import app.common.resource.ApiClient;
import app.common.resource.ApiResponse;

public class PatientsApi {

    public final ApiClient client;

    /**
     * Sent with every call, so reassigning it affects all later requests.
     */
    public androidx.collection.ArrayMap<String, String> headers;

    public PatientsApi(Context context, androidx.collection.ArrayMap<String, String> headers) {
        client = new ApiClient(context);
        this.headers = headers;
    }

    /**
     * No response class is passed, so the result is typed as Object; the id is appended to the
     * path as given.
     */
    public ApiResponse<Object> fetchPatientById(String id) {

        return client.getSync("https://records.example/patients/" + id,
                null,
                headers, null);
    }

    public ApiResponse<Patients> listPatients(androidx.collection.ArrayMap<String, String> params) {
        return client.getSync("https://records.example/patients", params,
                headers,
                Patients.class);
    }

    public ApiResponse<Patients.Patient> getPatient(androidx.collection.ArrayMap<String, String> params, String patientId) {
        return client.getSync("https://records.example/patients/" + patientId, params,
                headers,
                Patients.Patient.class);
    }

    public ApiResponse<Patients.Patient> updatePatient(String encryptedParams, String patientId) {
        return client.deleteSyncWithBody("https://records.example/patients/" + patientId,
                encryptedParams,
                headers,
                Patients.Patient.class);
    }

    /**
     * Posts the already encrypted parameter string as the body to the collection path and parses
     * the reply as one patient.
     */
    public ApiResponse<Patients.Patient> createPatient(String encryptedParams) {
        return client.postSyncWithPath("https://records.example/patients",
                encryptedParams,
                headers,
                Patients.Patient.class);
    }
}
