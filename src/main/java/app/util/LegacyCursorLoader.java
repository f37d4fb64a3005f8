package app.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.core.os.OperationCanceledException;

import e.r.b.b;

@Deprecated
public class LegacyCursorLoader extends e.r.b.a<Cursor> {
    public String[] projection;
    public String selection;
    public String[] selectionArgs;
    public String sortOrder;
    public Uri uri;
    public Cursor cursor;
    public e.i.k.c cancellationSignal;
    public final b.a observer = new b.a();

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
    public void B() {
        super.B();
        synchronized (this) {
            if (this.cancellationSignal != null) {
                this.cancellationSignal.a();
            }
        }
    }

    // Delivers a loaded cursor and closes the one it replaces.
    @Override
    public void f(Cursor data) {
        // When l() is true the delivered cursor is closed here and never stored or passed on.
        if (l()) {
            if (data != null) {
                data.close();
                return;
            }
            return;
        }
        Cursor previous = this.cursor;
        this.cursor = data;
        if (m()) {
            super.f(data);
        }
        // The old cursor is closed only after the new one is stored and delivered, and never when
        // both are the same object, so a redelivered cursor stays open.
        if (previous != null && previous != data && !previous.isClosed()) {
            previous.close();
        }
    }

    // Runs the query in the background.
    @Override
    public Cursor G() {
        synchronized (this) {
            if (F()) {
                throw new OperationCanceledException();
            }
            // The signal is created under the same lock that B() takes, so a cancel either reaches
            // this query or happens before it starts.
            this.cancellationSignal = new e.i.k.c();
        }
        try {
            Cursor result = e.i.f.a.a(i().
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
        } catch (Throwable th) {
            // The signal is cleared on failure as well as success, so a later B() never targets a
            // finished query.
            synchronized (this) {
                this.cancellationSignal = null;
                throw th;
            }
        }
    }

    // Closes a cursor whose load was cancelled.
    @Override
    public void H(Cursor data) {
        CursorUtils.closeCursor(data);
    }

    @Override
    public void r() {
        super.r();
        t();
        // Once the cursor is closed and set to null, the next s() calls h().
        CursorUtils.closeCursor(this.cursor);
        this.cursor = null;
    }

    @Override
    public void s() {
        if (z() || this.cursor == null) {
            h();
        }
    }

    @Override
    public void t() {
        b();
    }
}
