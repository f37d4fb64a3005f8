/*
 * Maps a Doctor entity to a ContentValues row for the doctor table, and publishes that table's
 * content URI, cursor type, column list and column-adding ALTER statements. getColumnValue turns a
 * column name into its position in columnNames and returns the matching Doctor field.
 * toContentValues calls it once per requested column and copies each result into ContentValues by
 * its runtime type. columnNames and the switch share one numbering, so a column added to one must
 * be added to the other under the same number.
 */
package app.data.tables;

import android.content.ContentValues;
import android.net.Uri;
import android.util.SparseArray;

import com.priridex.droid.ray.entity.Doctor;

import app.util.SqlUtils;
import app.analytics.events.ProviderConstants;

/**
 * DoctorTable representing the doctor table and it's columns
 */
@Deprecated
public final class DoctorTable {

    public static final String contentType = SqlUtils.cursorDirType("doctor");

    public static final Uri contentUri = ProviderConstants.CONTENT_URI.buildUpon()
            .appendPath("doctor").build();
    public static final Uri CONTENT_URI = contentUri;

    /**
     * Order here matches the keys in columnNames, and it includes the three columns that the
     * migration arrays below add.
     */
    public static final class Columns {
        public static final String[] columns = {
                "_id",
                "practice_id",
                "priridex_id",
                "created_at",
                "modified_at",
                "soft_deleted",
                "name",
                "mobile",
                "email",
                "permission",
                "allowed_login",
                "color_in_calendar",
                "confirmation_sms_enabled",
                "confirmation_email_enabled",
                "reminder_sms_enabled",
                "reminder_email_enabled",
                "consult_type",
                "consult_fees",
                "show_scheduled_consult"
        };
    }

    /**
     * Keys 0 to 18 are appended in rising order with no gaps, so the index indexOfValue returns
     * equals the key, and the switch in getColumnValue matches on that key.
     */
    public static final SparseArray<String> columnNames = new SparseArray<>();

    static {
        columnNames.append(0, "_id");
        columnNames.append(1, "practice_id");
        columnNames.append(2, "priridex_id");
        columnNames.append(3, "created_at");
        columnNames.append(4, "modified_at");
        columnNames.append(5, "soft_deleted");
        columnNames.append(6, "name");
        columnNames.append(7, "mobile");
        columnNames.append(8, "email");
        columnNames.append(9, "permission");
        columnNames.append(10, "allowed_login");
        columnNames.append(11, "color_in_calendar");
        columnNames.append(12, "confirmation_sms_enabled");
        columnNames.append(13, "confirmation_email_enabled");
        columnNames.append(14, "reminder_sms_enabled");
        columnNames.append(15, "reminder_email_enabled");
        columnNames.append(16, "consult_type");
        columnNames.append(17, "consult_fees");
        columnNames.append(18, "show_scheduled_consult");
    }

    /**
     * Each array holds one ALTER statement that adds one column. SQLite rejects ADD for a column
     * that already exists, so each statement can run only once per database.
     */
    public static final String[] consultTypeMigration = {"ALTER TABLE doctor ADD consult_type TEXT "};
    public static final String[] consultFeesMigration  = {"ALTER TABLE doctor ADD consult_fees INTEGER "};
    public static final String[] showScheduledConsultMigration = {"ALTER TABLE doctor ADD show_scheduled_consult INTEGER "};

    /**
     * Extracts column value from the Doctor entity
     *
     * @param column column name
     * @param value  Doctor instance with values
     * @return column value with object type
     */
    public static Object getColumnValue(String column, Doctor value) {
        // SparseArray.indexOfValue compares with ==, not equals. So column must be the same String
        // instance as a literal appended above. The literals in Columns.columns qualify because
        // Java interns literals, while an equal string built at run time gives -1 and falls to
        // default.
        switch (columnNames.indexOfValue(column)) {
            case 1:
                return value.practiceId;
            case 2:
                return value.priridexId;
            case 3:
                return value.createdAt;
            case 4:
                return value.modifiedAt;
            case 5:
                return value.softDeleted;
            case 6:
                return value.name;
            case 7:
                return value.mobile;
            case 8:
                return value.email;
            case 9:
                return value.permission;
            case 10:
                return value.allowedLogin;
            case 11:
                return value.colorInCalendar;
            case 12:
                return value.confirmationSmsEnabled;
            case 13:
                return value.confirmationEmailEnabled;
            case 14:
                return value.reminderSmsEnabled;
            case 15:
                return value.reminderEmailEnabled;
            case 16:
                return value.consultType;
            case 17:
                return value.consultFees;
            case 18:
                return value.shouldShowScheduleConsult;
            // Index 0 (_id) and any name not found land here and return null, so _id is never read
            // from the entity.
            default:
                return null;
        }
    }

    /**
     * Converts Doctor entity to contentValues
     *
     * @param columns Column to be extracted
     * @param value   Doctor instance with values
     * @return ContentValues to be inserted into db
     */
    public static ContentValues toContentValues(String[] columns, Doctor value) {
        ContentValues values = new ContentValues();
        Object object;

        for (String column : columns) {
            object = getColumnValue(column, value);
            // Example: columns {"_id", "name", "email"} with email unset gives name with its value
            // and email as NULL, and no _id entry at all.
            if (object == null) {
                //Value is null for unknown columns or unset fields; _id is never written as null
                if (column.compareToIgnoreCase("_id") != 0) {
                    values.putNull(column);
                }
            } else {
                // A non-null value of any type other than these five, such as Float, matches no
                // branch and is left out of the result, neither written nor set to NULL.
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
