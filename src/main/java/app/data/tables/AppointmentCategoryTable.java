package app.data.tables;

import android.content.ContentValues;
import android.net.Uri;
import android.util.SparseArray;

import com.priridex.droid.ray.entity.AppointmentCategory;

import app.util.SqlUtils;
import app.analytics.events.ProviderConstants;

/**
 * AppointmentCategoryTable representing the appointmentcategory table and it's columns
 */
public final class AppointmentCategoryTable {

    /**
     * Built by SqlUtils.cursorDirType from the table name, so it differs from the bare table name
     * used in SQL.
     */
    public static final String contentType = SqlUtils.cursorDirType("appointmentcategory");

    public static final Uri contentUri = ProviderConstants.CONTENT_URI.buildUpon()
            .appendPath("appointmentcategory").build();
    public static final Uri CONTENT_URI = contentUri;

    public static final class Columns {
        public static final String[] columns = {
                "_id",
                "practice_id",
                "priridex_id",
                "soft_deleted",
                "name",
                "color_in_calendar",
                "visible"
        };
    }

    /**
     * Keys must be appended as 0, 1, 2… in order. getColumnValue switches on the array index that
     * indexOfValue returns, and that index equals the key only while keys stay dense and
     * ascending.
     */
    public static final SparseArray<String> columnNames = new SparseArray<>();

    static {
        columnNames.append(0, "_id");
        columnNames.append(1, "practice_id");
        columnNames.append(2, "priridex_id");
        columnNames.append(3, "soft_deleted");
        columnNames.append(4, "name");
        columnNames.append(5, "color_in_calendar");
        columnNames.append(6, "visible");
    }

    /**
     * Extracts column value from the AppointmentCategory entity
     *
     * @param column column name
     * @param value  AppointmentCategory instance with values
     * @return column value with object type
     */
    public static Object getColumnValue(String column, AppointmentCategory value) {
        // indexOfValue compares by reference, not equals(). The column must be the same String
        // instance stored here, such as a literal or a Columns.columns entry. An equal string
        // built at runtime gives -1, and the column is then written as NULL. Index 0 (_id) also
        // falls to default.
        switch (columnNames.indexOfValue(column)) {
            case 1:
                return value.practiceId;
            case 2:
                // priridex_id is read from the entity's id field.
                return value.id;
            case 3:
                return value.softDeleted;
            case 4:
                return value.name;
            case 5:
                return value.colorInCalendar;
            case 6:
                return value.visible;
            default:
                return null;
        }
    }

    /**
     * Converts AppointmentCategory entity to contentValues
     *
     * @param columns Column to be extracted
     * @param value   AppointmentCategory instance with values
     * @return ContentValues to be inserted into db
     */
    public static ContentValues toContentValues(String[] columns, AppointmentCategory value) {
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
                // Values of any other type are skipped, so the column is left out of the result
                // rather than set to NULL.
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
