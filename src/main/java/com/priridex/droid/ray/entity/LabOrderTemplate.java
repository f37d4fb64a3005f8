/*
 * Holds a lab order template as a row of lab_order_template and as a JSON object whose "id" fills
 * priridex_id, while the transient id keeps the local _id. get(column) looks up a field through a
 * static index map whose keys follow LAB_ORDER_TEMPLATE_COLUMN_NAMES. CREATE_TABLE and
 * TABLE_CREATE_QUERY give the matching schema. template_details has no column, so it lives only in
 * memory or in JSON.
 */
package com.priridex.droid.ray.entity;

import android.net.Uri;
import android.util.SparseArray;

import com.google.gson.annotations.SerializedName;
import com.priridex.droid.common.provider.entity.BaseEntity;

import app.analytics.events.ProviderConstants;

import java.util.ArrayList;

public class LabOrderTemplate extends BaseEntity {
    public static final String TABLE_NAME = "lab_order_template";
    public static final String PATH = LabOrderTemplate.TABLE_NAME;
    public static final Uri CONTENT_URI = ProviderConstants.CONTENT_URI.buildUpon().appendPath(PATH).build();
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.priridex." + PATH;
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.priridex." + PATH;

    /**
     * Local _id. It is transient, so Gson skips it and the server id goes to priridex_id.
     */
    public transient Integer id = 0;

    @SerializedName("id")
    public Integer priridex_id = 0;

    public Integer practice_id = 0;

    public String created_at = "";

    public String modified_at = "";

    public Boolean soft_deleted = false;

    public LabOrderTemplate() {
        super();
    }

    /**
     * Nulls the five persisted fields so an unset value differs from 0, false or empty text. id
     * stays 0 and template_details stays an empty list, because field initializers run in the
     * constructor wherever they appear in the file.
     */
    public static LabOrderTemplate newEmptyTemplate() {
        LabOrderTemplate template = new LabOrderTemplate();
        template.priridex_id = null;
        template.practice_id = null;
        template.created_at = null;
        template.modified_at = null;
        template.soft_deleted = null;
        return template;
    }

    /**
     * Child detail entries. No column holds them and get() cannot return them.
     */
    public ArrayList<LabOrderTemplateDetail> template_details = new ArrayList<LabOrderTemplateDetail>();

    /**
     * Keys 0 to 5 are appended in increasing order, so the index that indexOfValue returns equals
     * the key.
     */
    private static final SparseArray<String> LAB_ORDER_TEMPLATE_COLUMN_MAP = new SparseArray<String>();

    static {
        LAB_ORDER_TEMPLATE_COLUMN_MAP.append(0, LabOrderTemplate.LabOrderTemplateColumns.ID);
        LAB_ORDER_TEMPLATE_COLUMN_MAP.append(1, LabOrderTemplateColumns.PRIRIDEX_ID);
        LAB_ORDER_TEMPLATE_COLUMN_MAP.append(2, LabOrderTemplateColumns.PRACTICE_ID);
        LAB_ORDER_TEMPLATE_COLUMN_MAP.append(3, LabOrderTemplateColumns.CREATED_AT);
        LAB_ORDER_TEMPLATE_COLUMN_MAP.append(4, LabOrderTemplateColumns.MODIFIED_AT);
        LAB_ORDER_TEMPLATE_COLUMN_MAP.append(5, LabOrderTemplateColumns.SOFT_DELETED);
    }


    @Override
    public Object get(String columnName) {
        // indexOfValue matches by ==, so pass the LabOrderTemplateColumns constant itself. _id
        // (index 0) and unknown names (index -1) fall to default and return null. For example,
        // get(PRACTICE_ID) hits case 2 and returns practice_id.
        switch (LAB_ORDER_TEMPLATE_COLUMN_MAP.indexOfValue(columnName)) {


            case 1:
                return priridex_id;
            case 2:
                return practice_id;
            case 3:
                return created_at;
            case 4:
                return modified_at;
            case 5:
                return soft_deleted;
            default:
                return null;
        }
    }

    public static final class LabOrderTemplateColumns {
        public static final String ID = "_id";
        public static final String PRIRIDEX_ID = "priridex_id";
        public static final String PRACTICE_ID = "practice_id";
        public static final String CREATED_AT = "created_at";
        public static final String MODIFIED_AT = "modified_at";
        public static final String SOFT_DELETED = "soft_deleted";

        private LabOrderTemplateColumns() {
        }

        /**
         * This order matches the keys of LAB_ORDER_TEMPLATE_COLUMN_MAP, so reorder both together.
         */
        public static final String[] LAB_ORDER_TEMPLATE_COLUMN_NAMES = new String[]{
                ID,
                PRIRIDEX_ID,
                PRACTICE_ID,
                CREATED_AT,
                MODIFIED_AT,
                SOFT_DELETED
        };
    }


    /**
     * priridex_id and soft_deleted are NOT NULL, so both must be set on a newEmptyTemplate() object
     * before insert.
     */
    public static final String CREATE_TABLE =
            "CREATE TABLE IF NOT EXISTS " + LabOrderTemplate.TABLE_NAME + " ("
                    + LabOrderTemplateColumns.ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + LabOrderTemplateColumns.PRIRIDEX_ID + " INTEGER UNIQUE NOT NULL, "
                    + LabOrderTemplateColumns.PRACTICE_ID + " INTEGER, "
                    + LabOrderTemplateColumns.CREATED_AT + " TEXT, "
                    + LabOrderTemplateColumns.MODIFIED_AT + " TEXT, "
                    + LabOrderTemplateColumns.SOFT_DELETED + " BOOLEAN NOT NULL "
                    + ");";

    /**
     * Only the column part of CREATE_TABLE, starting at the parenthesis, with no statement head or
     * table name. Keep it in step with CREATE_TABLE.
     */
    public static final String TABLE_CREATE_QUERY =
            " (" + LabOrderTemplateColumns.ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + LabOrderTemplateColumns.PRIRIDEX_ID + " INTEGER UNIQUE NOT NULL, "
                    + LabOrderTemplateColumns.PRACTICE_ID + " INTEGER, "
                    + LabOrderTemplateColumns.CREATED_AT + " TEXT, "
                    + LabOrderTemplateColumns.MODIFIED_AT + " TEXT, "
                    + LabOrderTemplateColumns.SOFT_DELETED + " BOOLEAN NOT NULL "
                    + ");";
}
