/*
 * Room entity for the "practice" table holding a practice's profile, the user's role, subscription
 * details, per-module feature flags and sync progress. The progress is kept as done flags, counts
 * and last-modified strings per synced data type. The companion object supplies the table and role
 * column names plus content URIs built on the shared provider base URI, so code going through the
 * content provider addresses the same table Room creates.
 */
package com.priridex.droid.ray.entity.room

import android.net.Uri
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.analytics.events.ProviderConstants
import app.util.SqlUtils

@Entity(tableName = Practice.TABLE_NAME)
data class Practice(

        @Transient
        @PrimaryKey(autoGenerate = true)
        var id: Int = 0,

        @ColumnInfo(name = "practice_id")
        var practiceId: Int? = 0,

        @ColumnInfo(name = "user_id")
        var userId: Int? = 0,

        @ColumnInfo(name = "user_role_id")
        var userRoleId: Int = 0,

        @ColumnInfo(name = "pr_name")
        var name: String = "",

        @ColumnInfo(name = ROLE_NAME)
        var roleName: String = "",

        var authToken: String? = "",
        var practiceOpeningTime: String? = "",
        var practiceClosingTime: String? = "",
        var practiceHolidays: String? = "",

        @ColumnInfo(name = "pr_subscription_id")
        var practiceSubscriptionId: Int? = 0,

        @ColumnInfo(name = "pr_subscription_status")
        var practiceSubscriptionStatus: String? = "",

        @ColumnInfo(name = "pr_subscription_plan")
        var practiceSubscriptionPlan: String? = "",

        @ColumnInfo(name = "pr_subscription_enddate")
        var practiceSubscriptionEnddate: String? = "",

        var practiceCountry: String? = "",
        var practiceCountryCode: String? = "",
        var roleRaySubscriptionActive: Boolean? = false,
        var roleHelloSubscriptionActive: Boolean? = false,
        var autoIndexed: Boolean? = false,
        var defaultAppointmentDuration: String? = "",
        var customizedFor: String? = "",

        @ColumnInfo(name = "national_id_label")
        var nationalIdLabel: String? = "",

        @ColumnInfo(name = "sync_init_status")
        var syncInitStatus: Boolean? = false,

        @ColumnInfo(name = "sync_initial_patients_done")
        var syncInitialPatientsDone: Boolean? = false,

        @ColumnInfo(name = "sync_initial_appointments_done")
        var syncInitialAppointmentsDone: Boolean? = false,

        @ColumnInfo(name = "sync_patients_last_modified")
        var syncPatientsLastModified: String? = "",

        @ColumnInfo(name = "sync_appointments_last_modified")
        var syncAppointmentsLastModified: String? = "",

        @ColumnInfo(name = "sync_practice_data_date")
        var syncPracticeDataDate: Int? = 0,

        @ColumnInfo(name = "sync_done")
        var syncDone: Boolean? = false,

        @ColumnInfo(name = "sync_patient_count")
        var syncPatientCount: String? = "",

        @ColumnInfo(name = "sync_appointments_count")
        var syncAppointmentsCount: String? = "",

        @ColumnInfo(name = "full_patients_sync_done")
        var fullPatientsSyncDone: Boolean? = false,

        @ColumnInfo(name = "full_appointments_sync_done")
        var fullAppointmentsSyncDone: Boolean? = false,

        @ColumnInfo(name = "full_sync_patients_last_modified")
        var fullSyncPatientsLastModified: String? = "",

        @ColumnInfo(name = "full_sync_appointments_last_modified")
        var fullSyncAppointmentsLastModified: String? = "",

        @ColumnInfo(name = "pr_logo")
        var practiceLogoId: Int? = 0,

        @ColumnInfo(name = "treatment_plans_last_modified")
        var syncTreatmentPlanLastModified: String? = "",

        @ColumnInfo(name = "treatments_last_modified")
        var syncTreatmentLastModified: String? = "",

        @ColumnInfo(name = "prescriptions_last_modified")
        var syncPrescriptionLastModified: String? = "",

        @ColumnInfo(name = "files_last_modified")
        var syncFileLastModified: String? = "",

        @ColumnInfo(name = "call_last_modified")
        var syncCallLastModified: String? = "",

        @ColumnInfo(name = "out_bound_call_last_modified")
        var syncOutBoundCallLastModified: String? = "",

        @ColumnInfo(name = "drugs_last_modified")
        var syncDrugsLastModified: String? = "",

        @ColumnInfo(name = "prescription_templates_last_modified")
        var syncPrescriptionTemplatesLastModified: String? = "",

        @ColumnInfo(name = "patient_group_last_modified")
        var syncPGroupLastModified: String? = "",

        @ColumnInfo(name = "events_last_modified")
        var syncEventsLastModified: String? = "",

        @ColumnInfo(name = "doctor_last_modified")
        var syncDoctorLastModified: String? = "",

        @ColumnInfo(name = "appointment_categories_last_modified")
        var syncAppointmentCategoriesLastModified: String? = "",

        @ColumnInfo(name = "treatment_categories_last_modified")
        var syncTreatmentCategoriesLastModified: String? = "",

        var cancellationEmailEnabled: Boolean? = false,
        var cancellationSmsEnabled: Boolean? = false,
        var trial: String? = "",
        var accountType: String? = "",
        var hasRaySubscription: String? = "",
        var practiceSubscriptionStartDate: String? = "",
        var prescriptions_enabled: Int? = 0,
        var vitalSignsEnabled: Int? = 0,
        var labOrdersEnabled: Int? = 0,
        var clinicalNotesEnabled: Int? = 0,
        var treatment_plans_enabled: Int? = 0,
        var invoicesEnabled: Int? = 0,
        var filesEnabled: Int? = 0,
        var onlineFollowUp: Int? = 0,
        var onlineConsult: Int? = 0,

        @ColumnInfo(name = "sms_language")
        var sms_language: String? = ""
) {

    // Initializers here run top to bottom, so each value must be declared after anything it reads;
    // the join URI and MIME type depend on JOIN_FABRIC_PRACTICE_NAME being set first.
    companion object {
        const val TABLE_NAME = "practice"
        const val ROLE_NAME = "role_name"


        @JvmField
        val CONTENT_URI: Uri = ProviderConstants.BASE_CONTENT_URI
                .buildUpon()
                .appendPath(TABLE_NAME)
                .build()

        @JvmStatic
        val JOIN_FABRIC_PRACTICE_NAME = "practice_fabric_practice"

        /**
         * Built the same way as CONTENT_URI but with the join name as the last segment. Because it
         * is a val, it is computed once when the companion object is initialized.
         */
        @JvmStatic
        val JOIN_FABRIC_PRACTICE_CONTENT_URI: Uri = ProviderConstants.BASE_CONTENT_URI
                .buildUpon()
                .appendPath(JOIN_FABRIC_PRACTICE_NAME)
                .build()

        /**
         * Computed once from the join name through SqlUtils.cursorDirType, so the URI path and its
         * content type stay keyed to the same string.
         */
        @JvmStatic
        val JOIN_FABRIC_PRACTICE_CONTENT_TYPE: String = SqlUtils.cursorDirType(JOIN_FABRIC_PRACTICE_NAME)
    }
}
