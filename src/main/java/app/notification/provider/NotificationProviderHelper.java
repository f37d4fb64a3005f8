/*
 * Serves the single notifications table of a SQLite content provider, routing every operation
 * through a UriMatcher on which addURI registers code 802 for the notifications path. Any URI that
 * does not match 802 makes the method throw IllegalArgumentException. The write methods use the
 * database handed in by the provider and call the provider's postNotifyUri with the request URI;
 * bulk insert, update and delete do so only when their count is above zero. query registers that
 * same URI on the returned cursor, so readers hear about later writes.
 */
package app.notification.provider;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import app.provider.BaseProviderHelper;
import app.util.CrashLogger;

import com.priridex.droid.common.provider.SQLiteContentProvider;
import com.priridex.droid.notification.provider.entity.NotificationContract;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class NotificationProviderHelper extends BaseProviderHelper {

    public NotificationProviderHelper(SQLiteContentProvider provider, UriMatcher uriMatcher) {
        super(provider, uriMatcher);
    }

    /**
     * Inserts each non-null entry into the given table inside one transaction and returns how many
     * inserts gave a positive row id. Null entries are skipped without ending the batch. Each
     * entry is passed to db.insert as a new ContentValues built from it, with the same
     * conflict-algorithm argument 5 that insertInTransaction uses. Example: three entries, one of
     * them null and two that insert, returns 2.
     */
    public final int insertBatch(SupportSQLiteDatabase db, String table, ContentValues[] cValues) {
        int numInserted = 0;
        try {
            // A RuntimeException, including one from a null array, is logged and not rethrown, so
            // 0 is returned, as the transaction is rolled back.
            try {
                db.beginTransaction();
                final int listSize = cValues.length;
                for (int i = 0; i < listSize; i++) {
                    if (cValues[i] != null) {
                        ContentValues cv = new ContentValues(cValues[i]);
                        long rowId = db.insert(table, 5, cv);
                        if (rowId > 0) {
                            ++numInserted;
                        }
                    }
                }
                // Marks the transaction for commit by the endTransaction in the finally block;
                // this line is not reached when the loop throws.
                db.setTransactionSuccessful();
            } catch (RuntimeException e) {
                CrashLogger.logThrowable(e);
                numInserted = 0;
            }
        } finally {
            db.endTransaction();
        }
        return numInserted;
    }

    @Override
    public void addURI() {
        // Records 802 in MATCHES and binds it to the notifications path; every switch in this
        // class depends on this registration.
        MATCHES.add(802);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "notifications",
                802);
    }

    @Override
    public int bulkInsert(SupportSQLiteDatabase db, Uri uri, ContentValues[] values) {
        // Delegates to insertBatch for the notifications table and notifies only when at least one
        // row went in, so an empty or fully failed batch posts no change.
        switch (mUriMatcher.match(uri)) {
            case 802:
                int numInserted = insertBatch(db, "notifications", values);
                if (numInserted > 0) {
                    mProvider.postNotifyUri(uri);
                }
                return numInserted;
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
    }

    @Override
    public int deleteInTransaction(SupportSQLiteDatabase db, Uri uri, String whereClause,
                                   String[] args) {
        switch (mUriMatcher.match(uri)) {
            case 802:
                // whereClause and args are passed to the delete as given; a count of zero posts no
                // notification.
                int delCount = db.delete("notifications",
                        whereClause, args);
                if (delCount > 0) {
                    mProvider.postNotifyUri(uri);
                }
                return delCount;
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
    }

    @Override
    public String getType(Uri uri) {
        switch (mUriMatcher.match(uri)) {
            case 802:
                return NotificationContract.CONTENT_TYPE;
            default:
                throw new IllegalArgumentException("NO FOUND: " + uri);
        }
    }

    @Override
    public Uri insertInTransaction(SupportSQLiteDatabase db, Uri uri, ContentValues values) {
        long id;
        switch (mUriMatcher.match(uri)) {
            case 802:
                try {
                    // On success the new row id is appended to the request URI (id 42 gives the
                    // request URI with /42 added). An id of -1, or a logged SQLException, yields
                    // null.
                    id = db.insert("notifications",
                            5, values);
                    mProvider.postNotifyUri(uri);
                    if (id != -1) {
                        return ContentUris.withAppendedId(uri, id);
                    }
                } catch (SQLException e) {
                    CrashLogger.logThrowable(e);
                }
                return null;
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
    }

    @Override
    public Cursor query(SupportSQLiteDatabase db, ContentResolver resolver, Uri uri, String[] projection,
                        String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        String rawQuery;
        Cursor cursor;
        // Grouping and HAVING come from query parameters of the request URI under the keys " GROUP
        // BY " and "HAVING". A missing key yields null, which leaves that clause out of the built
        // SQL.
        String groupBy = uri.getQueryParameter(" GROUP BY ");
        String having = uri.getQueryParameter("HAVING");
        switch (mUriMatcher.match(uri)) {
            case 802:
                qb.setTables("notifications");
                // The builder only assembles the SQL string, with no limit. The string is then run
                // as a raw query through the SupportSQLiteDatabase, with a null selectionArgs
                // replaced by an empty array.
                rawQuery = qb.buildQuery(projection, selection, groupBy, having,
                        sortOrder, null);
                cursor = db.query(rawQuery, selectionArgs == null ? new String[0] : selectionArgs);
                // Registering the request URI lets the cursor's observers hear the postNotifyUri
                // calls that the write methods make on the same URI.
                cursor.setNotificationUri(resolver, uri);
                return cursor;
            default:
                throw new IllegalArgumentException("NOT FOUND: " + uri);
        }
    }

    @Override
    public int updateInTransaction(SupportSQLiteDatabase db, Uri uri, ContentValues values,
                                   String selection, String[] selectionArgs) {
        switch (mUriMatcher.match(uri)) {
            case 802:
                // Passes the same conflict-algorithm argument 5 as the inserts and notifies only
                // when at least one row changed.
                int updateCount = db.update(
                        "notifications", 5,
                        values, selection, selectionArgs);
                if (updateCount > 0) {
                    mProvider.postNotifyUri(uri);
                }
                return updateCount;
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
    }
}
