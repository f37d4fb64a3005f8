package com.priridex.droid.common.databinding;

import android.os.Parcelable;

import androidx.databinding.BaseObservable;

/**
 * Class to be extended while creating a field which is supposed to be used with data
 * binding and parcelable respectively
 * This class provides a generic observable implementation which is also
 * {@link Parcelable}
 *
 * Custom class can be used inside data binding layout to bind data and listen if any property
 * changes along the way.
 *
 * @param <T> type of the value to be bound to the field
 */

public abstract class BindableField<T> extends BaseObservable implements Parcelable {
    /**
     * Public so that subclasses and parcel constructors can assign it directly. A direct
     * assignment skips notifyChange, so bound views are not refreshed.
     */
    public T mValue;

    public BindableField() {
        /* empty constructor */
    }

    public BindableField(T value) {
        mValue = value;
    }

    public T get() {
        return mValue;
    }

    /**
     * The value is stored before notifyChange, so anything reached from it reads the new value.
     */
    public void set(T value) {
        this.mValue = value;
        notifyChange();
    }
}
