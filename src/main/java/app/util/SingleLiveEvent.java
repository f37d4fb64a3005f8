/*
 * Sends each value set on this MutableLiveData to at most one observer, and only once. setValue
 * raises the shared pending flag before LiveData dispatches the value. Every observer passed to
 * observe is wrapped, and the first wrapper to clear the flag is the one that forwards the value.
 * A value set while no observer is active keeps the flag raised and is delivered when one becomes
 * active. When a lifecycle restart replays the latest value, the flag is already clear, so the
 * value is dropped.
 */
package app.util;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

public class SingleLiveEvent<T> extends MutableLiveData<T> {

    // Set when a new value arrives; cleared once it has been delivered.
    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        if (hasObservers()) {
            Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
        }
        super.observe(owner, t -> dispatchIfPending(observer, t));
    }

    @Override
    public void setValue(T t) {
        pending.set(true);
        super.setValue(t);
    }

    private void dispatchIfPending(Observer<? super T> observer, T t) {
        // compareAndSet makes the check and the clear one atomic step, so two wrappers can never
        // both see the flag as true.
        if (pending.compareAndSet(true, false)) {
            observer.onChanged(t);
        }
    }
}
