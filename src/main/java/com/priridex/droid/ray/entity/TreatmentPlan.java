/*
 * A patient's treatment plan as the server sends it and as the data provider stores it. Gson fills
 * the fields by their @SerializedName keys, and get(column) hands each stored value out by the
 * names in TreatmentPlanColumns. The details list travels only in JSON; it has no column and no
 * get key. The local id is a primitive transient int, so Gson neither reads nor writes it and a
 * new plan holds 0.
 */
package com.priridex.droid.ray.entity;

import android.net.Uri;

import com.google.gson.annotations.SerializedName;
import com.priridex.droid.common.provider.entity.BaseEntity;

import java.util.ArrayList;

/**
 * The treatmentplan table of the data provider: treatment plans of a patient.
 */
public class TreatmentPlan extends BaseEntity {

    public static final String PATH = "treatmentplan";
    public static final Uri CONTENT_URI = Uri.parse("content://com.priridex.droid.ray.provider.data/" + PATH);
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.priridex." + PATH;
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.priridex." + PATH;

    /** The local row id (_id); not sent. */
    public transient int id;
    /**
     * Server id: the JSON key is id and the column is priridex_id; the local row id is the field
     * above.
     */
    @SerializedName("id")
    public Integer priridexId;
    @SerializedName("practice_id")
    public Integer practice_id;
    @SerializedName("patient_id")
    public Integer patient_id;
    @SerializedName("doctor_id")
    public Integer doctor_id;
    @SerializedName("generated_on")
    public String generated_on;
    @SerializedName("total_cost")
    public Double total_cost;
    @SerializedName("discount_amount")
    public Double discount_amount;
    @SerializedName("frequency")
    public Integer frequency;
    @SerializedName("soft_deleted")
    public Boolean soft_deleted;
    @SerializedName("created_at")
    public String created_at;
    @SerializedName("modified_at")
    public String modified_at;
    /**
     * Starts empty, so a plan parsed without details can still be iterated; an explicit null in
     * the JSON sets it to null.
     */
    @SerializedName("details")
    public ArrayList<TreatmentPlanDetail> details = new ArrayList<>();

    /** The columns of the treatmentplan table that a plan from the server fills. */
    public static final class TreatmentPlanColumns {
        public static final String[] TREATMENT_PLAN_COLUMN_NAMES = {"priridex_id", "practice_id",
                "patient_id", "doctor_id", "generated_on", "total_cost", "discount_amount", "frequency",
                "soft_deleted", "created_at", "modified_at"};
    }

    /** A plan with no values yet and no details, to be filled in from the local rows. */
    public static TreatmentPlan newEmptyTreatmentPlan() {
        // Same as the constructor: id is 0, every boxed field is null and details is an empty
        // list.
        return new TreatmentPlan();
    }

    @Override
    public Object get(String column) {
        // Names outside TreatmentPlanColumns, such as _id or details, return null.
        switch (column) {
            case "priridex_id": return priridexId;
            case "practice_id": return practice_id;
            case "patient_id": return patient_id;
            case "doctor_id": return doctor_id;
            case "generated_on": return generated_on;
            case "total_cost": return total_cost;
            case "discount_amount": return discount_amount;
            case "frequency": return frequency;
            case "soft_deleted": return soft_deleted;
            case "created_at": return created_at;
            case "modified_at": return modified_at;
            default: return null;
        }
    }
}
