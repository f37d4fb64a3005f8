/*
 * Fetches one patient from the remote patient API, copies the returned amount due and advance paid
 * into the local patients table, and hands back the amount due. The call runs synchronously
 * through execute(), so CallerIdPresenter wraps it in a Single that subscribes on the io
 * scheduler.
 */
package app.callerid;

import android.content.ContentValues;
import android.content.Context;

import com.priridex.droid.ray.entity.Patients;

import app.consultation.data.remote.PatientApi;
import app.data.provider.AppDataProvider;
import app.util.CrashLogger;

import java.io.IOException;

import retrofit2.Response;

public class AmountDueFetcher {
    public PatientApi api;
    public Context context;

    public AmountDueFetcher(PatientApi api, Context context) {
        this.api = api;
        this.context = context;
    }

    /**
     * Blocking network call, so run it off the main thread. Returns null when context is null,
     * when the response is not successful, or after an IOException is logged.
     */
    public Double fetchAmountDue(int patientPriridexId, int practiceId) {
        Double amountDue = null;
        try {
            if (context != null) {
                // Both ids are sent as strings, and the third argument is the fixed string "true".
                Response<Patients.Patient> response = api.getPatient(String.valueOf(practiceId),
                        String.valueOf(patientPriridexId), "true").execute();
                if (response.isSuccessful()) {
                    final Patients.Patient patient = response.body();

                    ContentValues values = new ContentValues();
                    values.put("amount_due", patient.amount_due);
                    values.put("advance_paid", patient.advance_paid);

                    // The row is matched by the priridex_id in the response body, not by the id
                    // passed in.
                    context.getContentResolver().update(
                            AppDataProvider.PATIENTS_URI, values, "priridex_id =  ? ",
                            new String[]{String.valueOf(patient.priridex_id)});

                    // The amount is returned only after the local update has been issued.
                    amountDue = patient.amount_due;
                }
            }
        } catch (IOException e) {
            CrashLogger.logThrowable(e);
        }

        return amountDue;
    }
}
