package app.data.tables;

import android.content.ContentValues;
import android.net.Uri;
import android.util.SparseArray;

import com.priridex.droid.ray.entity.DirtyResources;

import app.util.SqlUtils;
import app.analytics.events.ProviderConstants;

/**
 * DirtyResourcesTable representing the dirty_resources table and it's columns
 * This will contain all those resources that are currently dirty
 */
public final class DirtyResourcesTable {

    public static final String contentType = SqlUtils.cursorDirType("dirty_resources");

    public static final Uri contentUri = ProviderConstants.CONTENT_URI.buildUpon()
            .appendPath("dirty_resources").build();

    /**
     * created_at and modified_at are missing here but present in columnNames. Passing
     * Columns.columns to toContentValues never writes them, so callers that need them must list
     * them by name.
     */
    public static final class Columns {
        public static final String[] columns = {
                "_id",
                "resource_local_id",
                "resource_priridex_id",
                "resource_name",
                "message",
                "status_code",
                "method_type"
        };
    }

    /**
     * Keys must be appended as 0..8 in order, because the switch in getColumnValue uses the array
     * index from indexOfValue as the key.
     */
    public static final SparseArray<String> columnNames = new SparseArray<>();

    static {
        columnNames.append(0, "_id");
        columnNames.append(1, "resource_local_id");
        columnNames.append(2, "resource_priridex_id");
        columnNames.append(3, "resource_name");
        columnNames.append(4, "message");
        columnNames.append(5, "status_code");
        columnNames.append(6, "method_type");
        columnNames.append(7, "created_at");
        columnNames.append(8, "modified_at");
    }

    /**
     * Extracts column value from the DirtyResources entity
     *
     * @param column column name
     * @param value  DirtyResources instance with values
     * @return column value with object type
     */
    public static Object getColumnValue(String column, DirtyResources value) {
        // indexOfValue compares by reference. The column must be the same String instance held in
        // columnNames, such as a literal or a Columns.columns entry. An equal string built at
        // runtime gives -1 and ends up as NULL. Index 0 (_id) also lands in default.
        switch (columnNames.indexOfValue(column)) {
            case 1:
                return value.resourceLocalId;
            case 2:
                return value.resourcePriridexId;
            case 3:
                return value.resourceName;
            case 4:
                return value.message;
            case 5:
                return value.statusCode;
            case 6:
                return value.methodType;
            case 7:
                return value.createdAt;
            case 8:
                return value.modifiedAt;
            default:
                return null;
        }
    }

    /**
     * Converts DirtyResources entity to contentValues
     *
     * @param columns Column to be extracted
     * @param value   DirtyResources instance with values
     * @return ContentValues to be inserted into db
     */
    public static ContentValues toContentValues(String[] columns, DirtyResources value) {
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
                // Values of any other type produce no entry at all for that column, not a NULL.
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
}
