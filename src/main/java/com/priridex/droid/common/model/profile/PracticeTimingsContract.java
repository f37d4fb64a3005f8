/*
 * Describes the practice_timings table of the data content provider: its URI, column names, the
 * SQL to create, alter and drop it, and the conversion of one day's timing into ContentValues.
 * getContentValues walks a projection and asks getValue for each column. getValue resolves only
 * the six session columns through PRACTICE_TIMINGS_COLUMNS_MAPS, so every other column except _id,
 * and any empty session value, is stored as an empty string.
 */
package com.priridex.droid.common.model.profile;

import android.content.ContentValues;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;

import com.priridex.droid.common.provider.entity.BaseColumns;

import app.util.SqlUtils;

public final class PracticeTimingsContract extends BaseColumns {

   public static final String PATH = "practice_timings";
   public static final Uri CONTENT_URI = SqlUtils.contentUri("com.priridex.droid.ray.provider.data", PATH);
   public static final String CONTENT_TYPE = SqlUtils.cursorDirType(PATH);

   public static final String RELATION_FABRIC_ID = "relation_fabric_id";
   public static final String DOCTOR_FABRIC_ID = "doctor_fabric_id";
   public static final String PRACTICE_FABRIC_ID = "practice_fabric_id";
   public static final String DAY = "day";
   public static final String SESSION1_START_TIME = "session1_start_time";
   public static final String SESSION1_END_TIME = "session1_end_time";
   public static final String SESSION1_TYPE = "session1_type";
   public static final String SESSION2_START_TIME = "session2_start_time";
   public static final String SESSION2_END_TIME = "session2_end_time";
   public static final String SESSION2_TYPE = "session2_type";

    /**
     * Default column list for reads and writes; it leaves out practice_fabric_id and _id.
     */
    public static final String[] FULL_PROJECTION = new String[]{
            RELATION_FABRIC_ID,
            DOCTOR_FABRIC_ID,
            DAY,
            SESSION1_START_TIME,
            SESSION1_END_TIME,
            SESSION2_START_TIME,
            SESSION2_END_TIME,
            SESSION1_TYPE,
            SESSION2_TYPE
    };

    /**
     * getValue matches with indexOfValue, which compares by ==, so callers must pass these same
     * constants, as FULL_PROJECTION does.
     */
    private static final SparseArray<String> PRACTICE_TIMINGS_COLUMNS_MAPS = new SparseArray<>();

    static {
        PRACTICE_TIMINGS_COLUMNS_MAPS.append(0, SESSION1_START_TIME);
        PRACTICE_TIMINGS_COLUMNS_MAPS.append(1, SESSION1_END_TIME);
        PRACTICE_TIMINGS_COLUMNS_MAPS.append(2, SESSION1_TYPE);
        PRACTICE_TIMINGS_COLUMNS_MAPS.append(3, SESSION2_START_TIME);
        PRACTICE_TIMINGS_COLUMNS_MAPS.append(4, SESSION2_END_TIME);
        PRACTICE_TIMINGS_COLUMNS_MAPS.append(5, SESSION2_TYPE);
    }

    private static final String ADD_SESSION1_TYPE = " add " + SESSION1_TYPE + " text ";
    private static final String ADD_SESSION2_TYPE = " add " + SESSION2_TYPE + " text ";

    public static String create() {
        return BaseColumns.create(PATH,
                "relation_fabric_id text , doctor_fabric_id integer , practice_fabric_id integer , day text , session1_start_time text , session1_end_time text , session1_type text , session2_start_time text , session2_end_time text , session2_type text ",
                "unique  (fabric_id ) );");
    }

    /**
     * Statements adding the two session type columns to a table created without them; they run one
     * by one, since each ALTER adds a single column.
     */
    public static final String[] ALTER_TABLE_VERSION_47 = {
            "ALTER TABLE " + PATH + ADD_SESSION1_TYPE,
            "ALTER TABLE " + PATH + ADD_SESSION2_TYPE
    };

    public static String drop() {
        return BaseColumns.drop(PATH);
    }

    /**
     * Builds insert or update values for the given columns. For session1StartTime "09:00" and an
     * empty session2StartTime, session1_start_time gets "09:00" and session2_start_time gets "".
     */
    public static ContentValues getContentValues(BaseProfile.VisitTimings.Timing timings, String[] projection) {
        ContentValues values = new ContentValues();

        Object value;
        for (String column : projection) {
            value = getValue(timings, column);
            // An unresolved "_id" is skipped entirely; any other null becomes "".
            if (value == null && !column.equalsIgnoreCase("_id")) {
                values.put(column, "");
            } else if (value instanceof String) {
                values.put(column, (String) value);
            } else if (value instanceof Integer) {
                values.put(column, (Integer) value);
            } else if (value instanceof Long) {
                values.put(column, (Long) value);
            } else if (value instanceof Double) {
                values.put(column, (Double) value);
            } else if (value instanceof Boolean) {
                values.put(column, (Boolean) value);
            }
        }

        return values;
    }

    /**
     * Turns null or empty text into null, so getContentValues stores it as "".
     */
    private static Object getSessionTime(String value) {
        return (TextUtils.isEmpty(value) ? null : value);
    }

    private static Object getValue(BaseProfile.VisitTimings.Timing timings, String column) {
        Object result = null;
        switch (PRACTICE_TIMINGS_COLUMNS_MAPS.indexOfValue(column)) {
            case 0:
                result = getSessionTime(timings.session1StartTime);
                break;
            case 1:
                result = getSessionTime(timings.session1EndTime);
                break;
            case 2:
                result = getSessionTime(timings.session1Type);
                break;
            case 3:
                result = getSessionTime(timings.session2StartTime);
                break;
            case 4:
                result = getSessionTime(timings.session2EndTime);
                break;
            case 5:
                result = getSessionTime(timings.session2Type);
                break;
        }
        return result;
    }
}
