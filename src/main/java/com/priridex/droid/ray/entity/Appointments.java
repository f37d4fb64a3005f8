package com.priridex.droid.ray.entity;

import android.content.ContentValues;
import android.net.Uri;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.priridex.droid.common.provider.entity.BaseEntity;

import java.io.IOException;
import java.util.ArrayList;

import app.appointments.PaymentTagSource;

/**
 * The appointments table of the data provider and its rows. Holds the members the data layer
 * (AppDataProvider, the local stores and the sync) reads and writes.
 */
public class Appointments {

    public static final String PATH = "appointments";
    public static final Uri CONTENT_URI = Uri.parse("content://com.priridex.droid.ray.provider.data/" + PATH);

    public static final String[] FULL_PROJECTION = Appointment.AppointmentColumns.APPOINTMENT_COLUMN_NAMES;

    /** A page of appointments as the server lists them. */
    public int count;
    public ArrayList<Appointment> appointments;

    public static class Appointment extends BaseEntity implements PaymentTagSource {

        /**
         * Local row id (_id); Gson skips it.
         */
        public transient Integer id = 0;
        @SerializedName("id")
        public Integer priridex_id = 0;
        public Integer practice_id;
        public Integer doctor_id;
        /** The patient's server id, as the server names it and the sync sends it. */
        public Integer patient_id;
        public String scheduled_at;
        public String scheduled_till;
        public Integer appointment_category_id;
        public String status;
        public String notes;
        public Boolean sms_doctor;
        public Boolean email_doctor;
        public Boolean sms_patient;
        public Boolean email_patient;
        public String cancelled_reason;
        public Boolean soft_deleted;
        public transient Boolean synced;
        /**
         * The server ids of the treatment plan details this appointment covers; not a column.
         */
        @SerializedName("treatment_plan_detail_ids")
        public ArrayList<Integer> treatmentPlanDetailsIdList = new ArrayList<>();
        /**
         * The patient and prepayment the server answers with the appointment (read, not sent), the
         * joined doctor (not sent) and the columns of the appointment table beyond the contract's.
         */
        @SerializedName("patient")
        @JsonAdapter(AnsweredOnly.class)
        public Patients.Patient patient = new Patients.Patient();
        public transient Doctor doctor = new Doctor();
        @SerializedName("pre_payment")
        @JsonAdapter(AnsweredOnly.class)
        public PrePayment prePayment = new PrePayment();
        public String state;
        public String source;
        // Read, not sent: the appointments the app sends leave these at their defaults.
        @SerializedName("pre_payment_id")
        @JsonAdapter(AnsweredOnly.class)
        public int prePaymentId;
        @SerializedName("is_cashless")
        @JsonAdapter(AnsweredOnly.class)
        public boolean isCashless;
        @SerializedName("is_consult_online")
        @JsonAdapter(AnsweredOnly.class)
        public boolean isConsultOnline;
        @SerializedName("is_software_initiated")
        @JsonAdapter(AnsweredOnly.class)
        public boolean isSoftwareInitiated;
        @SerializedName("consultation_fees")
        @JsonAdapter(AnsweredOnly.class)
        public int consultationFees;
        @SerializedName("appointment_type")
        public String appointmentType;
        public boolean cancelled;
        public String created_at;
        public String modified_at;
        public transient ArrayList<TreatmentPlanDetail> treatmentPlanDetailsList = new ArrayList<>();

        public boolean isAppointmentCancelled() {
            return "Cancelled".equalsIgnoreCase(status);
        }

        /** An online consult whose payment went through: the appointment or its prepayment holds a payment. */
        public boolean isPaidOnlineAppointment() {
            return isConsultOnline && (prePaymentId != 0 || (prePayment != null && prePayment.paymentId != 0));
        }

        /**
         * The tag the payment chip shows, as AppointmentItem gives it: cashless first, then an
         * online consult's payment state (free when it has no fee), then a prepayment.
         */
        @Override
        public String getPaymentTag() {
            if (isCashless) {
                return "Cashless";
            }
            if (isConsultOnline) {
                if (isAppointmentCancelled() && "SOFTWARE_ONLINE_CONSULT_LINK_EXPIRY".equalsIgnoreCase(cancelled_reason)) {
                    return "Request Expired";
                }
                if (isPaidOnlineAppointment()) {
                    return consultationFees == 0 ? "Free Consultation" : "Paid";
                }
                return consultationFees == 0 ? "Confirmation Pending" : "Payment Pending";
            }
            return prePaymentId != 0 ? "Prepaid" : "";
        }

        public Appointment() {
        }

        /** Reads a field from the server's answer and leaves it out of what the app sends. */
        public static class AnsweredOnly implements TypeAdapterFactory {
            @Override
            public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
                TypeAdapter<T> answered = gson.getAdapter(type);
                return new TypeAdapter<T>() {
                    @Override
                    public void write(JsonWriter out, T value) throws IOException {
                        out.nullValue();
                    }

                    @Override
                    public T read(JsonReader in) throws IOException {
                        return answered.read(in);
                    }
                };
            }
        }

        /**
         * An appointment whose column-backed fields other than the ids are null, so get() and
         * the update values carry only what the caller sets.
         */
        public static Appointment newEmptyAppointment() {
            return new Appointment();
        }

        /**
         * The values that mark the stored row as synced with the server under its server id, with
         * the visit state the server answered (a check-in, engage or check-out).
         */
        public ContentValues getUpdateContentValues() {
            ContentValues values = new ContentValues();
            values.put(AppointmentColumns.SYNCED, true);
            values.put(AppointmentColumns.PRIRIDEX_ID, priridex_id);
            values.put(AppointmentColumns.STATE, state);
            return values;
        }

        /**
         * Positions match the keys; indexOfValue compares with ==, so get() matches only the
         * AppointmentColumns constants or other interned equal strings.
         */
        private static final SparseArray<String> COLUMN_MAP = new SparseArray<String>();

        static {
            String[] names = AppointmentColumns.APPOINTMENT_COLUMN_NAMES;
            for (int i = 0; i < names.length; i++) {
                COLUMN_MAP.append(i, names[i]);
            }
        }

        @Override
        public Object get(String column) {
            // _id (index 0) and unknown names (-1) both return null.
            switch (COLUMN_MAP.indexOfValue(column)) {
                case 1:
                    return priridex_id;
                case 2:
                    return practice_id;
                case 3:
                    return doctor_id;
                case 4:
                    // A row from the server knows its patient by server id only, which the
                    // provider's joins read from a patient_id of 0.
                    return 0;
                case 5:
                    return patient_id;
                case 6:
                    return scheduled_at;
                case 7:
                    return scheduled_till;
                case 8:
                    return appointment_category_id;
                case 9:
                    return status;
                case 10:
                    return notes;
                case 11:
                    return sms_doctor;
                case 12:
                    return email_doctor;
                case 13:
                    return sms_patient;
                case 14:
                    return email_patient;
                case 15:
                    return cancelled_reason;
                case 16:
                    return soft_deleted;
                case 17:
                    return synced;
                case 18:
                    return state;
                case 19:
                    return source;
                case 20:
                    return prePaymentId;
                case 21:
                    return isCashless;
                case 22:
                    return isConsultOnline;
                case 23:
                    return appointmentType;
                case 24:
                    return consultationFees;
                case 25:
                    return isSoftwareInitiated;
                default:
                    return null;
            }
        }

        public static final class AppointmentColumns {
            public static final String ID = "_id";
            public static final String PRIRIDEX_ID = "priridex_id";
            public static final String PRACTICE_ID = "practice_id";
            public static final String DOCTOR_ID = "doctor_id";
            public static final String PATIENT_ID = "patient_id";
            public static final String PATIENT_PRIRIDEX_ID = "patient_priridex_id";
            public static final String SCHEDULED_AT = "scheduled_at";
            public static final String SCHEDULED_TILL = "scheduled_till";
            public static final String APPOINTMENT_CATEGORY_ID = "appointment_category_id";
            public static final String STATUS = "status";
            public static final String NOTES = "notes";
            public static final String SMS_DOCTOR = "sms_doctor";
            public static final String EMAIL_DOCTOR = "email_doctor";
            public static final String SMS_PATIENT = "sms_patient";
            public static final String EMAIL_PATIENT = "email_patient";
            public static final String CANCELLED_REASON = "cancelled_reason";
            public static final String SOFT_DELETED = "soft_deleted";
            public static final String SYNCED = "synced";
            public static final String STATE = "state";

            private AppointmentColumns() {
            }

            public static final String[] APPOINTMENT_COLUMN_NAMES = new String[]{
                    ID, PRIRIDEX_ID, PRACTICE_ID, DOCTOR_ID, PATIENT_ID, PATIENT_PRIRIDEX_ID, SCHEDULED_AT,
                    SCHEDULED_TILL, APPOINTMENT_CATEGORY_ID, STATUS, NOTES, SMS_DOCTOR, EMAIL_DOCTOR,
                    SMS_PATIENT, EMAIL_PATIENT, CANCELLED_REASON, SOFT_DELETED, SYNCED, STATE, "source", "pre_payment_id",
                    "is_cashless", "is_consult_online", "appointment_type", "consultation_fees", "is_software_initiated"
            };
        }
    }
}
