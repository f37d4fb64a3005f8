/*
 * Defines a treatment plan line item that lives in three forms: a row in a SQLite table reached
 * through a content URI, a JSON object read and written by Gson, and a Parcel passed between
 * Android components. The column-name constants feed the CREATE TABLE strings and the version 17
 * migration script. They also feed an index map that get() uses to return a field's value for a
 * column name. A saved item carries the local row id, which Gson skips, or priridexId, which maps
 * to the JSON key "id"; equals, hashCode and isSame treat an item with neither as unsaved and
 * match it by category instead. writeToParcel and the Parcel constructor must write and read the
 * same fields in the same order.
 */
package com.priridex.droid.ray.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import com.google.gson.annotations.SerializedName;
import com.priridex.droid.common.provider.entity.BaseEntity;

import app.analytics.events.ProviderConstants;

import java.util.Comparator;

/**
 * The numeric and boolean fields are boxed so they can hold null, as newEmptyDetail sets them, but
 * writeToParcel unboxes them, so every Integer, Double and Boolean field must be non-null before a
 * detail is parcelled.
 */
public class TreatmentPlanDetail extends BaseEntity implements Parcelable {

    /**
     * Name of the SQLite table; every SQL string below, including the migration, is built from it.
     */
    public static final String TABLE_NAME = "treatmentplandetail";

    /**
     * Last path segment of CONTENT_URI; it has the same value as the table name.
     */
    public static final String PATH = "treatmentplandetail";

    /**
     * Built once when the class loads, by appending PATH to the provider's base URI from
     * ProviderConstants.
     */
    public static final Uri CONTENT_URI =
            ProviderConstants.CONTENT_URI.buildUpon().appendPath(PATH).build();

    /**
     * MIME type for a set of rows: the standard vnd.android.cursor.dir prefix followed by a vendor
     * part that ends in the table name.
     */
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.priridex" + "." + TABLE_NAME;

    /**
     * Column names for the treatment plan detail.
     */
    public static final class TreatmentPlanDetailColumns {

        /**
         * Private so the holder cannot be instantiated; it only carries column-name constants.
         */
        private TreatmentPlanDetailColumns() {
        }

        /**
         * ID.
         */
        public static final String ID = "_id";

        /**
         * Practice Id.
         */
        public static final String PRACTICE_ID = "practice_id";

        /**
         * Treatment Plan Id.
         */
        public static final String TREATMENT_PLAN_ID = "treatment_plan_id";

        /**
         * Treatment Plan local id.
         */
        public static final String TREATMENT_PLAN_LOCAL_ID = "plan_local_id";

        /**
         * Treatment category id.
         */
        public static final String TREATMENT_CATEGORY_ID = "treatment_category_id";

        /**
         * Patient Id.
         */
        public static final String PATIENT_ID = "patient_id";

        /**
         * Doctor Id.
         */
        public static final String DOCTOR_ID = "doctor_id";

        /**
         * Unit Cost.
         */
        public static final String UNIT_COST = "unit_cost";

        /**
         * Total Cost.
         */
        public static final String TOTAL_COST = "total_cost";

        /**
         * Quantity.
         */
        public static final String QUANTITY = "quantity";

        /**
         * Discount.
         */
        public static final String DISCOUNT = "discount";

        /**
         * Discount Type.
         */
        public static final String DISCOUNT_TYPE = "discount_type";

        /**
         * Discount Amount.
         */
        public static final String DISCOUNT_AMOUNT = "discount_amount";

        /**
         * Description.
         */
        public static final String DESCRIPTION = "description";

        /**
         * Is Used.
         */
        public static final String USED = "used";

        /**
         * Created At.
         */
        public static final String CREATED_AT = "created_at";

        /**
         * Modified At.
         */
        public static final String MODIFIED_AT = "modified_at";

        /**
         * Generated On.
         */
        public static final String GENERATED_ON = "generated_on";

        /**
         * Soft Deleted.
         */
        public static final String SOFT_DELETED = "soft_deleted";

        /**
         * Priridex Id.
         */
        public static final String PRIRIDEX_ID = "priridex_id";

        /**
         * Treatment plan detail column names.
         */
        public static final String[] TREATMENT_PLAN_DETAIL_COLUMN_NAMES = new String[]{
                ID,
                PRACTICE_ID,
                PRIRIDEX_ID,
                CREATED_AT,
                MODIFIED_AT,
                SOFT_DELETED,
                TREATMENT_PLAN_ID,
                TREATMENT_CATEGORY_ID,
                UNIT_COST,
                QUANTITY,
                DISCOUNT,
                DISCOUNT_TYPE,
                DESCRIPTION,
                USED,
                TOTAL_COST,
                DISCOUNT_AMOUNT,
                TREATMENT_PLAN_LOCAL_ID
        };

    }

    /**
     * Treatment plan detail columns map.
     */
    private static final SparseArray<String> TREATMENT_PLAN_DETAIL_COLUMNS_MAP = new SparseArray<String>();

    /**
     * Treatment plan detail columns map.
     */
    static {
        // Keys 0 to 16 follow the order of TREATMENT_PLAN_DETAIL_COLUMN_NAMES. Because they are
        // appended in ascending order, the index that indexOfValue returns equals the key, which
        // the case numbers in get() rely on. For example, quantity sits at key 9 and index 9, so
        // get() returns the quantity field in case 9. A new column needs the next key here and a
        // matching case in get().
        TREATMENT_PLAN_DETAIL_COLUMNS_MAP.append(0, TreatmentPlanDetailColumns.ID);
        TREATMENT_PLAN_DETAIL_COLUMNS_MAP.append(1, TreatmentPlanDetailColumns.PRACTICE_ID);
        TREATMENT_PLAN_DETAIL_COLUMNS_MAP.append(2, TreatmentPlanDetailColumns.PRIRIDEX_ID);
        TREATMENT_PLAN_DETAIL_COLUMNS_MAP.append(3, TreatmentPlanDetailColumns.CREATED_AT);
        TREATMENT_PLAN_DETAIL_COLUMNS_MAP.append(4, TreatmentPlanDetailColumns.MODIFIED_AT);
        TREATMENT_PLAN_DETAIL_COLUMNS_MAP.append(5, TreatmentPlanDetailColumns.SOFT_DELETED);
        TREATMENT_PLAN_DETAIL_COLUMNS_MAP.append(6, TreatmentPlanDetailColumns.TREATMENT_PLAN_ID);
        TREATMENT_PLAN_DETAIL_COLUMNS_MAP.append(7, TreatmentPlanDetailColumns.TREATMENT_CATEGORY_ID);
        TREATMENT_PLAN_DETAIL_COLUMNS_MAP.append(8, TreatmentPlanDetailColumns.UNIT_COST);
        TREATMENT_PLAN_DETAIL_COLUMNS_MAP.append(9, TreatmentPlanDetailColumns.QUANTITY);
        TREATMENT_PLAN_DETAIL_COLUMNS_MAP.append(10, TreatmentPlanDetailColumns.DISCOUNT);
        TREATMENT_PLAN_DETAIL_COLUMNS_MAP.append(11, TreatmentPlanDetailColumns.DISCOUNT_TYPE);
        TREATMENT_PLAN_DETAIL_COLUMNS_MAP.append(12, TreatmentPlanDetailColumns.DESCRIPTION);
        TREATMENT_PLAN_DETAIL_COLUMNS_MAP.append(13, TreatmentPlanDetailColumns.USED);
        TREATMENT_PLAN_DETAIL_COLUMNS_MAP.append(14, TreatmentPlanDetailColumns.TOTAL_COST);
        TREATMENT_PLAN_DETAIL_COLUMNS_MAP.append(15, TreatmentPlanDetailColumns.DISCOUNT_AMOUNT);
        TREATMENT_PLAN_DETAIL_COLUMNS_MAP.append(16, TreatmentPlanDetailColumns.TREATMENT_PLAN_LOCAL_ID);
    }

    /**
     * Sql query to create the treatment plan detail table.
     */
    public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
            + TreatmentPlanDetailColumns.ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + TreatmentPlanDetailColumns.PRACTICE_ID + " INTEGER , "
            + TreatmentPlanDetailColumns.PRIRIDEX_ID + " INTEGER UNIQUE, "
            + TreatmentPlanDetailColumns.CREATED_AT + " TEXT, "
            + TreatmentPlanDetailColumns.MODIFIED_AT + " TEXT, "
            + TreatmentPlanDetailColumns.SOFT_DELETED + " BOOLEAN NOT NULL, "
            + TreatmentPlanDetailColumns.TREATMENT_PLAN_ID + " INTEGER , "
            + TreatmentPlanDetailColumns.TREATMENT_CATEGORY_ID + " INTEGER , "
            + TreatmentPlanDetailColumns.UNIT_COST + " REAL , "
            + TreatmentPlanDetailColumns.QUANTITY + " INTEGER , "
            + TreatmentPlanDetailColumns.DISCOUNT + " REAL , "
            + TreatmentPlanDetailColumns.DISCOUNT_TYPE + " TEXT , "
            + TreatmentPlanDetailColumns.DESCRIPTION + " TEXT , "
            + TreatmentPlanDetailColumns.TOTAL_COST + " REAL , "
            + TreatmentPlanDetailColumns.DISCOUNT_AMOUNT + " REAL , "
            + TreatmentPlanDetailColumns.USED + " BOOLEAN, "
            + TreatmentPlanDetailColumns.TREATMENT_PLAN_LOCAL_ID + " INTEGER "
            + ");";

    /**
     * Temporary name of the table that the version 17 migration fills and then renames to
     * TABLE_NAME.
     */
    private static final String TABLE_NAME_MIGRATION_17 = TABLE_NAME + "_17";

    /**
     * Same columns and constraints as CREATE_TABLE, but under the temporary name, so the old rows
     * can be copied in before the old table is dropped.
     */
    private static final String CREATE_TABLE_MIGRATION_17 = "CREATE TABLE IF NOT EXISTS "
            + TABLE_NAME_MIGRATION_17 + " ("
            + TreatmentPlanDetailColumns.ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + TreatmentPlanDetailColumns.PRACTICE_ID + " INTEGER , "
            + TreatmentPlanDetailColumns.PRIRIDEX_ID + " INTEGER UNIQUE, "
            + TreatmentPlanDetailColumns.CREATED_AT + " TEXT, "
            + TreatmentPlanDetailColumns.MODIFIED_AT + " TEXT, "
            + TreatmentPlanDetailColumns.SOFT_DELETED + " BOOLEAN NOT NULL, "
            + TreatmentPlanDetailColumns.TREATMENT_PLAN_ID + " INTEGER , "
            + TreatmentPlanDetailColumns.TREATMENT_CATEGORY_ID + " INTEGER , "
            + TreatmentPlanDetailColumns.UNIT_COST + " REAL , "
            + TreatmentPlanDetailColumns.QUANTITY + " INTEGER , "
            + TreatmentPlanDetailColumns.DISCOUNT + " REAL , "
            + TreatmentPlanDetailColumns.DISCOUNT_TYPE + " TEXT , "
            + TreatmentPlanDetailColumns.DESCRIPTION + " TEXT , "
            + TreatmentPlanDetailColumns.TOTAL_COST + " REAL , "
            + TreatmentPlanDetailColumns.DISCOUNT_AMOUNT + " REAL , "
            + TreatmentPlanDetailColumns.USED + " BOOLEAN, "
            + TreatmentPlanDetailColumns.TREATMENT_PLAN_LOCAL_ID + " INTEGER "
            + ");";

    /**
     * Holds only the parenthesised column list and the closing semicolon, with no CREATE TABLE
     * keyword and no table name, so both must be put in front of it to form a statement. Its
     * columns currently match CREATE_TABLE.
     */
    public static final String TABLE_CREATE_QUERY = " (" + TreatmentPlanDetailColumns.ID
            + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + TreatmentPlanDetailColumns.PRACTICE_ID + " INTEGER , "
            + TreatmentPlanDetailColumns.PRIRIDEX_ID + " INTEGER UNIQUE, "
            + TreatmentPlanDetailColumns.CREATED_AT + " TEXT, "
            + TreatmentPlanDetailColumns.MODIFIED_AT + " TEXT, "
            + TreatmentPlanDetailColumns.SOFT_DELETED + " BOOLEAN NOT NULL, "
            + TreatmentPlanDetailColumns.TREATMENT_PLAN_ID + " INTEGER , "
            + TreatmentPlanDetailColumns.TREATMENT_CATEGORY_ID + " INTEGER , "
            + TreatmentPlanDetailColumns.UNIT_COST + " REAL , "
            + TreatmentPlanDetailColumns.QUANTITY + " INTEGER , "
            + TreatmentPlanDetailColumns.DISCOUNT + " REAL , "
            + TreatmentPlanDetailColumns.DISCOUNT_TYPE + " TEXT , "
            + TreatmentPlanDetailColumns.DESCRIPTION + " TEXT , "
            + TreatmentPlanDetailColumns.TOTAL_COST + " REAL , "
            + TreatmentPlanDetailColumns.DISCOUNT_AMOUNT + " REAL , "
            + TreatmentPlanDetailColumns.USED + " BOOLEAN, "
            + TreatmentPlanDetailColumns.TREATMENT_PLAN_LOCAL_ID + " INTEGER "
            + ");";

    /**
     * Adds plan_local_id to the existing table. It runs first in ALTER_TABLE_VERSION_17 because
     * the copy step later selects that column from the old table.
     */
    private static final String ADD_PLAN_LOCAL_ID =
            "ALTER TABLE " + TABLE_NAME + " ADD " + TreatmentPlanDetailColumns
                    .TREATMENT_PLAN_LOCAL_ID
                    + " INTEGER ";

    /**
     * The statements run in array order: add plan_local_id to the old table, create the _17 table,
     * copy every row, drop the old table, then rename the copy. The copy leaves _id out of both
     * column lists, so each copied row gets a fresh AUTOINCREMENT id in the new table. The old
     * table has to be dropped before the rename, since the target name must be free.
     */
    public static final String[] ALTER_TABLE_VERSION_17 = {
            ADD_PLAN_LOCAL_ID,
            CREATE_TABLE_MIGRATION_17,
            "INSERT INTO " + TABLE_NAME_MIGRATION_17 + "(" + TreatmentPlanDetailColumns.PRACTICE_ID + "," +
                    TreatmentPlanDetailColumns.PRIRIDEX_ID + "," +
                    TreatmentPlanDetailColumns.CREATED_AT + "," +
                    TreatmentPlanDetailColumns.MODIFIED_AT + "," +
                    TreatmentPlanDetailColumns.SOFT_DELETED + "," +
                    TreatmentPlanDetailColumns.TREATMENT_PLAN_ID + "," +
                    TreatmentPlanDetailColumns.TREATMENT_CATEGORY_ID + "," +
                    TreatmentPlanDetailColumns.UNIT_COST + "," +
                    TreatmentPlanDetailColumns.QUANTITY + "," +
                    TreatmentPlanDetailColumns.DISCOUNT + "," +
                    TreatmentPlanDetailColumns.DISCOUNT_TYPE + "," +
                    TreatmentPlanDetailColumns.DESCRIPTION + "," +
                    TreatmentPlanDetailColumns.TOTAL_COST + "," +
                    TreatmentPlanDetailColumns.DISCOUNT_AMOUNT + "," +
                    TreatmentPlanDetailColumns.USED + "," +
                    TreatmentPlanDetailColumns.TREATMENT_PLAN_LOCAL_ID +
                    " )" +
                    " SELECT " + TreatmentPlanDetailColumns.PRACTICE_ID + "," +
                    TreatmentPlanDetailColumns.PRIRIDEX_ID + "," +
                    TreatmentPlanDetailColumns.CREATED_AT + "," +
                    TreatmentPlanDetailColumns.MODIFIED_AT + "," +
                    TreatmentPlanDetailColumns.SOFT_DELETED + "," +
                    TreatmentPlanDetailColumns.TREATMENT_PLAN_ID + "," +
                    TreatmentPlanDetailColumns.TREATMENT_CATEGORY_ID + "," +
                    TreatmentPlanDetailColumns.UNIT_COST + "," +
                    TreatmentPlanDetailColumns.QUANTITY + "," +
                    TreatmentPlanDetailColumns.DISCOUNT + "," +
                    TreatmentPlanDetailColumns.DISCOUNT_TYPE + "," +
                    TreatmentPlanDetailColumns.DESCRIPTION + "," +
                    TreatmentPlanDetailColumns.TOTAL_COST + "," +
                    TreatmentPlanDetailColumns.DISCOUNT_AMOUNT + "," +
                    TreatmentPlanDetailColumns.USED + "," +
                    TreatmentPlanDetailColumns.TREATMENT_PLAN_LOCAL_ID +
                    " FROM " + TABLE_NAME,
            "DROP TABLE " + TABLE_NAME,
            "ALTER TABLE " + TABLE_NAME_MIGRATION_17 + " RENAME TO " + TABLE_NAME
    };

    /**
     * Parcelable creator.
     */
    public static final Parcelable.Creator<TreatmentPlanDetail> CREATOR = new Parcelable.Creator<TreatmentPlanDetail>() {
        @Override
        public TreatmentPlanDetail createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which reads the fields in the order
            // writeToParcel wrote them.
            return new TreatmentPlanDetail(source);
        }

        @Override
        public TreatmentPlanDetail[] newArray(int size) {
            // Returns an array of nulls of the requested size, as Parcelable.Creator requires.
            return new TreatmentPlanDetail[size];
        }
    };

    /**
     * Id.
     */
    public transient Integer id = 0;

    /**
     * The JSON key "id" fills priridexId, not id. Gson skips id because it is transient, and it
     * also skips categoryName, parentCategory and usedOn; none of those three has a table column
     * either.
     */
    @SerializedName("id")
    public Integer priridexId = 0;

    /**
     * Practice id.
     */
    public Integer practice_id = 0;

    /**
     * Treatment Plan Id.
     */
    public Integer treatment_plan_id = 0;

    /**
     * Treatment plan local id.
     */
    public Integer treatment_plan_local_id = 0;

    /**
     * Treatment Category Id.
     */
    public Integer treatment_category_id = 0;

    /**
     * Unit Cost.
     */
    public Double unit_cost = 0.0;

    /**
     * Quantity.
     */
    public Integer quantity = 0;

    /**
     * Discount.
     */
    public Double discount = 0.0;

    /**
     * Discount Type.
     */
    public String discount_type = "";

    /**
     * Description.
     */
    public String description = "";

    /**
     * Total Cost.
     */
    public Double total_cost = 0.0;

    /**
     * Discount Amount.
     */
    public Double discount_amount = 0.0;

    /**
     * Flag to specify if the lineitem is marked as used.
     */
    public Boolean used = false;

    /**
     * Created at.
     */
    public String created_at = "";

    /**
     * Modified at.
     */
    public String modified_at = "";

    /**
     * Is deleted or not.
     */
    public Boolean soft_deleted = false;

    /**
     * Category name.
     */
    public transient String categoryName = "";

    /**
     * Parent category name.
     */
    public transient String parentCategory;

    /**
     * Treatment plan used on.
     */
    public transient String usedOn;

    /**
     * Constructor.
     */
    public TreatmentPlanDetail() {

    }

    /**
     * Get empty treatment detail.
     *
     * @return returns empty treatment detail.
     */
    public static TreatmentPlanDetail newEmptyDetail() {
        // Starts from the default constructor, so id stays 0, categoryName stays empty and
        // parentCategory stays null.
        TreatmentPlanDetail treatmentPlanDetail = new TreatmentPlanDetail();
        // Every persisted field except id is nulled. With Gson's default settings null fields are
        // left out of the JSON, and get() returns null for each of these columns. Such a detail
        // must not be parcelled, and equals between two unsaved items, isSame and the comparator
        // all need a non-null treatment_category_id.
        treatmentPlanDetail.priridexId = null;
        treatmentPlanDetail.practice_id = null;
        treatmentPlanDetail.treatment_plan_id = null;
        treatmentPlanDetail.treatment_category_id = null;
        treatmentPlanDetail.unit_cost = null;
        treatmentPlanDetail.quantity = null;
        treatmentPlanDetail.discount = null;
        treatmentPlanDetail.discount_type = null;
        treatmentPlanDetail.description = null;
        treatmentPlanDetail.used = null;
        treatmentPlanDetail.total_cost = null;
        treatmentPlanDetail.discount_amount = null;
        treatmentPlanDetail.created_at = null;
        treatmentPlanDetail.modified_at = null;
        treatmentPlanDetail.soft_deleted = null;
        treatmentPlanDetail.treatment_plan_local_id = null;
        treatmentPlanDetail.usedOn = null;
        return treatmentPlanDetail;
    }

    /**
     * Examples: two unsaved items with category 4 are equal. An item with id 5 equals any item
     * whose id is also 5, whatever their priridexId values. An unsaved item never equals a saved
     * one, because both id tests fail when either side has no id.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof TreatmentPlanDetail) {
            TreatmentPlanDetail lineItem = (TreatmentPlanDetail) o;
            // Null and 0 both count as no id. Only when all four ids are absent are the two items
            // compared by category, and this item's treatment_category_id must then be non-null.
            if ((id == null || id == 0) && (priridexId == null || priridexId == 0)
                    && (lineItem.id == null || lineItem.id == 0) && (lineItem.priridexId == null || lineItem.priridexId == 0)) {
                // both are new line items
                // compare their category id
                return treatment_category_id.equals(lineItem.treatment_category_id);
            } else if ((id != null && id != 0 && id.equals(lineItem.id)) ||
                    (priridexId != null && priridexId != 0 && priridexId.equals(lineItem.priridexId))) {
                // if any of the unique id is present and equal
                return true;
            }
        }
        // Also the result for a null argument or an object of another type.
        return false;
    }

    /**
     * Resolves the column name to its map index and returns the matching field boxed as an Object.
     * Index 0 (_id) has no case, so asking for the id column returns null. An unknown name also
     * returns null, since indexOfValue gives -1 for it.
     */
    @Override
    public Object get(final String column) {
        switch (TREATMENT_PLAN_DETAIL_COLUMNS_MAP.indexOfValue(column)) {
            // Case numbers are map indices from the static block: 1 is practice_id, and so on up
            // to 16, which is treatment_plan_local_id.
            case 1: {
                return practice_id;
            }
            case 2: {
                return priridexId;
            }
            case 3: {
                return created_at;
            }
            case 4: {
                return modified_at;
            }
            case 5: {
                return soft_deleted;
            }
            case 6: {
                return treatment_plan_id;
            }
            case 7: {
                return treatment_category_id;
            }
            case 8: {
                return unit_cost;
            }
            case 9: {
                return quantity;
            }
            case 10: {
                return discount;
            }
            case 11: {
                return discount_type;
            }
            case 12: {
                return description;
            }
            case 13: {
                return used;
            }
            case 14: {
                return total_cost;
            }
            case 15: {
                return discount_amount;
            }
            case 16: {
                return treatment_plan_local_id;
            }
        }

        return null;
    }

    @Override
    public int hashCode() {
        int hash;
        // A null id or priridexId counts as 0. Unsaved items hash by category:
        // category 7 gives "category7".hashCode(). Saved items all share "plan".hashCode(), since
        // equals matches them on either id alone.
        if ((id == null || id == 0) && (priridexId == null || priridexId == 0)) {
            hash = ("category" + treatment_category_id).hashCode();
        } else {
            hash = "plan".hashCode();
        }

        return hash;
    }


    /**
     * Stricter than equals: it applies the same identity test, and then the quantities must also
     * match, either both null or equal by value. Example: two items with id 5 and quantities 2 and
     * 2 are the same; with quantities 2 and 3 they are not. lineItem must be non-null.
     */
    public boolean isSame(TreatmentPlanDetail lineItem) {
        boolean same;

        if ((id == null || id == 0) && (priridexId == null || priridexId == 0)
                && (lineItem.id == null || lineItem.id == 0) && (lineItem.priridexId == null || lineItem.priridexId == 0)) {
            // both are new line items
            // compare their category id
            same = treatment_category_id.equals(lineItem.treatment_category_id);
        } else {
            // When either side has an id, a match on id or on priridexId is enough. A zero or null
            // value on this side never matches, even if the other side holds the same zero.
            same = (id != null
                    && id != 0
                    && id.equals(lineItem.id)
            ) || (priridexId != null && priridexId != 0 && priridexId.equals(lineItem.priridexId)
            );
        }

        // The non-short-circuit & evaluates the quantity check even after the identity check has
        // failed. With booleans the result is the same as with &&.
        same = same & ((quantity == null && lineItem.quantity == null)
                || (quantity != null && lineItem.quantity != null && quantity.equals(lineItem.quantity)));

        return same;
    }

    /**
     * No file descriptors are written, so no content flags are set.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each Integer, Double and Boolean is unboxed as it is written, so a null in any of them
     * throws NullPointerException; the strings may be null. The order of these writes is the wire
     * format and must match the Parcel constructor exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Unlike the JSON form, the parcel carries id and the transient strings, so a parcelled
        // copy keeps its local row id and its display names.
        dest.writeInt(id);
        dest.writeInt(priridexId);
        dest.writeInt(practice_id);
        dest.writeInt(treatment_plan_id);
        dest.writeInt(treatment_category_id);
        dest.writeDouble(unit_cost);
        dest.writeInt(quantity);
        dest.writeDouble(discount);
        dest.writeString(discount_type);
        dest.writeString(description);
        // Booleans travel as 1 or 0, and the reader maps only 1 back to true.
        dest.writeInt(used ? 1 : 0);
        dest.writeDouble(total_cost);
        dest.writeDouble(discount_amount);
        dest.writeString(created_at);
        dest.writeString(modified_at);
        dest.writeInt(soft_deleted ? 1 : 0);
        // treatment_plan_local_id is written here, after soft_deleted, even though it is declared
        // next to treatment_plan_id; the reader takes it from this same position.
        dest.writeInt(treatment_plan_local_id);
        dest.writeString(categoryName);
        dest.writeString(parentCategory);
        dest.writeString(usedOn);
    }

    /**
     * Copy constructor.
     *
     * @param lineItem treatment entity object.
     */
    public TreatmentPlanDetail(final TreatmentPlanDetail lineItem) {
        // id, categoryName and parentCategory are not copied. The copy therefore has id 0 and an
        // empty categoryName, and it counts as unsaved unless priridexId is set.
        priridexId = lineItem.priridexId;
        practice_id = lineItem.practice_id;
        treatment_plan_id = lineItem.treatment_plan_id;
        treatment_category_id = lineItem.treatment_category_id;
        unit_cost = lineItem.unit_cost;
        quantity = lineItem.quantity;
        discount = lineItem.discount;
        discount_type = lineItem.discount_type;
        description = lineItem.description;
        used = lineItem.used;
        total_cost = lineItem.total_cost;
        discount_amount = lineItem.discount_amount;
        created_at = lineItem.created_at;
        modified_at = lineItem.modified_at;
        soft_deleted = lineItem.soft_deleted;
        treatment_plan_local_id = lineItem.treatment_plan_local_id;
        usedOn = lineItem.usedOn;
    }

    /**
     * Parcelable constructor.
     *
     * @param source parcel object.
     */
    public TreatmentPlanDetail(final Parcel source) {
        // Reads in exactly the order writeToParcel writes. A detail read this way always has
        // non-null numbers and booleans, while its strings may still be null.
        id = source.readInt();
        priridexId = source.readInt();
        practice_id = source.readInt();
        treatment_plan_id = source.readInt();
        treatment_category_id = source.readInt();
        unit_cost = source.readDouble();
        quantity = source.readInt();
        discount = source.readDouble();
        discount_type = source.readString();
        description = source.readString();
        used = source.readInt() == 1;
        total_cost = source.readDouble();
        discount_amount = source.readDouble();
        created_at = source.readString();
        modified_at = source.readString();
        soft_deleted = source.readInt() == 1;
        treatment_plan_local_id = source.readInt();
        categoryName = source.readString();
        parentCategory = source.readString();
        usedOn = source.readString();

    }

    /**
     * Treatment plan detail comparator for sorting.
     */
    public static class TreatmentPlanDetailComparator implements Comparator<TreatmentPlanDetail> {

        /**
         * Orders details ascending by treatment_category_id, so lines of the same category sort
         * next to each other; their order within a category depends on the sort that is used. A
         * null category id on either side throws NullPointerException.
         */
        @Override
        public int compare(TreatmentPlanDetail lhs, TreatmentPlanDetail rhs) {
            return lhs.treatment_category_id.compareTo(rhs.treatment_category_id);
        }
    }

}
