/*
 * Routes content-provider calls for two tables, consult_answer_drafts and consult_notification, by
 * matching the URI against codes 922 and 926 registered in addURI. Each operation maps the match
 * code to a table, runs the SQL on the given SupportSQLiteDatabase and posts a change notification
 * on the URI through the owning provider. Every operation throws IllegalArgumentException for a
 * URI outside the two paths. Bulk insert accepts only the notification path.
 */
package app.provider2;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import com.priridex.droid.common.provider.SQLiteContentProvider;
import com.priridex.droid.consult.provider.entity.ConsultNotificationContract;
import com.priridex.droid.consult.provider.entity.consultanswerdraft.ConsultAnswerDraftContract;

import app.provider.BaseProviderHelper;
import app.util.CrashLogger;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class ConsultDataProvider extends BaseProviderHelper {

    public ConsultDataProvider(SQLiteContentProvider provider, UriMatcher urimatcher) {
        super(provider, urimatcher);
    }

    @Override
    public void addURI() {
        // Each code goes into MATCHES as well as the matcher; every switch below must use these
        // same numbers.
        MATCHES.add(922);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "consult_answer_drafts", 922);

        MATCHES.add(926);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "consult_notification", 926);
    }

    @Override
    public int bulkInsert(SupportSQLiteDatabase db, final Uri uri, final ContentValues[] valuesCollection) {
        final int match = mUriMatcher.match(uri);
        int numInserted = 0;
        switch (match) {
            case 926:
                // Counts only rows whose insert did not return -1. The URI is notified once after
                // the loop, even when no row was added.
                for (ContentValues values : valuesCollection) {
                    // The 5 is passed as the conflict-algorithm argument of
                    // SupportSQLiteDatabase.insert; updates below pass the same value.
                    if (db.insert("consult_notification",
                            5, values) != -1) {
                        numInserted++;
                    }
                }
                break;
            default:
                // Draft URIs also land here, since only 926 has a bulk path.
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
        mProvider.postNotifyUri(uri);
        return numInserted;
    }

    @Override
    public int deleteInTransaction(final SupportSQLiteDatabase db, final Uri uri, final String selection,
                                   final String[] selectionArgs) {
        final int match = mUriMatcher.match(uri);
        int count = 0;
        switch (match) {
            case 926:
                count = db.delete("consult_notification",
                        selection, selectionArgs);
                break;
            case 922:
                count = db.delete("consult_answer_drafts",
                        selection, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
        // Nothing is posted when no row was deleted, so observers are not woken by an empty
        // delete.
        if (count > 0) {
            mProvider.postNotifyUri(uri);
        }
        return count;
    }

    @Override
    public String getType(final Uri uri) {
        final int match = mUriMatcher.match(uri);
        // Returns the contract's MIME type for each table; an unknown URI throws instead of
        // returning null.
        switch (match) {
            case 926:
                return ConsultNotificationContract.CONTENT_TYPE;
            case 922:
                return ConsultAnswerDraftContract.CONTENT_TYPE;
            default:
                throw new IllegalArgumentException("NO FOUND: " + uri);
        }
    }

    @Override
    public Uri insertInTransaction(SupportSQLiteDatabase db, Uri uri, ContentValues values) {
        Uri ret = null;
        final int match = mUriMatcher.match(uri);

        String tableName = null;
        switch (match) {
            case 926:
                tableName = "consult_notification";
                break;
            case 922:
                tableName = "consult_answer_drafts";
                break;
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }

        // The change is posted right after the insert call, even when it returned -1. Only a real
        // row id produces a result URI; for example, id 7 gives the request URI with /7 appended.
        // An SQLException is logged and null is returned.
        try {
            long retId = db.insert(tableName,
                    5, values);
            mProvider.postNotifyUri(uri);
            if (retId != -1) {
                ret = ContentUris.withAppendedId(uri, retId);
            }
        } catch (SQLException e) {
            CrashLogger.logThrowable(e);
        }

        return ret;
    }

    @Override
    public Cursor query(SupportSQLiteDatabase db, final ContentResolver resolver, Uri uri,
                        final String[] projection, final String selection, final String[] selectionArgs,
                        String sortOrder) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        final int match = mUriMatcher.match(uri);

        switch (match) {
            case 926:
                qb.setTables(
                        "consult_notification");
                break;
            case 922:
                qb.setTables("consult_answer_drafts");
                break;
            default:
                throw new IllegalArgumentException("NOT FOUND: " + uri);
        }

        // Builds a SELECT from the caller's projection, selection and sort order, with no grouping
        // or limit; placeholders are bound later by db.query.
        String query = qb.buildQuery(projection, selection, null, null,
                sortOrder, null);
        // A null selectionArgs is replaced by an empty array before binding.
        final Cursor result = db.query(query, selectionArgs != null ? selectionArgs : new Object[0]);
        // Registers the request URI on the cursor so changes notified on that URI reach the
        // cursor's observers.
        result.setNotificationUri(resolver, uri);
        return result;
    }

    @Override
    public int updateInTransaction(SupportSQLiteDatabase db, Uri uri, ContentValues values,
                                   String selection, String[] selectionArgs) {
        final int match = mUriMatcher.match(uri);
        int count = 0;
        switch (match) {
            case 926:
                count = db.update(
                        "consult_notification", 5, values,
                        selection, selectionArgs);
                break;
            case 922:
                count = db.update("consult_answer_drafts",
                        5, values, selection, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
        // As with delete, the URI is notified only when at least one row changed.
        if (count > 0) {
            mProvider.postNotifyUri(uri);
        }
        return count;
    }
}
