/*
 * Reads practice rows from a Room database as RxJava Singles, using two queries that share one row
 * mapping. Each method binds its string arguments into a pooled RoomSQLiteQuery, then wraps the
 * query in a Callable that RxRoom.createSingle runs when the Single is subscribed. The callable
 * copies the five selected columns into Practice objects and closes the cursor. Both queries drop
 * practices whose role name appears, case-insensitively, among the roles_policy rows matching the
 * bound values. The statement returns to the pool only when the callable is finalized.
 */
package app.reports.data;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.priridex.droid.reports.model.data.entity.Practice;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class RoomPracticeDao extends PracticeDataSource {
    /**
     * Database every query runs against. It is used inside each callable, so the read happens at
     * subscription time, not when the method is called.
     */
    public final RoomDatabase __db;

    public RoomPracticeDao(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public Single<List<Practice>> fetchPractices(String featureName, String module, String countryCode, String currentDate) {
        // End dates are compared as text, so currentDate must use the same sortable format as
        // practice_subscription_enddate. A null currentDate makes the >= test unknown, which
        // leaves only INFINITE rows.
        final String _sql = "SELECT practice_id, name, practice_subscription_status, role_ray_subscription_active, practice_country_code FROM practice WHERE UPPER(role_name) not in ( SELECT DISTINCT UPPER(role_name)  FROM roles_policy WHERE module = ? AND feature = ? AND restrictions = ?)  AND practice_subscription_plan IS NOT NULL  AND practice_subscription_plan !=  ''  AND role_ray_subscription_active = 1 AND practice_subscription_status IS NOT NULL  AND practice_subscription_status !=  ''  AND practice_subscription_status != 'BLOCKED' AND practice_subscription_enddate IS NOT NULL  AND practice_subscription_enddate !=  ''  AND  ( practice_subscription_status = 'INFINITE' OR  ( practice_subscription_status != 'EXPIRED' AND practice_subscription_enddate >= ? )  )";
        // Four slots, one per ?. Each argument fills the placeholder at the same position in the
        // SQL text, counted from 1.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        // A null argument binds SQL NULL. An equality against NULL matches no roles_policy row, so
        // the NOT IN set is empty and no role is excluded.
        if (featureName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, featureName);
        }
        _argIndex = 2;
        if (module == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, module);
        }
        _argIndex = 3;
        if (countryCode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, countryCode);
        }
        _argIndex = 4;
        if (currentDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, currentDate);
        }
        // Nothing is queried yet. The callable runs on each subscription, so subscribing twice
        // reads the table twice with the same bound statement.
        return RxRoom.createSingle(new Callable<List<Practice>>() {
            @Override
            public List<Practice> call() throws Exception {
                // The false flag and null signal request a plain cursor with no copying and no
                // cancellation support.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Throws if a column is missing from the result; the finally block below still
                    // closes the cursor.
                    final int _cursorIndexOfPracticeId = CursorUtil.getColumnIndexOrThrow(_cursor, "practice_id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfPracticeSubscriptionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "practice_subscription_status");
                    final int _cursorIndexOfRoleRaySubscriptionActive = CursorUtil.getColumnIndexOrThrow(_cursor, "role_ray_subscription_active");
                    final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "practice_country_code");
                    // Presized to the row count; when no rows match, the result is an empty list
                    // rather than an error.
                    final List<Practice> _result = new ArrayList<Practice>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Practice _item;
                        _item = new Practice();
                        final String _tmpPracticeId;
                        _tmpPracticeId = _cursor.getString(_cursorIndexOfPracticeId);
                        _item.setPracticeId(_tmpPracticeId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        _item.setPracticeName(_tmpName);
                        final String _tmpPracticeSubscriptionStatus;
                        _tmpPracticeSubscriptionStatus = _cursor.getString(_cursorIndexOfPracticeSubscriptionStatus);
                        _item.setPracticeSubscriptionStatus(_tmpPracticeSubscriptionStatus);
                        final String _tmpRoleRaySubscriptionActive;
                        // The flag column is read as text, so the Practice receives the stored
                        // value in string form.
                        _tmpRoleRaySubscriptionActive = _cursor.getString(_cursorIndexOfRoleRaySubscriptionActive);
                        _item.setRoleRaySubscriptionActive(_tmpRoleRaySubscriptionActive);
                        final String _tmpCountryCode;
                        _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
                        _item.setCountryCode(_tmpCountryCode);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Runs after success and after any exception from the mapping, so the cursor
                    // never outlives the call.
                    _cursor.close();
                }
            }

            // Returns the pooled query once the callable is garbage collected.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Single<List<Practice>> fetchActivePractices(String featureName, String module, String countryCode) {
        final String _sql = "SELECT practice_id, name, practice_subscription_status, role_ray_subscription_active, practice_country_code FROM practice WHERE UPPER(role_name) not in ( SELECT DISTINCT UPPER(role_name)  FROM roles_policy WHERE module = ? AND feature = ? AND restrictions = ?)  AND practice_subscription_status IS NOT NULL  AND practice_subscription_status !=  ''  AND practice_subscription_status != 'BLOCKED'";
        // Three slots, all used by the roles_policy subquery; this query takes no date argument.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // As in fetchPractices, a null here leaves the subquery empty, so no role is excluded.
        if (featureName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, featureName);
        }
        _argIndex = 2;
        if (module == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, module);
        }
        _argIndex = 3;
        if (countryCode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, countryCode);
        }
        return RxRoom.createSingle(new Callable<List<Practice>>() {
            @Override
            public List<Practice> call() throws Exception {
                // Executed at subscription, against the same database field as the other query.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfPracticeId = CursorUtil.getColumnIndexOrThrow(_cursor, "practice_id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfPracticeSubscriptionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "practice_subscription_status");
                    final int _cursorIndexOfRoleRaySubscriptionActive = CursorUtil.getColumnIndexOrThrow(_cursor, "role_ray_subscription_active");
                    final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "practice_country_code");
                    final List<Practice> _result = new ArrayList<Practice>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Practice _item;
                        _item = new Practice();
                        final String _tmpPracticeId;
                        _tmpPracticeId = _cursor.getString(_cursorIndexOfPracticeId);
                        _item.setPracticeId(_tmpPracticeId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        _item.setPracticeName(_tmpName);
                        final String _tmpPracticeSubscriptionStatus;
                        _tmpPracticeSubscriptionStatus = _cursor.getString(_cursorIndexOfPracticeSubscriptionStatus);
                        _item.setPracticeSubscriptionStatus(_tmpPracticeSubscriptionStatus);
                        final String _tmpRoleRaySubscriptionActive;
                        _tmpRoleRaySubscriptionActive = _cursor.getString(_cursorIndexOfRoleRaySubscriptionActive);
                        _item.setRoleRaySubscriptionActive(_tmpRoleRaySubscriptionActive);
                        final String _tmpCountryCode;
                        _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
                        _item.setCountryCode(_tmpCountryCode);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Returns the pooled query once the callable is garbage collected.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }
}
