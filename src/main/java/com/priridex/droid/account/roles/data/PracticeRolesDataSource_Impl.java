/*
 * Reads one row for each pairing of a stored practice with a roles_policy row whose role name
 * matches the practice's role name, ignoring case, and maps each row to a PracticeRoles. The
 * result is an RxJava Single. The query binds no arguments, and it runs when the Single is
 * subscribed, not when findPracticeWithRoles is called.
 */
package com.priridex.droid.account.roles.data;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.priridex.droid.account.roles.entity.PracticeRoles;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-backed PracticeRolesDataSource: the role of each stored practice joined with the
 * roles_policy rows of that role (role names compared without case).
 */
public final class PracticeRolesDataSource_Impl extends PracticeRolesDataSource {
  private final RoomDatabase __db;

  public PracticeRolesDataSource_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public Single<List<PracticeRoles>> findPracticeWithRoles() {
    // UPPER on both sides makes "Admin" and "ADMIN" match. The join is inner, so a practice with
    // no matching policy row yields nothing, and a practice matching three policy rows yields
    // three items.
    final String _sql = "SELECT practice.role_name AS practiceRole, roles_policy.module AS module, roles_policy.feature AS feature, roles_policy.restrictions AS restrictions FROM practice INNER JOIN roles_policy ON UPPER(practice.role_name) = UPPER(roles_policy.role_name)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<PracticeRoles>>() {
      @Override
      public List<PracticeRoles> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // These names are the aliases set in the SELECT. Renaming one in the query without
          // renaming it here makes getColumnIndexOrThrow throw when the cursor is read.
          final int _cursorIndexOfPracticeRole = CursorUtil.getColumnIndexOrThrow(_cursor, "practiceRole");
          final int _cursorIndexOfModule = CursorUtil.getColumnIndexOrThrow(_cursor, "module");
          final int _cursorIndexOfFeature = CursorUtil.getColumnIndexOrThrow(_cursor, "feature");
          final int _cursorIndexOfRestrictions = CursorUtil.getColumnIndexOrThrow(_cursor, "restrictions");
          final List<PracticeRoles> _result = new ArrayList<PracticeRoles>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PracticeRoles _item = new PracticeRoles();
            _item.setPracticeRole(_cursor.getString(_cursorIndexOfPracticeRole));
            _item.setModule(_cursor.getString(_cursorIndexOfModule));
            _item.setFeature(_cursor.getString(_cursorIndexOfFeature));
            _item.setRestrictions(_cursor.getString(_cursorIndexOfRestrictions));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally releases the cursor even when a setter or getString throws partway
          // through the rows.
          _cursor.close();
        }
      }

      // The statement is released only once the callable is collected, so each new subscription
      // can run the same acquired statement again.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
