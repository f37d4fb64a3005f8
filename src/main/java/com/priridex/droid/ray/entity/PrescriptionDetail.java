/*
 * Holds one drug line of a prescription in three forms. Gson reads it from the server, taking id
 * into priridex_id and skipping the transient id and templateId. get hands the fields out by
 * PrescriptionDetailColumns name, and the Parcel constructor and writeToParcel copy every field,
 * with the nested Drug carried as a JSON string. Only the Parcel form keeps templateId.
 */
package com.priridex.droid.ray.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.priridex.droid.common.provider.entity.BaseEntity;
import com.priridex.mozart.entity.Drug;

import app.analytics.events.ProviderConstants;

/**
 * One drug line of a prescription (a row of prescriptiondetail): the drug, its dose per part of
 * the day, frequency, intake, duration and instructions.
 */
public class PrescriptionDetail extends BaseEntity implements PrescriptionItem, Parcelable {

    public static final String PATH = "prescriptiondetail";
    /**
     * Built by appending the path to the shared provider URI, so this table sits under the same
     * base as the others built from it.
     */
    public static final Uri CONTENT_URI = ProviderConstants.CONTENT_URI.buildUpon().appendPath(PATH).build();

    /** Local row id (_id); Gson skips it. */
    public transient Integer id = 0;
    @SerializedName("id")
    public Integer priridex_id = 0;
    public Integer prescription_id = 0;
    public Integer drug_id = 0;
    public Integer global_drug_id = 0;
    /**
     * Has no default and no column, so get never returns it, though it is parcelled.
     */
    public Integer practice_id;
    /**
     * Starts as an empty Drug, not null; the Parcel constructor can still set it to null when null
     * was written.
     */
    public Drug drug = new Drug();
    public String generics;
    public String dosage;
    public String dosage_unit;
    public Double morning_units = 0.0;
    public Double afternoon_units = 0.0;
    public Double night_units = 0.0;
    public String frequency;
    public String display_frequency;
    public Double intake = 0.0;
    public String intake_unit;
    public Integer duration = 0;
    public String duration_unit;
    public String food_precedence;
    public String instruction;
    public Boolean soft_deleted = false;
    public String created_at;
    public String modified_at;
    /** The template the line was taken from, if any; not sent to the server. */
    public transient Integer templateId;

    /**
     * Used by Gson and by callers; fields keep the defaults above.
     */
    public PrescriptionDetail() {
    }

    /**
     * A switch on a String compares with equals, and a null key throws NullPointerException.
     * practice_id, drug and templateId have no case, so they never reach a column.
     */
    @Override
    public Object get(String key) {
        switch (key) {
            case PrescriptionDetailColumns.PRIRIDEX_ID: return priridex_id;
            case PrescriptionDetailColumns.PRESCRIPTION_ID: return prescription_id;
            case PrescriptionDetailColumns.DRUG_ID: return drug_id;
            // Writes drug_id a second time under drug_priridex_id, so the two columns always hold
            // the same value.
            case PrescriptionDetailColumns.DRUG_PRIRIDEX_ID: return drug_id;
            case PrescriptionDetailColumns.GLOBAL_DRUG_ID: return global_drug_id;
            case PrescriptionDetailColumns.GENERICS: return generics;
            case PrescriptionDetailColumns.DOSAGE: return dosage;
            case PrescriptionDetailColumns.DOSAGE_UNIT: return dosage_unit;
            case PrescriptionDetailColumns.MORNING_UNITS: return morning_units;
            case PrescriptionDetailColumns.AFTERNOON_UNITS: return afternoon_units;
            case PrescriptionDetailColumns.NIGHT_UNITS: return night_units;
            case PrescriptionDetailColumns.FREQUENCY: return frequency;
            case PrescriptionDetailColumns.DISPLAY_FREQUENCY: return display_frequency;
            case PrescriptionDetailColumns.INTAKE: return intake;
            case PrescriptionDetailColumns.INTAKE_UNIT: return intake_unit;
            case PrescriptionDetailColumns.DURATION: return duration;
            case PrescriptionDetailColumns.DURATION_UNIT: return duration_unit;
            case PrescriptionDetailColumns.FOOD_PRECEDENCE: return food_precedence;
            case PrescriptionDetailColumns.INSTRUCTION: return instruction;
            case PrescriptionDetailColumns.SOFT_DELETED: return soft_deleted;
            case PrescriptionDetailColumns.CREATED_AT: return created_at;
            case PrescriptionDetailColumns.MODIFIED_AT: return modified_at;
            default: return null;
        }
    }

    /**
     * Lists only the key fields and joins each amount to its unit with a space. Example: dosage
     * 500 with unit mg gives dosage=500 mg, and a null part prints as null.
     */
    @Override
    public String toString() {
        return "PrescriptionDetail [priridex_id=" + priridex_id + ", drug_id=" + drug_id + ", dosage=" + dosage
                + " " + dosage_unit + ", frequency=" + frequency + ", duration=" + duration + " " + duration_unit + "]";
    }

    /**
     * Reads back what writeToParcel wrote, in the same order. Boxed numbers and Booleans go
     * through readValue, whose type tag keeps null, and strings go through readString, which keeps
     * null too. Reading a field with readString that was written with writeValue, or the reverse,
     * would misread that field and every one after it.
     */
    protected PrescriptionDetail(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        priridex_id = (Integer) in.readValue(Integer.class.getClassLoader());
        prescription_id = (Integer) in.readValue(Integer.class.getClassLoader());
        drug_id = (Integer) in.readValue(Integer.class.getClassLoader());
        global_drug_id = (Integer) in.readValue(Integer.class.getClassLoader());
        practice_id = (Integer) in.readValue(Integer.class.getClassLoader());
        // The Drug arrives as JSON text. Null text means null was written; anything else is parsed
        // by Gson into a new Drug.
        String drugJson = in.readString();
        drug = drugJson == null ? null : new Gson().fromJson(drugJson, Drug.class);
        generics = in.readString();
        dosage = in.readString();
        dosage_unit = in.readString();
        morning_units = (Double) in.readValue(Double.class.getClassLoader());
        afternoon_units = (Double) in.readValue(Double.class.getClassLoader());
        night_units = (Double) in.readValue(Double.class.getClassLoader());
        frequency = in.readString();
        display_frequency = in.readString();
        intake = (Double) in.readValue(Double.class.getClassLoader());
        intake_unit = in.readString();
        duration = (Integer) in.readValue(Integer.class.getClassLoader());
        duration_unit = in.readString();
        food_precedence = in.readString();
        instruction = in.readString();
        soft_deleted = (Boolean) in.readValue(Boolean.class.getClassLoader());
        created_at = in.readString();
        modified_at = in.readString();
        // Read last because it is written last; Gson skips this field, so only a Parcel round trip
        // keeps it.
        templateId = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(priridex_id);
        dest.writeValue(prescription_id);
        dest.writeValue(drug_id);
        dest.writeValue(global_drug_id);
        dest.writeValue(practice_id);
        // Serializes the Drug with a fresh Gson, so only what Gson writes for a Drug survives the
        // parcel.
        dest.writeString(drug == null ? null : new Gson().toJson(drug));
        dest.writeString(generics);
        dest.writeString(dosage);
        dest.writeString(dosage_unit);
        dest.writeValue(morning_units);
        dest.writeValue(afternoon_units);
        dest.writeValue(night_units);
        dest.writeString(frequency);
        dest.writeString(display_frequency);
        dest.writeValue(intake);
        dest.writeString(intake_unit);
        dest.writeValue(duration);
        dest.writeString(duration_unit);
        dest.writeString(food_precedence);
        dest.writeString(instruction);
        dest.writeValue(soft_deleted);
        dest.writeString(created_at);
        dest.writeString(modified_at);
        dest.writeValue(templateId);
    }

    @Override
    public int describeContents() {
        // Zero, since the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Required by Parcelable to rebuild lines, and arrays of them, from a Parcel.
     */
    public static final Creator<PrescriptionDetail> CREATOR = new Creator<PrescriptionDetail>() {
        @Override
        public PrescriptionDetail createFromParcel(Parcel in) {
            return new PrescriptionDetail(in);
        }

        @Override
        public PrescriptionDetail[] newArray(int size) {
            return new PrescriptionDetail[size];
        }
    };

    /**
     * Column names of prescriptiondetail. As interface fields they are the compile-time constants
     * that the case labels in get need.
     */
    public interface PrescriptionDetailColumns {
        String PRIRIDEX_ID = "priridex_id";
        String PRESCRIPTION_ID = "prescription_id";
        String DRUG_ID = "drug_id";
        /** The drug's server id again, in the column the prescription views join the drug table on. */
        String DRUG_PRIRIDEX_ID = "drug_priridex_id";
        String GLOBAL_DRUG_ID = "global_drug_id";
        String GENERICS = "generics";
        String DOSAGE = "dosage";
        String DOSAGE_UNIT = "dosage_unit";
        String MORNING_UNITS = "morning_units";
        String AFTERNOON_UNITS = "afternoon_units";
        String NIGHT_UNITS = "night_units";
        String FREQUENCY = "frequency";
        String DISPLAY_FREQUENCY = "display_frequency";
        String INTAKE = "intake";
        String INTAKE_UNIT = "intake_unit";
        String DURATION = "duration";
        String DURATION_UNIT = "duration_unit";
        String FOOD_PRECEDENCE = "food_precedence";
        String INSTRUCTION = "instruction";
        String SOFT_DELETED = "soft_deleted";
        String CREATED_AT = "created_at";
        String MODIFIED_AT = "modified_at";

        /**
         * The twenty-two columns get answers for, each with a case there; drug_id and
         * drug_priridex_id both take their value from drug_id.
         */
        String[] PRESCRIPTION_DETAIL_COLUMN_NAMES = {PRIRIDEX_ID, PRESCRIPTION_ID, DRUG_ID, DRUG_PRIRIDEX_ID, GLOBAL_DRUG_ID, GENERICS,
                DOSAGE, DOSAGE_UNIT, MORNING_UNITS, AFTERNOON_UNITS, NIGHT_UNITS, FREQUENCY, DISPLAY_FREQUENCY, INTAKE,
                INTAKE_UNIT, DURATION, DURATION_UNIT, FOOD_PRECEDENCE, INSTRUCTION, SOFT_DELETED, CREATED_AT,
                MODIFIED_AT};
    }
}
