/*
 * Holds one entry of a lab order template, which points at a panel and a test by id. It exists as
 * a row of lab_order_template_detail and as a JSON object whose "id" fills priridex_id.
 * get(column) maps a column name to a field through a static index map ordered like
 * LAB_ORDER_TEMPLATE_DETAIL_COLUMN_NAMES, and CREATE_TABLE and TABLE_CREATE_QUERY define the
 * matching table. templateId is the only field whose name differs from its column, template_id, so
 * get() is the link between the two; with Gson's default naming its JSON key is "templateId".
 */
package com.priridex.droid.ray.entity;

import android.net.Uri;
import android.util.SparseArray;

import com.google.gson.annotations.SerializedName;
import com.priridex.droid.common.provider.entity.BaseEntity;

import app.analytics.events.ProviderConstants;

public class LabOrderTemplateDetail extends BaseEntity {
    public static final String TABLE_NAME = "lab_order_template_detail";
    public static final String PATH = LabOrderTemplateDetail.TABLE_NAME;
    public static final Uri CONTENT_URI = ProviderConstants.CONTENT_URI.buildUpon().appendPath(PATH).build();
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.priridex." + PATH;
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.priridex." + PATH;

    /**
     * Local _id. It is transient, so Gson ignores it and the server id goes to priridex_id.
     */
    public transient Integer id = 0;
   @SerializedName("id")
    public Integer priridex_id = 0;

    /**
     * Stored in the column template_id, and get(TEMPLATE_ID) returns this field.
     */
    public Integer templateId = 0;

    public Integer panel_id = 0;

    public Integer test_id = 0;

    public String created_at = "";

    public String modified_at = "";

    public Boolean soft_deleted = false;

    /**
     * Unlike the persisted fields, these start null and have no column, and get() never returns
     * them.
     */
    public LabTest lab_test ;
    public LabPanel lab_panel ;

    public LabOrderTemplateDetail(){
        super();
    }

    /**
     * Returns a detail whose persisted fields are null rather than 0, false or empty text, so an
     * unset value can be told apart; only id keeps its default of 0. lab_test and lab_panel are
     * already null on construction.
     */
    public static LabOrderTemplateDetail newEmptyDetail() {
        LabOrderTemplateDetail detail = new LabOrderTemplateDetail();
        detail.priridex_id = null;
        detail.templateId = null;
        detail.panel_id = null;
        detail.test_id = null;
        detail.created_at = null;
        detail.modified_at = null;
        detail.soft_deleted = null;
        detail.lab_test = null;
        detail.lab_panel = null;
        return detail;
    }

    /**
     * Keys 0 to 7 are appended in increasing order, so a value's index in the array equals its
     * key.
     */
    private static final SparseArray<String> LAB_ORDER_TEMPLATE_DETAIL_COLUMN_MAP = new SparseArray<String>();

    static {
        LAB_ORDER_TEMPLATE_DETAIL_COLUMN_MAP.append(0, LabOrderTemplateDetail.LabOrderTemplateDetailColumns.ID);
        LAB_ORDER_TEMPLATE_DETAIL_COLUMN_MAP.append(1, LabOrderTemplateDetailColumns.PRIRIDEX_ID);
        LAB_ORDER_TEMPLATE_DETAIL_COLUMN_MAP.append(2, LabOrderTemplateDetailColumns.TEMPLATE_ID);
        LAB_ORDER_TEMPLATE_DETAIL_COLUMN_MAP.append(3, LabOrderTemplateDetailColumns.PANEL_ID);
        LAB_ORDER_TEMPLATE_DETAIL_COLUMN_MAP.append(4, LabOrderTemplateDetailColumns.TEST_ID);
        LAB_ORDER_TEMPLATE_DETAIL_COLUMN_MAP.append(5, LabOrderTemplateDetailColumns.CREATED_AT);
        LAB_ORDER_TEMPLATE_DETAIL_COLUMN_MAP.append(6, LabOrderTemplateDetailColumns.MODIFIED_AT);
        LAB_ORDER_TEMPLATE_DETAIL_COLUMN_MAP.append(7, LabOrderTemplateDetailColumns.SOFT_DELETED);
    }


    @Override
    public Object get(String columnName) {
        // indexOfValue compares with ==, so columnName must be the very constant from
        // LabOrderTemplateDetailColumns. Example: get(TEMPLATE_ID) gives index 2 and returns
        // templateId. _id at index 0 and unknown names at index -1 both return null.
        switch (LAB_ORDER_TEMPLATE_DETAIL_COLUMN_MAP.indexOfValue(columnName)) {


            case 1:
                return priridex_id;
            case 2:
                return templateId;
            case 3:
                return panel_id;
            case 4:
                return test_id;
            case 5:
                return created_at;
            case 6:
                return modified_at;
            case 7:
                return soft_deleted;
            default:
                return null;
        }
    }

    public static final class LabOrderTemplateDetailColumns {

        public static final String ID = "_id";
        public static final String PRIRIDEX_ID = "priridex_id";
        public static final String TEMPLATE_ID = "template_id";
        public static final String PANEL_ID = "panel_id";
        public static final String TEST_ID = "test_id";
        public static final String CREATED_AT = "created_at";
        public static final String MODIFIED_AT = "modified_at";
        public static final String SOFT_DELETED = "soft_deleted";

        private LabOrderTemplateDetailColumns() {
        }

        /**
         * Position i here is key i in LAB_ORDER_TEMPLATE_DETAIL_COLUMN_MAP, so reorder both
         * together or get() will return the wrong field for a name.
         */
        public static final String[] LAB_ORDER_TEMPLATE_DETAIL_COLUMN_NAMES = new String[]{
                ID,
                PRIRIDEX_ID,
                TEMPLATE_ID,
                PANEL_ID,
                TEST_ID,
                CREATED_AT,
                MODIFIED_AT,
                SOFT_DELETED
        };
    }


    /**
     * priridex_id and soft_deleted are NOT NULL, so a newEmptyDetail() object needs both set before
     * insert. A duplicate priridex_id is rejected by UNIQUE.
     */
    public static final String CREATE_TABLE =
            "CREATE TABLE IF NOT EXISTS " + LabOrderTemplateDetail.TABLE_NAME + " ("
                    + LabOrderTemplateDetailColumns.ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + LabOrderTemplateDetailColumns.PRIRIDEX_ID + " INTEGER UNIQUE NOT NULL, "
                    + LabOrderTemplateDetailColumns.TEMPLATE_ID + " INTEGER, "
                    + LabOrderTemplateDetailColumns.PANEL_ID + " INTEGER, "
                    + LabOrderTemplateDetailColumns.TEST_ID + " INTEGER, "
                    + LabOrderTemplateDetailColumns.CREATED_AT + " TEXT, "
                    + LabOrderTemplateDetailColumns.MODIFIED_AT + " TEXT, "
                    + LabOrderTemplateDetailColumns.SOFT_DELETED + " BOOLEAN NOT NULL "
                    + ");";

    /**
     * Only the column list of CREATE_TABLE, starting at the parenthesis. It needs a statement head
     * and table name in front of it to run, and its columns must match CREATE_TABLE.
     */
    public static final String TABLE_CREATE_QUERY =
            " (" + LabOrderTemplateDetailColumns.ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + LabOrderTemplateDetailColumns.PRIRIDEX_ID + " INTEGER UNIQUE NOT NULL, "
                    + LabOrderTemplateDetailColumns.TEMPLATE_ID + " INTEGER, "
                    + LabOrderTemplateDetailColumns.PANEL_ID + " INTEGER, "
                    + LabOrderTemplateDetailColumns.TEST_ID + " INTEGER, "
                    + LabOrderTemplateDetailColumns.CREATED_AT + " TEXT, "
                    + LabOrderTemplateDetailColumns.MODIFIED_AT + " TEXT, "
                    + LabOrderTemplateDetailColumns.SOFT_DELETED + " BOOLEAN NOT NULL "
                    + ");";

}
