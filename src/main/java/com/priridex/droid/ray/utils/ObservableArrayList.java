/*
 * An ArrayList that calls one optional listener after each overridden mutating call returns,
 * whether or not the list actually changed, so observers can refresh on every add, remove, set,
 * retain or clear. The listener is a single field that setOnChangeListener replaces, and
 * notifyChanged can also be called directly.
 */
package com.priridex.droid.ray.utils;

import java.util.ArrayList;
import java.util.Collection;

public final class ObservableArrayList<T> extends ArrayList<T> {


    private OnChangeListener mOnChangeListener;

    /**
     * No listener can be set yet, so filling the list here notifies nobody.
     */
    public ObservableArrayList(Collection<T> items) {
        addAll(items);
    }

    public ObservableArrayList() {
    }

    public interface OnChangeListener {
        void onChange();
    }

    @Override
    public boolean add(T object) {
        boolean value = super.add(object);
        notifyChanged();
        return value;
    }

    @Override
    public boolean addAll(Collection<? extends T> collection) {
        boolean value = super.addAll(collection);
        notifyChanged();
        return value;
    }

    public final void notifyChanged() {
        // Reading the field into a local keeps the null check and the call on the same reference.
        OnChangeListener mOnChangeListener = this.mOnChangeListener;
        if (mOnChangeListener != null) {
            mOnChangeListener.onChange();
        }
    }

    @Override
    public boolean remove(Object object) {
        // Notification follows even when the object was absent and false is returned.
        boolean value = super.remove(object);
        notifyChanged();
        return value;
    }

    @Override
    public T remove(int location) {
        // An out-of-range index throws here, before notifyChanged, so a failed call notifies
        // nobody.
        T value = super.remove(location);
        notifyChanged();
        return value;
    }

    @Override
    public boolean removeAll(Collection<?> collection) {
        boolean value = super.removeAll(collection);
        notifyChanged();
        return value;
    }

    @Override
    public T set(int location, T object) {
        T value = super.set(location, object);
        notifyChanged();
        return value;
    }

    @Override
    public void add(int location, T object) {
        super.add(location, object);
        notifyChanged();
    }

    @Override
    public boolean addAll(int location, Collection<? extends T> collection) {
        boolean value = super.addAll(location, collection);
        notifyChanged();
        return value;
    }

    @Override
    public boolean retainAll(Collection<?> collection) {
        boolean value = super.retainAll(collection);
        notifyChanged();
        return value;
    }

    @Override
    public void clear() {
        super.clear();
        notifyChanged();
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        mOnChangeListener = onChangeListener;
    }
}
