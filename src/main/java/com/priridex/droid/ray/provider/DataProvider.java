/*
 * Builds five helpers in onCreate and lets each one register its paths on the one shared
 * UriMatcher. helperFor then scans the helpers in list order, so if two helpers listed the same
 * code, the earlier one would serve it. Queries run against the readable database. Insert, update
 * and delete come through SQLiteContentProvider's transaction hooks with the database already
 * given, and bulkInsert passes getDatabase() to the helper itself.
 */
package com.priridex.droid.ray.provider;

import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.priridex.droid.common.database.PartnerAppDatabase;
import com.priridex.droid.common.provider.SQLiteContentProvider;
import com.priridex.droid.profile.provider.ProfileContentProviderHelper;

import app.data.provider.AppDataProvider;
import app.notification.provider.NotificationProviderHelper;
import app.provider.BaseProviderHelper;
import app.provider2.ConsultDataProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * The ContentProvider of the authority com.priridex.droid.ray.provider.data. Each helper registers
 * its paths on the shared UriMatcher and lists its codes in MATCHES; every call goes to the helper
 * whose MATCHES holds the code of the URI.
 */
public class DataProvider extends SQLiteContentProvider {

    public static final String AUTHORITY = "com.priridex.droid.ray.provider.data";

    /**
     * A URI that no helper registered matches as UriMatcher.NO_MATCH (-1), so helperFor throws
     * unless some helper's MATCHES holds -1.
     */
    private final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    private final List<BaseProviderHelper> helpers = new ArrayList<>();

    @Override
    public boolean onCreate() {
        // The order of the list is the order that helperFor searches in.
        helpers.add(new AppDataProvider(this, uriMatcher));
        helpers.add(new ConsultDataProvider(this, uriMatcher));
        helpers.add(new NotificationProviderHelper(this, uriMatcher));
        helpers.add(new ProfileContentProviderHelper(this, uriMatcher));
        helpers.add(new com.priridex.droid.account.provider.AccountProviderHelper(this, uriMatcher));
        // Paths are registered only after every helper exists, each on the same matcher.
        for (BaseProviderHelper helper : helpers) {
            helper.addURI();
        }
        return true;
    }

    @Override
    public SupportSQLiteOpenHelper getDatabaseHelper() {
        // Backed by the PartnerAppDatabase instance's open helper, so every helper works on that
        // one database.
        return PartnerAppDatabase.getInstance(getContext()).getOpenHelper();
    }

    /**
     * The helper that serves uri; IllegalArgumentException when none does.
     */
    public BaseProviderHelper helperFor(Uri uri) {
        // The URI is matched once, and then the code is looked up in each helper's MATCHES in
        // turn.
        int code = uriMatcher.match(uri);
        for (BaseProviderHelper helper : helpers) {
            if (helper.MATCHES.contains(code)) {
                return helper;
            }
        }
        throw new IllegalArgumentException("Unknown URI: " + uri);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The helper gets the readable database and the content resolver and does the query
        // itself.
        return helperFor(uri).query(getDatabaseHelper().getReadableDatabase(), getContext().getContentResolver(),
                uri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        // An unknown URI makes getType throw IllegalArgumentException as well, rather than return
        // null.
        return helperFor(uri).getType(uri);
    }

    @Override
    public Uri insertInTransaction(SupportSQLiteDatabase db, Uri uri, ContentValues values) {
        // db is the database passed in by the base class's transaction hook, so the helper writes
        // within that transaction.
        return helperFor(uri).insertInTransaction(db, uri, values);
    }

    @Override
    public int updateInTransaction(SupportSQLiteDatabase db, Uri uri, ContentValues values, String selection,
                                   String[] selectionArgs) {
        return helperFor(uri).updateInTransaction(db, uri, values, selection, selectionArgs);
    }

    @Override
    public int deleteInTransaction(SupportSQLiteDatabase db, Uri uri, String selection, String[] selectionArgs) {
        return helperFor(uri).deleteInTransaction(db, uri, selection, selectionArgs);
    }

    /**
     * The helper inserts every row itself; the change notifications it queued go out afterwards.
     */
    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        // If the helper throws, onEndTransaction is not reached and the count is not returned.
        int count = helperFor(uri).bulkInsert(getDatabase(), uri, values);
        onEndTransaction();
        return count;
    }
}
