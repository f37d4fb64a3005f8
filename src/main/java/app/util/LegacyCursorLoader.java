package app.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.core.os.OperationCanceledException;

import androidx.core.content.ContentResolverCompat;
import androidx.core.os.CancellationSignal;
import androidx.loader.content.AsyncTaskLoader;

@Deprecated
public class LegacyCursorLoader extends AsyncTaskLoader<Cursor> {
    public String[] projection;
    public String selection;
    public String[] selectionArgs;
    public String sortOrder;
    public Uri uri;
    public Cursor cursor;
    public CancellationSignal cancellationSignal;
    public final ForceLoadContentObserver observer = new ForceLoadContentObserver();

    public LegacyCursorLoader(Context context, Uri uri,
                              String[] projection, String selection,
                              String[] selectionArgs, String sortOrder) {
        super(context);
        this.uri = uri;
        this.projection = projection;
        this.selection = selection;
        this.selectionArgs = selectionArgs;
        this.sortOrder = sortOrder;
    }

    // Cancels the query that is currently running in the background, if any.
    @Override
    public void cancelLoadInBackground() {
        super.cancelLoadInBackground();
        synchronized (this) {
            if (this.cancellationSignal != null) {
                this.cancellationSignal.cancel();
            }
        }
    }

    // Delivers a loaded cursor and closes the one it replaces.
    @Override
    public void deliverResult(Cursor data) {
        // When isReset() is true the delivered cursor is closed here and never stored or passed on.
        if (isReset()) {
            if (data != null) {
                data.close();
                return;
            }
            return;
        }
        Cursor previous = this.cursor;
        this.cursor = data;
        if (isStarted()) {
            super.deliverResult(data);
        }
        // The old cursor is closed only after the new one is stored and delivered, and never when
        // both are the same object, so a redelivered cursor stays open.
        if (previous != null && previous != data && !previous.isClosed()) {
            previous.close();
        }
    }

    // Runs the query in the background.
    @Override
    public Cursor loadInBackground() {
        synchronized (this) {
            if (isLoadInBackgroundCanceled()) {
                throw new OperationCanceledException();
            }
            // The signal is created under the same lock that cancelLoadInBackground() takes, so a cancel either reaches
            // this query or happens before it starts.
            this.cancellationSignal = new CancellationSignal();
        }
        try {
            Cursor result = ContentResolverCompat.query(getContext().
                    getContentResolver(), this.uri, this.projection,
                    this.selection, this.selectionArgs, this.sortOrder,
                    this.cancellationSignal);
            if (result != null) {
                try {
                    // getCount() runs the query on this background thread. If it or the observer
                    // registration throws, the cursor is closed before the exception is rethrown.
                    result.getCount();
                    result.registerContentObserver(this.observer);
                } catch (RuntimeException e) {
                    result.close();
                    throw e;
                }
            }
            synchronized (this) {
                this.cancellationSignal = null;
            }
            return result;
        } catch (Throwable throwable) {
            // The signal is cleared on failure as well as success, so a later cancelLoadInBackground() never targets a
            // finished query.
            synchronized (this) {
                this.cancellationSignal = null;
                throw throwable;
            }
        }
    }

    // Closes a cursor whose load was cancelled.
    @Override
    public void onCanceled(Cursor data) {
        CursorUtils.closeCursor(data);
    }

    @Override
    public void onReset() {
        super.onReset();
        onStopLoading();
        // Once the cursor is closed and set to null, the next onStartLoading() calls forceLoad().
        CursorUtils.closeCursor(this.cursor);
        this.cursor = null;
    }

    @Override
    public void onStartLoading() {
        if (this.cursor != null) {
            deliverResult(this.cursor);
        }
        if (takeContentChanged() || this.cursor == null) {
            forceLoad();
        }
    }

    @Override
    public void onStopLoading() {
        cancelLoad();
    }
}
