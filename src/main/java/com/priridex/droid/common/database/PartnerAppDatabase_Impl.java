/*
 * Sets up the app's Room database: it creates thirteen entity tables and their indexes, checks an
 * existing file's schema against that layout, and hands out one shared data-access object of each
 * of four kinds. Room calls createOpenHelper while the database is being built. The RoomOpenHelper
 * made there then drives the rest. A new file gets createAllTables and onCreate. An older file
 * gets onPreMigrate, the migrations, onValidateSchema and onPostMigrate. Every open gets onOpen.
 * createInvalidationTracker names the tables whose writes observers can hear about. Each of the
 * four accessors builds its object lazily, binds it to this database and keeps it in a volatile
 * field guarded by a lock on the database object.
 */
package com.priridex.droid.common.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.priridex.droid.account.roles.data.PracticeRolesDataSource;
import com.priridex.droid.account.roles.data.PracticeRolesDataSource_Impl;
import com.priridex.droid.account.roles.data.RolesDataSource;
import com.priridex.droid.account.roles.data.RolesDataSource_Impl;

import app.data.local.TaldaZaDaoImpl;
import app.data.local.TaldaZaRepository;
import app.reports.data.PracticeDataSource;
import app.reports.data.RoomPracticeDao;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room's concrete subclass of PartnerAppDatabase. Its four volatile fields start null. The
 * accessors assign each one at most once, inside the matching accessor while holding the lock on
 * this instance. All schema work runs through the helper built in createOpenHelper and the tracker
 * built in createInvalidationTracker.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PartnerAppDatabase_Impl extends PartnerAppDatabase {
  // Cache for taldaZaRepository, null until that method first runs. Because the field is volatile,
  // a reference written under the lock is seen together with the fully built object by threads
  // that take the unlocked fast path.
  public volatile TaldaZaRepository _taldaZaDao;

  // Cache for rolesDataSource. It is filled on the first call and then returned to every caller,
  // with the same volatile visibility rule as _taldaZaDao.
  public volatile RolesDataSource _rolesDataSource;

  // Cache for practiceRolesDataSource, filled lazily and only once in the same way as the fields
  // above.
  public volatile PracticeRolesDataSource _practiceRolesDataSource;

  // Cache read and written only by practiceDataSource, which stores a RoomPracticeDao here. Like
  // the others, it starts null.
  public volatile PracticeDataSource _prescriptionDraftDao;

  // Builds the SQLite helper Room opens the file through. The RoomOpenHelper created here is the
  // callback for every lifecycle event, so schema creation, migration checks and per-open setup
  // all run through the delegate methods below. The returned helper is not opened here. No table
  // exists until the first read or write opens the file.
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 50 passed to Delegate is the schema version the helper opens at. A file stored at
    // version 49 goes through onPreMigrate, the migrations from 49 to 50, onValidateSchema and
    // onPostMigrate. A brand-new file gets createAllTables and onCreate instead. If the version is
    // raised without a matching migration, Room either falls back to dropAllTables or fails,
    // depending on how the database was built.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(50) {
      // Runs on an empty file: from the helper's create step, and again after dropAllTables when
      // Room rebuilds the schema destructively. Every statement uses IF NOT EXISTS, so a table or
      // index that is already present is left as it is rather than raising an error. Its shape is
      // not compared here; onValidateSchema does that.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // _id is the local row id. AUTOINCREMENT keeps SQLite from reusing ids of deleted rows.
        // priridex_id is a separate column with its own unique index.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `soap_note` (`practice_priridex_id` INTEGER NOT NULL, `patient_id` INTEGER NOT NULL, `doctor_priridex_id` INTEGER NOT NULL, `priridex_id` INTEGER NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `noted_on` TEXT NOT NULL, `modified_at` TEXT, `created_at` TEXT, `soft_deleted` INTEGER, `cancelled` INTEGER, `created_by_user_id` INTEGER, `modified_by_user_id` INTEGER)");
        // This unique index is what allows soap_note_details to use priridex_id as a foreign key
        // parent. It also makes a second note with the same priridex_id fail to insert.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_soap_note_priridex_id` ON `soap_note` (`priridex_id`)");
        // Non-unique, so one doctor_priridex_id may appear on any number of notes. It lets lookups
        // and filters on that column avoid scanning the whole table. Its name and column must
        // match the entry in onValidateSchema, or validation after a migration fails.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_soap_note_doctor_priridex_id` ON `soap_note` (`doctor_priridex_id`)");
        // The same kind of non-unique lookup index, on patient_id. Dropping it would change only
        // speed, not results. Validation still expects it under this exact name, so a migration
        // must keep it.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_soap_note_patient_id` ON `soap_note` (`patient_id`)");
        // The foreign key points at soap_note.priridex_id, not at _id, so a detail row is tied to
        // the priridex_id of its note. SQLite requires the parent column of a foreign key to carry a
        // unique index. index_soap_note_priridex_id, created above, provides it; dropping that index
        // or making it non-unique makes every write to this table fail with a foreign key
        // mismatch. ON DELETE CASCADE removes all details of a note when the note row is deleted,
        // but only while foreign_keys is on, as set in onOpen.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `soap_note_details` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `soap_note_id` INTEGER NOT NULL, `priridex_id` INTEGER NOT NULL, `modified_at` TEXT, `descriptions` TEXT NOT NULL, `created_at` TEXT, `soft_deleted` INTEGER, `cancelled` INTEGER, `created_by_user_id` INTEGER, `modified_by_user_id` INTEGER, FOREIGN KEY(`soap_note_id`) REFERENCES `soap_note`(`priridex_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Detail rows carry their own priridex_id, unique across all details. A plain INSERT of a
        // second detail with, say, priridex_id 31 fails while the first still exists. The index
        // does not involve soap_note_id, so one note can own many details.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_soap_note_details_priridex_id` ON `soap_note_details` (`priridex_id`)");
        // Index on the child column of the foreign key. When a soap_note row with priridex_id 7 is
        // deleted with foreign keys on, SQLite looks up the details whose soap_note_id is 7 to
        // cascade the delete. This index spares it a full scan of soap_note_details. It also
        // serves queries that list one note's details.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_soap_note_details_soap_note_id` ON `soap_note_details` (`soap_note_id`)");
        // Unlike soap_note_details, the invoice, payment, credit note and refund tables declare no
        // FOREIGN KEY clauses. Links such as invoice_details.invoice_id,
        // payment_details.payment_id or invoice_details_tax.invoice_detail_id are plain integers
        // that SQLite never checks. Deleting a parent row leaves the rows that point at it in
        // place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `invoice` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `priridex_id` INTEGER NOT NULL, `practice_id` INTEGER, `patient_id` INTEGER, `generated_on` TEXT, `invoice_number` TEXT, `total_cost` REAL, `total_discount` REAL, `total_tax` REAL, `total_paid` REAL, `cancelled` INTEGER, `migrated` INTEGER, `invoice_level_tax_discount` INTEGER, `created_at` TEXT, `modified_at` TEXT, `soft_deleted` INTEGER, `has_insured_details` INTEGER)");
        // Each invoice has a unique, non-null priridex_id, separate from the local _id. The same
        // pattern, a NOT NULL priridex_id with a unique index, repeats for invoice_details,
        // invoice_details_tax, payment, credit_note_details and payment_details below.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_invoice_priridex_id` ON `invoice` (`priridex_id`)");
        // Apart from priridex_id, every column here is nullable and has no default. A row
        // therefore needs only priridex_id plus the _id that SQLite assigns, and any total left
        // out is stored as NULL, not 0.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `invoice_details` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `priridex_id` INTEGER NOT NULL, `invoice_id` INTEGER, `unit_cost` REAL, `quantity` INTEGER, `discount` REAL, `discount_type` TEXT, `label` TEXT, `taxes` TEXT, `total_cost` REAL, `total_discount` REAL, `total_tax` REAL, `total_paid` REAL, `doctor_id` INTEGER, `type` TEXT, `treatment_id` INTEGER, `soft_deleted` INTEGER, `retail_item_destock_id` INTEGER)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_invoice_details_priridex_id` ON `invoice_details` (`priridex_id`)");
        // soft_deleted is NOT NULL here, and in no other table of this schema. Every insert into
        // invoice_details_tax must supply a value for it; leaving it out fails the constraint
        // instead of storing NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `invoice_details_tax` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `priridex_id` INTEGER NOT NULL, `invoice_detail_id` INTEGER, `name` TEXT, `soft_deleted` INTEGER NOT NULL, `tax_percent` REAL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_invoice_details_tax_priridex_id` ON `invoice_details_tax` (`priridex_id`)");
        // Every payment column except _id and priridex_id is nullable. The text column
        // credit_note_details is only a column of payment; nothing in the schema ties it to the
        // credit_note_details table created next.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `payment` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `priridex_id` INTEGER NOT NULL, `practice_id` INTEGER, `patient_id` INTEGER, `amount_paid` REAL, `refund` INTEGER, `cancelled` INTEGER, `advance_amount` REAL, `receipt_number` TEXT, `made_on` TEXT, `vendor_name` TEXT, `vendor_fees_percent` REAL, `created_at` TEXT, `modified_at` TEXT, `soft_deleted` INTEGER, `mode` TEXT, `details` TEXT, `credit_note_details` TEXT, `card_number` TEXT, `cheque_number` TEXT, `cheque_bank` TEXT)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_payment_priridex_id` ON `payment` (`priridex_id`)");
        // practice_id and invoice_detail_id are declared TEXT here, while columns with the same
        // names are INTEGER in other tables. Under TEXT affinity, a number bound into either
        // column is stored as text. Validation expects TEXT, so a migration has to keep these
        // types.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `credit_note_details` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `priridex_id` INTEGER NOT NULL, `credit_note_payment_id` INTEGER, `amount_added` REAL, `practice_id` TEXT, `invoice_detail_id` TEXT, `soft_deleted` INTEGER)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_credit_note_details_priridex_id` ON `credit_note_details` (`priridex_id`)");
        // payment_id and invoice_detail are nullable plain integers, so a payment_details row may
        // exist with either of them left NULL. Only priridex_id is required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `payment_details` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `priridex_id` INTEGER NOT NULL, `payment_id` INTEGER, `amount_paid` REAL, `connected_on` TEXT, `invoice_detail` INTEGER, `soft_deleted` INTEGER)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_payment_details_priridex_id` ON `payment_details` (`priridex_id`)");
        // refund_sources has no priridex_id. refund_payment_id is its only NOT NULL column besides
        // _id, and the unique index below is built on it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `refund_sources` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `refund_payment_id` INTEGER NOT NULL, `practice_id` INTEGER, `advance_payment_id` INTEGER, `amount_refunded` REAL, `soft_deleted` INTEGER)");
        // At most one refund_sources row may exist per refund_payment_id value. A plain INSERT of
        // a second row with refund_payment_id 12 fails while the first exists. Because the column
        // is NOT NULL, the several-NULLs allowance of a unique index never applies here.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_refund_sources_refund_payment_id` ON `refund_sources` (`refund_payment_id`)");
        // priridex_id is nullable here but has a unique index. SQLite lets a unique index hold any
        // number of NULLs, so several doctors without a priridex_id can coexist, while two with the
        // same non-null priridex_id cannot.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `doctor` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `practice_id` INTEGER, `priridex_id` INTEGER, `created_at` TEXT, `modified_at` TEXT, `soft_deleted` INTEGER, `name` TEXT, `email` TEXT, `mobile` TEXT, `permission` TEXT, `allowed_login` INTEGER, `color_in_calendar` TEXT, `confirmation_sms_enabled` INTEGER, `confirmation_email_enabled` INTEGER, `reminder_sms_enabled` INTEGER, `reminder_email_enabled` INTEGER, `consult_type` TEXT, `show_scheduled_consult` INTEGER, `consult_fees` INTEGER)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_doctor_priridex_id` ON `doctor` (`priridex_id`)");
        // roles_policy has no index or uniqueness besides _id, so the same role_name, module and
        // feature can appear in several rows. All four text columns are NOT NULL, so an insert
        // that leaves out any of them fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `roles_policy` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `role_name` TEXT NOT NULL, `module` TEXT NOT NULL, `feature` TEXT NOT NULL, `restrictions` TEXT NOT NULL)");
        // Only _id, user_role_id, name and role_name are NOT NULL in practice. Every other column,
        // practice_id included, may be NULL. practice_id has no index, so several rows may share
        // one practice_id value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `practice` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `practice_id` INTEGER, `user_id` INTEGER, `user_role_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `role_name` TEXT NOT NULL, `auth_token` TEXT, `practice_opening_time` TEXT, `practice_closing_time` TEXT, `practice_holidays` TEXT, `practice_subscription_id` INTEGER, `practice_subscription_status` TEXT, `practice_subscription_plan` TEXT, `practice_subscription_enddate` TEXT, `practice_country` TEXT, `practice_country_code` TEXT, `role_ray_subscription_active` INTEGER, `role_hello_subscription_active` INTEGER, `auto_indexed` INTEGER, `default_appointment_duration` TEXT, `customized_for` TEXT, `national_id_label` TEXT, `sync_initstatus` INTEGER, `sync_initial_patients_done` INTEGER, `sync_initial_appointments_done` INTEGER, `sync_patients_last_modified` TEXT, `sync_appointments_last_modified` TEXT, `sync_practice_data_date` INTEGER, `sync_done` INTEGER, `sync_patient_count` TEXT, `sync_appointments_count` TEXT, `full_patients_sync_done` INTEGER, `full_appointments_sync_done` INTEGER, `full_sync_patients_last_modified` TEXT, `full_sync_appointments_last_modified` TEXT, `practice_logo_id` INTEGER, `sync_treatment_plan_last_modified` TEXT, `sync_treatment_last_modified` TEXT, `sync_prescription_last_modified` TEXT, `sync_file_last_modified` TEXT, `sync_call_last_modified` TEXT, `sync_outboundcall_last_modified` TEXT, `sync_drugs_last_modified` TEXT, `sync_prescription_templates_last_modified` TEXT, `sync_pgroup_last_modified` TEXT, `sync_events_last_modified` TEXT, `sync_doctor_last_modified` TEXT, `sync_appointment_categories_last_modified` TEXT, `sync_treatment_categories_last_modified` TEXT, `cancellation_email_enabled` INTEGER, `cancellation_sms_enabled` INTEGER, `trial` TEXT, `account_type` TEXT, `has_ray_subscription` TEXT, `practice_subscription_start_date` TEXT, `prescriptions_enabled` INTEGER, `vital_signs_enabled` INTEGER, `lab_orders_enabled` INTEGER, `clinical_notes_enabled` INTEGER, `treatment_plans_enabled` INTEGER, `invoices_enabled` INTEGER, `files_enabled` INTEGER, `online_follow_up` INTEGER, `online_consult` INTEGER, `sms_language` TEXT)");
        // user_role_id is the unique key of a practice row. A plain INSERT of a second row with
        // user_role_id 5 fails, so further data for that user_role_id has to arrive as an update
        // or a replace.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_practice_user_role_id` ON `practice` (`user_role_id`)");
        // chat_id is the primary key and has no AUTOINCREMENT, so callers choose its value and
        // each chat_id holds at most one draft. Storing a new draft for chat 9 means replacing or
        // updating the existing row. draft is NOT NULL, so a NULL draft is rejected.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PrescriptionDraft` (`chat_id` INTEGER NOT NULL, `draft` TEXT NOT NULL, PRIMARY KEY(`chat_id`))");
        // Runs further creation statements kept in RayTables on the same connection. Because the
        // call sits inside createAllTables, it runs for a new file and again after a destructive
        // rebuild, before the master table row is written.
        app.data.provider.RayTables.create(_db);
        // Room's own bookkeeping table, holding one row keyed by id, where the schema hash is
        // stored.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row for this id, so running creation again rewrites the
        // stored hash instead of failing. Two hash strings are passed to RoomOpenHelper after the
        // delegate, and the value written here must equal the first of them. On open, Room rejects
        // a file whose stored hash matches neither string. The CREATE statements, that string and
        // onValidateSchema therefore have to change together.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b8efbdd52a6f285e0d7568ebf7ab8bd1')");
      }

      // Called when Room rebuilds the database destructively, just before createAllTables runs
      // again. It drops the thirteen entity tables, leaving room_master_table in place. It then
      // calls onDestructiveMigration on each registered callback in list order. The rows in these
      // tables are gone once it returns.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Each table is dropped separately. IF EXISTS lets the step succeed even when a table was
        // never created, for example after an earlier failed creation.
        _db.execSQL("DROP TABLE IF EXISTS `soap_note`");
        _db.execSQL("DROP TABLE IF EXISTS `soap_note_details`");
        _db.execSQL("DROP TABLE IF EXISTS `invoice`");
        _db.execSQL("DROP TABLE IF EXISTS `invoice_details`");
        _db.execSQL("DROP TABLE IF EXISTS `invoice_details_tax`");
        _db.execSQL("DROP TABLE IF EXISTS `payment`");
        _db.execSQL("DROP TABLE IF EXISTS `credit_note_details`");
        _db.execSQL("DROP TABLE IF EXISTS `payment_details`");
        _db.execSQL("DROP TABLE IF EXISTS `refund_sources`");
        _db.execSQL("DROP TABLE IF EXISTS `doctor`");
        _db.execSQL("DROP TABLE IF EXISTS `roles_policy`");
        _db.execSQL("DROP TABLE IF EXISTS `practice`");
        _db.execSQL("DROP TABLE IF EXISTS `PrescriptionDraft`");
        // mCallbacks is null when no callback was registered with the builder, so the guard comes
        // before reading its size.
        if (mCallbacks != null) {
          // The size is read once before the loop. Callbacks run in list order and each receives
          // the same database handle.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs only for a newly created file, after createAllTables. It creates nothing itself and
      // only forwards to the registered callbacks in list order, so a callback's onCreate can
      // write seed rows into tables that already exist.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after creation or migration has finished. The order matters. mDatabase
      // is set first so the database object holds the live handle. Foreign keys are turned on
      // before the tracker or any callback touches a table. The callbacks run last, with
      // constraints enforced and the tracker ready.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        // SQLite keeps foreign key enforcement off by default and sets it per connection, so it is
        // turned on at each open. Without it, the soap_note_details foreign key is neither checked
        // nor cascaded. A detail with an unknown soap_note_id would insert, and deleting its note
        // would leave the detail behind.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up the invalidation tracker on this handle, so that writes to the tables named in
        // createInvalidationTracker can be reported to observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Callbacks receive the database with foreign keys already on and the tracker already
            // initialised.
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Nothing runs after migrations. By the time this is called, the schema has already passed
      // onValidateSchema.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Runs before any migration step. It drops every trigger whose name marks it as one of
      // Room's FTS content sync triggers, so a migration can alter or drop the tables they watch.
      // With no such triggers in the file, it changes nothing.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Runs after migrations and checks the migrated file against the layout that createAllTables
      // produces. For each of the thirteen entity tables, it builds the expected TableInfo from
      // sets of columns, foreign keys and indexes, then reads the actual one from the file. It
      // returns at the first mismatch, with both descriptions in the message, and Room raises an
      // exception carrying that text instead of opening. Because tables are checked in a fixed
      // order, if invoice and payment both differ, only invoice is reported.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected soap_note columns, keyed by name; the capacity 12 is the column count. Each
        // Column gives the name, the declared type, whether it is NOT NULL, its position in the
        // primary key (0 when not part of it) and a default value, where null means none.
        final HashMap<String, TableInfo.Column> _columnsTaldaZa = new HashMap<String, TableInfo.Column>(12);
        _columnsTaldaZa.put("practice_priridex_id", new TableInfo.Column("practice_priridex_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaldaZa.put("patient_id", new TableInfo.Column("patient_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaldaZa.put("doctor_priridex_id", new TableInfo.Column("doctor_priridex_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaldaZa.put("priridex_id", new TableInfo.Column("priridex_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Position 1 marks _id as the first and only primary key column. With NOT NULL, this
        // matches the `_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL` declaration.
        _columnsTaldaZa.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaldaZa.put("noted_on", new TableInfo.Column("noted_on", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // false means nullable. modified_at and the other nullable columns must not gain NOT NULL
        // in the file, or the comparison fails.
        _columnsTaldaZa.put("modified_at", new TableInfo.Column("modified_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaldaZa.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaldaZa.put("soft_deleted", new TableInfo.Column("soft_deleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaldaZa.put("cancelled", new TableInfo.Column("cancelled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaldaZa.put("created_by_user_id", new TableInfo.Column("created_by_user_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaldaZa.put("modified_by_user_id", new TableInfo.Column("modified_by_user_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // soap_note declares no foreign key of its own. The empty set means the file must have
        // none either.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaldaZa = new HashSet<TableInfo.ForeignKey>(0);
        // All three soap_note indexes, each with its uniqueness flag: one unique index on
        // priridex_id and two non-unique lookup indexes.
        final HashSet<TableInfo.Index> _indicesTaldaZa = new HashSet<TableInfo.Index>(3);
        _indicesTaldaZa.add(new TableInfo.Index("index_soap_note_priridex_id", true, Arrays.asList("priridex_id")));
        _indicesTaldaZa.add(new TableInfo.Index("index_soap_note_doctor_priridex_id", false, Arrays.asList("doctor_priridex_id")));
        _indicesTaldaZa.add(new TableInfo.Index("index_soap_note_patient_id", false, Arrays.asList("patient_id")));
        final TableInfo _infoTaldaZa = new TableInfo("soap_note", _columnsTaldaZa, _foreignKeysTaldaZa, _indicesTaldaZa);
        final TableInfo _existingTaldaZa = TableInfo.read(_db, "soap_note");
        // Worked case: a migration creates soap_note without the unique index on priridex_id. The
        // index sets then differ, equals returns false, and the result names soap_note with the
        // expected and found descriptions.
        if (! _infoTaldaZa.equals(_existingTaldaZa)) {
          // The message gives the table name, the entity class in parentheses, then both table
          // descriptions, so a failed migration shows which column, key or index differs.
          return new RoomOpenHelper.ValidationResult(false, "soap_note(com.priridex.droid.ray.entity.TaldaZa).\n"
                  + " Expected:\n" + _infoTaldaZa + "\n"
                  + " Found:\n" + _existingTaldaZa);
        }
        // Expected shape of soap_note_details. It is checked only after soap_note has passed.
        final HashMap<String, TableInfo.Column> _columnsTaldaZaDetails = new HashMap<String, TableInfo.Column>(11);
        _columnsTaldaZaDetails.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaldaZaDetails.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // soap_note_id is NOT NULL, so every detail must name a parent. While foreign keys are on,
        // the value must also match an existing soap_note.priridex_id.
        _columnsTaldaZaDetails.put("soap_note_id", new TableInfo.Column("soap_note_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaldaZaDetails.put("priridex_id", new TableInfo.Column("priridex_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaldaZaDetails.put("modified_at", new TableInfo.Column("modified_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaldaZaDetails.put("descriptions", new TableInfo.Column("descriptions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaldaZaDetails.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaldaZaDetails.put("soft_deleted", new TableInfo.Column("soft_deleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaldaZaDetails.put("cancelled", new TableInfo.Column("cancelled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaldaZaDetails.put("created_by_user_id", new TableInfo.Column("created_by_user_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaldaZaDetails.put("modified_by_user_id", new TableInfo.Column("modified_by_user_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaldaZaDetails = new HashSet<TableInfo.ForeignKey>(1);
        // Argument order is parent table, on-delete action, on-update action, child columns,
        // parent columns. It must match the FOREIGN KEY clause of soap_note_details exactly:
        // CASCADE on delete, NO ACTION on update, soap_note_id referring to priridex_id.
        _foreignKeysTaldaZaDetails.add(new TableInfo.ForeignKey("soap_note", "CASCADE", "NO ACTION",Arrays.asList("soap_note_id"), Arrays.asList("priridex_id")));
        final HashSet<TableInfo.Index> _indicesTaldaZaDetails = new HashSet<TableInfo.Index>(2);
        _indicesTaldaZaDetails.add(new TableInfo.Index("index_soap_note_details_priridex_id", true, Arrays.asList("priridex_id")));
        _indicesTaldaZaDetails.add(new TableInfo.Index("index_soap_note_details_soap_note_id", false, Arrays.asList("soap_note_id")));
        // The expected TableInfo bundles the table name with eleven columns, one foreign key and
        // two indexes. Equality needs all four parts to match.
        final TableInfo _infoTaldaZaDetails = new TableInfo("soap_note_details", _columnsTaldaZaDetails, _foreignKeysTaldaZaDetails, _indicesTaldaZaDetails);
        final TableInfo _existingTaldaZaDetails = TableInfo.read(_db, "soap_note_details");
        if (! _infoTaldaZaDetails.equals(_existingTaldaZaDetails)) {
          return new RoomOpenHelper.ValidationResult(false, "soap_note_details(com.priridex.droid.ray.entity.TaldaZaDetails).\n"
                  + " Expected:\n" + _infoTaldaZaDetails + "\n"
                  + " Found:\n" + _existingTaldaZaDetails);
        }
        // Expected invoice columns. Only _id and priridex_id are NOT NULL, and all the others must
        // stay nullable in the file.
        final HashMap<String, TableInfo.Column> _columnsInvoice = new HashMap<String, TableInfo.Column>(17);
        _columnsInvoice.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoice.put("priridex_id", new TableInfo.Column("priridex_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoice.put("practice_id", new TableInfo.Column("practice_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoice.put("patient_id", new TableInfo.Column("patient_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoice.put("generated_on", new TableInfo.Column("generated_on", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoice.put("invoice_number", new TableInfo.Column("invoice_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoice.put("total_cost", new TableInfo.Column("total_cost", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoice.put("total_discount", new TableInfo.Column("total_discount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoice.put("total_tax", new TableInfo.Column("total_tax", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoice.put("total_paid", new TableInfo.Column("total_paid", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoice.put("cancelled", new TableInfo.Column("cancelled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoice.put("migrated", new TableInfo.Column("migrated", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoice.put("invoice_level_tax_discount", new TableInfo.Column("invoice_level_tax_discount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoice.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoice.put("modified_at", new TableInfo.Column("modified_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoice.put("soft_deleted", new TableInfo.Column("soft_deleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoice.put("has_insured_details", new TableInfo.Column("has_insured_details", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys are expected for invoice, so a migration that adds one makes validation
        // fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysInvoice = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInvoice = new HashSet<TableInfo.Index>(1);
        _indicesInvoice.add(new TableInfo.Index("index_invoice_priridex_id", true, Arrays.asList("priridex_id")));
        final TableInfo _infoInvoice = new TableInfo("invoice", _columnsInvoice, _foreignKeysInvoice, _indicesInvoice);
        final TableInfo _existingInvoice = TableInfo.read(_db, "invoice");
        if (! _infoInvoice.equals(_existingInvoice)) {
          return new RoomOpenHelper.ValidationResult(false, "invoice(com.priridex.droid.ray.data.entity.InvoiceWithDetails.Invoice).\n"
                  + " Expected:\n" + _infoInvoice + "\n"
                  + " Found:\n" + _existingInvoice);
        }
        // Eighteen expected invoice_details columns, matching the CREATE statement column for
        // column. The column maps are compared for equality, so a column that a migration adds and
        // that is not listed here also makes the check fail.
        final HashMap<String, TableInfo.Column> _columnsInvoiceDetails = new HashMap<String, TableInfo.Column>(18);
        _columnsInvoiceDetails.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoiceDetails.put("priridex_id", new TableInfo.Column("priridex_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoiceDetails.put("invoice_id", new TableInfo.Column("invoice_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoiceDetails.put("unit_cost", new TableInfo.Column("unit_cost", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoiceDetails.put("quantity", new TableInfo.Column("quantity", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoiceDetails.put("discount", new TableInfo.Column("discount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoiceDetails.put("discount_type", new TableInfo.Column("discount_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoiceDetails.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoiceDetails.put("taxes", new TableInfo.Column("taxes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoiceDetails.put("total_cost", new TableInfo.Column("total_cost", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoiceDetails.put("total_discount", new TableInfo.Column("total_discount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoiceDetails.put("total_tax", new TableInfo.Column("total_tax", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoiceDetails.put("total_paid", new TableInfo.Column("total_paid", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoiceDetails.put("doctor_id", new TableInfo.Column("doctor_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoiceDetails.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoiceDetails.put("treatment_id", new TableInfo.Column("treatment_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoiceDetails.put("soft_deleted", new TableInfo.Column("soft_deleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoiceDetails.put("retail_item_destock_id", new TableInfo.Column("retail_item_destock_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInvoiceDetails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInvoiceDetails = new HashSet<TableInfo.Index>(1);
        _indicesInvoiceDetails.add(new TableInfo.Index("index_invoice_details_priridex_id", true, Arrays.asList("priridex_id")));
        final TableInfo _infoInvoiceDetails = new TableInfo("invoice_details", _columnsInvoiceDetails, _foreignKeysInvoiceDetails, _indicesInvoiceDetails);
        final TableInfo _existingInvoiceDetails = TableInfo.read(_db, "invoice_details");
        if (! _infoInvoiceDetails.equals(_existingInvoiceDetails)) {
          return new RoomOpenHelper.ValidationResult(false, "invoice_details(com.priridex.droid.ray.data.entity.InvoiceWithDetails.InvoiceDetails).\n"
                  + " Expected:\n" + _infoInvoiceDetails + "\n"
                  + " Found:\n" + _existingInvoiceDetails);
        }
        final HashMap<String, TableInfo.Column> _columnsInvoiceDetailsTax = new HashMap<String, TableInfo.Column>(6);
        _columnsInvoiceDetailsTax.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoiceDetailsTax.put("priridex_id", new TableInfo.Column("priridex_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoiceDetailsTax.put("invoice_detail_id", new TableInfo.Column("invoice_detail_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoiceDetailsTax.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // soft_deleted is expected to be NOT NULL here. Worked case: a migration adds soft_deleted
        // INTEGER without NOT NULL. The file's column then has notNull false, the maps differ, and
        // the result names invoice_details_tax.
        _columnsInvoiceDetailsTax.put("soft_deleted", new TableInfo.Column("soft_deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoiceDetailsTax.put("tax_percent", new TableInfo.Column("tax_percent", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInvoiceDetailsTax = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInvoiceDetailsTax = new HashSet<TableInfo.Index>(1);
        _indicesInvoiceDetailsTax.add(new TableInfo.Index("index_invoice_details_tax_priridex_id", true, Arrays.asList("priridex_id")));
        final TableInfo _infoInvoiceDetailsTax = new TableInfo("invoice_details_tax", _columnsInvoiceDetailsTax, _foreignKeysInvoiceDetailsTax, _indicesInvoiceDetailsTax);
        final TableInfo _existingInvoiceDetailsTax = TableInfo.read(_db, "invoice_details_tax");
        if (! _infoInvoiceDetailsTax.equals(_existingInvoiceDetailsTax)) {
          return new RoomOpenHelper.ValidationResult(false, "invoice_details_tax(com.priridex.droid.ray.data.entity.InvoiceDetailsTax).\n"
                  + " Expected:\n" + _infoInvoiceDetailsTax + "\n"
                  + " Found:\n" + _existingInvoiceDetailsTax);
        }
        // Twenty-one expected payment columns. Only _id and priridex_id are NOT NULL, and every
        // text and real column must remain nullable.
        final HashMap<String, TableInfo.Column> _columnsPayment = new HashMap<String, TableInfo.Column>(21);
        _columnsPayment.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("priridex_id", new TableInfo.Column("priridex_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("practice_id", new TableInfo.Column("practice_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("patient_id", new TableInfo.Column("patient_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("amount_paid", new TableInfo.Column("amount_paid", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("refund", new TableInfo.Column("refund", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("cancelled", new TableInfo.Column("cancelled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("advance_amount", new TableInfo.Column("advance_amount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("receipt_number", new TableInfo.Column("receipt_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("made_on", new TableInfo.Column("made_on", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("vendor_name", new TableInfo.Column("vendor_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("vendor_fees_percent", new TableInfo.Column("vendor_fees_percent", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("modified_at", new TableInfo.Column("modified_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("soft_deleted", new TableInfo.Column("soft_deleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("mode", new TableInfo.Column("mode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("details", new TableInfo.Column("details", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("credit_note_details", new TableInfo.Column("credit_note_details", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("card_number", new TableInfo.Column("card_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("cheque_number", new TableInfo.Column("cheque_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("cheque_bank", new TableInfo.Column("cheque_bank", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPayment = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPayment = new HashSet<TableInfo.Index>(1);
        _indicesPayment.add(new TableInfo.Index("index_payment_priridex_id", true, Arrays.asList("priridex_id")));
        final TableInfo _infoPayment = new TableInfo("payment", _columnsPayment, _foreignKeysPayment, _indicesPayment);
        final TableInfo _existingPayment = TableInfo.read(_db, "payment");
        if (! _infoPayment.equals(_existingPayment)) {
          return new RoomOpenHelper.ValidationResult(false, "payment(com.priridex.droid.ray.data.entity.Payment).\n"
                  + " Expected:\n" + _infoPayment + "\n"
                  + " Found:\n" + _existingPayment);
        }
        final HashMap<String, TableInfo.Column> _columnsCreditNoteDetails = new HashMap<String, TableInfo.Column>(7);
        _columnsCreditNoteDetails.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditNoteDetails.put("priridex_id", new TableInfo.Column("priridex_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditNoteDetails.put("credit_note_payment_id", new TableInfo.Column("credit_note_payment_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditNoteDetails.put("amount_added", new TableInfo.Column("amount_added", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Expected as TEXT, matching the CREATE statement. Room compares type affinity, so
        // changing this column to INTEGER in a migration fails validation.
        _columnsCreditNoteDetails.put("practice_id", new TableInfo.Column("practice_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditNoteDetails.put("invoice_detail_id", new TableInfo.Column("invoice_detail_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditNoteDetails.put("soft_deleted", new TableInfo.Column("soft_deleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCreditNoteDetails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCreditNoteDetails = new HashSet<TableInfo.Index>(1);
        _indicesCreditNoteDetails.add(new TableInfo.Index("index_credit_note_details_priridex_id", true, Arrays.asList("priridex_id")));
        final TableInfo _infoCreditNoteDetails = new TableInfo("credit_note_details", _columnsCreditNoteDetails, _foreignKeysCreditNoteDetails, _indicesCreditNoteDetails);
        final TableInfo _existingCreditNoteDetails = TableInfo.read(_db, "credit_note_details");
        if (! _infoCreditNoteDetails.equals(_existingCreditNoteDetails)) {
          return new RoomOpenHelper.ValidationResult(false, "credit_note_details(com.priridex.droid.ray.data.entity.CreditNoteDetails).\n"
                  + " Expected:\n" + _infoCreditNoteDetails + "\n"
                  + " Found:\n" + _existingCreditNoteDetails);
        }
        // Seven expected payment_details columns, with the same nullability as in the CREATE
        // statement.
        final HashMap<String, TableInfo.Column> _columnsPaymentDetails = new HashMap<String, TableInfo.Column>(7);
        _columnsPaymentDetails.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentDetails.put("priridex_id", new TableInfo.Column("priridex_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentDetails.put("payment_id", new TableInfo.Column("payment_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentDetails.put("amount_paid", new TableInfo.Column("amount_paid", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentDetails.put("connected_on", new TableInfo.Column("connected_on", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentDetails.put("invoice_detail", new TableInfo.Column("invoice_detail", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentDetails.put("soft_deleted", new TableInfo.Column("soft_deleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPaymentDetails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPaymentDetails = new HashSet<TableInfo.Index>(1);
        _indicesPaymentDetails.add(new TableInfo.Index("index_payment_details_priridex_id", true, Arrays.asList("priridex_id")));
        final TableInfo _infoPaymentDetails = new TableInfo("payment_details", _columnsPaymentDetails, _foreignKeysPaymentDetails, _indicesPaymentDetails);
        final TableInfo _existingPaymentDetails = TableInfo.read(_db, "payment_details");
        if (! _infoPaymentDetails.equals(_existingPaymentDetails)) {
          return new RoomOpenHelper.ValidationResult(false, "payment_details(com.priridex.droid.ray.data.entity.PaymentDetails).\n"
                  + " Expected:\n" + _infoPaymentDetails + "\n"
                  + " Found:\n" + _existingPaymentDetails);
        }
        // Six expected refund_sources columns. refund_payment_id is the one NOT NULL column
        // besides _id.
        final HashMap<String, TableInfo.Column> _columnsRefundSources = new HashMap<String, TableInfo.Column>(6);
        _columnsRefundSources.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRefundSources.put("refund_payment_id", new TableInfo.Column("refund_payment_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRefundSources.put("practice_id", new TableInfo.Column("practice_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRefundSources.put("advance_payment_id", new TableInfo.Column("advance_payment_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRefundSources.put("amount_refunded", new TableInfo.Column("amount_refunded", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRefundSources.put("soft_deleted", new TableInfo.Column("soft_deleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRefundSources = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRefundSources = new HashSet<TableInfo.Index>(1);
        // The unique index here is on refund_payment_id, not priridex_id, matching the CREATE
        // INDEX statement.
        _indicesRefundSources.add(new TableInfo.Index("index_refund_sources_refund_payment_id", true, Arrays.asList("refund_payment_id")));
        final TableInfo _infoRefundSources = new TableInfo("refund_sources", _columnsRefundSources, _foreignKeysRefundSources, _indicesRefundSources);
        final TableInfo _existingRefundSources = TableInfo.read(_db, "refund_sources");
        if (! _infoRefundSources.equals(_existingRefundSources)) {
          return new RoomOpenHelper.ValidationResult(false, "refund_sources(com.priridex.droid.ray.data.entity.RefundSource).\n"
                  + " Expected:\n" + _infoRefundSources + "\n"
                  + " Found:\n" + _existingRefundSources);
        }
        final HashMap<String, TableInfo.Column> _columnsDoctor = new HashMap<String, TableInfo.Column>(19);
        // Here the primary key column is expected to be nullable, because the doctor CREATE
        // statement leaves off NOT NULL. SQLite still never stores NULL in an INTEGER PRIMARY KEY:
        // inserting NULL assigns the next row id instead.
        _columnsDoctor.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoctor.put("practice_id", new TableInfo.Column("practice_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // priridex_id is nullable in doctor, unlike in the invoice and payment tables, while the
        // unique index below still applies to non-null values.
        _columnsDoctor.put("priridex_id", new TableInfo.Column("priridex_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoctor.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoctor.put("modified_at", new TableInfo.Column("modified_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoctor.put("soft_deleted", new TableInfo.Column("soft_deleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoctor.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoctor.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoctor.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoctor.put("permission", new TableInfo.Column("permission", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoctor.put("allowed_login", new TableInfo.Column("allowed_login", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoctor.put("color_in_calendar", new TableInfo.Column("color_in_calendar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoctor.put("confirmation_sms_enabled", new TableInfo.Column("confirmation_sms_enabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoctor.put("confirmation_email_enabled", new TableInfo.Column("confirmation_email_enabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoctor.put("reminder_sms_enabled", new TableInfo.Column("reminder_sms_enabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoctor.put("reminder_email_enabled", new TableInfo.Column("reminder_email_enabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoctor.put("consult_type", new TableInfo.Column("consult_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoctor.put("show_scheduled_consult", new TableInfo.Column("show_scheduled_consult", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoctor.put("consult_fees", new TableInfo.Column("consult_fees", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDoctor = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDoctor = new HashSet<TableInfo.Index>(1);
        _indicesDoctor.add(new TableInfo.Index("index_doctor_priridex_id", true, Arrays.asList("priridex_id")));
        final TableInfo _infoDoctor = new TableInfo("doctor", _columnsDoctor, _foreignKeysDoctor, _indicesDoctor);
        final TableInfo _existingDoctor = TableInfo.read(_db, "doctor");
        if (! _infoDoctor.equals(_existingDoctor)) {
          return new RoomOpenHelper.ValidationResult(false, "doctor(com.priridex.droid.ray.entity.Doctor).\n"
                  + " Expected:\n" + _infoDoctor + "\n"
                  + " Found:\n" + _existingDoctor);
        }
        final HashMap<String, TableInfo.Column> _columnsRolesPolicy = new HashMap<String, TableInfo.Column>(5);
        _columnsRolesPolicy.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRolesPolicy.put("role_name", new TableInfo.Column("role_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRolesPolicy.put("module", new TableInfo.Column("module", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRolesPolicy.put("feature", new TableInfo.Column("feature", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRolesPolicy.put("restrictions", new TableInfo.Column("restrictions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRolesPolicy = new HashSet<TableInfo.ForeignKey>(0);
        // The index set is empty, so the file must have no created index on roles_policy. An index
        // added by a migration alone makes this check fail.
        final HashSet<TableInfo.Index> _indicesRolesPolicy = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRolesPolicy = new TableInfo("roles_policy", _columnsRolesPolicy, _foreignKeysRolesPolicy, _indicesRolesPolicy);
        final TableInfo _existingRolesPolicy = TableInfo.read(_db, "roles_policy");
        if (! _infoRolesPolicy.equals(_existingRolesPolicy)) {
          return new RoomOpenHelper.ValidationResult(false, "roles_policy(com.priridex.droid.account.roles.entity.RolesPolicy).\n"
                  + " Expected:\n" + _infoRolesPolicy + "\n"
                  + " Found:\n" + _existingRolesPolicy);
        }
        // Sixty-five expected practice columns; the capacity matches the count in the CREATE
        // statement.
        final HashMap<String, TableInfo.Column> _columnsPractice = new HashMap<String, TableInfo.Column>(65);
        _columnsPractice.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPractice.put("practice_id", new TableInfo.Column("practice_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPractice.put("user_id", new TableInfo.Column("user_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // user_role_id is NOT NULL and, through the unique index below, identifies exactly one
        // practice row.
        _columnsPractice.put("user_role_id", new TableInfo.Column("user_role_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPractice.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPractice.put("role_name", new TableInfo.Column("role_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPractice.put("auth_token", new TableInfo.Column("auth_token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPractice.put("practice_opening_time", new TableInfo.Column("practice_opening_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPractice.put("practice_closing_time", new TableInfo.Column("practice_closing_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPractice.put("practice_holidays", new TableInfo.Column("practice_holidays", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPractice.put("practice_subscription_id", new TableInfo.Column("practice_subscription_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPractice.put("practice_subscription_status", new TableInfo.Column("practice_subscription_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPractice.put("practice_subscription_plan", new TableInfo.Column("practice_subscription_plan", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPractice.put("practice_subscription_enddate", new TableInfo.Column("practice_subscription_enddate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPractice.put("practice_country", new TableInfo.Column("practice_country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPractice.put("practice_country_code", new TableInfo.Column("practice_country_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPractice.put("role_ray_subscription_active", new TableInfo.Column("role_ray_subscription_active", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPractice.put("role_hello_subscription_active", new TableInfo.Column("role_hello_subscription_active", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPractice.put("auto_indexed", new TableInfo.Column("auto_indexed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPractice.put("default_appointment_duration", new TableInfo.Column("default_appointment_duration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPractice.put("customized_for", new TableInfo.Column("customized_for", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPractice.put("national_id_label", new TableInfo.Column("national_id_label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPractice.put("sync_initstatus", new TableInfo.Column("sync_initstatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPractice.put("sync_initial_patients_done", new TableInfo.Column("sync_initial_patients_done", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPractice.put("sync_initial_appointments_done", new TableInfo.Column("sync_initial_appointments_done", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPractice.put("sync_patients_last_modified", new TableInfo.Column("sync_patients_last_modified", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPractice.put("sync_appointments_last_modified", new TableInfo.Column("sync_appointments_last_modified", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPractice.put("sync_practice_data_date", new TableInfo.Column("sync_practice_data_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPractice.put("sync_done", new TableInfo.Column("sync_done", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPractice.put("sync_patient_count", new TableInfo.Column("sync_patient_count", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPractice.put("sync_appointments_count", new TableInfo.Column("sync_appointments_count", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPractice.put("full_patients_sync_done", new TableInfo.Column("full_patients_sync_done", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPractice.put("full_appointments_sync_done", new TableInfo.Column("full_appointments_sync_done", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPractice.put("full_sync_patients_last_modified", new TableInfo.Column("full_sync_patients_last_modified", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPractice.put("full_sync_appointments_last_modified", new TableInfo.Column("full_sync_appointments_last_modified", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPractice.put("practice_logo_id", new TableInfo.Column("practice_logo_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPractice.put("sync_treatment_plan_last_modified", new TableInfo.Column("sync_treatment_plan_last_modified", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPractice.put("sync_treatment_last_modified", new TableInfo.Column("sync_treatment_last_modified", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPractice.put("sync_prescription_last_modified", new TableInfo.Column("sync_prescription_last_modified", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPractice.put("sync_file_last_modified", new TableInfo.Column("sync_file_last_modified", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPractice.put("sync_call_last_modified", new TableInfo.Column("sync_call_last_modified", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPractice.put("sync_outboundcall_last_modified", new TableInfo.Column("sync_outboundcall_last_modified", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPractice.put("sync_drugs_last_modified", new TableInfo.Column("sync_drugs_last_modified", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPractice.put("sync_prescription_templates_last_modified", new TableInfo.Column("sync_prescription_templates_last_modified", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPractice.put("sync_pgroup_last_modified", new TableInfo.Column("sync_pgroup_last_modified", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPractice.put("sync_events_last_modified", new TableInfo.Column("sync_events_last_modified", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPractice.put("sync_doctor_last_modified", new TableInfo.Column("sync_doctor_last_modified", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPractice.put("sync_appointment_categories_last_modified", new TableInfo.Column("sync_appointment_categories_last_modified", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPractice.put("sync_treatment_categories_last_modified", new TableInfo.Column("sync_treatment_categories_last_modified", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPractice.put("cancellation_email_enabled", new TableInfo.Column("cancellation_email_enabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPractice.put("cancellation_sms_enabled", new TableInfo.Column("cancellation_sms_enabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPractice.put("trial", new TableInfo.Column("trial", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPractice.put("account_type", new TableInfo.Column("account_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPractice.put("has_ray_subscription", new TableInfo.Column("has_ray_subscription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPractice.put("practice_subscription_start_date", new TableInfo.Column("practice_subscription_start_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPractice.put("prescriptions_enabled", new TableInfo.Column("prescriptions_enabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPractice.put("vital_signs_enabled", new TableInfo.Column("vital_signs_enabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPractice.put("lab_orders_enabled", new TableInfo.Column("lab_orders_enabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPractice.put("clinical_notes_enabled", new TableInfo.Column("clinical_notes_enabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPractice.put("treatment_plans_enabled", new TableInfo.Column("treatment_plans_enabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPractice.put("invoices_enabled", new TableInfo.Column("invoices_enabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPractice.put("files_enabled", new TableInfo.Column("files_enabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPractice.put("online_follow_up", new TableInfo.Column("online_follow_up", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPractice.put("online_consult", new TableInfo.Column("online_consult", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPractice.put("sms_language", new TableInfo.Column("sms_language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPractice = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPractice = new HashSet<TableInfo.Index>(1);
        // Expected unique index on user_role_id. practice_id has no index, matching the CREATE
        // statements.
        _indicesPractice.add(new TableInfo.Index("index_practice_user_role_id", true, Arrays.asList("user_role_id")));
        final TableInfo _infoPractice = new TableInfo("practice", _columnsPractice, _foreignKeysPractice, _indicesPractice);
        final TableInfo _existingPractice = TableInfo.read(_db, "practice");
        if (! _infoPractice.equals(_existingPractice)) {
          return new RoomOpenHelper.ValidationResult(false, "practice(com.priridex.droid.ray.entity.room.Practice).\n"
                  + " Expected:\n" + _infoPractice + "\n"
                  + " Found:\n" + _existingPractice);
        }
        final HashMap<String, TableInfo.Column> _columnsPrescriptionDraft = new HashMap<String, TableInfo.Column>(2);
        // chat_id has primary key position 1, matching the table-level PRIMARY KEY(chat_id)
        // clause.
        _columnsPrescriptionDraft.put("chat_id", new TableInfo.Column("chat_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrescriptionDraft.put("draft", new TableInfo.Column("draft", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPrescriptionDraft = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPrescriptionDraft = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPrescriptionDraft = new TableInfo("PrescriptionDraft", _columnsPrescriptionDraft, _foreignKeysPrescriptionDraft, _indicesPrescriptionDraft);
        final TableInfo _existingPrescriptionDraft = TableInfo.read(_db, "PrescriptionDraft");
        // PrescriptionDraft is checked last, so a mismatch here is reported only after every other
        // table has passed.
        if (! _infoPrescriptionDraft.equals(_existingPrescriptionDraft)) {
          return new RoomOpenHelper.ValidationResult(false, "PrescriptionDraft(com.priridex.droid.prescription.data.PrescriptionDraft).\n"
                  + " Expected:\n" + _infoPrescriptionDraft + "\n"
                  + " Found:\n" + _existingPrescriptionDraft);
        }
        // Reached only when all thirteen tables matched. Room then continues with onPostMigrate
        // and opens the database.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b8efbdd52a6f285e0d7568ebf7ab8bd1", "dbc1d14cc9a5aae448e59ae1e0255216");
    // Builds the configuration for the underlying helper from Room's settings: the app context,
    // the file name and the RoomOpenHelper above as callback. A null name gives an in-memory
    // database.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _sqliteConfigBuilder.name(configuration.name);
    // Setting the RoomOpenHelper as callback is what routes create, upgrade, downgrade and open
    // events into the delegate methods above.
    _sqliteConfigBuilder.callback(_openHelper);
    // The factory comes from the Room configuration, so the concrete helper class depends on how
    // the database was built. This method only creates the helper and returns it.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfigBuilder.build());
    return _helper;
  }

  // Creates the tracker that records which of these tables changed, so their observers can be
  // notified. The names listed are the only ones it knows, and a request to observe a table it
  // does not know is rejected.
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no FTS tables, so no content table needs mapping to a shadow table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // There are no database views, so no view depends on any of these tables.
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Names must match the CREATE TABLE names exactly, including the case of PrescriptionDraft.
    // Writes to a table not named here are never reported to observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "soap_note","soap_note_details","invoice","invoice_details","invoice_details_tax","payment","credit_note_details","payment_details","refund_sources","doctor","roles_policy","practice","PrescriptionDraft");
  }

  // Builds the DAO once per database on first use. The unlocked volatile read returns quickly once
  // the field is set. The second null check under the lock stops two threads that both saw null
  // from each building an instance. The instance is a TaldaZaDaoImpl returned as
  // TaldaZaRepository.
  @Override
  public TaldaZaRepository taldaZaRepository() {
    // Fast path: after the first call the field is non-null and is returned without taking the
    // lock.
    if (_taldaZaDao != null) {
      return _taldaZaDao;
    } else {
      // The lock is this database object, which all four accessors use. Concurrent first calls to
      // different accessors therefore wait for one another briefly.
      synchronized(this) {
        if(_taldaZaDao == null) {
          _taldaZaDao = new TaldaZaDaoImpl(this);
        }
        // Returning inside the lock hands back whichever instance is stored, so callers that raced
        // all get the same object.
        return _taldaZaDao;
      }
    }
  }

  // Same single-instance pattern as taldaZaRepository, building a RolesDataSource_Impl bound to this
  // database.
  @Override
  public RolesDataSource rolesDataSource() {
    // Lock-free read first. Only the earliest callers ever reach the synchronized block.
    if (_rolesDataSource != null) {
      return _rolesDataSource;
    } else {
      synchronized(this) {
        // Re-checked under the lock: a thread that waited here while another built the instance
        // finds the field set and builds nothing.
        if(_rolesDataSource == null) {
          _rolesDataSource = new RolesDataSource_Impl(this);
        }
        return _rolesDataSource;
      }
    }
  }

  // Same single-instance pattern as taldaZaRepository, building a PracticeRolesDataSource_Impl bound to
  // this database.
  @Override
  public PracticeRolesDataSource practiceRolesDataSource() {
    if (_practiceRolesDataSource != null) {
      return _practiceRolesDataSource;
    } else {
      synchronized(this) {
        // The field is null only until the first thread through this block stores its instance.
        // Every later thread sees it set.
        if(_practiceRolesDataSource == null) {
          _practiceRolesDataSource = new PracticeRolesDataSource_Impl(this);
        }
        return _practiceRolesDataSource;
      }
    }
  }

  // Same single-instance pattern as taldaZaRepository, building a RoomPracticeDao that is returned as
  // PracticeDataSource.
  @Override
  public PracticeDataSource practiceDataSource() {
    // Unlocked read of _prescriptionDraftDao, the field that backs this accessor.
    if (_prescriptionDraftDao != null) {
      return _prescriptionDraftDao;
    } else {
      synchronized(this) {
        if(_prescriptionDraftDao == null) {
          // RoomPracticeDao is constructed with this database and stored as a PracticeDataSource.
          // Every later call returns this same object.
          _prescriptionDraftDao = new RoomPracticeDao(this);
        }
        return _prescriptionDraftDao;
      }
    }
  }
}
