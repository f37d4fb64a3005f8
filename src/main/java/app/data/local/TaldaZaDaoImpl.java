/*
 * Stores and reads soap_note rows, their soap_note_details rows and linked doctor rows through one
 * RoomDatabase. Inserts go through two insertion adapters whose bind methods map nullable strings,
 * Booleans and Integers onto SQLite parameters, with Booleans stored as 1 or 0 and descriptions
 * serialized by a ListCodec. getNoteWithDetails returns LiveData whose query re-runs whenever any
 * of the three tables changes. Inside one transaction it reads the note rows and collects their
 * keys, then calls loadTaldaZaDetails and loadDoctors to fill per-key lists before building the
 * result from the first row. Every write method wraps its work in a transaction that is not
 * committed if a step throws.
 */
package app.data.local;

import static androidx.room.util.CursorUtil.getColumnIndex;
import static androidx.room.util.CursorUtil.getColumnIndexOrThrow;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.util.codec.ListCodec;

import com.priridex.droid.ray.entity.Doctor;
import com.priridex.droid.ray.entity.TaldaZa;
import com.priridex.droid.ray.entity.TaldaZaDetails;
import com.priridex.droid.ray.entity.TaldaZaWithDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Overrides TaldaZaRepository's data methods with SQL against one RoomDatabase, and overrides
 * replaceBelteTor so the parent's logic runs inside a transaction.
 */
public final class TaldaZaDaoImpl extends TaldaZaRepository {
  /**
   * The database that owns every statement, transaction and invalidation tracker used here; the
   * relation loaders query it directly.
   */
  private final RoomDatabase database;

  /**
   * Writes TaldaZa rows with INSERT OR REPLACE, so a row that clashes with an existing primary or
   * unique key replaces that row instead of failing the insert.
   */
  private final EntityInsertionAdapter<TaldaZa> taldaZaInsertionAdapter;

  /**
   * Writes TaldaZaDetails rows with the same INSERT OR REPLACE behaviour as the note adapter.
   */
  private final EntityInsertionAdapter<TaldaZaDetails> taldaZaDetailsInsertionAdapter;

  /**
   * Reusable DELETE by patient_id; a caller must acquire a statement, bind it and release it
   * afterwards, as deleteNotes does, so that the compiled statement can be shared.
   */
  private final SharedSQLiteStatement deleteByPatientStatement;

  /**
   * One codec instance serves both directions: the details adapter serializes a descriptions list
   * into the descriptions column, and loadTaldaZaDetails turns the stored string back with
   * deserialize.
   */
  private final ListCodec descriptionConverter = new ListCodec();

  /**
   * Builds the two insertion adapters and the delete statement once per instance; each supplies
   * its SQL through createQuery and works on the database passed here.
   */
  public TaldaZaDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.taldaZaInsertionAdapter = new EntityInsertionAdapter<TaldaZa>(__db) {
      @Override
      public String createQuery() {
        // The `_id` parameter is wrapped in nullif(?, 0), so an id of 0 is sent as NULL; for an
        // integer primary key, SQLite then chooses a new rowid instead of storing 0. The order of
        // the placeholders must match the indexes used in bind below.
        return "INSERT OR REPLACE INTO `soap_note` (`practice_priridex_id`,`patient_id`,`doctor_priridex_id`,`priridex_id`,`_id`,`noted_on`,`modified_at`,`created_at`,`soft_deleted`,`cancelled`,`created_by_user_id`,`modified_by_user_id`) VALUES (?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaldaZa value) {
        // Parameters 1 to 5 are primitive ids bound with no null check; parameter 5 is the local
        // _id that the query turns into NULL when it is 0.
        stmt.bindLong(1, value.getPracticePriridexId());
        stmt.bindLong(2, value.getPatientPriridexId());
        stmt.bindLong(3, value.getDoctorPriridexId());
        stmt.bindLong(4, value.getPriridexId());
        stmt.bindLong(5, value.getId());
        if (value.getNotedOn() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNotedOn());
        }
        if (value.getModifiedAt() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getModifiedAt());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCreatedAt());
        }
        // A nullable Boolean has three outcomes: null binds NULL, true binds 1 and false binds 0.
        // For example, softDeleted false stores 0, not NULL.
        final Integer _tmp;
        if (value.getSoftDeleted() == null) {
          _tmp = null;
        } else {
          _tmp = value.getSoftDeleted() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }
        final Integer _tmp_1;
        if (value.getCancelled() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getCancelled() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_1);
        }
        // The user ids are nullable Integers, so a missing creator or modifier is stored as NULL
        // rather than 0.
        if (value.getCreatedById() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getCreatedById());
        }
        if (value.getModifiedById() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getModifiedById());
        }
      }
    };
    this.taldaZaDetailsInsertionAdapter = new EntityInsertionAdapter<TaldaZaDetails>(__db) {
      @Override
      public String createQuery() {
        // Takes eleven parameters; as for notes, an _id of 0 becomes NULL through nullif. Column
        // 3, soap_note_id, is filled from getTaldaZaId and is the value that loadTaldaZaDetails
        // later groups on.
        return "INSERT OR REPLACE INTO `soap_note_details` (`_id`,`type`,`soap_note_id`,`priridex_id`,`modified_at`,`descriptions`,`created_at`,`soft_deleted`,`cancelled`,`created_by_user_id`,`modified_by_user_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaldaZaDetails value) {
        // Parameter 1 is the local _id, which the nullif in the query turns into NULL when it is
        // 0.
        stmt.bindLong(1, value.getId());
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        stmt.bindLong(3, value.getTaldaZaId());
        stmt.bindLong(4, value.getPriridexId());
        if (value.getModifiedAt() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getModifiedAt());
        }
        // The serialized descriptions string may come back null, and that case binds NULL instead
        // of a string.
        final String _tmp = descriptionConverter.serialize(value.getDescriptions());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCreatedAt());
        }
        // Uses the same 1, 0 or NULL mapping as the note adapter, here at parameters 8 and 9.
        final Integer _tmp_1;
        if (value.getSoftDeleted() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getSoftDeleted() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.getCancelled() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getCancelled() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_2);
        }
        if (value.getCreatedById() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getCreatedById());
        }
        if (value.getModifiedById() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getModifiedById());
        }
      }
    };
    this.deleteByPatientStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM soap_note WHERE patient_id = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts the whole list in one transaction. If any bind or insert throws,
   * setTransactionSuccessful is skipped and endTransaction rolls every row back. It first asserts
   * that no suspending transaction is in progress on this database.
   */
  @Override
  public void insertNotes(List<TaldaZa> notes) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      taldaZaInsertionAdapter.insert(notes);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Follows the same all-or-nothing pattern for detail rows; an empty list still opens and ends a
   * transaction that writes nothing.
   */
  @Override
  public void insertDetails(List<TaldaZaDetails> details) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      taldaZaDetailsInsertionAdapter.insert(details);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Binds the patient id before the transaction opens, and releases the shared statement in
   * finally after endTransaction, so the statement returns for reuse whether the delete succeeds
   * or throws. A patient with no notes deletes zero rows without error.
   */
  @Override
  public void deleteNotes(int patientId) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteByPatientStatement.acquire();
    _stmt.bindLong(1, patientId);
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteByPatientStatement.release(_stmt);
    }
  }

  /**
   * Runs the parent's replaceBelteTor inside one transaction, so every database call it makes
   * commits together or, if it throws, none is committed.
   */
  @Override
  public void replaceBelteTor(int patientId, List<TaldaZa> notes) {
    database.beginTransaction();
    try {
      super.replaceBelteTor(patientId, notes);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Returns LiveData holding the note whose priridex_id matches, together with its details and
   * doctors; the value is null when no row matches. The query is bound once here and reused each
   * time the LiveData recomputes.
   */
  @Override
  public LiveData<TaldaZaWithDetails> getNoteWithDetails(int priridexId) {
    final String _sql = "SELECT * FROM soap_note where priridex_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, priridexId);
    // Writes to soap_note_details, doctor or soap_note invalidate the LiveData and re-run call().
    // The true flag asks for each run to happen in a transaction, and call() also opens one
    // itself.
    return database.getInvalidationTracker().createLiveData(new String[] {"soap_note_details","doctor","soap_note"}, true, new Callable<TaldaZaWithDetails>() {
      @Override
      public TaldaZaWithDetails call() throws Exception {
        // The note read and both relation queries share this transaction, so the loaded lists
        // belong to the same database state as the note rows.
        database.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(database, _statement, true, null);
          try {
            // getColumnIndexOrThrow fails at once if the SELECT * result lacks a note column,
            // unlike the relation loaders, which tolerate missing columns.
            final int _cursorIndexOfPracticePriridexId = getColumnIndexOrThrow(_cursor, "practice_priridex_id");
            final int _cursorIndexOfPatientPriridexId = getColumnIndexOrThrow(_cursor, "patient_id");
            final int _cursorIndexOfDoctorPriridexId = getColumnIndexOrThrow(_cursor, "doctor_priridex_id");
            final int _cursorIndexOfPriridexId = getColumnIndexOrThrow(_cursor, "priridex_id");
            final int _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfNotedOn = getColumnIndexOrThrow(_cursor, "noted_on");
            final int _cursorIndexOfModifiedAt = getColumnIndexOrThrow(_cursor, "modified_at");
            final int _cursorIndexOfCreatedAt = getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfSoftDeleted = getColumnIndexOrThrow(_cursor, "soft_deleted");
            final int _cursorIndexOfCancelled = getColumnIndexOrThrow(_cursor, "cancelled");
            final int _cursorIndexOfCreatedById = getColumnIndexOrThrow(_cursor, "created_by_user_id");
            final int _cursorIndexOfModifiedById = getColumnIndexOrThrow(_cursor, "modified_by_user_id");
            // The first pass registers an empty list under each row's priridex_id and
            // doctor_priridex_id. One IN query per table can then fill them all. Details match when
            // soap_note_details.soap_note_id equals the note's priridex_id. Doctors match when
            // doctor.priridex_id equals doctor_priridex_id.
            final LongSparseArray<ArrayList<TaldaZaDetails>> _collectionDetails = new LongSparseArray<ArrayList<TaldaZaDetails>>();
            // Keyed by doctor_priridex_id; the LongSparseArray keeps one list per distinct key.
            final LongSparseArray<ArrayList<Doctor>> _collectionDoctors = new LongSparseArray<ArrayList<Doctor>>();
            while (_cursor.moveToNext()) {
              // A row with a null key gets no entry, and a repeated key reuses the list already
              // made for it, so each key is queried only once.
              if (!_cursor.isNull(_cursorIndexOfPriridexId)) {
                final long _tmpKey = _cursor.getLong(_cursorIndexOfPriridexId);
                ArrayList<TaldaZaDetails> _tmpDetailsCollection = _collectionDetails.get(_tmpKey);
                if (_tmpDetailsCollection == null) {
                  _tmpDetailsCollection = new ArrayList<TaldaZaDetails>();
                  _collectionDetails.put(_tmpKey, _tmpDetailsCollection);
                }
              }
              if (!_cursor.isNull(_cursorIndexOfDoctorPriridexId)) {
                final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfDoctorPriridexId);
                ArrayList<Doctor> _tmpDoctorsCollection = _collectionDoctors.get(_tmpKey_1);
                if (_tmpDoctorsCollection == null) {
                  _tmpDoctorsCollection = new ArrayList<Doctor>();
                  _collectionDoctors.put(_tmpKey_1, _tmpDoctorsCollection);
                }
              }
            }
            // Rewinds the cursor after the key pass; the result itself is then read from
            // moveToFirst.
            _cursor.moveToPosition(-1);
            // Both loaders fill the lists already stored in the maps, so the lookups below return
            // the loaded rows. For example, note priridex_id 42 with three detail rows whose
            // soap_note_id is 42 ends up with a list of three.
            loadTaldaZaDetails(_collectionDetails);
            loadDoctors(_collectionDoctors);
            final TaldaZaWithDetails _result;
            // Only the first row becomes the result, even if several notes share the priridex_id;
            // an empty cursor yields null.
            if (_cursor.moveToFirst()) {
              final TaldaZa _tmpTaldaZa;
              // A row with every column null means there is no embedded note.
              if (_cursor.isNull(_cursorIndexOfPracticePriridexId) && _cursor.isNull(_cursorIndexOfPatientPriridexId) && _cursor.isNull(_cursorIndexOfDoctorPriridexId) && _cursor.isNull(_cursorIndexOfPriridexId) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfNotedOn) && _cursor.isNull(_cursorIndexOfModifiedAt) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfSoftDeleted) && _cursor.isNull(_cursorIndexOfCancelled) && _cursor.isNull(_cursorIndexOfCreatedById) && _cursor.isNull(_cursorIndexOfModifiedById)) {
                // In this case the key columns are null as well, so both lists below end up empty.
                _tmpTaldaZa = null;
              } else {
                _tmpTaldaZa = new TaldaZa();
                _tmpTaldaZa.setPracticePriridexId(_cursor.getInt(_cursorIndexOfPracticePriridexId));
                _tmpTaldaZa.setPatientPriridexId(_cursor.getInt(_cursorIndexOfPatientPriridexId));
                _tmpTaldaZa.setDoctorPriridexId(_cursor.getInt(_cursorIndexOfDoctorPriridexId));
                _tmpTaldaZa.setPriridexId(_cursor.getInt(_cursorIndexOfPriridexId));
                _tmpTaldaZa.setId(_cursor.getInt(_cursorIndexOfId));
                _tmpTaldaZa.setNotedOn(_cursor.getString(_cursorIndexOfNotedOn));
                _tmpTaldaZa.setModifiedAt(_cursor.getString(_cursorIndexOfModifiedAt));
                _tmpTaldaZa.setCreatedAt(_cursor.getString(_cursorIndexOfCreatedAt));
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfSoftDeleted)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getInt(_cursorIndexOfSoftDeleted);
                }
                // A non-zero value means true: a stored 1 becomes true, 0 becomes false, and NULL
                // stays null.
                _tmpTaldaZa.setSoftDeleted(_tmp == null ? null : _tmp != 0);
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfCancelled)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getInt(_cursorIndexOfCancelled);
                }
                _tmpTaldaZa.setCancelled(_tmp_1 == null ? null : _tmp_1 != 0);
                if (_cursor.isNull(_cursorIndexOfCreatedById)) {
                  _tmpTaldaZa.setCreatedById(null);
                } else {
                  _tmpTaldaZa.setCreatedById(_cursor.getInt(_cursorIndexOfCreatedById));
                }
                if (_cursor.isNull(_cursorIndexOfModifiedById)) {
                  _tmpTaldaZa.setModifiedById(null);
                } else {
                  _tmpTaldaZa.setModifiedById(_cursor.getInt(_cursorIndexOfModifiedById));
                }
              }
              // A note whose key is null, or whose key is absent from the map, still receives an
              // empty list rather than null.
              ArrayList<TaldaZaDetails> _tmpDetailsCollection_1 = null;
              if (!_cursor.isNull(_cursorIndexOfPriridexId)) {
                final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfPriridexId);
                _tmpDetailsCollection_1 = _collectionDetails.get(_tmpKey_2);
              }
              if (_tmpDetailsCollection_1 == null) {
                _tmpDetailsCollection_1 = new ArrayList<TaldaZaDetails>();
              }
              ArrayList<Doctor> _tmpDoctorsCollection_1 = null;
              if (!_cursor.isNull(_cursorIndexOfDoctorPriridexId)) {
                final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfDoctorPriridexId);
                _tmpDoctorsCollection_1 = _collectionDoctors.get(_tmpKey_3);
              }
              if (_tmpDoctorsCollection_1 == null) {
                _tmpDoctorsCollection_1 = new ArrayList<Doctor>();
              }
              _result = new TaldaZaWithDetails();
              _result.setTaldaZa(_tmpTaldaZa);
              _result.setDetails(_tmpDetailsCollection_1);
              _result.setDoctors(_tmpDoctorsCollection_1);
            } else {
              _result = null;
            }
            // Commits the read transaction before returning. If any earlier step throws, this line
            // is skipped and endTransaction ends the transaction without committing.
            database.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          database.endTransaction();
        }
      }

      // Returns the bound query to RoomSQLiteQuery's pool only when this Callable is
      // garbage-collected, because the LiveData may run it many times before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Adds to each list in the map the doctors whose priridex_id equals that list's key. Keys with no
   * doctor keep an empty list, and an empty map runs no query.
   */
  private void loadDoctors(final LongSparseArray<ArrayList<Doctor>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // SQLite limits the number of bound parameters, so large key sets are loaded in batches.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // For example, with Room's limit of 999, 2100 keys are copied in key order into chunks of
      // 999, 999 and 102, and each chunk is passed back into loadDoctors, which then takes the
      // single-query path. The chunks hold the same list objects as _map, so filling them fills
      // the caller's lists.
      LongSparseArray<ArrayList<Doctor>> _tmpInnerMap = new LongSparseArray<ArrayList<Doctor>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadDoctors(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<Doctor>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        loadDoctors(_tmpInnerMap);
      }
      return;
    }
    // Builds SELECT … IN (?,?,…) with one placeholder per key; for example, three keys give IN
    // (?,?,?) and an _argCount of 3.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `_id`,`practice_id`,`priridex_id`,`created_at`,`modified_at`,`soft_deleted`,`name`,`email`,`mobile`,`permission`,`allowed_login`,`color_in_calendar`,`confirmation_sms_enabled`,`confirmation_email_enabled`,`reminder_sms_enabled`,`reminder_email_enabled`,`consult_type`,`show_scheduled_consult`,`consult_fees` FROM `doctor` WHERE `priridex_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // Binds keys in the map's index order, which for LongSparseArray is ascending key order;
    // parameter i+1 holds keyAt(i).
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // This query opens no transaction of its own; when called from getNoteWithDetails, it runs
    // inside that caller's transaction.
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      // getColumnIndex returns -1 instead of throwing; without the key column no row can be
      // matched, so the method returns and leaves the lists unchanged.
      final int _itemKeyIndex = getColumnIndex(_cursor, "priridex_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Every other column is optional too: a field whose column is absent keeps whatever value a
      // new Doctor starts with.
      final int _cursorIndexOfId = getColumnIndex(_cursor, "_id");
      final int _cursorIndexOfPracticeId = getColumnIndex(_cursor, "practice_id");
      final int _cursorIndexOfPriridexId = getColumnIndex(_cursor, "priridex_id");
      final int _cursorIndexOfCreatedAt = getColumnIndex(_cursor, "created_at");
      final int _cursorIndexOfModifiedAt = getColumnIndex(_cursor, "modified_at");
      final int _cursorIndexOfSoftDeleted = getColumnIndex(_cursor, "soft_deleted");
      final int _cursorIndexOfName = getColumnIndex(_cursor, "name");
      final int _cursorIndexOfEmail = getColumnIndex(_cursor, "email");
      final int _cursorIndexOfMobile = getColumnIndex(_cursor, "mobile");
      final int _cursorIndexOfPermission = getColumnIndex(_cursor, "permission");
      final int _cursorIndexOfAllowedLogin = getColumnIndex(_cursor, "allowed_login");
      final int _cursorIndexOfColorInCalendar = getColumnIndex(_cursor, "color_in_calendar");
      final int _cursorIndexOfConfirmationSmsEnabled = getColumnIndex(_cursor, "confirmation_sms_enabled");
      final int _cursorIndexOfConfirmationEmailEnabled = getColumnIndex(_cursor, "confirmation_email_enabled");
      final int _cursorIndexOfReminderSmsEnabled = getColumnIndex(_cursor, "reminder_sms_enabled");
      final int _cursorIndexOfReminderEmailEnabled = getColumnIndex(_cursor, "reminder_email_enabled");
      final int _cursorIndexOfConsultType = getColumnIndex(_cursor, "consult_type");
      final int _cursorIndexOfShouldShowScheduleConsult = getColumnIndex(_cursor, "show_scheduled_consult");
      final int _cursorIndexOfConsultFees = getColumnIndex(_cursor, "consult_fees");
      while(_cursor.moveToNext()) {
        final long _key;
        if (!_cursor.isNull(_itemKeyIndex)) {
          _key = _cursor.getLong(_itemKeyIndex);
          final ArrayList<Doctor> _tmpRelation = _map.get(_key);
          // Rows whose key is NULL or was not requested are skipped, and several doctor rows with
          // the same priridex_id are all appended to that key's list.
          if (_tmpRelation != null) {
            final Doctor _item_1;
            _item_1 = new Doctor();
            if (_cursorIndexOfId != -1) {
              if (_cursor.isNull(_cursorIndexOfId)) {
                _item_1.id = null;
              } else {
                _item_1.id = _cursor.getInt(_cursorIndexOfId);
              }
            }
            if (_cursorIndexOfPracticeId != -1) {
              if (_cursor.isNull(_cursorIndexOfPracticeId)) {
                _item_1.practiceId = null;
              } else {
                _item_1.practiceId = _cursor.getInt(_cursorIndexOfPracticeId);
              }
            }
            if (_cursorIndexOfPriridexId != -1) {
              if (_cursor.isNull(_cursorIndexOfPriridexId)) {
                _item_1.priridexId = null;
              } else {
                _item_1.priridexId = _cursor.getInt(_cursorIndexOfPriridexId);
              }
            }
            if (_cursorIndexOfCreatedAt != -1) {
              _item_1.createdAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            if (_cursorIndexOfModifiedAt != -1) {
              _item_1.modifiedAt = _cursor.getString(_cursorIndexOfModifiedAt);
            }
            // All flag columns follow one rule: NULL stays null, 0 becomes false and any other
            // integer becomes true.
            if (_cursorIndexOfSoftDeleted != -1) {
              final Integer _tmp;
              if (_cursor.isNull(_cursorIndexOfSoftDeleted)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfSoftDeleted);
              }
              _item_1.softDeleted = _tmp == null ? null : _tmp != 0;
            }
            if (_cursorIndexOfName != -1) {
              _item_1.name = _cursor.getString(_cursorIndexOfName);
            }
            if (_cursorIndexOfEmail != -1) {
              _item_1.email = _cursor.getString(_cursorIndexOfEmail);
            }
            if (_cursorIndexOfMobile != -1) {
              _item_1.mobile = _cursor.getString(_cursorIndexOfMobile);
            }
            if (_cursorIndexOfPermission != -1) {
              _item_1.permission = _cursor.getString(_cursorIndexOfPermission);
            }
            if (_cursorIndexOfAllowedLogin != -1) {
              final Integer _tmp_1;
              if (_cursor.isNull(_cursorIndexOfAllowedLogin)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getInt(_cursorIndexOfAllowedLogin);
              }
              _item_1.allowedLogin = _tmp_1 == null ? null : _tmp_1 != 0;
            }
            if (_cursorIndexOfColorInCalendar != -1) {
              _item_1.colorInCalendar = _cursor.getString(_cursorIndexOfColorInCalendar);
            }
            if (_cursorIndexOfConfirmationSmsEnabled != -1) {
              final Integer _tmp_2;
              if (_cursor.isNull(_cursorIndexOfConfirmationSmsEnabled)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getInt(_cursorIndexOfConfirmationSmsEnabled);
              }
              _item_1.confirmationSmsEnabled = _tmp_2 == null ? null : _tmp_2 != 0;
            }
            if (_cursorIndexOfConfirmationEmailEnabled != -1) {
              final Integer _tmp_3;
              if (_cursor.isNull(_cursorIndexOfConfirmationEmailEnabled)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getInt(_cursorIndexOfConfirmationEmailEnabled);
              }
              _item_1.confirmationEmailEnabled = _tmp_3 == null ? null : _tmp_3 != 0;
            }
            if (_cursorIndexOfReminderSmsEnabled != -1) {
              final Integer _tmp_4;
              if (_cursor.isNull(_cursorIndexOfReminderSmsEnabled)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getInt(_cursorIndexOfReminderSmsEnabled);
              }
              _item_1.reminderSmsEnabled = _tmp_4 == null ? null : _tmp_4 != 0;
            }
            if (_cursorIndexOfReminderEmailEnabled != -1) {
              final Integer _tmp_5;
              if (_cursor.isNull(_cursorIndexOfReminderEmailEnabled)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getInt(_cursorIndexOfReminderEmailEnabled);
              }
              _item_1.reminderEmailEnabled = _tmp_5 == null ? null : _tmp_5 != 0;
            }
            if (_cursorIndexOfConsultType != -1) {
              _item_1.consultType = _cursor.getString(_cursorIndexOfConsultType);
            }
            if (_cursorIndexOfShouldShowScheduleConsult != -1) {
              final Integer _tmp_6;
              if (_cursor.isNull(_cursorIndexOfShouldShowScheduleConsult)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getInt(_cursorIndexOfShouldShowScheduleConsult);
              }
              _item_1.shouldShowScheduleConsult = _tmp_6 == null ? null : _tmp_6 != 0;
            }
            if (_cursorIndexOfConsultFees != -1) {
              if (_cursor.isNull(_cursorIndexOfConsultFees)) {
                _item_1.consultFees = null;
              } else {
                _item_1.consultFees = _cursor.getInt(_cursorIndexOfConsultFees);
              }
            }
            // The Doctor goes into the list the caller stored in its map, so the caller sees it
            // without any copy-back.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Counterpart of loadDoctors for details: adds to each list the soap_note_details rows whose
   * soap_note_id equals its key. It batches above the bind limit and runs no query for an empty
   * map.
   */
  private void loadTaldaZaDetails(final LongSparseArray<ArrayList<TaldaZaDetails>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // SQLite limits the number of bound parameters, so large key sets are loaded in batches.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Uses the same chunking as loadDoctors; for example, 1000 keys split into 999 and 1, and
      // the recursive calls write into the original lists.
      LongSparseArray<ArrayList<TaldaZaDetails>> _tmpInnerMap = new LongSparseArray<ArrayList<TaldaZaDetails>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadTaldaZaDetails(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<TaldaZaDetails>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        loadTaldaZaDetails(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Reads only rows whose soap_note_id is among the map's keys; the placeholders and bindings
    // below follow the same one-per-key scheme as the doctor query.
    _stringBuilder.append("SELECT `_id`,`type`,`soap_note_id`,`priridex_id`,`modified_at`,`descriptions`,`created_at`,`soft_deleted`,`cancelled`,`created_by_user_id`,`modified_by_user_id` FROM `soap_note_details` WHERE `soap_note_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      // soap_note_id serves both as the grouping key and, below, as the value passed to
      // setTaldaZaId; if the column is absent, no detail is attached to any list.
      final int _itemKeyIndex = getColumnIndex(_cursor, "soap_note_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = getColumnIndex(_cursor, "_id");
      final int _cursorIndexOfType = getColumnIndex(_cursor, "type");
      final int _cursorIndexOfTaldaZaId = getColumnIndex(_cursor, "soap_note_id");
      final int _cursorIndexOfPriridexId = getColumnIndex(_cursor, "priridex_id");
      final int _cursorIndexOfModifiedAt = getColumnIndex(_cursor, "modified_at");
      final int _cursorIndexOfDescriptions = getColumnIndex(_cursor, "descriptions");
      final int _cursorIndexOfCreatedAt = getColumnIndex(_cursor, "created_at");
      final int _cursorIndexOfSoftDeleted = getColumnIndex(_cursor, "soft_deleted");
      final int _cursorIndexOfCancelled = getColumnIndex(_cursor, "cancelled");
      final int _cursorIndexOfCreatedById = getColumnIndex(_cursor, "created_by_user_id");
      final int _cursorIndexOfModifiedById = getColumnIndex(_cursor, "modified_by_user_id");
      while(_cursor.moveToNext()) {
        final long _key;
        if (!_cursor.isNull(_itemKeyIndex)) {
          _key = _cursor.getLong(_itemKeyIndex);
          final ArrayList<TaldaZaDetails> _tmpRelation = _map.get(_key);
          if (_tmpRelation != null) {
            final TaldaZaDetails _item_1;
            _item_1 = new TaldaZaDetails();
            // The integer ids are read with getInt and no null check, unlike the nullable Integer
            // fields further down.
            if (_cursorIndexOfId != -1) {
              _item_1.setId(_cursor.getInt(_cursorIndexOfId));
            }
            if (_cursorIndexOfType != -1) {
              _item_1.setType(_cursor.getString(_cursorIndexOfType));
            }
            if (_cursorIndexOfTaldaZaId != -1) {
              _item_1.setTaldaZaId(_cursor.getInt(_cursorIndexOfTaldaZaId));
            }
            if (_cursorIndexOfPriridexId != -1) {
              _item_1.setPriridexId(_cursor.getInt(_cursorIndexOfPriridexId));
            }
            if (_cursorIndexOfModifiedAt != -1) {
              _item_1.setModifiedAt(_cursor.getString(_cursorIndexOfModifiedAt));
            }
            // The stored string, which may be null, goes through the same ListCodec that produced
            // it in the insert adapter.
            if (_cursorIndexOfDescriptions != -1) {
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfDescriptions);
              _item_1.setDescriptions(descriptionConverter.deserialize(_tmp));
            }
            if (_cursorIndexOfCreatedAt != -1) {
              _item_1.setCreatedAt(_cursor.getString(_cursorIndexOfCreatedAt));
            }
            if (_cursorIndexOfSoftDeleted != -1) {
              final Integer _tmp_1;
              if (_cursor.isNull(_cursorIndexOfSoftDeleted)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getInt(_cursorIndexOfSoftDeleted);
              }
              _item_1.setSoftDeleted(_tmp_1 == null ? null : _tmp_1 != 0);
            }
            if (_cursorIndexOfCancelled != -1) {
              final Integer _tmp_2;
              if (_cursor.isNull(_cursorIndexOfCancelled)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getInt(_cursorIndexOfCancelled);
              }
              _item_1.setCancelled(_tmp_2 == null ? null : _tmp_2 != 0);
            }
            if (_cursorIndexOfCreatedById != -1) {
              if (_cursor.isNull(_cursorIndexOfCreatedById)) {
                _item_1.setCreatedById(null);
              } else {
                _item_1.setCreatedById(_cursor.getInt(_cursorIndexOfCreatedById));
              }
            }
            if (_cursorIndexOfModifiedById != -1) {
              if (_cursor.isNull(_cursorIndexOfModifiedById)) {
                _item_1.setModifiedById(null);
              } else {
                _item_1.setModifiedById(_cursor.getInt(_cursorIndexOfModifiedById));
              }
            }
            // Details are appended in cursor order; the query has no ORDER BY, so their order
            // within a list is whatever SQLite returns.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
