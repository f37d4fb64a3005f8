/*
 * Holds the app's single Room database. getInstance builds it lazily under double-checked locking
 * and adds an open callback that creates the extra PROVIDER_TABLES on every open. The abstract
 * accessors expose the Room data sources. clearAllTables empties the tables named in TABLES in one
 * transaction, then checkpoints the write-ahead log and vacuums the file. The notifications, tax,
 * treatmentcategory and treatment_category_tax tables from PROVIDER_TABLES are not in TABLES, so
 * clearAllTables leaves their rows in place.
 */
package com.priridex.droid.common.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.priridex.droid.account.roles.data.PracticeRolesDataSource;
import com.priridex.droid.account.roles.data.RolesDataSource;
import com.priridex.droid.common.model.profile.DoctorsContract;
import com.priridex.droid.common.model.profile.PracticeTimingsContract;
import com.priridex.droid.common.model.profile.PracticesContract;
import com.priridex.droid.common.model.profile.RelationsContract;

import app.data.local.TaldaZaRepository;
import app.reports.data.PracticeDataSource;

/**
 * The app's Room database (schema version 50). Its tables, schema check and DAOs are in the
 * generated PartnerAppDatabase_Impl; one instance serves the whole process.
 */
@Database(version = 50, exportSchema = false)
public abstract class PartnerAppDatabase extends RoomDatabase {

    /**
     * This is the file name on the device. Changing it makes Room open a new, empty database file
     * rather than rename the old one.
     */
    public static final String DATABASE_NAME = "partner_app.db";

    /**
     * clearAllTables deletes these tables in this order. Because foreign-key checks are deferred,
     * the order need not follow references between them.
     */
    private static final String[] TABLES = {"soap_note", "soap_note_details", "invoice", "invoice_details",
            "invoice_details_tax", "payment", "credit_note_details", "payment_details", "refund_sources", "doctor",
            "roles_policy", "practice", "PrescriptionDraft"};

    /**
     * The tables that the data provider's helpers read and write besides the Room entities: the
     * stored notifications, the profile tables and the billing taxes of treatment categories.
     */
    private static final String[] PROVIDER_TABLES = {
            "CREATE TABLE IF NOT EXISTS notifications ( _id integer primary key autoincrement , notification_id integer , "
                    + "notification_service text , notification_type text , notification_subject text , "
                    + "notification_message text , notification_action text , notification_group_action text , "
                    + "notification_redirect_id text , notification_expiry_time text , notification_unread_status integer , "
                    + "entity_id text , entity_count integer , soft_deleted integer , synced boolean , "
                    + "created_at text , modified_at text )",
            DoctorsContract.create(), PracticesContract.create(), RelationsContract.create(), PracticeTimingsContract.create(),
            "CREATE TABLE IF NOT EXISTS tax ( _id integer primary key autoincrement , priridex_id integer unique , "
                    + "practice_id integer , name text , created_at text , modified_at text , soft_deleted boolean , value real )",
            "CREATE TABLE IF NOT EXISTS treatmentcategory ( _id integer primary key autoincrement , practice_id integer , "
                    + "priridex_id integer unique , created_at text , modified_at text , soft_deleted boolean , visible boolean , "
                    + "name text , default_cost real , cost_multiplied boolean , parent_id integer , frequency integer )",
            "CREATE TABLE IF NOT EXISTS treatment_category_tax ( _id integer primary key autoincrement , practice_id integer , "
                    + "treatment_category_priridex_id integer , tax_priridex_id integer , "
                    + "unique ( treatment_category_priridex_id , tax_priridex_id ) )"};

    /**
     * volatile makes a thread that sees a non-null instance outside the lock also see it fully
     * built.
     */
    private static volatile PartnerAppDatabase instance;

    public static PartnerAppDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (PartnerAppDatabase.class) {
                // The second check, inside the lock, stops two threads that both passed the first
                // check from building two databases.
                if (instance == null) {
                    // The application context keeps the process-wide instance from holding on to
                    // an activity.
                    instance = Room.databaseBuilder(context.getApplicationContext(), PartnerAppDatabase.class,
                            DATABASE_NAME).addCallback(new Callback() {
                                @Override
                                public void onOpen(SupportSQLiteDatabase db) {
                                    for (String table : PROVIDER_TABLES) {
                                        db.execSQL(table);
                                    }
                                }
                            }).build();
                }
            }
        }
        return instance;
    }

    public abstract TaldaZaRepository taldaZaRepository();

    public abstract RolesDataSource rolesDataSource();

    public abstract PracticeRolesDataSource practiceRolesDataSource();

    public abstract PracticeDataSource practiceDataSource();

    /**
     * Deletes every row of every table in one transaction, with foreign keys checked at the end.
     */
    @Override
    public void clearAllTables() {
        // Room's assertNotMainThread throws on the main thread unless main-thread queries were
        // allowed, which this builder does not do.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            db.beginTransaction();
            // With defer_foreign_keys, a parent can be deleted before its children without failing
            // midway. The checks run only at commit, when all the listed rows are gone.
            db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            for (String table : TABLES) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            db.setTransactionSuccessful();
        } finally {
            // endTransaction runs in finally, so a failing DELETE rolls the transaction back
            // instead of leaving it open.
            db.endTransaction();
            // The full checkpoint moves the log's pages into the main file before VACUUM rebuilds
            // it. The cursor is closed at once because only the side effect is wanted.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so the step is skipped when the caller
            // still holds an outer transaction.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }
}
