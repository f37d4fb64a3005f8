/*
 * Holds Prescription, the record of one written prescription, mapped three ways: Gson JSON for the
 * server through toString, named columns through get and PrescriptionColumns, and a Parcel for
 * passing between Android components. The parcel carries everything, including the transient local
 * id, doctor, lab order and practice name that the JSON leaves out. The doctor and lab order cross
 * the parcel as Gson JSON strings, not as Parcelables. writeToParcel and the Parcel constructor
 * must keep one field order, because a parcel holds values without names.
 */
package com.priridex.droid.ray.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.priridex.droid.common.provider.entity.BaseEntity;

import java.util.ArrayList;
import java.util.List;

import app.analytics.events.ProviderConstants;

/**
 * The prescriptions of a patient's record, as the server sends them; Prescription is one of them.
 */
public class Prescriptions {

    /**
     * A prescription (a row of prescription): its drug lines, the doctor who wrote it, and the lab
     * order written with it, if any.
     */
    public static class Prescription extends BaseEntity implements Parcelable {

        public static final String PATH = "prescription";
        /**
         * Appends this table's path to the shared provider URI instead of spelling out the
         * authority.
         */
        public static final Uri CONTENT_URI = ProviderConstants.CONTENT_URI.buildUpon().appendPath(PATH).build();

        /** Local row id (_id); Gson skips it. */
        public transient Integer id = 0;
        @SerializedName("id")
        public Integer priridex_id = 0;
        public Integer practice_id = 0;
        public Integer patient_id = 0;
        public Integer doctor_id = 0;
        public String prescribed_on;
        public Boolean patient_reminder = false;
        public Integer lab_order_priridex_id = 0;
        public Boolean soft_deleted = false;
        public String created_at;
        public String modified_at;
        public List<PrescriptionDetail> details = new ArrayList<>();
        /** Read with the prescription for showing it; not sent. */
        public transient Doctor doctor = new Doctor();
        /**
         * Neither labOrder nor practiceName is a column or a get key; they reach other components
         * only through the parcel.
         */
        public transient LabOrder labOrder = new LabOrder();
        public transient String practiceName;

        /**
         * Gson builds instances through this no-argument constructor and skips transient fields,
         * so after parsing, doctor and labOrder hold the empty objects from their initializers,
         * not null.
         */
        public Prescription() {
        }

        @Override
        public Object get(String key) {
            // A name outside PrescriptionColumns, such as the local id or details, returns null;
            // the key must be non-null, since a switch on a null String throws
            // NullPointerException.
            switch (key) {
                case PrescriptionColumns.PRIRIDEX_ID: return priridex_id;
                case PrescriptionColumns.PRACTICE_ID: return practice_id;
                case PrescriptionColumns.PATIENT_ID: return patient_id;
                case PrescriptionColumns.DOCTOR_ID: return doctor_id;
                case PrescriptionColumns.PRESCRIBED_ON: return prescribed_on;
                case PrescriptionColumns.PATIENT_REMINDER: return patient_reminder;
                case PrescriptionColumns.LAB_ORDER_PRIRIDEX_ID: return lab_order_priridex_id;
                case PrescriptionColumns.SOFT_DELETED: return soft_deleted;
                case PrescriptionColumns.CREATED_AT: return created_at;
                case PrescriptionColumns.MODIFIED_AT: return modified_at;
                default: return null;
            }
        }

        /**
         * Gson skips the transient id, doctor, labOrder and practiceName, so the body holds the
         * server id, the column fields and details.
         */
        @Override
        public String toString() {
            // The prescription as the JSON the server takes (the prescription screens send it as the body).
            return new Gson().toJson(this);
        }

        protected Prescription(Parcel in) {
            Gson gson = new Gson();
            // Boxed fields go through readValue, which carries a null that writeValue wrote;
            // readInt could not.
            id = (Integer) in.readValue(Integer.class.getClassLoader());
            priridex_id = (Integer) in.readValue(Integer.class.getClassLoader());
            practice_id = (Integer) in.readValue(Integer.class.getClassLoader());
            patient_id = (Integer) in.readValue(Integer.class.getClassLoader());
            doctor_id = (Integer) in.readValue(Integer.class.getClassLoader());
            prescribed_on = in.readString();
            patient_reminder = (Boolean) in.readValue(Boolean.class.getClassLoader());
            lab_order_priridex_id = (Integer) in.readValue(Integer.class.getClassLoader());
            soft_deleted = (Boolean) in.readValue(Boolean.class.getClassLoader());
            created_at = in.readString();
            modified_at = in.readString();
            // PrescriptionDetail.CREATOR rebuilds each entry that writeTypedList wrote; a null
            // list written there comes back as null.
            details = in.createTypedArrayList(PrescriptionDetail.CREATOR);
            String doctorJson = in.readString();
            // A null string stands for a null doctor, matching writeToParcel; otherwise Gson
            // rebuilds the object, so only what Gson serializes of Doctor survives the trip.
            doctor = doctorJson == null ? null : gson.fromJson(doctorJson, Doctor.class);
            String labOrderJson = in.readString();
            labOrder = labOrderJson == null ? null : gson.fromJson(labOrderJson, LabOrder.class);
            practiceName = in.readString();
        }

        /**
         * Each write pairs with the read at the same position in the Parcel constructor; adding a
         * field to one side only shifts every later value.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            Gson gson = new Gson();
            dest.writeValue(id);
            dest.writeValue(priridex_id);
            dest.writeValue(practice_id);
            dest.writeValue(patient_id);
            dest.writeValue(doctor_id);
            dest.writeString(prescribed_on);
            dest.writeValue(patient_reminder);
            dest.writeValue(lab_order_priridex_id);
            dest.writeValue(soft_deleted);
            dest.writeString(created_at);
            dest.writeString(modified_at);
            dest.writeTypedList(details);
            // A null doctor is written as a null string, which the constructor turns back into
            // null.
            dest.writeString(doctor == null ? null : gson.toJson(doctor));
            dest.writeString(labOrder == null ? null : gson.toJson(labOrder));
            dest.writeString(practiceName);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android uses CREATOR to rebuild a Prescription from a Parcel and to size arrays of them.
         */
        public static final Creator<Prescription> CREATOR = new Creator<Prescription>() {
            @Override
            public Prescription createFromParcel(Parcel in) {
                return new Prescription(in);
            }

            @Override
            public Prescription[] newArray(int size) {
                return new Prescription[size];
            }
        };

        public interface PrescriptionColumns {
            String PRIRIDEX_ID = "priridex_id";
            String PRACTICE_ID = "practice_id";
            String PATIENT_ID = "patient_id";
            String DOCTOR_ID = "doctor_id";
            String PRESCRIBED_ON = "prescribed_on";
            String PATIENT_REMINDER = "patient_reminder";
            String LAB_ORDER_PRIRIDEX_ID = "lab_order_priridex_id";
            String SOFT_DELETED = "soft_deleted";
            String CREATED_AT = "created_at";
            String MODIFIED_AT = "modified_at";

            /**
             * The ten names that get answers; details, doctor and the local id are not among them.
             */
            String[] PRESCRIPTION_COLUMN_NAMES = {PRIRIDEX_ID, PRACTICE_ID, PATIENT_ID, DOCTOR_ID, PRESCRIBED_ON,
                    PATIENT_REMINDER, LAB_ORDER_PRIRIDEX_ID, SOFT_DELETED, CREATED_AT, MODIFIED_AT};
        }
    }
}
