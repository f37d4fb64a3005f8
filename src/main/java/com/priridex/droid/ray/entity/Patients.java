/*
 * Defines the JSON shape of a patient list response and, in Patient, one patient record that is
 * also the patient table's schema, a source of ContentValues for database writes and a Parcelable.
 * JSON values reach the fields through their names or @SerializedName, while table columns are
 * named in PatientColumns, built by TABLE_CREATE_QUERY and extended by the ALTER_TABLE arrays.
 * get(column) reads a field by column name through PATIENT_COLUMN_MAPS, so its map keys and switch
 * cases must stay in step. writeToParcel and Patient(Parcel) carry only a few fields and must keep
 * the same order.
 */
package com.priridex.droid.ray.entity;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import com.google.gson.annotations.SerializedName;
import android.provider.BaseColumns;
import com.priridex.droid.common.provider.entity.BaseEntity;
import com.priridex.mozart.entity.PatientGroups;

import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper for a response holding "count" and a "patients" array of Patient records.
 */
public class Patients {

    /**
     * Starts patients as an empty list, so an object built here has a list to add to or iterate
     * before any JSON fills it.
     */
    public Patients() {
        patients = new ArrayList<>();
    }

    @SerializedName("count")
    public int count;

    @SerializedName("patients")
    public ArrayList<Patient> patients;

    /**
     * A patient record used as a JSON model, a table row source and an Intent-safe Parcelable.
     * Most fields start with non-null defaults ("" , 0, false or empty lists); newEmptyPatient
     * nulls them instead.
     */
    public static class Patient extends BaseEntity implements Parcelable {
        public static final String PATH = "patient";
        public static final String TABLE_NAME = "patient";
        /**
         * The vnd.android.cursor.dir prefix is Android's MIME form for a cursor over many rows, as
         * opposed to vnd.android.cursor.item for one row.
         */
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.priridex.patient";
        /**
         * ADD_ fragments are appended after "ALTER TABLE patient"; their leading and trailing
         * spaces keep the words of the joined statement apart.
         */
        public static final String ADD_RECENT_SEARCH_TIMESTAMP = " ADD recent_search_timestamp TEXT ";
        public static final String ADD_SECONDARY_MOBILE = " ADD secondary_mobile TEXT ";

        private static final String ADD_SMS_LANGUAGE = " ADD sms_language TEXT ";
        private static final String ADD_ADVANCE_PAID = " ADD advance_paid TEXT ";
        private static final String ADD_AMOUNT_DUE = " ADD amount_due TEXT ";

        /**
         * Holds only the parenthesized column list and the closing semicolon, not the table name,
         * so it must be joined after a "CREATE TABLE patient" prefix. PRIRIDEX_ID is UNIQUE, so
         * two rows cannot share a server id; SOFT_DELETED and NAME are NOT NULL, so every insert
         * must supply both. PHOTO_PATH and MEDICAL_HISTORIES default to an empty string when an
         * insert leaves them out.
         */
        public static final String TABLE_CREATE_QUERY = " ( " + PatientColumns._ID + " INTEGER  PRIMARY  KEY  AUTOINCREMENT " +
                " , " + PatientColumns.PRACTICE_ID + " INTEGER " +
                " , " + PatientColumns.PRIRIDEX_ID + " INTEGER  UNIQUE " +
                " , " + PatientColumns.CREATED_AT + " TEXT " +
                " , " + PatientColumns.MODIFIED_AT + " TEXT " +
                " , " + PatientColumns.SOFT_DELETED + " BOOLEAN  NOT  NULL " +
                " , " + PatientColumns.SYNCED + " BOOLEAN " +
                " , " + PatientColumns.USER_ID + " INTEGER " +
                " , " + PatientColumns.PATIENT_NUMBER + " TEXT " +
                " , " + PatientColumns.NAME + " TEXT  NOT  NULL " +
                " , " + PatientColumns.PRIMARY_MOBILE + " TEXT " +
                " , " + PatientColumns.PRIMARY_EMAIL + " TEXT " +
                " , " + PatientColumns.AGE + " INTEGER " +
                " , " + PatientColumns.BIRTHDAY + " TEXT " +
                " , " + PatientColumns.DOB + " TEXT " +
                " , " + PatientColumns.YOB + " INTEGER " +
                " , " + PatientColumns.BIRTHDAY_WHISHES_BL + " BOOLEAN " +
                " , " + PatientColumns.HAS_PHOTO + " BOOLEAN " +
                " , " + PatientColumns.FOLLOW_UP_DATE + " TEXT " +
                " , " + PatientColumns.FOLLOW_UP_BL + " BOOLEAN " +
                " , " + PatientColumns.EXTRA_PHONE_NUMBERS + " TEXT " +
                " , " + PatientColumns.RESIDING_ADDRESS + " TEXT " +
                " , " + PatientColumns.PINCODE + " TEXT " +
                " , " + PatientColumns.BLOOD_GROUP + " TEXT " +
                " , " + PatientColumns.GENDER + " TEXT " +
                " , " + PatientColumns.PHOTO_PATH + " TEXT  DEFAULT  \'\' " +
                " , " + PatientColumns.MEDICAL_HISTORIES + " TEXT  DEFAULT  \'\' " +
                " , " + PatientColumns.NATIONAL_ID + " TEXT " +
                " , " + PatientColumns.CITY + " TEXT " +
                " , " + PatientColumns.LOCALITY + " TEXT " +
                " , " + PatientColumns.AMOUNT_DUE + " REAL " +
                " , " + PatientColumns.ADVANCE_PAID + " REAL " +
                " , " + PatientColumns.RECENT_SEARCH_TIMESTAMP + " TEXT " +
                " , " + PatientColumns.SMS_LANGUAGE + " TEXT " +
                " , " + PatientColumns.SECONDARY_MOBILE + " TEXT " +
                " ) " + ";";

        /**
         * One statement per column, since SQLite's ALTER TABLE adds a single column at a time.
         * These columns are already in TABLE_CREATE_QUERY, so the statements apply only to a table
         * created without them; running them on a fresh table fails with a duplicate column error.
         */
        public static final String[] ALTER_TABLE_VERSION_12 = {
                "ALTER TABLE " + TABLE_NAME + ADD_AMOUNT_DUE,
                "ALTER TABLE " + TABLE_NAME + ADD_ADVANCE_PAID
        };

        /**
         * Adds the sms_language column for tables that predate it.
         */
        public static final String[] ALTER_TABLE_VERSION_25 = {
                "ALTER TABLE " + TABLE_NAME + ADD_SMS_LANGUAGE
        };

        /**
         * Adds the recent_search_timestamp column for tables that predate it.
         */
        public static final String[] ALTER_TABLE_VERSION_21 = {
                "ALTER TABLE " + TABLE_NAME + ADD_RECENT_SEARCH_TIMESTAMP
        };

        /**
         * Adds the secondary_mobile column for tables that predate it.
         */
        public static final String[] ALTER_TABLE_VERSION_36 = {
                "ALTER TABLE " + TABLE_NAME + ADD_SECONDARY_MOBILE
        };

        /**
         * The switch cases are keys of PATIENT_COLUMN_MAPS. This works only because the keys are
         * appended as 0..34 with no gaps, so the index returned by indexOfValue equals the key.
         * SparseArray.indexOfValue compares by reference, so pass the PatientColumns constants
         * themselves. A name that is not found gives -1 and falls to default.
         */
        @Override
        public Object get(String column) {
            int i = PATIENT_COLUMN_MAPS.indexOfValue(column);
            switch (i) {
                case 1:
                    return practice_id;
                case 2:
                    return priridex_id;
                case 3:
                    return created_at;
                case 4:
                    return modified_at;
                case 5:
                    return synced;
                case 6:
                    return soft_deleted;
                case 7:
                    return user_id;
                case 8:
                    return patient_number;
                case 9:
                    return name;
                case 10:
                    return primary_mobile;
                case 11:
                    return primary_email;
                case 12:
                    return age;
                case 13:
                    return birthday;
                case 14:
                    return date_of_birth;
                case 15:
                    return year_of_birth;
                case 16:
                    return has_photo;
                case 17:
                    return follow_up_date;
                case 18:
                    return follow_up_blacklisted;
                case 19:
                    return extra_phone_numbers;
                case 20:
                    return residing_address;
                case 21:
                    return pincode;
                case 22:
                    return blood_group;
                case 23:
                    return gender;
                case 24:
                    return photo_path;
                case 25:
                    // Returns the joined text held in the column, not the list, so the value
                    // matches what getUpdatePatientContentValues writes.
                    return getCommaSeparatedMedicalHistory();
                case 26:
                    return national_id;
                case 27:
                    return city;
                case 28:
                    return locality;
                case 29:
                    return amount_due;
                case 30:
                    return advance_paid;
                case 31:
                    return recentSearchTimeStamp;
                case 32:
                    return smsLanguage;
                case 33:
                    return secondaryMobile;
                case 34:
                    // BIRTHDAY_WHISHES_BL has the last key even though it sits earlier in
                    // PATIENT_COLUMN_NAMES, so these case numbers are not positions in that array.
                    return birthday_wishes_blacklisted;
                // Also reached for _ID: key 0 has no case, so get(_ID) returns null rather than
                // id.
                default:
                    return null;
            }
        }

        /**
         * Joins the names of every medical history, then the custom history, with commas and no
         * spaces. With histories "Asthma" and "Diabetes" and custom "Gout" the result is
         * "Asthma,Diabetes,Gout".
         */
        public String getCommaSeparatedMedicalHistory() {
            String result = "";

            // The custom entry is appended last even when its name is empty, so an empty
            // custom_medical_history leaves a trailing comma, as in "Asthma,Diabetes,".
            MedicalHistory customMedicalHistory = new MedicalHistory();
            customMedicalHistory.name = custom_medical_history;

            // When medical_histories is null the result is "" and the custom history is dropped as
            // well.
            if (medical_histories != null) {
                // Works on a copy so adding the custom entry never changes medical_histories
                // itself.
                ArrayList<MedicalHistory> allHistories = new ArrayList<>(medical_histories);
                allHistories.add(customMedicalHistory);

                int i = 1;
                for (MedicalHistory medicalHistory : allHistories) {
                    // The first pass adds no comma, and each later pass puts one before its name.
                    // A null name is joined as the text "null" by string concatenation.
                    result = result + (i++ == 1 ? "" : ",") + medicalHistory.name;
                }
            }

            return result;
        }

        /**
         * Holds only SYNCED and SOFT_DELETED, both true, so an update with these values flags the
         * row as deleted without touching its other columns.
         */
        public ContentValues getDeleteRecordContentValues() {
            ContentValues values = new ContentValues();

            values.put(PatientColumns.SYNCED, true);
            values.put(PatientColumns.SOFT_DELETED, true);

            return values;
        }

        /**
         * Sets only SYNCED to true; every other column is left out of the values.
         */
        public ContentValues getMarkSyncContentValues() {
            ContentValues values = new ContentValues();

            values.put(PatientColumns.SYNCED, true);

            return values;
        }

        /**
         * Builds values for writing a patient back with SYNCED set true. It leaves out
         * practice_id, user_id, soft_deleted, the follow-up columns, photo_path, national_id,
         * amount_due, advance_paid, recent_search_timestamp and sms_language, so an update with
         * these values keeps whatever those columns already hold.
         */
        public ContentValues getUpdatePatientContentValues() {
            ContentValues values = new ContentValues();

            values.put(PatientColumns.SYNCED, true);
            // A null priridex_id, as newEmptyPatient leaves it, is put as a null value for the
            // column.
            values.put(PatientColumns.PRIRIDEX_ID, priridex_id);
            values.put(PatientColumns.PATIENT_NUMBER, patient_number);
            values.put(PatientColumns.NAME, name);
            values.put(PatientColumns.PRIMARY_MOBILE, primary_mobile);
            values.put(PatientColumns.SECONDARY_MOBILE, secondaryMobile);
            values.put(PatientColumns.PRIMARY_EMAIL , primary_email);
            values.put(PatientColumns.EXTRA_PHONE_NUMBERS, extra_phone_numbers);
            values.put(PatientColumns.RESIDING_ADDRESS, residing_address);
            values.put(PatientColumns.LOCALITY, locality);
            values.put(PatientColumns.CITY, city);
            values.put(PatientColumns.PINCODE, pincode);
            values.put(PatientColumns.BLOOD_GROUP, blood_group);
            values.put(PatientColumns.GENDER, gender);
            values.put(PatientColumns.DOB, date_of_birth);
            values.put(PatientColumns.AGE, age);
            values.put(PatientColumns.BIRTHDAY, birthday);
            values.put(PatientColumns.BIRTHDAY_WHISHES_BL, birthday_wishes_blacklisted);
            values.put(PatientColumns.YOB, year_of_birth);
            values.put(PatientColumns.HAS_PHOTO, has_photo);
            // Stored as one comma-joined string, so the structure of each MedicalHistory is lost
            // in the row.
            values.put(PatientColumns.MEDICAL_HISTORIES, getCommaSeparatedMedicalHistory());
            values.put(PatientColumns.CREATED_AT, created_at);
            values.put(PatientColumns.MODIFIED_AT, modified_at);
            return values;
        }

        /**
         * Rebuilds a Patient through the Parcel constructor, which reads fields in the order
         * writeToParcel wrote them.
         */
        public static final Creator<Patient> CREATOR = new Creator<Patient>() {
            @Override
            public Patient createFromParcel(Parcel in) {
                return new Patient(in);
            }

            @Override
            public Patient[] newArray(int size) {
                return new Patient[size];
            }
        };

        /**
         * No file descriptors are written, so 0 is the right flag.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes only id, priridex_id, practice_id, name, email, primary mobile, has_photo,
         * smsLanguage and secondaryMobile; every other field returns to its initializer default
         * after unparceling. The order here must match Patient(Parcel) field for field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);

            // Null is encoded as -1, so a priridex_id that really is -1 is read back as null.
            dest.writeInt(priridex_id == null ? -1 : priridex_id);
            // practice_id is unboxed by writeInt, so it must not be null here; unlike priridex_id
            // it has no null encoding.
            dest.writeInt(practice_id);
            dest.writeString(name);
            dest.writeString(primary_email);
            dest.writeString(primary_mobile);

            // Both null and false are written as 0, so a null has_photo comes back as false.
            if (has_photo == null || !has_photo) {
                dest.writeInt(0);
            } else {
                dest.writeInt(1);
            }

            // writeString accepts null, so a null smsLanguage or secondaryMobile comes back as
            // null.
            dest.writeString(smsLanguage);
            dest.writeString(secondaryMobile);
        }

        /**
         * Field initializers run before this body, so fields not read from the parcel hold their
         * defaults, such as "" for created_at and empty lists.
         */
        public Patient(Parcel in) {
            id = in.readInt();

            int prid = in.readInt();
            priridex_id = prid == -1 ? null : prid;
            practice_id = in.readInt();
            name = in.readString();
            primary_email = in.readString();
            primary_mobile = in.readString();
            // Only 1 is true; any other value, including the 0 written for null, reads back as
            // false.
            has_photo = in.readInt() == 1;
            smsLanguage = in.readString();
            secondaryMobile = in.readString();
        }

        /**
         * Leaves every field at its initializer default; Gson also uses this constructor, so JSON
         * keys that are absent keep those defaults.
         */
        public Patient() {

        }

        /**
         * One entry of the patient's medical history; only name is used when building the
         * comma-joined column value.
         */
        public static class MedicalHistory {
            public Integer id = 0;
            public Integer practice_id = 0;
            public String name = "";
            public Boolean soft_deleted = false;
            public Boolean visible = false;
        }

        /**
         * Column names for the patient table; BaseColumns supplies _ID as "_id".
         */
        public static final class PatientColumns implements BaseColumns {
            public PatientColumns() {
            }

            public static final String PRACTICE_ID = "practice_id";
            public static final String PRIRIDEX_ID = "priridex_id";
            public static final String CREATED_AT = "created_at";
            public static final String MODIFIED_AT = "modified_at";
            public static final String SOFT_DELETED = "soft_deleted";
            public static final String SYNCED = "synced";
            public static final String USER_ID = "user_id";
            public static final String PATIENT_NUMBER = "patient_number";
            public static final String NAME = "name";
            public static final String PRIMARY_MOBILE = "primary_mobile";
            public static final String PRIMARY_EMAIL = "primary_email";
            public static final String AGE = "age";
            public static final String BIRTHDAY = "birthday";
            public static final String DOB = "date_of_birth";
            public static final String YOB = "year_of_birth";
            public static final String BIRTHDAY_WHISHES_BL = "birthday_wishes_blacklisted";
            public static final String HAS_PHOTO = "has_photo";
            public static final String FOLLOW_UP_DATE = "follow_up_date";
            public static final String FOLLOW_UP_BL = "follow_up_blacklisted";
            public static final String EXTRA_PHONE_NUMBERS = "extra_phone_numbers";
            public static final String RESIDING_ADDRESS = "residing_address";
            public static final String PINCODE = "pincode";
            public static final String BLOOD_GROUP = "blood_group";
            public static final String GENDER = "gender";
            public static final String PHOTO_PATH = "photo_path";
            public static final String MEDICAL_HISTORIES = "medical_histories";
            public static final String NATIONAL_ID = "national_id";
            public static final String CITY = "city";
            public static final String LOCALITY = "locality";
            public static final String AMOUNT_DUE = "amount_due";
            public static final String ADVANCE_PAID = "advance_paid";
            public static final String RECENT_SEARCH_TIMESTAMP = "recent_search_timestamp";
            public static final String SMS_LANGUAGE = "sms_language";
            public static final String SECONDARY_MOBILE = "secondary_mobile";

            /**
             * A projection of all 35 columns. From BIRTHDAY_WHISHES_BL on, positions here differ
             * from the PATIENT_COLUMN_MAPS keys, so an index into this array must not be used as a
             * get() key.
             */
            public static final String[] PATIENT_COLUMN_NAMES = {
                    _ID,
                    PRACTICE_ID,
                    PRIRIDEX_ID,
                    CREATED_AT,
                    MODIFIED_AT,
                    SYNCED,
                    SOFT_DELETED,
                    USER_ID,
                    PATIENT_NUMBER,
                    NAME,
                    PRIMARY_MOBILE,
                    PRIMARY_EMAIL,
                    AGE,
                    BIRTHDAY,
                    DOB,
                    YOB,
                    BIRTHDAY_WHISHES_BL,
                    HAS_PHOTO,
                    FOLLOW_UP_DATE,
                    FOLLOW_UP_BL,
                    EXTRA_PHONE_NUMBERS,
                    RESIDING_ADDRESS,
                    PINCODE,
                    BLOOD_GROUP,
                    GENDER,
                    PHOTO_PATH,
                    MEDICAL_HISTORIES,
                    NATIONAL_ID,
                    CITY,
                    LOCALITY,
                    AMOUNT_DUE,
                    ADVANCE_PAID,
                    RECENT_SEARCH_TIMESTAMP,
                    SMS_LANGUAGE,
                    SECONDARY_MOBILE
            };
        }

        /**
         * Maps a key to a column name; get() looks the name up with indexOfValue and switches on
         * the index it finds.
         */
        public static final SparseArray<String> PATIENT_COLUMN_MAPS = new SparseArray<>();

        static {
            // Keys are appended in ascending order from 0 with no gaps, which keeps each index
            // equal to its key. A new column needs the next key, 35, and a matching case in get().
            PATIENT_COLUMN_MAPS.append(0, PatientColumns._ID);
            PATIENT_COLUMN_MAPS.append(1, PatientColumns.PRACTICE_ID);
            PATIENT_COLUMN_MAPS.append(2, PatientColumns.PRIRIDEX_ID);
            PATIENT_COLUMN_MAPS.append(3, PatientColumns.CREATED_AT);
            PATIENT_COLUMN_MAPS.append(4, PatientColumns.MODIFIED_AT);
            PATIENT_COLUMN_MAPS.append(5, PatientColumns.SYNCED);
            PATIENT_COLUMN_MAPS.append(6, PatientColumns.SOFT_DELETED);
            PATIENT_COLUMN_MAPS.append(7, PatientColumns.USER_ID);
            PATIENT_COLUMN_MAPS.append(8, PatientColumns.PATIENT_NUMBER);
            PATIENT_COLUMN_MAPS.append(9, PatientColumns.NAME);
            PATIENT_COLUMN_MAPS.append(10, PatientColumns.PRIMARY_MOBILE);
            PATIENT_COLUMN_MAPS.append(11, PatientColumns.PRIMARY_EMAIL);
            PATIENT_COLUMN_MAPS.append(12, PatientColumns.AGE);
            PATIENT_COLUMN_MAPS.append(13, PatientColumns.BIRTHDAY);
            PATIENT_COLUMN_MAPS.append(14, PatientColumns.DOB);
            PATIENT_COLUMN_MAPS.append(15, PatientColumns.YOB);
            PATIENT_COLUMN_MAPS.append(16, PatientColumns.HAS_PHOTO);
            PATIENT_COLUMN_MAPS.append(17, PatientColumns.FOLLOW_UP_DATE);
            PATIENT_COLUMN_MAPS.append(18, PatientColumns.FOLLOW_UP_BL);
            PATIENT_COLUMN_MAPS.append(19, PatientColumns.EXTRA_PHONE_NUMBERS);
            PATIENT_COLUMN_MAPS.append(20, PatientColumns.RESIDING_ADDRESS);
            PATIENT_COLUMN_MAPS.append(21, PatientColumns.PINCODE);
            PATIENT_COLUMN_MAPS.append(22, PatientColumns.BLOOD_GROUP);
            PATIENT_COLUMN_MAPS.append(23, PatientColumns.GENDER);
            PATIENT_COLUMN_MAPS.append(24, PatientColumns.PHOTO_PATH);
            PATIENT_COLUMN_MAPS.append(25, PatientColumns.MEDICAL_HISTORIES);
            PATIENT_COLUMN_MAPS.append(26, PatientColumns.NATIONAL_ID);
            PATIENT_COLUMN_MAPS.append(27, PatientColumns.CITY);
            PATIENT_COLUMN_MAPS.append(28, PatientColumns.LOCALITY);
            PATIENT_COLUMN_MAPS.append(29, PatientColumns.AMOUNT_DUE);
            PATIENT_COLUMN_MAPS.append(30, PatientColumns.ADVANCE_PAID);
            PATIENT_COLUMN_MAPS.append(31, PatientColumns.RECENT_SEARCH_TIMESTAMP);
            PATIENT_COLUMN_MAPS.append(32, PatientColumns.SMS_LANGUAGE);
            PATIENT_COLUMN_MAPS.append(33, PatientColumns.SECONDARY_MOBILE);
            PATIENT_COLUMN_MAPS.append(34, PatientColumns.BIRTHDAY_WHISHES_BL);
        }

        /**
         * Returns a patient whose fields are null instead of "" , 0, false or empty lists, so they
         * can be told apart from values that were set. photo_path, synced, amount_due and
         * advance_paid are already null by default; groups is not reset and stays an empty list,
         * and id stays 0. practice_id is null here, so writeToParcel cannot be called until it is
         * set.
         */
        public static Patient newEmptyPatient() {
            Patient patient = new Patient();

            patient.practice_id = null;
            patient.priridex_id = null;
            patient.created_at = null;
            patient.modified_at = null;
            patient.user_id = null;
            patient.patient_number = null;
            patient.name = null;
            patient.primary_mobile = null;
            patient.primary_email = null;
            patient.age = null;
            patient.birthday = null;
            patient.date_of_birth = null;
            patient.year_of_birth = null;
            patient.birthday_wishes_blacklisted = null;
            patient.has_photo = null;
            patient.follow_up_date = null;
            patient.follow_up_blacklisted = null;
            patient.extra_phone_numbers = null;
            patient.residing_address = null;
            patient.pincode = null;
            patient.blood_group = null;
            patient.gender = null;
            patient.custom_medical_history = null;
            patient.national_id = null;
            patient.city = null;
            patient.locality = null;

            patient.soft_deleted = null;
            patient.medical_histories = null;
            patient.invoices = null;
            patient.payments = null;
            patient.treatmentplans = null;
            patient.treatments = null;
            patient.prescriptions = null;
            patient.recentSearchTimeStamp = null;
            patient.smsLanguage = null;
            patient.secondaryMobile = null;
            patient.allowFixedLineAsMobile = null;

            // files and belteTor are nulled too, so code reading them from an empty patient must
            // allow for null.
            patient.files = null;
            patient.belteTor = null;
            return patient;
        }

        /**
         * The local row id; transient keeps Gson from reading or writing it, so JSON's "id" goes
         * to priridex_id instead.
         */
        public transient int id;

        /**
         * Unboxed in writeToParcel and left out of getUpdatePatientContentValues.
         */
        public Integer practice_id  = 0;

        /**
         * The server's "id" lands here. In the table it is the UNIQUE priridex_id, separate from the
         * local _ID.
         */
        @SerializedName("id")
        public Integer priridex_id  = 0;

        public String created_at = "";

        public String modified_at = "";

        public String user_id = "";

        public String patient_number = "";

        public String name = "";

        public String primary_mobile = "";

        public String primary_email = "";

        public String age = "";

        public String birthday = "";

        public String date_of_birth = "";

        public Integer year_of_birth  = 0;

        public Boolean birthday_wishes_blacklisted = false;

        /**
         * Stored as a Boolean; the parcel turns null into false.
         */
        public Boolean has_photo = false;

        public String follow_up_date = "";

        public Boolean follow_up_blacklisted = false;

        public String extra_phone_numbers = "";

        public String residing_address = "";

        public String pincode = "";

        public String blood_group = "";

        public String gender = "";

        public String photo_path;

        /**
         * Appended as the last name when medical histories are joined; it has no column of its
         * own.
         */
        public String custom_medical_history = "";

        public String national_id = "";

        public String city = "";

        public String locality = "";

        /**
         * No default, so get(SYNCED) returns null until something sets it.
         */
        public Boolean synced;

        public Boolean soft_deleted = false;

        /**
         * Keeps the list under its JSON key "medical_histories"; in the table it is kept only as
         * the comma-joined string.
         */
        @SerializedName("medical_histories")
        public ArrayList<MedicalHistory> medical_histories = new ArrayList<>();

        public ArrayList<Invoice> invoices = new ArrayList<>();

        public ArrayList<Payment> payments = new ArrayList<>();

        public ArrayList<TreatmentPlan> treatmentplans = new ArrayList<>();

        public ArrayList<Treatments.Treatment> treatments = new ArrayList<>();

        public ArrayList<Prescriptions.Prescription> prescriptions = new ArrayList<>();

        /**
         * Has no default and is left out of getUpdatePatientContentValues and the parcel.
         */
        public Double amount_due;

        public Double advance_paid;

        /**
         * No default, unlike secondaryMobile, so it stays null unless JSON or a parcel supplies
         * it.
         */
        @SerializedName("sms_language")
        public String smsLanguage;

        @SerializedName("secondary_mobile")
        public String secondaryMobile = "";

        @SerializedName("appointments")
        public List<Appointments.Appointment> appointments;

        @SerializedName("allow_fixed_line_as_mobile")
        public Boolean allowFixedLineAsMobile;

        /**
         * Transient, so it never comes from or goes to JSON; a Long here while its column is TEXT.
         */
        public transient Long recentSearchTimeStamp;

        /**
         * Not nulled by newEmptyPatient, so it is an empty list there too.
         */
        public ArrayList<PatientGroups.PatientGroup> groups = new ArrayList<>();

        /**
         * Transient, so Gson never fills or writes it.
         */
        public transient String groupString;

        /**
         * Filled from "patient_lab_records"; it has no initializer, so it is null when the key is
         * absent.
         */
        @SerializedName("patient_lab_records")
        public ArrayList<LabOrder> labOrderList;

        public ArrayList<PatientFiles.PatientFile> files = new ArrayList<>();

        /**
         * Filled from the JSON key "beltetor"; an empty list by default and null after
         * newEmptyPatient.
         */
        @SerializedName("beltetor")
        public ArrayList<TaldaZa> belteTor = new ArrayList<>();

    }


}
