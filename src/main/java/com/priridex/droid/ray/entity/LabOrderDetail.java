/*
 * Holds one lab order line in three forms: a row of the lab_order_detail table, a JSON object and
 * an Android Parcel. Gson maps the JSON "id" to priridex_id, while the transient id holds the
 * local _id. get(column) reads a field by column name through a static index map built from
 * LabOrderDetailColumns, and CREATE_TABLE and TABLE_CREATE_QUERY define the matching schema.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order. equals
 * and hashCode depend on priridex_id alone.
 */
package com.priridex.droid.ray.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import com.google.gson.annotations.SerializedName;
import com.priridex.droid.common.provider.entity.BaseEntity;

import app.analytics.events.ProviderConstants;

public class LabOrderDetail extends BaseEntity implements Parcelable {

    /**
     * Local row key for the _id column. It is transient, so Gson neither reads nor writes it, and
     * it never collides with the server id below.
     */
    public transient Integer id = 0;

    /**
     * The JSON field "id" lands here, so the server's id and the local id are kept apart.
     */
    @SerializedName("id")
    public Integer priridex_id = 0;

    public Integer order_id = 0;

    public Integer test_id = 0;

    public Double cost = 0.0;

    public String cost_unit = "";

    public Double discount = 0.0;

    public String discount_unit = "";

    public String job_number = "";

    public String status = "";

    public Boolean soft_deleted = false;

    public Boolean billed = false;

    public Integer panel_id = 0;

    public String created_at = "";

    public String modified_at = "";

    /**
     * These nested objects start non-null here, but they have no column in the table and get()
     * cannot reach them. newInstance() sets both to null.
     */
    public LabPanel lab_panel = new LabPanel();
    public LabTest lab_test = new LabTest();
    /**
     * is_deleted and panelName have no column. is_deleted is also not written to the Parcel, so a
     * copy made through CREATOR gets its initializer value false.
     */
    public Boolean is_deleted = false;
    public transient String panelName;
    public static final String TABLE_NAME = "lab_order_detail";
    public static final String PATH = LabOrderDetail.TABLE_NAME;
    /**
     * Provider URI for this table: the shared provider base URI with "lab_order_detail" appended
     * as one path segment.
     */
    public static final Uri CONTENT_URI = ProviderConstants.CONTENT_URI.buildUpon().appendPath(PATH).build();
    /**
     * MIME types in the ContentResolver form: the dir type is for a set of rows and the item type
     * is for a single row.
     */
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.priridex." + PATH;
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.priridex." + PATH;

    public LabOrderDetail() {
        super();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Parcel data carries no names,
     * so a change in order or type shifts every later value. soft_deleted and billed are not read,
     * so they keep their initializer value false.
     */
    public LabOrderDetail(Parcel in) {
        super();
        cost_unit = in.readString();
        discount_unit = in.readString();
        job_number = in.readString();
        status = in.readString();
        created_at = in.readString();
        modified_at = in.readString();
        lab_panel = in.readParcelable(LabPanel.class.getClassLoader());
        lab_test = in.readParcelable(LabTest.class.getClassLoader());
        // readInt returns a primitive, so id is never null after unparceling. The readValue calls
        // below restore null for the boxed fields, because writeValue records a null marker.
        id = in.readInt();
        priridex_id = (Integer) in.readValue(Integer.class.getClassLoader());
        order_id = (Integer) in.readValue(Integer.class.getClassLoader());
        test_id = (Integer) in.readValue(Integer.class.getClassLoader());
        cost = (Double) in.readValue(Double.class.getClassLoader());
        discount = (Double) in.readValue(Double.class.getClassLoader());
        panel_id = (Integer) in.readValue(Integer.class.getClassLoader());
        panelName = in.readString();
    }

    /**
     * 0 means none of the written values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cost_unit);
        dest.writeString(discount_unit);
        dest.writeString(job_number);
        dest.writeString(status);
        dest.writeString(created_at);
        dest.writeString(modified_at);
        // writeParcelable writes the class name before the object, which is why the reading side
        // passes a class loader.
        dest.writeParcelable(lab_panel, flags);
        dest.writeParcelable(lab_test, flags);
        // writeInt unboxes id, so id must be non-null here or a NullPointerException is thrown.
        // The boxed fields that follow go through writeValue, which accepts null.
        dest.writeInt(id);
        dest.writeValue(priridex_id);
        dest.writeValue(order_id);
        dest.writeValue(test_id);
        dest.writeValue(cost);
        dest.writeValue(discount);
        dest.writeValue(panel_id);
        dest.writeString(panelName);
    }

    /**
     * Parcel rebuilds instances through CREATOR. createFromParcel hands the Parcel to the
     * constructor above, and newArray supplies typed arrays.
     */
    public static final Parcelable.Creator<LabOrderDetail> CREATOR = new Parcelable.Creator<LabOrderDetail>() {
        @Override
        public LabOrderDetail[] newArray(int size) {
            return new LabOrderDetail[size];
        }

        @Override
        public LabOrderDetail createFromParcel(Parcel in) {
            return new LabOrderDetail(in);
        }
    };

    /**
     * Builds an object whose persisted fields are null instead of their defaults, so an unset
     * value differs from 0, false or empty text. With Gson's default settings, null fields are
     * also left out of the JSON. id stays 0, is_deleted stays false and panelName stays null.
     */
    public static LabOrderDetail newInstance() {
        LabOrderDetail labOrderDetail = new LabOrderDetail();
        labOrderDetail.priridex_id = null;
        labOrderDetail.created_at = null;
        labOrderDetail.modified_at = null;
        labOrderDetail.soft_deleted = null;
        labOrderDetail.order_id = null;
        labOrderDetail.test_id = null;
        labOrderDetail.cost_unit = null;
        labOrderDetail.cost = null;
        labOrderDetail.billed = null;
        labOrderDetail.status = null;
        labOrderDetail.panel_id = null;
        labOrderDetail.lab_panel = null;
        labOrderDetail.lab_test = null;
        labOrderDetail.discount = null;
        labOrderDetail.discount_unit = null;
        labOrderDetail.job_number = null;
        return labOrderDetail;
    }

    /**
     * Maps a position to each column name. Keys 0 to 14 are appended in increasing order, so a
     * value's index in the array equals its key and its place in LAB_ORDER_DETAIL_COLUMN_NAMES.
     */
    private static final SparseArray<String> LAB_ORDER_DETAIL_COLUMNS_MAP = new SparseArray<String>();

    static {
        LAB_ORDER_DETAIL_COLUMNS_MAP.append(0, LabOrderDetailColumns.ID);
        LAB_ORDER_DETAIL_COLUMNS_MAP.append(1, LabOrderDetailColumns.PRIRIDEX_ID);
        LAB_ORDER_DETAIL_COLUMNS_MAP.append(2, LabOrderDetailColumns.CREATED_AT);
        LAB_ORDER_DETAIL_COLUMNS_MAP.append(3, LabOrderDetailColumns.MODIFIED_AT);
        LAB_ORDER_DETAIL_COLUMNS_MAP.append(4, LabOrderDetailColumns.SOFT_DELETED);
        LAB_ORDER_DETAIL_COLUMNS_MAP.append(5, LabOrderDetailColumns.ORDER_ID);
        LAB_ORDER_DETAIL_COLUMNS_MAP.append(6, LabOrderDetailColumns.TEST_ID);
        LAB_ORDER_DETAIL_COLUMNS_MAP.append(7, LabOrderDetailColumns.COST);
        LAB_ORDER_DETAIL_COLUMNS_MAP.append(8, LabOrderDetailColumns.COST_UNIT);
        LAB_ORDER_DETAIL_COLUMNS_MAP.append(9, LabOrderDetailColumns.DISCOUNT);
        LAB_ORDER_DETAIL_COLUMNS_MAP.append(10, LabOrderDetailColumns.DISCOUNT_UNIT);
        LAB_ORDER_DETAIL_COLUMNS_MAP.append(11, LabOrderDetailColumns.JOB_NUMBER);
        LAB_ORDER_DETAIL_COLUMNS_MAP.append(12, LabOrderDetailColumns.STATUS);
        LAB_ORDER_DETAIL_COLUMNS_MAP.append(13, LabOrderDetailColumns.BILLED);
        LAB_ORDER_DETAIL_COLUMNS_MAP.append(14, LabOrderDetailColumns.PANEL_ID);
    }

    @Override
    public Object get(String columnName) {
        // indexOfValue compares with == rather than equals, so columnName must be the same String
        // instance as the LabOrderDetailColumns constant; compile-time literals are interned and
        // match. Index 0, the _id column, has no case and returns null, as does an unknown name at
        // index -1. Example: get(LabOrderDetailColumns.COST) finds index 7 and returns cost.
        switch (LAB_ORDER_DETAIL_COLUMNS_MAP.indexOfValue(columnName)) {


            case 1:
                return priridex_id;
            case 2:
                return created_at;
            case 3:
                return modified_at;
            case 4:
                return soft_deleted;
            case 5:
                return order_id;
            case 6:
                return test_id;
            case 7:
                return cost;
            case 8:
                return cost_unit;
            case 9:
                return discount;
            case 10:
                return discount_unit;
            case 11:
                return job_number;
            case 12:
                return status;
            case 13:
                return billed;
            case 14:
                return panel_id;
            default:
                return null;
        }
    }

    /**
     * Equality rests only on the server id. If either side's priridex_id is null or 0, the result is
     * false, so objects without a server id equal no object.
     */
    @Override
    public boolean equals(Object object) {
        boolean equalStatus = false;
        // instanceof is false for null, so equals(null) returns false without a separate null
        // check.
        if (object instanceof LabOrderDetail) {
            LabOrderDetail that = (LabOrderDetail) object;
            //check for id to be null or 0. if so, the objects are not equal.
            if (that.priridex_id != null && that.priridex_id != 0) {
                if (this.priridex_id != null && this.priridex_id != 0) {
                    // intValue() compares the numbers themselves; == on two Integer objects
                    // compares references.
                    equalStatus = (this.priridex_id.intValue() == that.priridex_id.intValue());
                }
            }
        }
        return equalStatus;
    }

    @Override
    public int hashCode() {
        // Uses only priridex_id, matching equals, so equal objects share a hash. Integer.hashCode
        // is the value itself: a priridex_id of 42 gives 31*17+42 = 569, and null gives 527.
        int result = 17;
        result = 31 * result + (priridex_id == null ? 0 : priridex_id.hashCode());
        return result;
    }


    /**
     * Column names shared by the schema strings, the index map and get(). The private constructor
     * keeps this class a holder of constants only.
     */
    public static final class LabOrderDetailColumns {
        public static final String CREATED_AT = "created_at";
        public static final String MODIFIED_AT = "modified_at";
        public static final String SOFT_DELETED = "soft_deleted";
        public static final String ID = "_id";
        public static final String PRIRIDEX_ID = "priridex_id";
        public static final String ORDER_ID = "order_id";
        public static final String TEST_ID = "test_id";
        public static final String COST = "cost";
        public static final String COST_UNIT = "cost_unit";
        public static final String DISCOUNT = "discount";
        public static final String DISCOUNT_UNIT = "discount_unit";
        public static final String JOB_NUMBER = "job_number";
        public static final String PANEL_ID = "panel_id";
        public static final String STATUS = "status";
        public static final String BILLED = "billed";

        private LabOrderDetailColumns() {
        }

        /**
         * This projection order matches the keys of LAB_ORDER_DETAIL_COLUMNS_MAP position for
         * position, so changing one means changing the other.
         */
        public static final String[] LAB_ORDER_DETAIL_COLUMN_NAMES = new String[]{
                ID,
                PRIRIDEX_ID,
                CREATED_AT,
                MODIFIED_AT,
                SOFT_DELETED,
                ORDER_ID,
                TEST_ID,
                COST,
                COST_UNIT,
                DISCOUNT,
                DISCOUNT_UNIT,
                JOB_NUMBER,
                STATUS,
                BILLED,
                PANEL_ID
        };
    }


    /**
     * priridex_id and soft_deleted are NOT NULL, so an object from newInstance() cannot be inserted
     * until both are set. priridex_id is also UNIQUE, so a second row with the same server id is
     * rejected.
     */
    public static final String CREATE_TABLE =
            "CREATE TABLE IF NOT EXISTS " + LabOrderDetail.TABLE_NAME + " ("
                    + LabOrderDetailColumns.ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + LabOrderDetailColumns.PRIRIDEX_ID + " INTEGER UNIQUE NOT NULL, "
                    + LabOrderDetailColumns.CREATED_AT + " TEXT, "
                    + LabOrderDetailColumns.MODIFIED_AT + " TEXT, "
                    + LabOrderDetailColumns.SOFT_DELETED + " BOOLEAN NOT NULL, "
                    + LabOrderDetailColumns.ORDER_ID + " INTEGER , "
                    + LabOrderDetailColumns.TEST_ID + " INTEGER , "
                    + LabOrderDetailColumns.COST + " REAL, "
                    + LabOrderDetailColumns.COST_UNIT + " TEXT, "
                    + LabOrderDetailColumns.DISCOUNT + " REAL, "
                    + LabOrderDetailColumns.DISCOUNT_UNIT + " TEXT, "
                    + LabOrderDetailColumns.JOB_NUMBER + " TEXT, "
                    + LabOrderDetailColumns.STATUS + " TEXT, "
                    + LabOrderDetailColumns.BILLED + " BOOLEAN, "
                    + LabOrderDetailColumns.PANEL_ID + " INTEGER "
                    + ");";

    /**
     * Same column list as CREATE_TABLE but without the statement head and table name, starting at
     * the opening parenthesis. It forms a statement only once a head such as "CREATE TABLE name"
     * is put before it, and its columns must change in step with CREATE_TABLE.
     */
    public static final String TABLE_CREATE_QUERY = " ("
            + LabOrderDetailColumns.ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + LabOrderDetailColumns.PRIRIDEX_ID + " INTEGER UNIQUE NOT NULL, "
            + LabOrderDetailColumns.CREATED_AT + " TEXT, "
            + LabOrderDetailColumns.MODIFIED_AT + " TEXT, "
            + LabOrderDetailColumns.SOFT_DELETED + " BOOLEAN NOT NULL, "
            + LabOrderDetailColumns.ORDER_ID + " INTEGER , "
            + LabOrderDetailColumns.TEST_ID + " INTEGER , "
            + LabOrderDetailColumns.COST + " REAL, "
            + LabOrderDetailColumns.COST_UNIT + " TEXT, "
            + LabOrderDetailColumns.DISCOUNT + " REAL, "
            + LabOrderDetailColumns.DISCOUNT_UNIT + " TEXT, "
            + LabOrderDetailColumns.JOB_NUMBER + " TEXT, "
            + LabOrderDetailColumns.STATUS + " TEXT, "
            + LabOrderDetailColumns.BILLED + " BOOLEAN, "
            + LabOrderDetailColumns.PANEL_ID + " INTEGER "
            + ");";
}
