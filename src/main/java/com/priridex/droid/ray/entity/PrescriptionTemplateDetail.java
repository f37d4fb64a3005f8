/*
 * Maps one drug row of a prescription template between three forms: Gson JSON for the server,
 * named columns for the data provider, and the plain fields the screens read. get(key) answers
 * each name in PrescriptionTemplateDetailColumns with the matching field, so the column array and
 * the switch have to list the same twenty names. newPrescriptionTemplateDetail prepares a row for
 * sending by clearing the fields that start non-null.
 */
package com.priridex.droid.ray.entity;

import android.net.Uri;

import com.google.gson.annotations.SerializedName;
import com.priridex.droid.common.provider.entity.BaseEntity;
import com.priridex.mozart.entity.Drug;

/**
 * The prescription_template_detail table of the data provider: the drug rows of a prescription template.
 * The server sends each row with its drug; the dosing fields travel with the template.
 */
public class PrescriptionTemplateDetail extends BaseEntity {

    /**
     * Last segment of CONTENT_URI and of both MIME types, so all three name the same table.
     */
    public static final String PATH = "prescription_template_detail";
    public static final Uri CONTENT_URI = Uri.parse("content://com.priridex.droid.ray.provider.data/" + PATH);
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.priridex." + PATH;
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.priridex." + PATH;

    /** Local row id (_id); Gson skips it. */
    public transient Integer id = 0;
    /**
     * The server's id lands here through Gson, while the local _id stays in the transient id
     * above; get and the column array store it under priridex_id.
     */
    @SerializedName("id")
    public Integer priridex_id = 0;
    /**
     * Starts at 0, not null, so a row parsed without a parent id still gives get a number;
     * newPrescriptionTemplateDetail clears it.
     */
    public Integer prescription_template_id = 0;
    public Integer drug_id;
    public Integer global_drug_id;
    /**
     * The nested drug object is neither a column nor a get key, so only drug_id and global_drug_id
     * reach the provider; the object lives in memory and in JSON.
     */
    public Drug drug;
    public String display_frequency;
    public String dosage;
    public String dosage_unit;
    public Double morning_units;
    public Double afternoon_units;
    public Double night_units;
    public Integer duration;
    public String duration_unit;
    public String food_precedence;
    public String frequency;
    public Double intake;
    public String intake_unit;
    public String instruction;
    public Boolean soft_deleted = false;
    public String created_at;
    public String modified_at;

    /** A row to send: the ids stay null, so only the fields set are in the JSON. */
    public static PrescriptionTemplateDetail newPrescriptionTemplateDetail() {
        // Only priridex_id, prescription_template_id and soft_deleted start non-null (0, 0 and
        // false); every other serialized field already starts null, so these three assignments are
        // all that keep defaults out of the JSON.
        PrescriptionTemplateDetail detail = new PrescriptionTemplateDetail();
        detail.priridex_id = null;
        detail.prescription_template_id = null;
        detail.soft_deleted = null;
        return detail;
    }

    @Override
    public Object get(String key) {
        // Returns null for any name not listed, including the transient id and the nested drug;
        // the key must be non-null, since a switch on a null String throws NullPointerException.
        switch (key) {
            case PrescriptionTemplateDetailColumns.PRIRIDEX_ID: return priridex_id;
            case PrescriptionTemplateDetailColumns.PRESCRIPTION_TEMPLATE_ID: return prescription_template_id;
            case PrescriptionTemplateDetailColumns.DRUG_ID: return drug_id;
            case PrescriptionTemplateDetailColumns.GLOBAL_DRUG_ID: return global_drug_id;
            case PrescriptionTemplateDetailColumns.DOSAGE: return dosage;
            case PrescriptionTemplateDetailColumns.DOSAGE_UNIT: return dosage_unit;
            case PrescriptionTemplateDetailColumns.MORNING_UNITS: return morning_units;
            case PrescriptionTemplateDetailColumns.AFTERNOON_UNITS: return afternoon_units;
            case PrescriptionTemplateDetailColumns.NIGHT_UNITS: return night_units;
            case PrescriptionTemplateDetailColumns.FREQUENCY: return frequency;
            case PrescriptionTemplateDetailColumns.DISPLAY_FREQUENCY: return display_frequency;
            case PrescriptionTemplateDetailColumns.INTAKE: return intake;
            case PrescriptionTemplateDetailColumns.INTAKE_UNIT: return intake_unit;
            case PrescriptionTemplateDetailColumns.DURATION: return duration;
            case PrescriptionTemplateDetailColumns.DURATION_UNIT: return duration_unit;
            case PrescriptionTemplateDetailColumns.FOOD_PRECEDENCE: return food_precedence;
            case PrescriptionTemplateDetailColumns.INSTRUCTION: return instruction;
            case PrescriptionTemplateDetailColumns.SOFT_DELETED: return soft_deleted;
            case PrescriptionTemplateDetailColumns.CREATED_AT: return created_at;
            case PrescriptionTemplateDetailColumns.MODIFIED_AT: return modified_at;
            default: return null;
        }
    }

    public interface PrescriptionTemplateDetailColumns {
        String PRIRIDEX_ID = "priridex_id";
        String PRESCRIPTION_TEMPLATE_ID = "prescription_template_id";
        String DRUG_ID = "drug_id";
        String GLOBAL_DRUG_ID = "global_drug_id";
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
         * The same twenty names as the cases of get; a name added here without a matching case in
         * get yields null for that column.
         */
        String[] PRESCRIPTION_TEMPLATE_DETAIL_COLUMN_NAMES = {PRIRIDEX_ID, PRESCRIPTION_TEMPLATE_ID, DRUG_ID,
                GLOBAL_DRUG_ID, DOSAGE, DOSAGE_UNIT, MORNING_UNITS, AFTERNOON_UNITS, NIGHT_UNITS, FREQUENCY,
                DISPLAY_FREQUENCY, INTAKE, INTAKE_UNIT, DURATION, DURATION_UNIT, FOOD_PRECEDENCE, INSTRUCTION,
                SOFT_DELETED, CREATED_AT, MODIFIED_AT};
    }
}
