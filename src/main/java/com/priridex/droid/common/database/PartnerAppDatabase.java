package com.priridex.droid.common.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.priridex.droid.account.roles.data.PracticeRolesDataSource;
import com.priridex.droid.account.roles.data.RolesDataSource;

import app.data.local.TaldaZaRepository;
import app.reports.data.PracticeDataSource;

/**
 * The app's Room database (schema version 50). Its tables, schema check and DAOs are in the
 * generated PartnerAppDatabase_Impl; one instance serves the whole process.
 */
@Database(version = 50, exportSchema = false)
public abstract class PartnerAppDatabase extends RoomDatabase {

    public static final String DATABASE_NAME = "partner_app.db";

    private static final String[] TABLES = {"soap_note", "soap_note_details", "invoice", "invoice_details",
            "invoice_details_tax", "payment", "credit_note_details", "payment_details", "refund_sources", "doctor",
            "roles_policy", "practice", "PrescriptionDraft"};

    private static volatile PartnerAppDatabase instance;

    public static PartnerAppDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (PartnerAppDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), PartnerAppDatabase.class,
                            DATABASE_NAME).build();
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
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            db.beginTransaction();
            db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            for (String table : TABLES) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }
}
