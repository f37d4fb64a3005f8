/*
 * Runs each insert, update and delete of a subclass inside a database transaction and holds back
 * the change notifications its helpers queue until that transaction ends. A single write outside a
 * batch opens its own transaction. applyBatch opens one transaction for the whole list and marks
 * the calling thread, so the insert, update and delete calls that super.applyBatch makes for each
 * operation join it instead of opening their own. After each outermost transaction ends,
 * onEndTransaction empties the shared URI queue and notifies the content resolver once per URI.
 */
package com.priridex.droid.common.provider;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.net.Uri;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A ContentProvider over one SQLite database whose writes run in a transaction. The helpers of the
 * subclass ask for change notifications with {@link #postNotifyUri(Uri)}; they are sent once the
 * transaction (or the whole batch) is committed.
 */
public abstract class SQLiteContentProvider extends ContentProvider {

    /**
     * Shared by all threads and guarded by synchronizing on itself. A LinkedHashSet keeps URIs in
     * the order they were first posted and drops a URI posted twice, so each URI is notified once
     * per drain.
     */
    private final Set<Uri> changedUris = new LinkedHashSet<>();
    /**
     * The flag is kept per thread, so a batch running on one thread does not make another thread's
     * single write skip its own transaction.
     */
    private final ThreadLocal<Boolean> applyingBatch = new ThreadLocal<>();

    /**
     * The open helper of the database this provider serves.
     */
    public abstract SupportSQLiteOpenHelper getDatabaseHelper();

    /**
     * Called with db already inside a transaction; URIs passed to postNotifyUri from here are
     * notified only after that transaction ends.
     */
    public abstract Uri insertInTransaction(SupportSQLiteDatabase db, Uri uri, ContentValues values);

    public abstract int updateInTransaction(SupportSQLiteDatabase db, Uri uri, ContentValues values,
                                            String selection, String[] selectionArgs);

    public abstract int deleteInTransaction(SupportSQLiteDatabase db, Uri uri, String selection,
                                            String[] selectionArgs);

    /**
     * Each call asks the helper for the writable database, so the batch and the writes it
     * dispatches work on the same database.
     */
    public SupportSQLiteDatabase getDatabase() {
        return getDatabaseHelper().getWritableDatabase();
    }

    /**
     * Queues uri for a change notification after the current write commits.
     */
    public void postNotifyUri(Uri uri) {
        synchronized (changedUris) {
            changedUris.add(uri);
        }
    }

    public boolean isApplyingBatch() {
        return Boolean.TRUE.equals(applyingBatch.get());
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Inside applyBatch the batch's transaction is already open on this thread, so the write
        // joins it and leaves the notifications to applyBatch.
        if (isApplyingBatch()) {
            return insertInTransaction(getDatabase(), uri, values);
        }
        SupportSQLiteDatabase db = getDatabase();
        Uri result;
        db.beginTransaction();
        // setTransactionSuccessful is reached only if insertInTransaction returns. If it throws,
        // endTransaction rolls back and the exception propagates past onEndTransaction, so the
        // queued URIs wait for the next write that completes.
        try {
            result = insertInTransaction(db, uri, values);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // This call comes after endTransaction, so observers hear of the change only once it is
        // committed.
        onEndTransaction();
        return result;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (isApplyingBatch()) {
            return updateInTransaction(getDatabase(), uri, values, selection, selectionArgs);
        }
        SupportSQLiteDatabase db = getDatabase();
        int count;
        db.beginTransaction();
        try {
            count = updateInTransaction(db, uri, values, selection, selectionArgs);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        onEndTransaction();
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        if (isApplyingBatch()) {
            return deleteInTransaction(getDatabase(), uri, selection, selectionArgs);
        }
        SupportSQLiteDatabase db = getDatabase();
        int count;
        db.beginTransaction();
        try {
            count = deleteInTransaction(db, uri, selection, selectionArgs);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        onEndTransaction();
        return count;
    }

    /**
     * Applies every operation in one transaction; notifications go out after it commits.
     */
    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        SupportSQLiteDatabase db = getDatabase();
        db.beginTransaction();
        // The flag is set after beginTransaction, so every operation the batch dispatches on this
        // thread sees it and joins this transaction.
        applyingBatch.set(true);
        try {
            ContentProviderResult[] results = super.applyBatch(operations);
            db.setTransactionSuccessful();
            return results;
        } finally {
            // The finally block clears the flag, ends the transaction and sends the queued
            // notifications whether the batch committed or rolled back.
            applyingBatch.set(false);
            db.endTransaction();
            onEndTransaction();
        }
    }

    /**
     * Sends the queued change notifications and forgets them.
     */
    protected void onEndTransaction() {
        Set<Uri> uris;
        synchronized (changedUris) {
            // The set is copied and cleared under the lock, so notifyChange runs without holding
            // the lock, and URIs posted meanwhile wait for the next drain.
            uris = new LinkedHashSet<>(changedUris);
            changedUris.clear();
        }
        ContentResolver resolver = getContext() == null ? null : getContext().getContentResolver();
        // When there is no context, the URIs already taken from the queue are dropped rather than
        // queued again.
        if (resolver == null) {
            return;
        }
        for (Uri uri : uris) {
            resolver.notifyChange(uri, null, false);
        }
    }
}
