/*
 * Serves the accounts table of the data provider through one URI match code. addURI registers the
 * path under that code. Queries are built with SQLiteQueryBuilder and the cursor watches the URI,
 * while writes post a change notification for the URI. Inserts and updates replace on conflict, so
 * writing a row whose key already exists replaces it.
 */
package com.priridex.droid.account.provider;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.priridex.droid.account.provider.entity.account.AccountContract;
import com.priridex.droid.common.provider.SQLiteContentProvider;

import app.provider.BaseProviderHelper;

/**
 * The accounts table (AccountContract, one row: the signed-in user's account) in the app's data
 * provider, beside the ray, consult, notification and profile tables.
 */
public class AccountProviderHelper extends BaseProviderHelper {

    /**
     * The match code registered for the accounts path and added to MATCHES in addURI.
     */
    private static final int ACCOUNTS = 41001;

    public AccountProviderHelper(SQLiteContentProvider provider, UriMatcher uriMatcher) {
        super(provider, uriMatcher);
    }

    @Override
    public void addURI() {
        MATCHES.add(ACCOUNTS);
        // The authority must equal the one in AccountContract.CONTENT_URI, or its URIs will not
        // match this code.
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", AccountContract.PATH, ACCOUNTS);
    }

    @Override
    public Cursor query(SupportSQLiteDatabase db, ContentResolver resolver, Uri uri, String[] projection,
                        String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables(AccountContract.PATH);
        // Group-by, having and limit are not used. Null selectionArgs become an empty array
        // because the query takes an array of bind arguments.
        Cursor cursor = db.query(qb.buildQuery(projection, selection, null, null, sortOrder, null),
                selectionArgs == null ? new String[0] : selectionArgs);
        // Cursors reload when postNotifyUri fires for this URI.
        cursor.setNotificationUri(resolver, uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // Every URI reports the directory type; no single-item type is returned.
        return "vnd.android.cursor.dir/vnd.priridex." + AccountContract.PATH;
    }

    @Override
    public Uri insertInTransaction(SupportSQLiteDatabase db, Uri uri, ContentValues values) {
        // A notification is posted even when insert returns -1, which gives a null result below.
        long id = db.insert(AccountContract.PATH, SQLiteDatabase.CONFLICT_REPLACE, values);
        mProvider.postNotifyUri(uri);
        // For a row id of 7, this returns the given URI with "/7" appended.
        return id == -1 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int updateInTransaction(SupportSQLiteDatabase db, Uri uri, ContentValues values,
                                   String selection, String[] selectionArgs) {
        int count = db.update(AccountContract.PATH, SQLiteDatabase.CONFLICT_REPLACE, values, selection, selectionArgs);
        // Notifies only when at least one row changed.
        if (count > 0) {
            mProvider.postNotifyUri(uri);
        }
        return count;
    }

    @Override
    public int deleteInTransaction(SupportSQLiteDatabase db, Uri uri, String whereClause, String[] args) {
        int count = db.delete(AccountContract.PATH, whereClause, args);
        if (count > 0) {
            mProvider.postNotifyUri(uri);
        }
        return count;
    }

    @Override
    public int bulkInsert(SupportSQLiteDatabase db, Uri uri, ContentValues[] values) {
        int inserted = 0;
        // Counts only the inserts that returned a URI, and each insert posts its own notification.
        for (ContentValues value : values) {
            if (insertInTransaction(db, uri, value) != null) {
                inserted++;
            }
        }
        return inserted;
    }
}
