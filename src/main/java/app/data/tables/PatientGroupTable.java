package app.data.tables;

import android.content.ContentValues;
import android.net.Uri;
import android.util.SparseArray;

import com.priridex.mozart.entity.PatientGroups;

import app.util.SqlUtils;
import app.analytics.events.ProviderConstants;

/**
 * PatientGroupTable representing the patient_group table and it's columns
 */
public final class PatientGroupTable {

    public static final String contentType = SqlUtils.cursorDirType("patient_group");

    public static final Uri contentUri = ProviderConstants.CONTENT_URI.buildUpon()
            .appendPath("patient_group").build();
    public static final Uri CONTENT_URI = contentUri;

    public static final class Columns {

        public static final String[] columns = {
                "_id",
                "priridex_id",
                "practice_id",
                "name",
                "patient_count",
                "created_at",
                "modified_at",
                "soft_deleted"
        };
    }

    /**
     * Keys must be appended as 0..7 in order. getColumnValue switches on the array index from
     * indexOfValue, which equals the key only while keys stay dense and ascending.
     */
    public static final SparseArray<String> columnNames = new SparseArray<>();

    static {
        columnNames.append(0, "_id");
        columnNames.append(1, "priridex_id");
        columnNames.append(2, "practice_id");
        columnNames.append(3, "name");
        columnNames.append(4, "patient_count");
        columnNames.append(5, "created_at");
        columnNames.append(6, "modified_at");
        columnNames.append(7, "soft_deleted");
    }

    /**
     * Converts PatientGroup entity to contentValues
     *
     * @param columns Column to be extracted
     * @param value   Group instance with values
     * @return ContentValues to be inserted into db
     */
    public static ContentValues toContentValues(String[] columns, PatientGroups.PatientGroup value) {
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
                // instead of being set to NULL.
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
     * Extracts column value from the PatientGroup entity
     *
     * @param column column name
     * @param value  Group instance with values
     * @return column value with object type
     */
    public static Object getColumnValue(String column, PatientGroups.PatientGroup value) {
        // indexOfValue compares by reference. The column must be the same String instance held in
        // columnNames, such as a literal or a Columns.columns entry. An equal string built at
        // runtime gives -1 and is written as NULL. Index 0 (_id) also lands in default.
        switch (columnNames.indexOfValue(column)) {
            case 1:
                return value.priridexId;
            case 2:
                return value.practiceId;
            case 3:
                return value.name;
            case 4:
                // patient_count is read from the entity.
                return value.patientCount;
            case 5:
                return value.createdAt;
            case 6:
                return value.modifiedAt;
            case 7:
                return value.softDeleted;
            default:
                return null;
        }
    }
}
