package com.priridex.droid.ray.entity;

import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.priridex.droid.common.provider.entity.BaseEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The lab_order table of the data provider: lab orders written for a patient. As the server sends
 * it, an order carries its tests (order_details); its doctor is filled in where it is shown.
 */
public class LabOrder extends BaseEntity {

    public static final String PATH = "lab_order";
    public static final Uri CONTENT_URI = Uri.parse("content://com.priridex.droid.ray.provider.data/" + PATH);
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.priridex." + PATH;
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.priridex." + PATH;

    /** Local row id (_id); Gson skips it. */
    public transient Integer id = 0;
    @SerializedName("id")
    public Integer priridex_id = 0;
    public Integer practice_id = 0;
    public Integer patient_id = 0;
    public Integer doctor_id = 0;
    public String prescribed_on;
    public Boolean soft_deleted = false;
    public String created_at;
    public String modified_at;
    public List<LabOrderDetail> order_details = new ArrayList<>();
    public Doctor doctor;

    /**
     * An order to send: the ids and stamps the server assigns stay null, so the JSON leaves them out.
     */
    public static LabOrder newInstance() {
        LabOrder labOrder = new LabOrder();
        labOrder.priridex_id = null;
        labOrder.practice_id = null;
        labOrder.soft_deleted = null;
        return labOrder;
    }

    @Override
    public Object get(String key) {
        switch (key) {
            case LabOrderColumns.PRIRIDEX_ID: return priridex_id;
            case LabOrderColumns.PRACTICE_ID: return practice_id;
            case LabOrderColumns.PATIENT_ID: return patient_id;
            case LabOrderColumns.DOCTOR_ID: return doctor_id;
            case LabOrderColumns.PRESCRIBED_ON: return prescribed_on;
            case LabOrderColumns.SOFT_DELETED: return soft_deleted;
            case LabOrderColumns.CREATED_AT: return created_at;
            case LabOrderColumns.MODIFIED_AT: return modified_at;
            default: return null;
        }
    }

    /** The order as the JSON the server takes. */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public interface LabOrderColumns {
        String PRIRIDEX_ID = "priridex_id";
        String PRACTICE_ID = "practice_id";
        String PATIENT_ID = "patient_id";
        String DOCTOR_ID = "doctor_id";
        String PRESCRIBED_ON = "prescribed_on";
        String SOFT_DELETED = "soft_deleted";
        String CREATED_AT = "created_at";
        String MODIFIED_AT = "modified_at";

        String[] LAB_ORDER_COLUMN_NAMES = {PRIRIDEX_ID, PRACTICE_ID, PATIENT_ID, DOCTOR_ID, PRESCRIBED_ON,
                SOFT_DELETED, CREATED_AT, MODIFIED_AT};
    }
}
