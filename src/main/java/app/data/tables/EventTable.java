/*
 * Maps an Event entity to a ContentValues row for the event table, and publishes that table's
 * content URI, column list and a migration that adds slot_type. toContentValues asks
 * getColumnValue for each requested column. getColumnValue finds the name's position in
 * columnNames and returns the matching Event field, and toContentValues then stores the result by
 * its runtime type.
 */
package app.data.tables;

import android.content.ContentValues;
import android.net.Uri;
import android.util.SparseArray;

import com.priridex.droid.ray.sync.entity.Event;

import app.analytics.events.ProviderConstants;

/**
 * Table for event table
 */
public final class EventTable {

    public final static Uri contentUri = ProviderConstants.CONTENT_URI.buildUpon()
            .appendPath("event")
            .build();

    /**
     * Declared above the static block so this initializer runs first and the array exists when the
     * block fills it.
     */
    public static final SparseArray<String> columnNames = new SparseArray<>();

    public static final class Columns {
        public static final String[] columns = {
                "_id",
                "practice_profile_id",
                "practice_doctor_profile_id",
                "title",
                "scheduled_at",
                "scheduled_till",
                "all_day",
                "duration",
                "available",
                "created_by_user_id",
                "modified_by_user_id",
                "priridex_id",
                "soft_deleted",
                "created_at",
                "modified_at",
                "slot_type"
        };
    }

    static {
        // This numbering differs from the order of Columns.columns. Here created_at is 9 and
        // created_by_user_id is 10, but in that array they sit at 13 and 9. The switch in
        // getColumnValue follows these numbers, so a new column must be added here and in the
        // switch under the same key.
        columnNames.append(0, "_id");
        columnNames.append(1, "practice_profile_id");
        columnNames.append(2, "practice_doctor_profile_id");
        columnNames.append(3, "title");
        columnNames.append(4, "scheduled_at");
        columnNames.append(5, "scheduled_till");
        columnNames.append(6, "all_day");
        columnNames.append(7, "duration");
        columnNames.append(8, "available");
        columnNames.append(9, "created_at");
        columnNames.append(10, "created_by_user_id");
        columnNames.append(11, "modified_at");
        columnNames.append(12, "modified_by_user_id");
        columnNames.append(13, "priridex_id");
        columnNames.append(14, "soft_deleted");
        columnNames.append(15, "slot_type");
    }

    /**
     * Adds the slot_type column that key 15 and getColumnValue read.
     */
    public static final String[] slotTypeMigration = {"ALTER TABLE event ADD slot_type TEXT "};

    /**
     * Extracts column value from the event entity
     *
     * @param column column name
     * @param value  event instance with values
     * @return column value with object type
     */
    public static Object getColumnValue(String column, Event value) {
        // indexOfValue compares by reference, so pass the interned literals from Columns.columns.
        // An equal but separately built string gives -1 and returns null.
        switch (columnNames.indexOfValue(column)) {
            case 1:
                return value.practiceProfileId;
            case 2:
                return value.practiceDoctorProfileId;
            case 3:
                return value.title;
            case 4:
                return value.scheduledAt;
            case 5:
                return value.scheduledTill;
            case 6:
                return value.allDay;
            case 7:
                return value.duration;
            case 8:
                return value.available;
            case 9:
                return value.createdAt;
            case 10:
                return value.createdByUserId;
            case 11:
                return value.modifiedAt;
            case 12:
                return value.modifiedByUserId;
            case 13:
                return value.priridexId;
            case 14:
                return value.softDeleted;
            case 15:
                return value.slotType;
            // _id (index 0) also lands here, so toContentValues never gets an _id value from the
            // entity.
            default:
                return null;
        }
    }

    /**
     * Converts event entity to contentValues
     *
     * @param columns Column to be extracted
     * @param value   event instance with values
     * @return ContentValues to be inserted into db
     */
    public static ContentValues toContentValues(String[] columns, Event value) {
        ContentValues values = new ContentValues();
        Object object;

        for (String column : columns) {
            object = getColumnValue(column, value);
            // Example: columns {"_id", "title", "slot_type"} with slotType unset gives title with
            // its value, slot_type as NULL, and no _id key.
            if (object == null) {
                //Value is null for unknown columns or unset fields; _id is never written as null
                if (column.compareToIgnoreCase("_id") != 0) {
                    values.putNull(column);
                }
            } else {
                // A non-null value of another type, such as Float, matches no branch and is
                // dropped from the result.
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
