package app.data.tables;

import android.content.ContentValues;
import android.net.Uri;
import android.util.SparseArray;

import com.priridex.droid.ray.entity.JunctionPatientGroup;

import app.util.SqlUtils;
import app.analytics.events.ProviderConstants;

/**
 * JunctionPatientGroupTable representing junction_patient_group, SqlLite table and it's columns
 */
public final class JunctionPatientGroupTable {

    public static final String contentType = SqlUtils.cursorDirType("junction_patient_group");

    public static final Uri contentUri = ProviderConstants.CONTENT_URI.buildUpon()
            .appendPath("junction_patient_group").build();
    public static final Uri CONTENT_URI = contentUri;

    public static final class Columns {

        public static final String[] columns = {
                "_id",
                "patient_local_id",
                "patient_priridex_id",
                "group_id"
        };
    }

    /**
     * Keys must be appended as 0..3 in order. getColumnValue switches on the array index from
     * indexOfValue, which equals the key only while keys stay dense and ascending.
     */
    public static final SparseArray<String> columnNames = new SparseArray<>();

    static {
        columnNames.append(0, "_id");
        columnNames.append(1, "patient_local_id");
        columnNames.append(2, "patient_priridex_id");
        columnNames.append(3, "group_id");
    }

    /**
     * Converts JunctionPatientGroup entity to contentValues
     *
     * @param columns Column to be extracted
     * @param value   JunctionPatientGroup instance with values
     * @return ContentValues to be inserted into db
     */
    public static ContentValues toContentValues(String[] columns, JunctionPatientGroup value) {
        ContentValues values = new ContentValues();
        Object object;

        for (String column : columns) {
            object = getColumnValue(column, value);
            if (object == null) {
                //Value is null for unknown columns or unset fields; _id is never written as null
                if (!column.equalsIgnoreCase("_id")) {
                    values.putNull(column);
                }
            } else {
                // Values of any other type are skipped, so the column is absent from the result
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
     * Extracts column value from the JunctionPatientGroup entity
     *
     * @param column column name
     * @param value  JunctionPatientGroup instance with values
     * @return column value with object type
     */
    public static Object getColumnValue(String column, JunctionPatientGroup value) {
        // indexOfValue compares by reference. The column must be the same String instance stored
        // here, such as a literal or a Columns.columns entry. An equal string built at runtime
        // gives -1 and is written as NULL. Index 0 (_id) also reaches default.
        switch (columnNames.indexOfValue(column)) {
            case 1:
                return value.patientLocalId;
            case 2:
                return value.patientPriridexId;
            case 3:
                return value.groupId;
            default:
                return null;
        }
    }

}
