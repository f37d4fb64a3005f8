/*
 * Downloads the doctor list, deleted entries included, and bulk-inserts it into the doctor table
 * through the content resolver. syncDoctors makes one API call. On HTTP 200, buildDoctorValues
 * turns the doctors into ContentValues, either for all of them or only for the selected account.
 * Other status codes go to the listener, and runtime errors are logged. A SyncLogWriter records
 * start, status, row count and errors when logSync is set.
 */
package app.consultation.data.sync;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.priridex.droid.ray.entity.Doctor;
import com.priridex.droid.ray.sync.clients.SyncHelperListener;

import app.api.http.ApiResponse;
import app.util.CrashLogger;
import app.data.tables.DoctorTable;
import app.analytics.events.SyncLogWriter;

import java.net.HttpURLConnection;
import java.util.ArrayList;

public class DoctorSyncHelper {

    public DoctorSyncClient<Doctor.Doctors> doctorClient;
    public androidx.collection.ArrayMap<String, String> params;
    public ContentResolver contentResolver;
    public SyncHelperListener listener;

    public DoctorSyncHelper(Context context, androidx.collection.ArrayMap<String, String> headerParams,
                            SyncHelperListener listener) {

        contentResolver = context.getContentResolver();
        // fromBackground is true, so the client is built with the background base URL.
        doctorClient = new DoctorSyncClient<>(context, headerParams, true);
        this.listener = listener;
        params = new androidx.collection.ArrayMap<>();
        // Sent on every request, so deleted doctors come back as well.
        params.put("with_deleted", "true");
    }

    public void syncDoctors(boolean logSync, SyncLogWriter syncLogWriter,
                            boolean syncDoctorForAllAccounts, int selectedAccountId,
                            boolean isSelectedWithConsult) {

        String logTag = "syncDoctors";
        if(logSync)
            syncLogWriter.appendEntry(logTag, "start");

        if (isSelectedWithConsult)
            params.put("with_consult_data", "true");

        ApiResponse response = doctorClient.getDoctors(params);

        // The status code is logged before anything else is checked; on a non-200 code the
        // response data is never read.
        if(logSync)
            syncLogWriter.appendStatusEntry(logTag,"end", response.statusCode);

        Uri uri = DoctorTable.contentUri;
        String tableName = uri.toString();
        try {
            if (response.statusCode == HttpURLConnection.HTTP_OK) {
                ArrayList<Doctor> doctorList = ((Doctor.Doctors) response.data).doctors;
                ArrayList<ContentValues> values = buildDoctorValues(doctorList, syncDoctorForAllAccounts, selectedAccountId);
                ContentValues[] contentValues = values.toArray(new ContentValues[values.size()]);

                // The logged figure is the row count bulkInsert returns, not the size of the list
                // that was built.
                int rowsInserted = contentResolver.bulkInsert(uri, contentValues);
                if(logSync)
                    syncLogWriter.appendRowsEntry(logTag, null, rowsInserted, tableName);

            } else if (listener != null)
                listener.onError(response.error);
        } catch (RuntimeException runtimeException){
            // Only RuntimeException is caught, for example a failed cast or a provider error, and
            // the log entry carries no command.
            if(logSync)
                syncLogWriter.logError(logTag, null, tableName, runtimeException);
            CrashLogger.logThrowable(runtimeException);
        }

    }

    public final ArrayList<ContentValues> buildDoctorValues(ArrayList<Doctor> doctorList,
                                                            boolean syncDoctorForAllAccounts, int selectedAccountId) {

        Doctor doctor;
        ContentValues values;
        ArrayList<ContentValues> doctorsList = new ArrayList<>();
        int length = doctorList.size();
        int index = 0;
        // Stops at the first doctor whose user account id equals selectedAccountId, so at most one
        // row is produced. Example: account ids [5, 7, 7] with selectedAccountId 7 yield only the
        // second doctor, and no match yields an empty list.
        if (!syncDoctorForAllAccounts)
            // Only add doctors for selected account
        {
            while (index < length) {
                doctor = doctorList.get(index);
                if (doctor.user.getAccountId() == selectedAccountId) {
                    final String[] columns = ((DoctorTable.Columns) null).columns;
                    values = DoctorTable.toContentValues(columns, doctor);
                    doctorsList.add(values);
                    break;
                }
                index = index + 1;
            }
        } else {
            while (index < length) {
                doctor = doctorList.get(index);
                final String[] columns = ((DoctorTable.Columns) null).columns;
                values = DoctorTable.toContentValues(columns, doctor);
                doctorsList.add(values);
                index = index + 1;
            }
        }
        return doctorsList;
    }
}
