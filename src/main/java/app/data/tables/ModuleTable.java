package app.data.tables;

import android.content.ContentValues;
import android.net.Uri;
import android.util.SparseArray;

import app.util.SqlUtils;
import app.analytics.events.ProviderConstants;

/**
 * ModuleTable representing the modules table and it's columns
 */
public final class ModuleTable {

    public static final String contentType = SqlUtils.cursorDirType("modules");

    public static final Uri contentUri = ProviderConstants.CONTENT_URI.buildUpon()
            .appendPath("modules").build();

    public static final class Columns {
        public static final String[] columns = {
                "_id",
                "priridex_id",
                "name"
        };
    }

    /**
     * Keys must be appended as 0..2 in order, since the switch in getColumnValue uses the array
     * index from indexOfValue as the key.
     */
    public static final SparseArray<String> columnNames = new SparseArray<>();

    static {
        columnNames.append(0, "_id");
        columnNames.append(1, "priridex_id");
        columnNames.append(2, "name");
    }

    /**
     * Converts Module entity to contentValues
     *
     * @param columns Column to be extracted
     * @param value   Module instance with values
     * @return ContentValues to be inserted into db
     */
    public static ContentValues toContentValues(String[] columns, com.priridex.mozart.entity.Module value) {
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
                // Values of any other type are skipped, so the column is left out rather than set
                // to NULL.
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
     * Extracts column value from the Module entity
     *
     * @param column column name
     * @param value  Module instance with values
     * @return column value with object type
     */
    public static Object getColumnValue(String column, com.priridex.mozart.entity.Module value) {
        // indexOfValue compares by reference. The column must be the same String instance held in
        // columnNames, such as a literal or a Columns.columns entry. An equal string built at
        // runtime gives -1 and is written as NULL. Index 0 (_id) also falls to default.
        switch (columnNames.indexOfValue(column)) {
            case 1:
                return value.priridexId;
            case 2:
                return value.name;
            default:
                return null;
        }
    }

}
