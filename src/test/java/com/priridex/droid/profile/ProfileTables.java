package com.priridex.droid.profile;

import android.content.Context;
import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.priridex.droid.common.database.PartnerAppDatabase;
import com.priridex.droid.common.model.profile.DoctorsContract;
import com.priridex.droid.common.model.profile.PracticeTimingsContract;
import com.priridex.droid.common.model.profile.PracticesContract;
import com.priridex.droid.common.model.profile.RelationsContract;

/**
 * The app's database does not create the profile tables yet (their creation, with the doctors'
 * ray_id column the joins read, is missing from the core database; see the README): the tests
 * make them, once per database, with the contracts' own statements.
 */
final class ProfileTables {

    private ProfileTables() {
    }

    static void ensure(Context context) {
        SupportSQLiteDatabase db = PartnerAppDatabase.getInstance(context).getOpenHelper().getWritableDatabase();
        try (Cursor cursor = db.query("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?",
                new Object[]{DoctorsContract.PATH})) {
            if (cursor.getCount() > 0) {
                return;
            }
        }
        for (String create : new String[]{DoctorsContract.create(), PracticesContract.create(),
                RelationsContract.create(), PracticeTimingsContract.create()}) {
            db.execSQL(create);
        }
        db.execSQL("ALTER TABLE " + DoctorsContract.PATH + " ADD ray_id integer");
    }
}
