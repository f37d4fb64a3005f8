// Stand-in for Firebase Realtime Database's Query (firebase-database is not served): an ordered,
// filtered, limited view of one location of the in-memory tree, with value and child listeners.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Query {

    static final int ORDER_KEY_DEFAULT = 0;
    static final int ORDER_CHILD = 1;
    static final int ORDER_KEY = 2;
    static final int ORDER_VALUE = 3;

    final Repo repo;
    final List<String> path;
    final int orderBy;
    final String orderChild;
    final boolean hasStart;
    final Object startValue;
    final boolean hasEnd;
    final Object endValue;
    final int limitFirst;
    final int limitLast;

    Query(Repo repo, List<String> path) {
        this(repo, path, ORDER_KEY_DEFAULT, null, false, null, false, null, 0, 0);
    }

    private Query(Repo repo, List<String> path, int orderBy, String orderChild, boolean hasStart, Object startValue,
                  boolean hasEnd, Object endValue, int limitFirst, int limitLast) {
        this.repo = repo;
        this.path = path;
        this.orderBy = orderBy;
        this.orderChild = orderChild;
        this.hasStart = hasStart;
        this.startValue = startValue;
        this.hasEnd = hasEnd;
        this.endValue = endValue;
        this.limitFirst = limitFirst;
        this.limitLast = limitLast;
    }

    private Query with(int order, String child, boolean hs, Object sv, boolean he, Object ev, int first, int last) {
        return new Query(repo, path, order, child, hs, sv, he, ev, first, last);
    }

    private void checkNoOrder() {
        if (orderBy != ORDER_KEY_DEFAULT) {
            throw new IllegalArgumentException("You can't combine multiple orderBy calls!");
        }
    }

    private void checkNoStart() {
        if (hasStart) {
            throw new IllegalArgumentException("Can't call startAt() or equalTo() multiple times");
        }
    }

    private void checkNoEnd() {
        if (hasEnd) {
            throw new IllegalArgumentException("Can't call endAt() or equalTo() multiple times");
        }
    }

    private void checkNoLimit() {
        if (limitFirst > 0 || limitLast > 0) {
            throw new IllegalArgumentException("Can't call limitToFirst() or limitToLast() multiple times");
        }
    }

    public Query orderByChild(String child) {
        checkNoOrder();
        return with(ORDER_CHILD, child, hasStart, startValue, hasEnd, endValue, limitFirst, limitLast);
    }

    public Query orderByKey() {
        checkNoOrder();
        return with(ORDER_KEY, null, hasStart, startValue, hasEnd, endValue, limitFirst, limitLast);
    }

    public Query orderByValue() {
        checkNoOrder();
        return with(ORDER_VALUE, null, hasStart, startValue, hasEnd, endValue, limitFirst, limitLast);
    }

    public Query startAt(String value) {
        checkNoStart();
        return with(orderBy, orderChild, true, value, hasEnd, endValue, limitFirst, limitLast);
    }

    public Query startAt(double value) {
        checkNoStart();
        return with(orderBy, orderChild, true, value, hasEnd, endValue, limitFirst, limitLast);
    }

    public Query startAt(boolean value) {
        checkNoStart();
        return with(orderBy, orderChild, true, value, hasEnd, endValue, limitFirst, limitLast);
    }

    public Query endAt(String value) {
        checkNoEnd();
        return with(orderBy, orderChild, hasStart, startValue, true, value, limitFirst, limitLast);
    }

    public Query endAt(double value) {
        checkNoEnd();
        return with(orderBy, orderChild, hasStart, startValue, true, value, limitFirst, limitLast);
    }

    public Query endAt(boolean value) {
        checkNoEnd();
        return with(orderBy, orderChild, hasStart, startValue, true, value, limitFirst, limitLast);
    }

    public Query equalTo(String value) {
        checkNoStart();
        checkNoEnd();
        return with(orderBy, orderChild, true, value, true, value, limitFirst, limitLast);
    }

    public Query equalTo(double value) {
        checkNoStart();
        checkNoEnd();
        return with(orderBy, orderChild, true, value, true, value, limitFirst, limitLast);
    }

    public Query equalTo(boolean value) {
        checkNoStart();
        checkNoEnd();
        return with(orderBy, orderChild, true, value, true, value, limitFirst, limitLast);
    }

    public Query limitToFirst(int limit) {
        // The limit is not checked for being positive: zero or less leaves the query unlimited
        // here, whereas Firebase throws IllegalArgumentException.
        checkNoLimit();
        return with(orderBy, orderChild, hasStart, startValue, hasEnd, endValue, limit, 0);
    }

    public Query limitToLast(int limit) {
        // As with limitToFirst, zero or less means no limit here rather than an exception.
        checkNoLimit();
        return with(orderBy, orderChild, hasStart, startValue, hasEnd, endValue, 0, limit);
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(repo, path);
    }

    /** Told of the data now and after every change, on the main thread. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        repo.addValueListener(this, listener, false);
        return listener;
    }

    /** Told of the data once, on the main thread. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        repo.addValueListener(this, listener, true);
    }

    /** Told of each child now (as added) and of every later addition, change and removal. */
    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        repo.addChildListener(this, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        repo.removeListener(path, listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        repo.removeListener(path, listener);
    }

    private Object orderValue(String key, Object child) {
        switch (orderBy) {
            case ORDER_CHILD:
                return Tree.get(child, Tree.split(orderChild));
            case ORDER_KEY:
                return key;
            case ORDER_VALUE:
                return child;
            default:
                return null;
        }
    }

    private int compare(String keyA, Object a, String keyB, Object b) {
        int result = orderBy == ORDER_KEY || orderBy == ORDER_KEY_DEFAULT ? 0 : Tree.compareValues(a, b);
        return result != 0 ? result : Tree.compareKeys(keyA, keyB);
    }

    /** The node at this location as the query sees it: children ordered, filtered and limited. */
    @SuppressWarnings("unchecked")
    View view(Object node) {
        if (!(node instanceof Map)) {
            return new View(node, null);
        }
        final Map<String, Object> map = (Map<String, Object>) node;
        List<String> keys = new ArrayList<>(map.keySet());
        Collections.sort(keys, (x, y) -> compare(x, orderValue(x, map.get(x)), y, orderValue(y, map.get(y))));
        List<String> kept = new ArrayList<>();
        for (String key : keys) {
            Object value = orderBy == ORDER_KEY ? key : orderValue(key, map.get(key));
            if (hasStart && Tree.compareValues(value, startValue) < 0) {
                continue;
            }
            if (hasEnd && Tree.compareValues(value, endValue) > 0) {
                continue;
            }
            kept.add(key);
        }
        if (limitFirst > 0 && kept.size() > limitFirst) {
            kept = new ArrayList<>(kept.subList(0, limitFirst));
        } else if (limitLast > 0 && kept.size() > limitLast) {
            kept = new ArrayList<>(kept.subList(kept.size() - limitLast, kept.size()));
        }
        Map<String, Object> result = new LinkedHashMap<>();
        for (String key : kept) {
            result.put(key, Tree.copy(map.get(key)));
        }
        return new View(result.isEmpty() ? null : result, kept);
    }

    /** A query result: the value and the order of its children. */
    static final class View {
        final Object value;
        final List<String> keys;

        View(Object value, List<String> keys) {
            this.value = value;
            this.keys = keys;
        }
    }
}
