/*
 * Looks up the current patient's practice in the local practices table and, when a row exists,
 * saves its details through RayUtils.savePracticeDetails into PrefStore. setPatient must come
 * first because syncPractice reads patient.practice_id, and
 * CallerIdPresenter.checkPracticeAndNotify follows that order.
 */
package app.callerid;

import android.content.Context;
import android.database.Cursor;

import com.priridex.droid.ray.entity.Patients;
import com.priridex.droid.ray.utils.RayUtils;

import app.data.provider.AppDataProvider;
import app.session2.PrefStore;
import app.util.CursorUtils;

public class PracticeChecker {
    public Context context;
    public PrefStore prefs;
    public Patients.Patient patient;

    public PracticeChecker(Context context, PrefStore prefs) {
        this.context = context;
        this.prefs = prefs;
    }

    /**
     * Blocking query, run on the io scheduler by the presenter. Returns true only when a row was
     * found and saved, and the cursor is closed either way.
     */
    public Boolean syncPractice() {
        Boolean hasPractice = false;
        String[] selectionArgs = new String[] { String.valueOf(patient.practice_id) };
        String selection = "practice_id =  ? ";
        Cursor cursor = context.getContentResolver().query(AppDataProvider.PRACTICES_URI, null,
                selection, selectionArgs, null);

        if (!CursorUtils.isEmptyCursor(cursor)) {
            if (cursor.moveToFirst()) {
                RayUtils.savePracticeDetails(context, "",
                        cursor, false, prefs);
                hasPractice = true;
            }
        }

        CursorUtils.closeCursor(cursor);
        return hasPractice;
    }

    public void setPatient(Patients.Patient patient) {
        this.patient = patient;
    }
}
