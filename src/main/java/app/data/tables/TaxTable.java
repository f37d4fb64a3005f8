package app.data.tables;

import android.content.ContentValues;
import android.net.Uri;
import android.util.SparseArray;

import com.priridex.droid.ray.entity.Tax;

import app.util.SqlUtils;
import app.analytics.events.ProviderConstants;

/**
 * TaxTable representing the Tax table and it's columns
 */
public final class TaxTable {

    //Tax table cursor type
    public static final String contentType = SqlUtils.cursorDirType("tax");

    public static final Uri contentUri = ProviderConstants.CONTENT_URI.buildUpon()
            .appendPath("tax").build();
    public static final Uri CONTENT_URI = contentUri;

    public static final class Columns {
        public static final String[] columns = {
                "_id",
                "priridex_id",
                "practice_id",
                "name",
                "created_at",
                "modified_at",
                "soft_deleted",
                "value"
        };
    }

    /**
     * Keys must be appended as 0..7 in order. getColumnValue switches on the array index from
     * indexOfValue, which matches the key only while keys stay dense and ascending.
     */
    public static final SparseArray<String> columnNames = new SparseArray<>();

    static {
        columnNames.append(0, "_id");
        columnNames.append(1, "priridex_id");
        columnNames.append(2, "practice_id");
        columnNames.append(3, "name");
        columnNames.append(4, "created_at");
        columnNames.append(5, "modified_at");
        columnNames.append(6, "soft_deleted");
        columnNames.append(7, "value");
    }

    /**
     * Converts Tax entity to contentValues
     *
     * @param columns Column to be extracted
     * @param value   Tax instance with values
     * @return ContentValues to be inserted into db
     */
    public static ContentValues toContentValues(String[] columns, Tax value) {
        ContentValues values = new ContentValues();
        Object object;

        for (String column : columns) {
            object = getColumnValue(column, value);
            if (object == null) {
                //Value is null for unknown columns or unset fields; _id is never written as null
                if (column.compareToIgnoreCase("_id") != 0) {
                    values.putNull(column);
                }
            } else {
                // Values of any other type are skipped, so the column is missing from the result
                // rather than NULL.
                if (object instanceof String) {
                    values.put(column, (String) object);
                } else if (object instanceof Integer) {
                    values.put(column, (Integer) object);
                } else if (object instanceof Long) {
                    values.put(column, (Long) object);
                } else if (object instanceof Double) {
                    values.put(column, (Double) object);
                } else if (object instanceof Boolean) {
                    values.put(column, (Boolean) object);
                }
            }
        }

        return values;
    }

    /**
     * Extracts column value from the Tax entity
     *
     * @param column column name
     * @param value  Tax instance with values
     * @return column value with object type
     */
    public static Object getColumnValue(String column, Tax value) {
        // indexOfValue compares by reference. The column must be the same String instance stored
        // in columnNames, such as a literal or a Columns.columns entry. An equal string built at
        // runtime gives -1 and is written as NULL. Index 0 (_id) also goes to default.
        switch (columnNames.indexOfValue(column)) {
            case 1:
                return value.priridexId;
            case 2:
                return value.practiceId;
            case 3:
                return value.name;
            case 4:
                return value.createdAt;
            case 5:
                return value.modifiedAt;
            case 6:
                return value.softDeleted;
            case 7:
                // The column named "value" is read from the entity's value field.
                return value.value;
            default:
                return null;
        }
    }

}
