/*
 * Describes a practice both as a row of the local SQLite table named practice and as an object
 * carried by Gson and Android Parcels. The nested column-name class, the full column list and the
 * create statement define the table, and the numbered statement arrays bring an older table up to
 * the current column set; they must be applied in ascending version order. get and
 * PRACTICE_COLUMN_MAP expose a few columns by name, while writeToParcel and the Parcel constructor
 * move a different subset of fields in one fixed order. Identity rests only on fabricPracticeId.
 */
package com.priridex.droid.common.model.ray;

import android.os.Parcel;
import android.os.Parcelable;
import android.provider.BaseColumns;

import app.util.SqlUtils;

import com.priridex.droid.common.provider.entity.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

@Deprecated
public class Practice extends BaseEntity implements Parcelable {
    /**
     * Both constants hold "practice". Every qualified column below and every migration statement
     * is built from TABLE_NAME.
     */
    public static final String PATH = "practice";
    public static final String TABLE_NAME = PATH;

    /**
     * Most of these are fragments that start with ADD and a column definition, meant to follow
     * "ALTER TABLE " + TABLE_NAME. For example, ADD_SMS_LANGUAGE gives "ALTER TABLE practice ADD
     * sms_language TEXT ". SQLite accepts ADD without the COLUMN keyword. The two SET_..._NULL
     * entries are complete UPDATE statements instead, and they are always used on their own.
     */
    private static final String ADD_PRACTICE_START_DATE = " ADD " + PracticeColumns.PRACTICE_SUBSCRIPTION_START_DATE +
            " TEXT ",
            ADD_ACCOUNT_TYPE = " ADD " + PracticeColumns.ACCOUNT_TYPE + " TEXT ",
            ADD_TRIAL = " ADD " + PracticeColumns.TRIAL + " TEXT ",
            ADD_HAS_RAY_SUBSCRIPTION = " ADD " + PracticeColumns.HAS_RAY_SUBSCRIPTION + " TEXT ",
            ADD_PRESCRIPTIONS_ENABLED = " ADD " + PracticeColumns.PRESCRIPTIONS_ENABLED + " INTEGER ",
            ADD_VITAL_SIGNS_ENABLED = " ADD " + PracticeColumns.VITAL_SIGNS_ENABLED + " INTEGER ",
            ADD_LAB_ORDERS_ENABLED = " ADD " + PracticeColumns.LAB_ORDERS_ENABLED + " INTEGER ",
            ADD_CLINICAL_NOTES_ENABLED = " ADD " + PracticeColumns.CLINICAL_NOTES_ENABLED + " INTEGER ",
            ADD_TREATMENT_PLANS_ENABLED = " ADD " + PracticeColumns.TREATMENT_PLANS_ENABLED + " INTEGER ",
            ADD_BILL_INVOICES_ENABLED = " ADD " + PracticeColumns.BILL_INVOICES_ENABLED + " INTEGER ",
            ADD_FILES_ENABLED = " ADD " + PracticeColumns.FILES_ENABLED + " INTEGER ",
            ADD_FOLLOW_UP_ENABLED = " ADD " + PracticeColumns.ONLINE_FOLLOW_UP_ENABLED + " INTEGER ",
            ADD_ONLINE_CONSULT_ENABLED = " ADD " + PracticeColumns.ONLINE_CONSULT_ENABLED + " INTEGER ",
            ADD_SYNC_PGROUP_MODIFIED_AFTER = " ADD " + PracticeColumns.SYNC_PGROUP_LAST_MODIFIED + " TEXT ",
            ADD_SYNC_DRUGS_LAST_MODIFIED = " ADD " + PracticeColumns.SYNC_DRUGS_LAST_MODIFIED + " TEXT ",
            ADD_SYNC_PRESCRIPTION_TEMPLATES_LAST_MODIFIED = " ADD " + PracticeColumns
                    .SYNC_PRESCRIPTION_TEMPLATES_LAST_MODIFIED + " TEXT ",
            ADD_SYNC_EVENTS_LAST_MODIFIED = " ADD " +
                    PracticeColumns.SYNC_EVENTS_LAST_MODIFIED + " TEXT ",
            ADD_SYNC_DOCTOR_LAST_MODIFIED = " ADD " +
                    PracticeColumns.SYNC_DOCTOR_LAST_MODIFIED + " TEXT ",
            ADD_SYNC_APPOINTMENT_CATEGORIES_LAST_MODIFIED = " ADD " +
                    PracticeColumns.SYNC_APPOINTMENT_CATEGORIES_LAST_MODIFIED + " TEXT ",
            ADD_SYNC_TREATMENT_CATEGORIES_LAST_MODIFIED = " ADD " +
                    PracticeColumns.SYNC_TREATMENT_CATEGORIES_LAST_MODIFIED + " TEXT ",
            ADD_CANCELLATION_EMAIL_ENABLED = " ADD " + PracticeColumns.CANCELLATION_EMAIL_ENABLED + " INTEGER ",
            ADD_CANCELLATION_SMS_ENABLED = " ADD " + PracticeColumns.CANCELLATION_SMS_ENABLED + " INTEGER ",
            SET_SYNC_PATIENT_LAST_MODIFIED_NULL = " UPDATE " + TABLE_NAME + " SET " + PracticeColumns
                    .SYNC_PATIENT_LAST_MODIFIED + " =  NULL ",
            SET_SYNC_DRUG_LAST_MODIFIED_NULL = " UPDATE " + TABLE_NAME + " SET " + PracticeColumns
                    .SYNC_DRUGS_LAST_MODIFIED + " =  NULL ",
            ADD_SMS_LANGUAGE = " ADD " + PracticeColumns.SMS_LANGUAGE + " TEXT ",
            ADD_SUBSCRIPTION_ID = " ADD " + PracticeColumns.PRACTICE_SUBSCRIPTION_ID + " INTEGER ";

    /**
     * Each ALTER_TABLE_VERSION_n array lists statements labelled with version n, and the numbers
     * are not consecutive. The arrays depend on each other: version 20 clears
     * sync_drugs_last_modified, which exists only after version 19 adds it, so they must run in
     * ascending order. An ADD for a column the table already has fails in SQLite.
     * TABLE_CREATE_QUERY already defines every added column, so these arrays cannot run on a table
     * created from it.
     */
    public static final String[] ALTER_TABLE_VERSION_14 = {"ALTER TABLE " + TABLE_NAME + ADD_SUBSCRIPTION_ID};
    /**
     * An UPDATE with no WHERE clause, so it clears full_sync_patients_last_modified in every
     * practice row at once. Versions 25 and 36 repeat the same statement.
     */
    public static final String[] ALTER_TABLE_VERSION_15 = {SET_SYNC_PATIENT_LAST_MODIFIED_NULL};
    /**
     * Clears full_sync_appointments_last_modified in every row. None of these arrays adds that
     * column; it comes from TABLE_CREATE_QUERY.
     */
    public static final String[] ALTER_TABLE_VERSION_17 = {
            "UPDATE " + TABLE_NAME + " SET " +
                    PracticeColumns.SYNC_APPOINTMENT_LAST_MODIFIED + " = NULL",
    };

    /**
     * An added column with no DEFAULT starts as NULL in every existing row, so
     * sync_pgroup_last_modified is empty after this runs.
     */
    public static final String[] ALTER_TABLE_VERSION_18 = {
            "ALTER TABLE " + TABLE_NAME + ADD_SYNC_PGROUP_MODIFIED_AFTER
    };


    /**
     * Two separate statements, because SQLite's ALTER TABLE adds one column per statement. The
     * same reason gives version 32 nine entries.
     */
    public static final String[] ALTER_TABLE_VERSION_19 = {
            "ALTER TABLE " + TABLE_NAME + ADD_SYNC_DRUGS_LAST_MODIFIED,
            "ALTER TABLE " + TABLE_NAME + ADD_SYNC_PRESCRIPTION_TEMPLATES_LAST_MODIFIED
    };

    /**
     * Relies on version 19 having run. Both UPDATEs name columns that array adds, and SQLite
     * rejects them with "no such column" on an older table.
     */
    public static final String[] ALTER_TABLE_VERSION_20 = {
            SET_SYNC_DRUG_LAST_MODIFIED_NULL,
            "UPDATE " + TABLE_NAME + " SET " +
                    PracticeColumns.SYNC_PRESCRIPTION_TEMPLATES_LAST_MODIFIED + " = NULL",
    };

    /**
     * Clears sync_prescription_templates_last_modified in every row again. It is the same
     * statement as the second entry of version 20.
     */
    public static final String[] ALTER_TABLE_VERSION_22 = {
            "UPDATE " + TABLE_NAME + " SET " +
                    PracticeColumns.SYNC_PRESCRIPTION_TEMPLATES_LAST_MODIFIED + " = NULL",
    };

    /**
     * Mixes three column additions with a full clearing of full_sync_patients_last_modified. The
     * two cancellation flags are added here as INTEGER, while TABLE_CREATE_QUERY declares them
     * BOOLEAN; SQLite stores 0 and 1 as integers under either type.
     */
    public static final String[] ALTER_TABLE_VERSION_25 = {
            "ALTER TABLE " + TABLE_NAME + ADD_SYNC_EVENTS_LAST_MODIFIED,
            "ALTER TABLE " + TABLE_NAME + ADD_CANCELLATION_EMAIL_ENABLED,
            "ALTER TABLE " + TABLE_NAME + ADD_CANCELLATION_SMS_ENABLED,
            SET_SYNC_PATIENT_LAST_MODIFIED_NULL
    };

    /**
     * trial, account_type and has_ray_subscription are added as TEXT, though the matching fields
     * are a boolean, a String and a boolean. get answers has_ray_subscription with
     * SqlUtils.boolToString of the field, so the value it supplies for that column is a String.
     */
    public static final String[] ALTER_TABLE_VERSION_30 = {
            "ALTER TABLE " + TABLE_NAME + ADD_TRIAL,
            "ALTER TABLE " + TABLE_NAME + ADD_ACCOUNT_TYPE,
            "ALTER TABLE " + TABLE_NAME + ADD_HAS_RAY_SUBSCRIPTION,
            "ALTER TABLE " + TABLE_NAME + ADD_PRACTICE_START_DATE
    };

    /**
     * Clears sync_drugs_last_modified in every row once more, reusing the statement from version
     * 20.
     */
    public static final String[] ALTER_TABLE_VERSION_31 = {SET_SYNC_DRUG_LAST_MODIFIED_NULL};

    /**
     * Nine feature columns, each INTEGER and NULL in existing rows until written. The follow-up
     * and consult flags use the column names online_follow_up and online_consult, and the invoices
     * flag uses invoices_enabled, so the constant names and column names differ.
     */
    public static final String[] ALTER_TABLE_VERSION_32 = {"ALTER TABLE " + TABLE_NAME + ADD_PRESCRIPTIONS_ENABLED,
            "ALTER TABLE " + TABLE_NAME + ADD_VITAL_SIGNS_ENABLED,
            "ALTER TABLE " + TABLE_NAME + ADD_LAB_ORDERS_ENABLED,
            "ALTER TABLE " + TABLE_NAME + ADD_CLINICAL_NOTES_ENABLED,
            "ALTER TABLE " + TABLE_NAME + ADD_TREATMENT_PLANS_ENABLED,
            "ALTER TABLE " + TABLE_NAME + ADD_BILL_INVOICES_ENABLED,
            "ALTER TABLE " + TABLE_NAME + ADD_FILES_ENABLED,
            "ALTER TABLE " + TABLE_NAME + ADD_ONLINE_CONSULT_ENABLED,
            "ALTER TABLE " + TABLE_NAME + ADD_FOLLOW_UP_ENABLED
    };

    /**
     * Adds sms_language as TEXT. It is the last column in both TABLE_CREATE_QUERY and ALL_COLUMNS.
     */
    public static final String[] ALTER_TABLE_VERSION_35 = {"ALTER TABLE " + TABLE_NAME + ADD_SMS_LANGUAGE};

    /**
     * Same statement as version 15, clearing the patient last-modified value in every row.
     */
    public static final String[] ALTER_TABLE_VERSION_36 = {SET_SYNC_PATIENT_LAST_MODIFIED_NULL};

    /**
     * Adds three last-modified columns as TEXT. TABLE_CREATE_QUERY defines all three, so on a
     * table created from it these ADDs fail with a duplicate column error.
     */
    public static final String[] ALTER_TABLE_VERSION_39 = {"ALTER TABLE " + TABLE_NAME + ADD_SYNC_DOCTOR_LAST_MODIFIED,
        "ALTER TABLE " + TABLE_NAME + ADD_SYNC_APPOINTMENT_CATEGORIES_LAST_MODIFIED,
        "ALTER TABLE " + TABLE_NAME + ADD_SYNC_TREATMENT_CATEGORIES_LAST_MODIFIED};

    public String name;
    public String role_name;
    /**
     * Gson skips transient fields, so auth_token, isValidSubscription, is_auto_indexed and
     * sms_language are never read from or written to JSON. auth_token still travels in the Parcel.
     * The subscription is read from JSON (a role's practice carries it for the role sync).
     */
    public transient String auth_token;
    /**
     * Both constructors build a fresh Subscription. It is not written to the Parcel, so a Practice
     * read back from one carries a newly constructed Subscription.
     */
    public Subscription subscription;
    /**
     * These initializers give 0 to id, local_id and logo_id in every constructor, including the
     * Parcel one, which never reads them. newEmptyPractice is the only method in this class that
     * sets them to null.
     */
    public Integer id = 0;
    public Integer local_id = 0;
    public Integer logo_id = 0;
    /**
     * isValidSubscription and is_auto_indexed are neither parcelled nor returned by get. Within
     * this class they stay null until other code sets them.
     */
    public transient Boolean isValidSubscription;
    public transient Boolean is_auto_indexed;

    @SerializedName("specialty")
    public String specialty;
    /**
     * fabricPracticeId is the only field that equals and hashCode compare. Gson reads it from the
     * key fabric_practice_id.
     */
    @SerializedName("fabric_practice_id")
    public Integer fabricPracticeId;
    @SerializedName("email")
    public String email;
    @SerializedName("subscribe")
    public Boolean subscribe;
    @SerializedName("phone_numbers")
    public ArrayList<String> phoneNumbers;
    /**
     * city and state take their JSON values from city_name and city_state. Renaming either field
     * leaves parsing intact, but changing an annotation value changes which key is read.
     */
    @SerializedName("city_name")
    public String city;
    @SerializedName("city_state")
    public String state;
    @SerializedName("source")
    public String source;
    public Boolean isAppointmentShareEnabled;
    public Boolean isConsultant;

    public transient String sms_language;
    /**
     * Primitive booleans, so they read as false when the JSON lacks their keys. Neither is
     * parcelled, and accountType is not either, so after a Parcel round trip they are false, false
     * and null.
     */
    @SerializedName("has_ray_subscription")
    public boolean hasRaySubscription;
    @SerializedName("trial")
    public boolean trial;
    @SerializedName("account_type")
    public String accountType;

    /**
     * The values of the columns in PRACTICE_COLUMN_MAP, for getContentValues.
     */
    @Override
    public Object get(String key) {
        // A null key throws NullPointerException, as does any Java switch on a null String.
        // Unknown keys return null, and so does _ID, although PRACTICE_COLUMN_MAP lists it. The
        // field hasRaySubscription answers two columns. With the field true,
        // role_ray_subscription_active gets Boolean.TRUE, and has_ray_subscription gets the String
        // from SqlUtils.boolToString.
        switch (key) {
            case PracticeColumns.PRACTICE_ID: return id;
            case PracticeColumns.NAME: return name;
            case PracticeColumns.ROLE_RAY_SUBSCRIPTION_ACTIVE: return hasRaySubscription;
            case PracticeColumns.HAS_RAY_SUBSCRIPTION: return SqlUtils.boolToString(hasRaySubscription);
            case PracticeColumns.ACCOUNT_TYPE: return accountType;
            default: return null;
        }
    }

    /**
     * Column names only. Implementing BaseColumns brings in _ID, the "_id" column that Android
     * cursor adapters expect, and _COUNT. RAY_PRACTICE_ID, RAY_PRACTICE_NAME and
     * RAY_PRACTICE_ROLE_NAME appear in neither ALL_COLUMNS nor TABLE_CREATE_QUERY, so they are not
     * columns of this table.
     */
    public static final class PracticeColumns implements BaseColumns {
        public static final String PRACTICE_ID = "practice_id";
        public static final String USER_ID = "user_id";
        public static final String USER_ROLE_ID = "user_role_id";
        public static final String RAY_PRACTICE_ID = "ray_practice_id";
        public static final String RAY_PRACTICE_NAME = "ray_practice_name";
        public static final String RAY_PRACTICE_ROLE_NAME = "ray_practice_role_name";
        public static final String NAME = "name";
        public static final String ROLE_NAME = "role_name";
        public static final String AUTH_TOKEN = "auth_token";
        public static final String PRACTICE_OPENING_TIME = "practice_opening_time";
        public static final String PRACTICE_CLOSING_TIME = "practice_closing_time";
        public static final String PRACTICE_HOLIDAYS = "practice_holidays";
        public static final String PRACTICE_COUNTRY_CODE = "practice_country_code";
        public static final String PRACTICE_COUNTRY = "practice_country";
        public static final String PRACTICE_SUBSCRIPTION_ID = "practice_subscription_id";
        public static final String PRACTICE_SUBSCRIPTION_STATUS = "practice_subscription_status";
        public static final String PRACTICE_SUBSCRIPTION_ENDDATE = "practice_subscription_enddate";
        public static final String PRACTICE_SUBSCRIPTION_PLAN = "practice_subscription_plan";
        /**
         * Declared BOOLEAN in the table, unlike has_ray_subscription, which is TEXT. get feeds
         * both from the same field, each in its own type.
         */
        public static final String ROLE_RAY_SUBSCRIPTION_ACTIVE = "role_ray_subscription_active";
        public static final String ROLE_HELLO_SUBSCRIPTION_ACTIVE = "role_hello_subscription_active";
        public static final String AUTO_INDEXED = "auto_indexed";
        public static final String DEFAULT_APPOINTMENT_DURATION = "default_appointment_duration";
        public static final String CUSTOMIZED_FOR = "customized_for";
        public static final String NATIONAL_ID_LABEL = "national_id_label";

        /**
         * The constant names and the strings do not line up closely.
         * INIT_SYNC_PATIENTS_LAST_MODIFIED is the column sync_patients_last_modified, while
         * SYNC_PATIENT_LAST_MODIFIED is full_sync_patients_last_modified. Search by string value
         * as well as by constant.
         */
        public static final String INIT_SYNC_STATUS = "sync_initstatus";
        public static final String INIT_SYNC_PATIENT_DONE = "sync_initial_patients_done";
        public static final String INIT_SYNC_APPOINTMENT_DONE = "sync_initial_appointments_done";
        public static final String INIT_SYNC_PATIENTS_LAST_MODIFIED = "sync_patients_last_modified";
        public static final String INIT_SYNC_APPOINTMENT_LAST_MODIFIED = "sync_appointments_last_modified";
        public static final String SYNC_PATIENT_COUNT = "sync_patient_count";
        public static final String SYNC_APPOINTMENT_COUNT = "sync_appointments_count";
        public static final String SYNC_DONE = "sync_done";

        public static final String SYNC_PRACTICE_DATE = "sync_practice_data_date";

        public static final String SYNC_PATIENT_DONE = "full_patients_sync_done";
        public static final String SYNC_APPOINTMENT_DONE = "full_appointments_sync_done";
        /**
         * This column and the appointment one after it are the ones that versions 15, 17, 25 and
         * 36 set to NULL in every row.
         */
        public static final String SYNC_PATIENT_LAST_MODIFIED = "full_sync_patients_last_modified";
        public static final String SYNC_APPOINTMENT_LAST_MODIFIED = "full_sync_appointments_last_modified";

        public static final String PRACTICE_LOGO_ID = "practice_logo_id";

        public static final String SYNC_TREATMENT_PLAN_LAST_MODIFIED = "sync_treatment_plan_last_modified";
        public static final String SYNC_TREATMENT_LAST_MODIFIED = "sync_treatment_last_modified";
        public static final String SYNC_PRESCRIPTION_LAST_MODIFIED = "sync_prescription_last_modified";

        public static final String SYNC_FILES_LAST_MODIFIED = "sync_file_last_modified";
        public static final String SYNC_CALL_LAST_MODIFIED = "sync_call_last_modified";
        public static final String SYNC_OUTBOUNDCALL_LAST_MODIFIED = "sync_outboundcall_last_modified";

        public static final String SYNC_DRUGS_LAST_MODIFIED = "sync_drugs_last_modified";
        public static final String SYNC_PRESCRIPTION_TEMPLATES_LAST_MODIFIED = "sync_prescription_templates_last_modified";
        public static final String SYNC_PGROUP_LAST_MODIFIED = "sync_pgroup_last_modified";

        public static final String SYNC_EVENTS_LAST_MODIFIED = "sync_events_last_modified";
        public static final String SYNC_DOCTOR_LAST_MODIFIED = "sync_doctor_last_modified";
        public static final String SYNC_APPOINTMENT_CATEGORIES_LAST_MODIFIED = "sync_appointment_categories_last_modified";
        public static final String SYNC_TREATMENT_CATEGORIES_LAST_MODIFIED = "sync_treatment_categories_last_modified";

        public static final String CANCELLATION_EMAIL_ENABLED = "cancellation_email_enabled";
        public static final String CANCELLATION_SMS_ENABLED = "cancellation_sms_enabled";

        public static final String TRIAL = "trial";
        public static final String ACCOUNT_TYPE = "account_type";
        public static final String HAS_RAY_SUBSCRIPTION = "has_ray_subscription";

        public static final String PRACTICE_SUBSCRIPTION_START_DATE = "practice_subscription_start_date";
        public static final String PRESCRIPTIONS_ENABLED = "prescriptions_enabled";
        public static final String VITAL_SIGNS_ENABLED = "vital_signs_enabled";
        public static final String LAB_ORDERS_ENABLED = "lab_orders_enabled";
        public static final String CLINICAL_NOTES_ENABLED = "clinical_notes_enabled";
        public static final String TREATMENT_PLANS_ENABLED = "treatment_plans_enabled";
        public static final String BILL_INVOICES_ENABLED = "invoices_enabled";
        public static final String FILES_ENABLED = "files_enabled";
        public static final String ONLINE_FOLLOW_UP_ENABLED = "online_follow_up";
        public static final String ONLINE_CONSULT_ENABLED = "online_consult";

        public static final String SMS_LANGUAGE = "sms_language";

        /**
         * Every column of TABLE_CREATE_QUERY, each prefixed with "practice." so the names stay
         * unambiguous when a query joins another table. The order matches the create statement. A
         * cursor from this projection reports each column at its position here, which differs from
         * PRACTICE_COLUMN_MAP: name is at 4 here and 2 there.
         */
        public static final String[] ALL_COLUMNS = {TABLE_NAME + "." + PracticeColumns._ID,
                TABLE_NAME + "." + PRACTICE_ID,
                TABLE_NAME + "." + USER_ID,
                TABLE_NAME + "." + USER_ROLE_ID,
                TABLE_NAME + "." + NAME,
                TABLE_NAME + "." + ROLE_NAME,
                TABLE_NAME + "." + AUTH_TOKEN,
                TABLE_NAME + "." + PRACTICE_OPENING_TIME,
                TABLE_NAME + "." + PRACTICE_CLOSING_TIME,
                TABLE_NAME + "." + PRACTICE_HOLIDAYS,
                TABLE_NAME + "." + PRACTICE_SUBSCRIPTION_ID,
                TABLE_NAME + "." + PRACTICE_SUBSCRIPTION_STATUS,
                TABLE_NAME + "." + PRACTICE_SUBSCRIPTION_PLAN,
                TABLE_NAME + "." + PRACTICE_SUBSCRIPTION_ENDDATE,
                TABLE_NAME + "." + PRACTICE_COUNTRY,
                TABLE_NAME + "." + PRACTICE_COUNTRY_CODE,
                TABLE_NAME + "." + ROLE_RAY_SUBSCRIPTION_ACTIVE,
                TABLE_NAME + "." + ROLE_HELLO_SUBSCRIPTION_ACTIVE,
                TABLE_NAME + "." + AUTO_INDEXED,
                TABLE_NAME + "." + DEFAULT_APPOINTMENT_DURATION,
                TABLE_NAME + "." + CUSTOMIZED_FOR,
                TABLE_NAME + "." + NATIONAL_ID_LABEL,
                TABLE_NAME + "." + INIT_SYNC_STATUS,
                TABLE_NAME + "." + INIT_SYNC_PATIENT_DONE,
                TABLE_NAME + "." + INIT_SYNC_APPOINTMENT_DONE,
                TABLE_NAME + "." + INIT_SYNC_PATIENTS_LAST_MODIFIED,
                TABLE_NAME + "." + INIT_SYNC_APPOINTMENT_LAST_MODIFIED,
                TABLE_NAME + "." + SYNC_PRACTICE_DATE,
                TABLE_NAME + "." + SYNC_DONE,
                TABLE_NAME + "." + SYNC_PATIENT_COUNT,
                TABLE_NAME + "." + SYNC_APPOINTMENT_COUNT,
                TABLE_NAME + "." + SYNC_PATIENT_DONE,
                TABLE_NAME + "." + SYNC_APPOINTMENT_DONE,
                TABLE_NAME + "." + SYNC_PATIENT_LAST_MODIFIED,
                TABLE_NAME + "." + SYNC_APPOINTMENT_LAST_MODIFIED,
                TABLE_NAME + "." + PRACTICE_LOGO_ID,
                TABLE_NAME + "." + SYNC_TREATMENT_PLAN_LAST_MODIFIED,
                TABLE_NAME + "." + SYNC_TREATMENT_LAST_MODIFIED,
                TABLE_NAME + "." + SYNC_PRESCRIPTION_LAST_MODIFIED,
                TABLE_NAME + "." + SYNC_FILES_LAST_MODIFIED,
                TABLE_NAME + "." + SYNC_CALL_LAST_MODIFIED,
                TABLE_NAME + "." + SYNC_OUTBOUNDCALL_LAST_MODIFIED,
                TABLE_NAME + "." + SYNC_DRUGS_LAST_MODIFIED,
                TABLE_NAME + "." + SYNC_PRESCRIPTION_TEMPLATES_LAST_MODIFIED,
                TABLE_NAME + "." + SYNC_PGROUP_LAST_MODIFIED,
                TABLE_NAME + "." + SYNC_EVENTS_LAST_MODIFIED,
                TABLE_NAME + "." + SYNC_DOCTOR_LAST_MODIFIED,
                TABLE_NAME + "." + SYNC_APPOINTMENT_CATEGORIES_LAST_MODIFIED,
                TABLE_NAME + "." + SYNC_TREATMENT_CATEGORIES_LAST_MODIFIED,
                TABLE_NAME + "." + CANCELLATION_EMAIL_ENABLED,
                TABLE_NAME + "." + CANCELLATION_SMS_ENABLED,
                TABLE_NAME + "." + TRIAL,
                TABLE_NAME + "." + ACCOUNT_TYPE,
                TABLE_NAME + "." + HAS_RAY_SUBSCRIPTION,
                TABLE_NAME + "." + PRACTICE_SUBSCRIPTION_START_DATE,
                TABLE_NAME + "." + PRESCRIPTIONS_ENABLED,
                TABLE_NAME + "." + VITAL_SIGNS_ENABLED,
                TABLE_NAME + "." + LAB_ORDERS_ENABLED,
                TABLE_NAME + "." + CLINICAL_NOTES_ENABLED,
                TABLE_NAME + "." + TREATMENT_PLANS_ENABLED,
                TABLE_NAME + "." + BILL_INVOICES_ENABLED,
                TABLE_NAME + "." + FILES_ENABLED,
                TABLE_NAME + "." + ONLINE_FOLLOW_UP_ENABLED,
                TABLE_NAME + "." + ONLINE_CONSULT_ENABLED,
                TABLE_NAME + "." + SMS_LANGUAGE};

        /**
         * Fourteen entries. Eleven are columns of this table built with SqlUtils.qualifiedColumn.
         * Three come from practices_fabric, built with SqlUtils.qualifiedAlias with the third
         * arguments practice_fabric_id, practice_feedback_enabled and practice_roles. A query
         * using this projection must join practices_fabric, or the last three entries name columns
         * that do not exist.
         */
        public static final String[] JOIN_PROJECTION_WITH_FABRIC_PRACTICE = {
                SqlUtils.qualifiedColumn(TABLE_NAME, _ID),
                SqlUtils.qualifiedColumn(TABLE_NAME, PRACTICE_ID),
                SqlUtils.qualifiedColumn(TABLE_NAME, ROLE_NAME),
                SqlUtils.qualifiedColumn(TABLE_NAME, CUSTOMIZED_FOR),
                SqlUtils.qualifiedColumn(TABLE_NAME, NAME),
                SqlUtils.qualifiedColumn(TABLE_NAME, PRACTICE_COUNTRY_CODE),
                SqlUtils.qualifiedColumn(TABLE_NAME, HAS_RAY_SUBSCRIPTION),
                SqlUtils.qualifiedColumn(TABLE_NAME, PRACTICE_SUBSCRIPTION_ENDDATE),
                SqlUtils.qualifiedColumn(TABLE_NAME, PRACTICE_SUBSCRIPTION_STATUS),
                SqlUtils.qualifiedColumn(TABLE_NAME, TRIAL),
                SqlUtils.qualifiedColumn(TABLE_NAME, ROLE_RAY_SUBSCRIPTION_ACTIVE),
                SqlUtils.qualifiedAlias("practices_fabric", "fabric_id",
                        "practice_fabric_id"),
                SqlUtils.qualifiedAlias("practices_fabric",
                        "feedback_enabled", "practice_feedback_enabled"),
                SqlUtils.qualifiedAlias("practices_fabric", "roles",
                        "practice_roles")
        };
    }

    /**
     * Holds only the parenthesised column list, starting at " (", so "CREATE TABLE" and the table
     * name must be put in front of it. user_role_id is UNIQUE NOT NULL, so the table keeps at most
     * one row per user role. name and role_name are NOT NULL, so an insert that leaves either null
     * is rejected; newEmptyPractice sets both to null. The BOOLEAN DEFAULT '0' columns get NUMERIC
     * affinity, so new rows store the integer 0.
     */
    public static final String
            TABLE_CREATE_QUERY =
            " (" +
                    PracticeColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    PracticeColumns.PRACTICE_ID + " INTEGER , " +
                    PracticeColumns.USER_ID + " INTEGER, " +
                    PracticeColumns.USER_ROLE_ID + " INTEGER UNIQUE NOT NULL, " +
                    PracticeColumns.NAME + " TEXT NOT NULL, " +
                    PracticeColumns.ROLE_NAME + " TEXT NOT NULL, " +
                    PracticeColumns.AUTH_TOKEN + " TEXT, " +
                    PracticeColumns.PRACTICE_OPENING_TIME + " TEXT, " +
                    PracticeColumns.PRACTICE_CLOSING_TIME + " TEXT, " +
                    PracticeColumns.PRACTICE_HOLIDAYS + " TEXT, " +
                    PracticeColumns.PRACTICE_SUBSCRIPTION_ID + " INTEGER, " +
                    PracticeColumns.PRACTICE_SUBSCRIPTION_STATUS + " TEXT, " +
                    PracticeColumns.PRACTICE_SUBSCRIPTION_PLAN + " TEXT, " +
                    PracticeColumns.PRACTICE_SUBSCRIPTION_ENDDATE + " TEXT, " +
                    PracticeColumns.PRACTICE_COUNTRY + " TEXT, " +
                    PracticeColumns.PRACTICE_COUNTRY_CODE + " TEXT, " +
                    PracticeColumns.ROLE_RAY_SUBSCRIPTION_ACTIVE + " BOOLEAN, " +
                    PracticeColumns.ROLE_HELLO_SUBSCRIPTION_ACTIVE + " BOOLEAN, " +
                    PracticeColumns.AUTO_INDEXED + " BOOLEAN " +
                    ", " + PracticeColumns.DEFAULT_APPOINTMENT_DURATION + " TEXT" +
                    ", " + PracticeColumns.CUSTOMIZED_FOR + " TEXT" +
                    ", " + PracticeColumns.NATIONAL_ID_LABEL + " TEXT" +
                    ", " + PracticeColumns.INIT_SYNC_STATUS + " BOOLEAN" +
                    ", " + PracticeColumns.INIT_SYNC_PATIENT_DONE + " BOOLEAN" +
                    ", " + PracticeColumns.INIT_SYNC_APPOINTMENT_DONE + " BOOLEAN" +
                    ", " + PracticeColumns.INIT_SYNC_PATIENTS_LAST_MODIFIED + " TEXT" +
                    ", " + PracticeColumns.INIT_SYNC_APPOINTMENT_LAST_MODIFIED + " TEXT" +
                    " , " + PracticeColumns.SYNC_PRACTICE_DATE + " INTEGER" +
                    " , " + PracticeColumns.SYNC_DONE + " BOOLEAN DEFAULT '0' " +
                    "," + PracticeColumns.SYNC_PATIENT_COUNT + " TEXT" +
                    ", " + PracticeColumns.SYNC_APPOINTMENT_COUNT + " TEXT" +
                    ", " + PracticeColumns.SYNC_PATIENT_DONE + " BOOLEAN DEFAULT '0'" +
                    ", " + PracticeColumns.SYNC_APPOINTMENT_DONE + " BOOLEAN DEFAULT '0'" +
                    ", " + PracticeColumns.SYNC_PATIENT_LAST_MODIFIED + " TEXT" +
                    ", " + PracticeColumns.SYNC_APPOINTMENT_LAST_MODIFIED + " TEXT" +
                    ", " + PracticeColumns.PRACTICE_LOGO_ID + " INTEGER" +
                    ", " + PracticeColumns.SYNC_TREATMENT_PLAN_LAST_MODIFIED + " TEXT" +
                    ", " + PracticeColumns.SYNC_TREATMENT_LAST_MODIFIED + " TEXT" +
                    ", " + PracticeColumns.SYNC_PRESCRIPTION_LAST_MODIFIED + " TEXT" +
                    ", " + PracticeColumns.SYNC_FILES_LAST_MODIFIED + " TEXT" +
                    ", " + PracticeColumns.SYNC_CALL_LAST_MODIFIED + " TEXT" +
                    ", " + PracticeColumns.SYNC_OUTBOUNDCALL_LAST_MODIFIED + " TEXT" +
                    ", " + PracticeColumns.SYNC_DRUGS_LAST_MODIFIED + " TEXT" +
                    ", " + PracticeColumns.SYNC_PRESCRIPTION_TEMPLATES_LAST_MODIFIED + " TEXT" +
                    ", " + PracticeColumns.SYNC_PGROUP_LAST_MODIFIED + " TEXT" +
                    ", " + PracticeColumns.SYNC_EVENTS_LAST_MODIFIED + " TEXT" +
                    ", " + PracticeColumns.SYNC_DOCTOR_LAST_MODIFIED + " TEXT" +
                    " " + " " + ", " + PracticeColumns.SYNC_APPOINTMENT_CATEGORIES_LAST_MODIFIED + " TEXT" +
                    " " + " " + ", " + PracticeColumns.SYNC_TREATMENT_CATEGORIES_LAST_MODIFIED + " TEXT" +
                    " " + " " + ", " + PracticeColumns.CANCELLATION_EMAIL_ENABLED + " BOOLEAN" +
                    ", " + PracticeColumns.CANCELLATION_SMS_ENABLED + " BOOLEAN" +
                    " " + " " + ", " + PracticeColumns.TRIAL + " TEXT" +
                    " " + " " + ", " + PracticeColumns.ACCOUNT_TYPE + " TEXT" +
                    " " + " " + ", " + PracticeColumns.HAS_RAY_SUBSCRIPTION + " TEXT" +
                    " " + " " + ", " + PracticeColumns.PRACTICE_SUBSCRIPTION_START_DATE + " TEXT" +
                    " " + " " + ", " + PracticeColumns.PRESCRIPTIONS_ENABLED + " INTEGER" +
                    " " + " " + ", " + PracticeColumns.VITAL_SIGNS_ENABLED + " INTEGER" +
                    " " + " " + ", " + PracticeColumns.LAB_ORDERS_ENABLED + " INTEGER" +
                    " " + " " + ", " + PracticeColumns.CLINICAL_NOTES_ENABLED + " INTEGER" +
                    " " + " " + ", " + PracticeColumns.TREATMENT_PLANS_ENABLED + " INTEGER" +
                    " " + " " + ", " + PracticeColumns.BILL_INVOICES_ENABLED + " INTEGER" +
                    " " + " " + ", " + PracticeColumns.FILES_ENABLED + " INTEGER" +
                    " " + " " + ", " + PracticeColumns.ONLINE_FOLLOW_UP_ENABLED + " INTEGER" +
                    " " + " " + ", " + PracticeColumns.ONLINE_CONSULT_ENABLED + " INTEGER" +
                    " " + " " + ", " + PracticeColumns.SMS_LANGUAGE + " TEXT" +
                    " " +
                    ");";

    /**
     * A public mutable static map that the static block below fills once. Its indexes 0 to 5 are
     * its own numbering and do not match positions in ALL_COLUMNS or
     * JOIN_PROJECTION_WITH_FABRIC_PRACTICE.
     */
    public static final HashMap<String, Integer> PRACTICE_COLUMN_MAP = new HashMap<>();

    static {
        // A column added here also needs a case in get, or get returns null for it, as it already
        // does for _ID.
        PRACTICE_COLUMN_MAP.put(PracticeColumns._ID, 0);
        PRACTICE_COLUMN_MAP.put(PracticeColumns.PRACTICE_ID, 1);
        PRACTICE_COLUMN_MAP.put(PracticeColumns.NAME, 2);
        PRACTICE_COLUMN_MAP.put(PracticeColumns.ROLE_RAY_SUBSCRIPTION_ACTIVE, 3);
        PRACTICE_COLUMN_MAP.put(PracticeColumns.HAS_RAY_SUBSCRIPTION, 4);
        PRACTICE_COLUMN_MAP.put(PracticeColumns.ACCOUNT_TYPE, 5);
    }

    /**
     * Starts name, role_name and auth_token as empty strings rather than null, and makes a new
     * Subscription. id, local_id and logo_id are already 0 from their initializers, so the two
     * assignments here leave them unchanged.
     */
    public Practice() {
        name = "";
        local_id = 0;
        logo_id = 0;
        role_name = "";
        auth_token = "";
        subscription = new Subscription();
    }

    /**
     * Unlike the constructor, it leaves id, name, local_id, logo_id and role_name null, so an
     * unset value is null rather than 0 or an empty string. auth_token stays "" and subscription
     * stays a new Subscription, because this method does not touch them.
     */
    public static Practice newEmptyPractice() {
        final Practice practice = new Practice();
        practice.id = null;
        practice.name = null;
        practice.local_id = null;
        practice.logo_id = null;
        practice.role_name = null;
        return practice;
    }

    /**
     * Compares fabricPracticeId alone. Two practices with different names but the same fabric id
     * are equal, and so are two with no fabric id. The instanceof check lets a subclass instance
     * equal a Practice.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof Practice)) {
            return false;
        }

        Practice practice = (Practice) o;

        return fabricPracticeId != null
                ? fabricPracticeId.equals(practice.fabricPracticeId)
                : practice.fabricPracticeId == null;
    }

    /**
     * Matches equals: it uses only fabricPracticeId and gives 0 when that is null, so equal
     * objects always share a hash.
     */
    @Override
    public int hashCode() {
        return fabricPracticeId != null ? fabricPracticeId.hashCode() : 0;
    }

    /**
     * Returns 0 because nothing written to the Parcel is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes twelve values that the Parcel constructor reads back in the same order. Adding,
     * removing or reordering a write without the same change there shifts every later read. id,
     * local_id, logo_id, subscription, subscribe, hasRaySubscription, trial, accountType and the
     * transient fields other than auth_token are not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.role_name);
        dest.writeString(this.specialty);
        // writeStringList accepts a null list, and createStringArrayList then gives back null, so
        // an unset phoneNumbers comes back as null.
        dest.writeStringList(this.phoneNumbers);
        dest.writeString(this.email);
        // writeValue keeps the Integer boxed, so a null fabricPracticeId reads back as null.
        dest.writeValue(this.fabricPracticeId);
        dest.writeString(this.source);
        dest.writeString(this.city);
        dest.writeString(this.state);
        // A null flag is written as false. Each travels as one byte, 1
        // for true and 0 for false.
        dest.writeByte(Boolean.TRUE.equals(this.isAppointmentShareEnabled) ? (byte) 1 : (byte) 0);
        dest.writeByte(Boolean.TRUE.equals(this.isConsultant) ? (byte) 1 : (byte) 0);
        dest.writeString(this.auth_token);
    }

    /**
     * Field initializers run first, so id, local_id and logo_id come back as 0; they are never
     * written. subscription is rebuilt here because this constructor does not go through the
     * no-argument one.
     */
    public Practice(Parcel in) {
        this.subscription = new Subscription();
        this.name = in.readString();
        this.role_name = in.readString();
        this.specialty = in.readString();
        this.phoneNumbers = in.createStringArrayList();
        this.email = in.readString();
        // readValue returns Object, so the cast is needed. The result is null when null was
        // written.
        this.fabricPracticeId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.source = in.readString();
        this.city = in.readString();
        this.state = in.readString();
        // Any non-zero byte reads as true; only the 0 written for false or null reads as false.
        this.isAppointmentShareEnabled = in.readByte() != 0;
        this.isConsultant = in.readByte() != 0;
        this.auth_token = in.readString();
    }

    /**
     * The static CREATOR field that Android looks up to rebuild a Practice from a Parcel.
     * createFromParcel delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<Practice>
            CREATOR =
            new Parcelable.Creator<Practice>() {

                @Override
                public Practice createFromParcel(Parcel source) {
                    return new Practice(source);
                }

                @Override
                public Practice[] newArray(int size) {
                    return new Practice[size];
                }
            };
}
