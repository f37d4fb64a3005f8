package app.data.tables;

import android.content.ContentValues;
import android.net.Uri;
import android.util.SparseArray;

import com.priridex.mozart.entity.ModulePracticeMapping;

import app.util.SqlUtils;
import app.analytics.events.ProviderConstants;

/**
 * Table for modules_practice_mapping
 */
@SuppressWarnings("unused")
public final class ModulePracticeMappingTable {

    //Module Practice mapping table cursor type
    public static final String contentType = SqlUtils.cursorDirType("modules_practice_mapping");

    public static final Uri contentUri = ProviderConstants.CONTENT_URI.buildUpon()
            .appendPath("modules_practice_mapping").build();

    public static final class Columns {
        public static final String[] columns = {
                "_id",
                "practice_id",
                "module_id"
        };
    }

    /**
     * Keys must be appended as 0..2 in order. getColumnValue switches on the array index from
     * indexOfValue, which matches the key only while keys stay dense and ascending.
     */
    public static final SparseArray<String> columnNames = new SparseArray<>();

    static {
        columnNames.append(0, "_id");
        columnNames.append(1, "practice_id");
        columnNames.append(2, "module_id");
    }

    /**
     * Converts ModulePracticeMapping entity to contentValues
     *
     * @param columns Column to be extracted
     * @param value   Module Practice mapping instance with values
     * @return ContentValues to be inserted into db
     */
    public static ContentValues toContentValues(String[] columns, ModulePracticeMapping value) {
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
     * Extracts column value from the ModulePracticeMapping entity
     *
     * @param column column name
     * @param value  ModulePracticeMapping instance with values
     * @return column value with object type
     */
    public static Object getColumnValue(String column, ModulePracticeMapping value) {
        // indexOfValue compares by reference. The column must be the same String instance stored
        // in columnNames, such as a literal or a Columns.columns entry. An equal string built at
        // runtime gives -1 and is written as NULL. Index 0 (_id) also ends in default.
        switch (columnNames.indexOfValue(column)) {
            case 1:
                return value.practiceId;
            case 2:
                return value.moduleId;
            default:
                return null;
        }
    }

}
