/*
 * Keeps an ArrayList free of duplicates by mirroring its elements in a HashSet, so membership
 * follows equals and hashCode.
 */
package com.priridex.droid.consult.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * Unique list with the order maintained the same as ArrayList
 */

public class UniqueList<T> extends ArrayList<T> {

    private static final long serialVersionUID = 1L;
    private final Set<T> set = new HashSet<>();

    @Override
    public boolean add(T object) {
        // The set is checked first; a duplicate returns false and leaves the list unchanged.
        return set.add(object) && super.add(object);
    }

    @Override
    public boolean addAll(Collection<? extends T> collection) {
        collection = filterNew(collection);
        return super.addAll(collection);
    }

    /**
     * Registers each kept item in the set, so the result must then be added to the list, as addAll
     * does. Adding [a, b, a] to an empty list keeps [a, b].
     */
    public final Collection<T> filterNew(final Collection<? extends T> collection) {
        Collection<T> filteredCollection = new ArrayList<>();
        for (T object : collection) {
            if (set.add(object)) {
                filteredCollection.add(object);
            }
        }

        return filteredCollection;
    }

    @Override
    public void add(int index, T object) {
        if (set.add(object)) {
            super.add(index, object);
        }
    }

    @Override
    public boolean remove(Object object) {
        set.remove(object);
        return super.remove(object);
    }

    @Override
    public T remove(int index) {
        T object = super.remove(index);
        set.remove(object);
        return object;
    }

    @Override
    public void clear() {
        set.clear();
        super.clear();
    }
}
