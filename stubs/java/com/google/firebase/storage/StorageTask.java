// Stand-in for Cloud Storage for Firebase's StorageTask (firebase-storage, not served): a finished
// transfer whose listeners are called on the main thread.
package com.google.firebase.storage;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the real class, this is not a Play services Task, so it offers no progress, pause or
 * cancel, and Tasks helpers cannot take it.
 */
public abstract class StorageTask<ResultT> {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<OnSuccessListener<? super ResultT>> successListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();
    private boolean complete;
    private ResultT result;
    private Exception exception;

    synchronized void succeed(ResultT value) {
        complete = true;
        result = value;
        for (OnSuccessListener<? super ResultT> listener : successListeners) {
            mainHandler.post(() -> listener.onSuccess(value));
        }
    }

    synchronized void fail(Exception e) {
        complete = true;
        exception = e;
        for (OnFailureListener listener : failureListeners) {
            mainHandler.post(() -> listener.onFailure(e));
        }
    }

    public synchronized StorageTask<ResultT> addOnSuccessListener(OnSuccessListener<? super ResultT> listener) {
        successListeners.add(listener);
        if (complete && exception == null) {
            final ResultT value = result;
            mainHandler.post(() -> listener.onSuccess(value));
        }
        return this;
    }

    public synchronized StorageTask<ResultT> addOnFailureListener(OnFailureListener listener) {
        failureListeners.add(listener);
        if (complete && exception != null) {
            final Exception e = exception;
            mainHandler.post(() -> listener.onFailure(e));
        }
        return this;
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    /**
     * Gives null before completion or after a failure, where the real getResult throws.
     */
    public synchronized ResultT getResult() {
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }
}
