/*
 * Holds a lab panel in three forms: JSON from the lab panels API through Gson, a table row through
 * get and LabPanelColumns, and a Parcel for passing between Android components. get finds a
 * column's position in COLUMN_MAP and switches on it, so the map, the cases and the column array
 * must keep the same ten names in the same order. The parcel form also carries the panel's
 * labtests, which the table row leaves out.
 */
package com.priridex.droid.ray.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import com.google.gson.annotations.SerializedName;
import com.priridex.droid.common.provider.entity.BaseEntity;

import java.util.ArrayList;

/**
 * A panel of lab tests a practice orders, as the lab panels API returns it and the lab_panel table
 * stores it. labtests is not a column; junction_panel_test links the panel to its tests.
 */
public class LabPanel extends BaseEntity implements Parcelable {

    public static final String PATH = "lab_panel";
    /**
     * This is the content URI of the table under the data provider's authority; the two type
     * constants below name the MIME types for many rows and for one row.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://com.priridex.droid.ray.provider.data/" + PATH);
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.priridex." + PATH;
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.priridex." + PATH;

    /**
     * Local row id (_id); Gson skips it.
     */
    public transient Integer id;
    /**
     * The JSON key "id" is the server id.
     */
    @SerializedName("id")
    public Integer priridex_id;
    public Integer practice_id;
    public String name;
    public Double cost;
    public Double discount;
    public String discount_unit;
    public Integer usage_frequency;
    public String created_at;
    public String modified_at;
    /**
     * Starts false, but Gson sets it to null if the JSON holds an explicit null for it.
     */
    public Boolean soft_deleted = false;
    @SerializedName("labtests")
    public ArrayList<LabTest> labtests = new ArrayList<>();

    public LabPanel() {
    }

    /**
     * Positions match the keys; indexOfValue compares with ==, so get() matches only the
     * LabPanelColumns constants or other interned equal strings.
     */
    private static final SparseArray<String> COLUMN_MAP = new SparseArray<String>();

    static {
        // Keys 0 to 9 are appended in order, so each value's index equals its key, and
        // indexOfValue yields the case number that get expects.
        COLUMN_MAP.append(0, LabPanelColumns.PRIRIDEX_ID);
        COLUMN_MAP.append(1, LabPanelColumns.PRACTICE_ID);
        COLUMN_MAP.append(2, LabPanelColumns.NAME);
        COLUMN_MAP.append(3, LabPanelColumns.COST);
        COLUMN_MAP.append(4, LabPanelColumns.DISCOUNT);
        COLUMN_MAP.append(5, LabPanelColumns.DISCOUNT_UNIT);
        COLUMN_MAP.append(6, LabPanelColumns.USAGE_FREQUENCY);
        COLUMN_MAP.append(7, LabPanelColumns.CREATED_AT);
        COLUMN_MAP.append(8, LabPanelColumns.MODIFIED_AT);
        COLUMN_MAP.append(9, LabPanelColumns.SOFT_DELETED);
    }

    @Override
    public Object get(String columnName) {
        // For example, get(LabPanelColumns.COST) finds index 3 and returns cost. A name that is
        // not found gives -1, which falls to default and returns null.
        switch (COLUMN_MAP.indexOfValue(columnName)) {
            case 0:
                return priridex_id;
            case 1:
                return practice_id;
            case 2:
                return name;
            case 3:
                return cost;
            case 4:
                return discount;
            case 5:
                return discount_unit;
            case 6:
                return usage_frequency;
            case 7:
                return created_at;
            case 8:
                return modified_at;
            case 9:
                return soft_deleted;
            default:
                return null;
        }
    }

    public static final class LabPanelColumns {
        public static final String PRIRIDEX_ID = "priridex_id";
        public static final String PRACTICE_ID = "practice_id";
        public static final String NAME = "name";
        public static final String COST = "cost";
        public static final String DISCOUNT = "discount";
        public static final String DISCOUNT_UNIT = "discount_unit";
        public static final String USAGE_FREQUENCY = "usage_frequency";
        public static final String CREATED_AT = "created_at";
        public static final String MODIFIED_AT = "modified_at";
        public static final String SOFT_DELETED = "soft_deleted";

        private LabPanelColumns() {
        }

        public static final String[] LAB_PANEL_COLUMN_NAMES = new String[]{
                PRIRIDEX_ID,
                PRACTICE_ID,
                NAME,
                COST,
                DISCOUNT,
                DISCOUNT_UNIT,
                USAGE_FREQUENCY,
                CREATED_AT,
                MODIFIED_AT,
                SOFT_DELETED
        };
    }

    /**
     * Reads the eleven scalar fields in exactly the order writeToParcel writes them. Changing one
     * order without the other shifts every later value into the wrong field or makes its cast
     * fail.
     */
    protected LabPanel(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        priridex_id = (Integer) in.readValue(Integer.class.getClassLoader());
        practice_id = (Integer) in.readValue(Integer.class.getClassLoader());
        name = (String) in.readValue(String.class.getClassLoader());
        cost = (Double) in.readValue(Double.class.getClassLoader());
        discount = (Double) in.readValue(Double.class.getClassLoader());
        discount_unit = (String) in.readValue(String.class.getClassLoader());
        usage_frequency = (Integer) in.readValue(Integer.class.getClassLoader());
        created_at = (String) in.readValue(String.class.getClassLoader());
        modified_at = (String) in.readValue(String.class.getClassLoader());
        soft_deleted = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // Fills the list already created by the field initializer, using LabTest.CREATOR for each
        // element.
        in.readTypedList(labtests, LabTest.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, which lets null fields come back as null on
        // the read side.
        dest.writeValue(id);
        dest.writeValue(priridex_id);
        dest.writeValue(practice_id);
        dest.writeValue(name);
        dest.writeValue(cost);
        dest.writeValue(discount);
        dest.writeValue(discount_unit);
        dest.writeValue(usage_frequency);
        dest.writeValue(created_at);
        dest.writeValue(modified_at);
        dest.writeValue(soft_deleted);
        // The tests are written last, after the scalars, to match the read side.
        dest.writeTypedList(labtests);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild panels from a Parcel, and newArray supplies arrays of them.
     */
    public static final Creator<LabPanel> CREATOR = new Creator<LabPanel>() {
        @Override
        public LabPanel createFromParcel(Parcel in) {
            return new LabPanel(in);
        }

        @Override
        public LabPanel[] newArray(int size) {
            return new LabPanel[size];
        }
    };

    /**
     * One page of the API that lists them.
     */
    public static class LabPanels {
        /**
         * The JSON key lab_panels holds the page's panels. The list starts empty, so an absent key
         * leaves it empty rather than null.
         */
        @SerializedName("lab_panels")
        public ArrayList<LabPanel> labPanels = new ArrayList<>();
    }
}
