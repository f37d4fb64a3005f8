package com.priridex.droid.ray.entity;

import android.net.Uri;

import com.google.gson.annotations.SerializedName;
import com.priridex.droid.common.provider.entity.BaseEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The prescription_template table of the data provider: saved prescriptions a doctor reuses. As the
 * server sends it, a template carries its drug rows (details) and, when it has one, its lab order
 * template.
 */
public class PrescriptionTemplate extends BaseEntity {

    public static final String PATH = "prescription_template";
    public static final Uri CONTENT_URI = Uri.parse("content://com.priridex.droid.ray.provider.data/" + PATH);
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.priridex." + PATH;
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.priridex." + PATH;

    /** Local row id (_id); Gson skips it. */
    public transient Integer id = 0;
    @SerializedName("id")
    public Integer priridex_id = 0;
    public Integer practice_id = 0;
    public String name;
    public Boolean favorited = false;
    public Integer lab_order_template_id;
    public LabOrderTemplate lab_order_template;
    public Boolean soft_deleted = false;
    public String created_at;
    public String modified_at;
    public List<PrescriptionTemplateDetail> details = new ArrayList<>();

    /**
     * A template to send: the ids and stamps stay null, so the JSON carries only what the doctor
     * chose and the server fills in the rest.
     */
    public static PrescriptionTemplate newPrescriptionTemplate() {
        PrescriptionTemplate template = new PrescriptionTemplate();
        template.priridex_id = null;
        template.practice_id = null;
        template.soft_deleted = null;
        return template;
    }

    @Override
    public Object get(String key) {
        switch (key) {
            case PrescriptionTemplateColumns.PRIRIDEX_ID: return priridex_id;
            case PrescriptionTemplateColumns.PRACTICE_ID: return practice_id;
            case PrescriptionTemplateColumns.NAME: return name;
            case PrescriptionTemplateColumns.LAB_ORDER_TEMPLATE_ID: return lab_order_template_id;
            case PrescriptionTemplateColumns.SOFT_DELETED: return soft_deleted;
            case PrescriptionTemplateColumns.CREATED_AT: return created_at;
            case PrescriptionTemplateColumns.MODIFIED_AT: return modified_at;
            default: return null;
        }
    }

    /** A page of templates from the server, with the number of templates the server holds. */
    public static class PrescriptionTemplates {
        public int count;
        public List<PrescriptionTemplate> prescriptiontemplates = new ArrayList<>();
    }

    public interface PrescriptionTemplateColumns {
        String PRIRIDEX_ID = "priridex_id";
        String PRACTICE_ID = "practice_id";
        String NAME = "name";
        String LAB_ORDER_TEMPLATE_ID = "lab_order_template_id";
        String SOFT_DELETED = "soft_deleted";
        String CREATED_AT = "created_at";
        String MODIFIED_AT = "modified_at";

        String[] PRESCRIPTION_TEMPLATE_COLUMN_NAMES = {PRIRIDEX_ID, PRACTICE_ID, NAME, LAB_ORDER_TEMPLATE_ID,
                SOFT_DELETED, CREATED_AT, MODIFIED_AT};
    }
}
