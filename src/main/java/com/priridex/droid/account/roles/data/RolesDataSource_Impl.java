/*
 * Reads and writes roles_policy rows through Room, with each write in its own transaction: a batch
 * insert, a full delete, and an update that wraps the base class's delete-and-insert. The two
 * reads build their IN lists at call time and bind the list values in order. Both hand the
 * statement to a shared query helper, which maps rows to RolesPolicy and returns them as a Single
 * that runs on subscription.
 */
package com.priridex.droid.account.roles.data;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.priridex.droid.account.roles.entity.RolesPolicy;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-backed RolesDataSource over the roles_policy table: one row per module, feature, role and
 * restriction. Lists bind one placeholder per element.
 */
public final class RolesDataSource_Impl extends RolesDataSource {
  private final RoomDatabase __db;

  /**
   * Built once per instance. INSERT OR REPLACE overwrites a row whose _id already exists instead
   * of failing the batch.
   */
  private final EntityInsertionAdapter<RolesPolicy> __insertionAdapterOfRolesPolicy;

  /**
   * A shared statement reused across calls; each acquire must be paired with a release, which
   * deleteRoles does in its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteRoles;

  public RolesDataSource_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRolesPolicy = new EntityInsertionAdapter<RolesPolicy>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is bound as NULL through nullif, so the row gets a new _id.
        return "INSERT OR REPLACE INTO `roles_policy` (`_id`,`role_name`,`module`,`feature`,`restrictions`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RolesPolicy value) {
        stmt.bindLong(1, value.getId());
        // These four values must be non-null, since bindString does not accept null; only the id
        // has a NULL path, through nullif.
        stmt.bindString(2, value.getRoleName());
        stmt.bindString(3, value.getModule());
        stmt.bindString(4, value.getFeature());
        stmt.bindString(5, value.getRestrictions());
      }
    };
    this.__preparedStmtOfDeleteRoles = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM roles_policy";
        return _query;
      }
    };
  }

  @Override
  public void insertRoles(final List<RolesPolicy> rolesList) {
    __db.assertNotSuspendingTransaction();
    // The whole list commits as one transaction. If any row throws, endTransaction runs without
    // setTransactionSuccessful and the rows already inserted are rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRolesPolicy.insert(rolesList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The delete and the inserts of the base method commit together, so readers never see an empty
   * policy in between.
   */
  @Override
  public void updateRoles(final List<RolesPolicy> rolesList) {
    __db.beginTransaction();
    try {
      super.updateRoles(rolesList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRoles() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally, so the shared
    // statement is given back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRoles.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteRoles.release(_stmt);
    }
  }

  /**
   * The rows of the given modules, features and restriction states for one role.
   */
  @Override
  public Single<List<RolesPolicy>> getRestrictedFeature(final List<String> products,
      final List<String> modules, final List<String> features, final String roleName) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM roles_policy WHERE module IN (");
    // The products list fills the module IN list, modules fills the feature IN list, and features
    // fills the restrictions IN list. For example, sizes 2, 1 and 3 give "module IN (?,?) AND
    // feature IN (?) AND restrictions IN (?,?,?) AND role_name = ?". An empty list gives "IN ()",
    // which SQLite treats as matching nothing.
    StringUtil.appendPlaceholders(_stringBuilder, products.size());
    _stringBuilder.append(") AND feature IN (");
    StringUtil.appendPlaceholders(_stringBuilder, modules.size());
    _stringBuilder.append(") AND restrictions IN (");
    StringUtil.appendPlaceholders(_stringBuilder, features.size());
    _stringBuilder.append(") AND role_name = ?");
    // With sizes 2, 1 and 3 this is 2 + 1 + 3 + 1 = 7, where the last one is for role_name.
    final int _argCount = products.size() + modules.size() + features.size() + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _argCount);
    // Each bindList call returns the next free index. With sizes 2, 1 and 3, products take 1–2,
    // modules take 3, features take 4–6, and the role name lands at 7.
    int _argIndex = bindList(_statement, 1, products);
    _argIndex = bindList(_statement, _argIndex, modules);
    _argIndex = bindList(_statement, _argIndex, features);
    // A null role name binds NULL, and "role_name = NULL" is never true in SQL, so that call
    // answers an empty list.
    if (roleName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, roleName);
    }
    return query(_statement);
  }

  /**
   * The rows of the given modules, features and restriction states, for every role.
   */
  @Override
  public Single<List<RolesPolicy>> getRestrictedFeature(final List<String> products,
      final List<String> modules, final List<String> features) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM roles_policy WHERE module IN (");
    StringUtil.appendPlaceholders(_stringBuilder, products.size());
    _stringBuilder.append(") AND feature IN (");
    StringUtil.appendPlaceholders(_stringBuilder, modules.size());
    _stringBuilder.append(") AND restrictions IN (");
    StringUtil.appendPlaceholders(_stringBuilder, features.size());
    _stringBuilder.append(")");
    // Same as the overload above but without the role term; sizes 2, 1 and 3 need 6 arguments.
    final int _argCount = products.size() + modules.size() + features.size();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _argCount);
    int _argIndex = bindList(_statement, 1, products);
    _argIndex = bindList(_statement, _argIndex, modules);
    bindList(_statement, _argIndex, features);
    return query(_statement);
  }

  /**
   * Binds each value at consecutive 1-based indices, with null as NULL, and returns the index
   * after the last one so the caller can pass it to the next list.
   */
  private static int bindList(RoomSQLiteQuery statement, int argIndex, List<String> values) {
    for (String _item : values) {
      if (_item == null) {
        statement.bindNull(argIndex);
      } else {
        statement.bindString(argIndex, _item);
      }
      argIndex++;
    }
    return argIndex;
  }

  /** Runs the query on each subscription; no rows give an empty list. */
  private Single<List<RolesPolicy>> query(final RoomSQLiteQuery _statement) {
    return RxRoom.createSingle(new Callable<List<RolesPolicy>>() {
      @Override
      public List<RolesPolicy> call() throws Exception {
        // SELECT * is mapped by looking up columns by name, so the column order in the table does
        // not matter. The cursor is closed in finally even when mapping throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfRoleName = CursorUtil.getColumnIndexOrThrow(_cursor, "role_name");
          final int _cursorIndexOfModule = CursorUtil.getColumnIndexOrThrow(_cursor, "module");
          final int _cursorIndexOfFeature = CursorUtil.getColumnIndexOrThrow(_cursor, "feature");
          final int _cursorIndexOfRestrictions = CursorUtil.getColumnIndexOrThrow(_cursor, "restrictions");
          final List<RolesPolicy> _result = new ArrayList<RolesPolicy>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RolesPolicy _item = new RolesPolicy();
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _item.setRoleName(_cursor.getString(_cursorIndexOfRoleName));
            _item.setModule(_cursor.getString(_cursorIndexOfModule));
            _item.setFeature(_cursor.getString(_cursorIndexOfFeature));
            _item.setRestrictions(_cursor.getString(_cursorIndexOfRestrictions));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // As in the practice query, the statement is released only on collection, so every
      // subscription re-runs the same bound query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
