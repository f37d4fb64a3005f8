/*
 * Loads one page of up to 100 non-deleted patients of the current practice on a background thread,
 * sorted by name ignoring case, and hands the cursor to a callback on the main thread. The
 * practice id and resolver are captured in the constructor, so the query uses the practice that
 * was current at creation time.
 */
package app.appointments;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import com.priridex.droid.ray.utils.RayUtils;

import app.data.provider.AppDataProvider;
import app.util.SqlUtils;

public class PatientQueryTask extends AsyncTask<Void, Void, Cursor> {
    public CursorCallback callback;
    public int offset;
    public String practiceId;
    public ContentResolver contentResolver;
    /**
     * -1 means no group filter; any other value switches the query to the patient-group URI.
     */
    public int groupId;
    public String[] projection;

    public interface CursorCallback {
        void onCursorLoaded(Cursor cursor);
    }

    public PatientQueryTask(Context context, int offset, CursorCallback callback, int groupId, String[] projection) {
        this.practiceId = RayUtils.getCurrentPracticeId(context);
        this.contentResolver = context.getContentResolver();

        this.offset = offset;
        this.callback = callback;
        this.groupId = groupId;
        this.projection = projection;
    }

    @Override
    public Cursor doInBackground(Void... params) {
        if (isCancelled())
            return null;

        // IS compares like = but also matches NULL; soft_deleted is compared against the SqlUtils
        // text form of false.
        String selection = "patient.practice_id" + " IS "
                + " ? " + " AND "
                + "patient.soft_deleted" + " IS "
                + " ? ";

        String[] args = new String[] {
                practiceId,
                SqlUtils.boolToString(false),
        };

        // The page window rides on the sort clause: offset 200 gives LIMIT 200 , 100, which is
        // rows 201 to 300 in name order.
        String sortOrder = "patient.name" +
                " COLLATE NOCASE " + " "
                + "ASC" + "  LIMIT " + offset + " , 100";

        if (groupId != -1) {
            // groupId is an int, so it is concatenated into the SQL directly instead of being
            // bound as an argument.
            selection += " AND " + "group_id" + " = " + groupId;
            return contentResolver.
                    query(AppDataProvider.PATIENTS_GROUPS_URI, projection, selection, args, sortOrder);

        } else {
            return contentResolver.
                    query(AppDataProvider.PATIENTS_URI, projection, selection, args, sortOrder);
        }

    }

    @Override
    public void onPostExecute(Cursor cursor) {
        super.onPostExecute(cursor);
        callback.onCursorLoaded(cursor);
    }
}
