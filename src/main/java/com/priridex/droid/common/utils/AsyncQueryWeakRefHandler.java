package com.priridex.droid.common.utils;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import app.util.AsyncQueryCallback;

import java.lang.ref.WeakReference;

/**
 * An AsyncQueryHandler that holds its callback (usually an activity) only weakly, so a pending
 * query does not keep it alive. Results that arrive after the callback is gone are dropped, and a
 * cursor that nobody receives is closed.
 */
public class AsyncQueryWeakRefHandler extends AsyncQueryHandler {

    private final WeakReference<AsyncQueryCallback> callbackRef;

    public AsyncQueryWeakRefHandler(ContentResolver resolver, AsyncQueryCallback callback) {
        super(resolver);
        this.callbackRef = new WeakReference<>(callback);
    }

    public static AsyncQueryWeakRefHandler create(ContentResolver resolver, AsyncQueryCallback callback) {
        return new AsyncQueryWeakRefHandler(resolver, callback);
    }

    @Override
    protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
        AsyncQueryCallback callback = callbackRef.get();
        if (callback != null) {
            callback.onQueryComplete(token, cookie, cursor);
        } else if (cursor != null) {
            cursor.close();
        }
    }

    @Override
    protected void onInsertComplete(int token, Object cookie, Uri uri) {
        AsyncQueryCallback callback = callbackRef.get();
        if (callback != null) {
            callback.onInsertComplete(token, cookie, uri);
        }
    }

    @Override
    protected void onDeleteComplete(int token, Object cookie, int result) {
        AsyncQueryCallback callback = callbackRef.get();
        if (callback != null) {
            callback.onDeleteComplete(token, cookie, result);
        }
    }

    /**
     * The name some callers construct the handler under.
     */
    public static class WeakRefAsyncQueryHandler extends AsyncQueryWeakRefHandler {

        public WeakRefAsyncQueryHandler(ContentResolver resolver, AsyncQueryCallback callback) {
            super(resolver, callback);
        }
    }
}
