// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database, not served): an
// immutable copy of the data at one location. Values are maps, lists, String, Long, Double, Boolean.
package com.google.firebase.database;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private static final Gson GSON = new Gson();

    private final DatabaseReference ref;
    private final Object value;
    private final List<String> orderedKeys;

    DataSnapshot(DatabaseReference ref, Object value, List<String> orderedKeys) {
        this.ref = ref;
        this.value = value;
        this.orderedKeys = orderedKeys;
    }

    public String getKey() {
        return ref.getKey();
    }

    public DatabaseReference getRef() {
        return ref;
    }

    public boolean exists() {
        return value != null;
    }

    /** The data as maps (keyed by child name), String, Long, Double or Boolean; null when absent. */
    public Object getValue() {
        return Tree.copy(value);
    }

    /** The data converted to the given class (its fields named as the children), or null when absent. */
    public <T> T getValue(Class<T> valueType) {
        if (value == null) {
            return null;
        }
        if (valueType == Object.class) {
            return valueType.cast(getValue());
        }
        return GSON.fromJson(GSON.toJsonTree(value), valueType);
    }

    public DataSnapshot child(String path) {
        DatabaseReference childRef = ref.child(path);
        Object childValue = Tree.get(value, Tree.split(path));
        return new DataSnapshot(childRef, Tree.copy(childValue), null);
    }

    public boolean hasChild(String path) {
        return Tree.get(value, Tree.split(path)) != null;
    }

    public boolean hasChildren() {
        return value instanceof Map && !((Map<?, ?>) value).isEmpty();
    }

    public long getChildrenCount() {
        return value instanceof Map ? ((Map<?, ?>) value).size() : 0;
    }

    /** The children in the order of the query that produced this snapshot (by key otherwise). */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            List<String> keys = orderedKeys != null ? orderedKeys : Tree.sortedKeys(map);
            for (String key : keys) {
                children.add(new DataSnapshot(ref.child(key), Tree.copy(map.get(key)), null));
            }
        }
        return children;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + getKey() + ", value = " + value + " }";
    }
}
