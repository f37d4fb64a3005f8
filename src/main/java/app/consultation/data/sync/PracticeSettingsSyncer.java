/*
 * Fetches practice settings from the server and writes them to the local content provider in
 * separate steps: doctors, then appointment categories, then the practice row at uri, then
 * treatment categories with their taxes and tax links. Each step is its own applyBatch or update,
 * so if one step fails, the steps before it stay applied. Any exception is caught and sent to
 * CrashLogger, and when verbose logging is on it is also written to SyncLogWriter with the step
 * that was running. A non-200 response goes to the listener's onError and nothing is written.
 */
package app.consultation.data.sync;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.priridex.droid.ray.entity.AppointmentCategory;
import com.priridex.droid.ray.entity.CalendarSettings;
import com.priridex.droid.ray.entity.Doctor;
import com.priridex.droid.ray.entity.PracticeSettings;
import com.priridex.droid.ray.entity.Tax;
import com.priridex.droid.ray.entity.TreatmentCategory;
import com.priridex.droid.ray.entity.TreatmentCategoryTax;
import com.priridex.droid.ray.sync.clients.SyncHelperListener;
import com.priridex.droid.ray.utils.RayUtils;

import app.analytics.events.SyncLogWriter;
import app.api.http.ApiResponse;
import app.data.provider.AppDataProvider;
import app.data.tables.AppointmentCategoryTable;
import app.data.tables.DoctorTable;
import app.data.tables.TaxTable;
import app.data.tables.TreatmentCategoryTable;
import app.session2.HeaderProvider;
import app.util.AndroidUtils;
import app.util.CrashLogger;

import java.net.HttpURLConnection;
import java.util.ArrayList;

public class PracticeSettingsSyncer {
    public PracticeSettingsApi settingsClient;
    public ContentResolver contentResolver;
    public SyncHelperListener listener;
    public Uri uri;

    public PracticeSettingsSyncer(Context context, Uri uri, String accessToken, SyncHelperListener listener,
                                  HeaderProvider headerProvider) {
        this.uri = uri;
        contentResolver = context.getContentResolver();
        androidx.collection.ArrayMap<String, String> headers = headerProvider.getHeaders();
        // The auth headers are added to the map from headerProvider before the client is built, so
        // the client sends them with its requests.
        RayUtils.addAuthHeaders(context, accessToken, "", headers);
        settingsClient = new PracticeSettingsApi(context, headers, false);
        this.listener = listener;
    }

    /**
     * params goes straight to fetchPracticeSettings. isDoctor and userId only decide which doctors
     * are stored (see buildOperations). The caller learns of an HTTP failure only through the
     * listener, and of an exception only through the logs.
     */
    public void sync(boolean isVerboseLog, SyncLogWriter syncLogWriter, androidx.collection.ArrayMap<String, String> params, boolean isDoctor,
                     int userId) {
        String api = "syncPracticeSetting";
        if (isVerboseLog) {
            syncLogWriter.appendEntry(api, "start");
        }

        ApiResponse response = settingsClient.fetchPracticeSettings(params);
        if (isVerboseLog) {
            syncLogWriter.appendStatusEntry(api, "end", response.statusCode);
        }

        // Step that was running when an exception occurred, for the error log
        String method = null;
        // Both this and method stay null if the failure comes before the first batch, for example
        // when the response data is null and its doctors list is read.
        String uriString = null;
        try {
            // Only HTTP 200 counts as success. Any other code, including other 2xx codes, goes to
            // the listener.
            if (response.statusCode != HttpURLConnection.HTTP_OK) {
                if (listener != null) {
                    listener.onError(response.error);
                }
            } else {
                PracticeSettings practiceSettings = (PracticeSettings) response.data;

                ArrayList<ContentProviderOperation> doctorsOps = buildOperations(practiceSettings.doctors, isDoctor, userId);
                method = "applyBatch";
                uriString = DoctorTable.contentUri.toString();
                // Doctors are applied first and on their own, so they stay stored even if a later
                // step throws.
                contentResolver.applyBatch("com.priridex.droid.ray.provider.data", doctorsOps);
                if (isVerboseLog) {
                    syncLogWriter.appendUriEntry(api, method, uriString);
                }

                // method keeps its value from the doctors step, so a failure in this step is
                // logged as "applyBatch".
                ArrayList<ContentProviderOperation> operations = new ArrayList<>();
                for (AppointmentCategory appointmentCategory : practiceSettings.appointmentCategories) {
                    ContentValues values = AppointmentCategoryTable.toContentValues(
                            AppointmentCategoryTable.Columns.columns, appointmentCategory);
                    operations.add(ContentProviderOperation.newInsert(AppointmentCategoryTable.contentUri).withValues(values).build());
                }
                uriString = AppointmentCategoryTable.contentUri.toString();
                contentResolver.applyBatch("com.priridex.droid.ray.provider.data", operations);
                if (isVerboseLog) {
                    syncLogWriter.appendUriEntry(api, method, uriString);
                }

                // Without a uri, the practice row is skipped, but treatment categories are still
                // synced.
                if (uri != null) {
                    ContentValues settingsValues = new ContentValues();
                    settingsValues.put("auto_indexed",
                            practiceSettings.patientAutoIndexed);
                    settingsValues.put("default_appointment_duration",
                            practiceSettings.defaultAppointmentDuration);
                    settingsValues.put("customized_for",
                            practiceSettings.customizedFor);
                    settingsValues.put("national_id_label",
                            practiceSettings.nationalIdLabel);
                    settingsValues.put("cancellation_email_enabled",
                            practiceSettings.cancellationEmailEnabled);
                    settingsValues.put("cancellation_sms_enabled",
                            practiceSettings.cancellationSmsEnabled);
                    // Each sync marker comes from the last element of its list, not from the
                    // greatest modifiedAt. For example, with doctors [A, B, C] the column gets
                    // C.modifiedAt. An empty list leaves the column out, so the update keeps its
                    // old value.
                    if (!AndroidUtils.isEmptyList(practiceSettings.doctors)) {
                        settingsValues.put("sync_doctor_last_modified",
                                practiceSettings.doctors.get(practiceSettings.doctors.size() - 1).modifiedAt);
                    }

                    if (!AndroidUtils.isEmptyList(practiceSettings.appointmentCategories)) {
                        settingsValues.put("sync_appointment_categories_last_modified",
                                practiceSettings.appointmentCategories.get(practiceSettings.appointmentCategories.
                                        size() - 1).modifiedAt);
                    }

                    if (!AndroidUtils.isEmptyList(practiceSettings.treatmentCategories)) {
                        settingsValues.put("sync_treatment_categories_last_modified",
                                practiceSettings.treatmentCategories.get(practiceSettings.treatmentCategories.
                                        size() - 1).modifiedAt);
                    }
                    CalendarSettings calendarSettings = practiceSettings.calendarSettings;
                    // sms_language is written only when calendar settings are present.
                    if (calendarSettings != null) {
                        settingsValues.put("sms_language",
                                calendarSettings.smsLanguage);

                    }

                    uriString = uri.toString();
                    method = "update";
                    // With no selection, every row the uri matches is updated.
                    int updatedRows = contentResolver.update(uri, settingsValues, null, null);
                    if (isVerboseLog) {
                        syncLogWriter.appendRowsEntry(api, method, updatedRows, uriString);
                    }
                }

                // All treatment categories share one batch. For each one, the category is
                // inserted, its existing tax links are deleted by priridex id, and then each tax and
                // a new link are inserted. The delete comes before the link inserts so that links
                // from earlier syncs do not survive alongside the new ones.
                ArrayList<ContentProviderOperation> treatmentCategoriesOperation = new ArrayList<>();
                for (TreatmentCategory treatmentCategory : practiceSettings.treatmentCategories) {

                    ContentValues treatmentCategoryValues = TreatmentCategoryTable.toContentValues(
                            TreatmentCategoryTable.Columns.columns, treatmentCategory);

                    treatmentCategoriesOperation.add(ContentProviderOperation.newInsert
                            (TreatmentCategoryTable.contentUri).withValues(treatmentCategoryValues).build());

                    treatmentCategoriesOperation.add(ContentProviderOperation.newDelete(AppDataProvider.TREATMENT_CATEGORY_TAX_URI)
                            .withSelection("treatment_category_priridex_id =  ? ", new String[]{String.valueOf(treatmentCategory.priridexId)})
                            .build());

                    // If a category's taxes list is null, the loop throws here before the batch is
                    // applied, and the catch below logs the exception.
                    for (Tax tax : treatmentCategory.taxes) {

                        // The settings' practiceId is set on the tax object itself before
                        // conversion, so the tax row and its link share that practice.
                        tax.practiceId = practiceSettings.practiceId;

                        ContentValues taxesValues = TaxTable.toContentValues(TaxTable.Columns.columns, tax);

                        treatmentCategoriesOperation.add(ContentProviderOperation.newInsert(TaxTable.contentUri)
                                .withValues(taxesValues).build());

                        TreatmentCategoryTax treatmentCategoryTaxes = new TreatmentCategoryTax(practiceSettings.practiceId, treatmentCategory.priridexId,
                                tax.priridexId);
                        treatmentCategoriesOperation.add(ContentProviderOperation.newInsert(AppDataProvider.TREATMENT_CATEGORY_TAX_URI)
                                .withValues(treatmentCategoryTaxes.getContentValues(
                                        TreatmentCategoryTax.TreatmentCategoryTaxColumns.TREATMENT_CATEGORY_TAX_COLUMN_NAMES))
                                .build());
                    }
                }
                // method is set again because the update step may have changed it to "update".
                method = "applyBatch";
                contentResolver.applyBatch("com.priridex.droid.ray.provider.data", treatmentCategoriesOperation);
                if (isVerboseLog) {
                    // Unlike the earlier entries, this one carries no uri.
                    syncLogWriter.appendSimpleEntry(api, "applyBatch");
                }
            }
        } catch (Exception e) {
            if (isVerboseLog) {
                syncLogWriter.logError(api, method, uriString, e);
            }
            CrashLogger.logThrowable(e);
        }
    }

    /**
     * For a user who is not a doctor, only the first doctor whose account id equals userId is
     * kept, giving zero or one insert. For a doctor, every doctor is inserted. For example,
     * account ids [5, 7, 7] with userId 7 and isDoctor false give one insert, for the doctor at
     * index 1. doctors must not be null, and in the non-doctor branch each doctor's user is read
     * before the match is found.
     */
    public final ArrayList<ContentProviderOperation> buildOperations(ArrayList<Doctor> doctors, boolean isDoctor,
                                                                     int userId) {
        int size = doctors.size();
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();

        if (!isDoctor) {
            for (int i = 0; i < size; i++) {
                Doctor doctor = doctors.get(i);
                if (doctor.user.getAccountId() == userId) {
                    ContentValues values = DoctorTable.toContentValues(DoctorTable.Columns.columns, doctor);
                    operations.add(ContentProviderOperation.newInsert(DoctorTable.contentUri).withValues(values).build());
                    break;
                }
            }

            return operations;
        }


        for (int i = 0; i < size; i++) {
            Doctor doctor = doctors.get(i);

            ContentValues values = DoctorTable.toContentValues(DoctorTable.Columns.columns, doctor);
            operations.add(ContentProviderOperation.newInsert(DoctorTable.contentUri).withValues(values).build());
        }

        return operations;
    }
}
