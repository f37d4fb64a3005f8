/*
 * Runs asynchronous content queries and, when the query with token 2 completes, turns the
 * resulting cursor into a list of Practice objects for a listener. onQueryComplete passes that
 * cursor to readPractices. readPractices walks every row, keeps only qualifying practices, and
 * hands the list to the listener field if one is set. The listener can be given in the constructor
 * or assigned later, but it must be set before the query completes or the list goes nowhere.
 */
package com.priridex.droid.consult.settings.followupsettings;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;
import android.text.TextUtils;

import com.priridex.droid.common.model.ray.Practice;

import app.util.AndroidUtils;
import app.util.CrashLogger;
import app.util.CursorUtils;

import java.util.ArrayList;

public final class PracticeHandler extends AsyncQueryHandler {

    public PracticesListener listener;

    public PracticeHandler(final ContentResolver cr) {
        super(cr);
    }

    public PracticeHandler(final ContentResolver cr, final PracticesListener listener) {
        super(cr);
        this.listener = listener;
    }

    /**
     * Consumes the cursor and closes any non-null cursor, even on error. A null or empty cursor
     * produces no callback, while a cursor whose rows all fail the filter produces an empty list.
     * A RuntimeException is logged and ends reading without notifying the listener.
     */
    public final void readPractices(final Cursor c) {
        try {
            if (!CursorUtils.isEmptyCursor(c) && c.moveToFirst()) {
                final ArrayList<Practice> practices = new ArrayList<>();
                do {
                    final String name = c.getString(c.getColumnIndex("name"));
                    final String authToken = c.getString(c.getColumnIndex("auth_token"));
                    final int fabricPracticeId = c.getInt(c.getColumnIndex("practice_id"));
                    final String role = c.getString(c.getColumnIndex("role_name"));
                    final int onlineConsultEnabled = c.getInt(c.getColumnIndex(
                            "online_follow_up"));
                    final String subsStatus = c.getString(c.getColumnIndex(
                            "practice_subscription_status"));
                    // Only owners and administrators of subscribed practices are listed
                    if (!AndroidUtils.isEmptyString(subsStatus)
                            && !TextUtils.isEmpty(authToken)
                            && ("owner".equalsIgnoreCase(role)
                            || "ADMINISTRATOR".equalsIgnoreCase(role))) {
                        // Only the value 1 enables appointment sharing; 0 or any other number
                        // leaves it false.
                        final boolean isAppointmentShareEnabled = (onlineConsultEnabled == 1);

                        final Practice practice = new Practice();
                        practice.name = name;
                        practice.auth_token = authToken;
                        practice.fabricPracticeId = fabricPracticeId;
                        practice.role_name = role;
                        practice.isAppointmentShareEnabled = isAppointmentShareEnabled;

                        // Rows with an empty name are skipped. Administrators become consultants:
                        // role "ADMINISTRATOR" gives isConsultant true, while role "Owner" gives
                        // false, because both comparisons ignore case.
                        if (!AndroidUtils.isEmptyString(practice.name)) {
                            practice.isConsultant = !practice.role_name.equalsIgnoreCase("owner");
                            practices.add(practice);
                        }
                    }
                } while (c.moveToNext());
                if (null != listener) {
                    listener.onPracticesLoaded(practices);
                }
            }
        } catch (RuntimeException e) {
            CrashLogger.logThrowable(e);
        } finally {
            if (null != c) {
                c.close();
            }
        }
    }

    @Override
    public void onQueryComplete(int token, Object cookie, Cursor cursor) {
        super.onQueryComplete(token, cookie, cursor);
        // Other tokens get only the base handling.
        if (token == 2) {
            readPractices(cursor);
        }
    }

    public interface PracticesListener {

        void onPracticesLoaded(ArrayList<Practice> practices);
    }
}
