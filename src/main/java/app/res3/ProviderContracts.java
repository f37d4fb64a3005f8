/*
 * Gives content URIs from app.data.provider.AppDataProvider under the names the code uses. Each
 * field holds the very Uri object of the provider field it reads, so the two compare equal under
 * both equals and ==.
 */
package app.res3;

import android.net.Uri;

/** The content URIs of the app's data provider under the names the code uses. */
public final class ProviderContracts {
    public static final Uri APPOINTMENTS_URI = app.data.provider.AppDataProvider.APPOINTMENTS_URI;
    public static final Uri PATIENTS_URI = app.data.provider.AppDataProvider.PATIENTS_URI;
    public static final Uri PRACTICES_URI = app.data.provider.AppDataProvider.PRACTICES_URI;
    public static final Uri EVENT_PRACTICE_VIEW_URI = app.data.provider.AppDataProvider.EVENT_PRACTICE_VIEW_URI;
    public static final Uri IMAGE_ANNOTATION_URI = app.data.provider.AppDataProvider.IMAGE_ANNOTATION_URI;
    /**
     * Some names differ from the provider field they read. PATIENTS_WITH_GROUPS_URI reads
     * PATIENT_PROFILE_URI, PRACTICE_VIEW_APPOINTMENTS_URI reads APPOINTMENT_PRACTICE_VIEW_URI, and
     * PATIENT_FILES_URI and PATIENT_FILE_URI both read PATIENT_FILE_URI, which makes them the same
     * Uri.
     */
    public static final Uri PATIENTS_WITH_GROUPS_URI = app.data.provider.AppDataProvider.PATIENT_PROFILE_URI;
    public static final Uri PATIENT_FILES_URI = app.data.provider.AppDataProvider.PATIENT_FILE_URI;
    public static final Uri PATIENT_FILE_URI = app.data.provider.AppDataProvider.PATIENT_FILE_URI;
    public static final Uri PRACTICE_VIEW_APPOINTMENTS_URI = app.data.provider.AppDataProvider.APPOINTMENT_PRACTICE_VIEW_URI;
    public static final Uri TREATMENT_PLAN_DETAIL_URI = app.data.provider.AppDataProvider.TREATMENT_PLAN_DETAIL_URI;
    public static final Uri TREATMENT_PLAN_URI = app.data.provider.AppDataProvider.TREATMENT_PLAN_URI;
    public static final Uri TREATMENT_URI = app.data.provider.AppDataProvider.TREATMENT_URI;

    private ProviderContracts() {
    }

    /**
     * The nested class repeats two URIs, so they can also be reached as
     * ProviderContracts.AppDataProvider.PATIENTS_URI, each holding the same Uri as the top-level
     * field of that name.
     */
    public static final class AppDataProvider {
        public static final Uri PATIENTS_URI = app.data.provider.AppDataProvider.PATIENTS_URI;
        public static final Uri PRACTICES_URI = app.data.provider.AppDataProvider.PRACTICES_URI;

        private AppDataProvider() {
        }
    }
}
