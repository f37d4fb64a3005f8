// Part of the Firebase Realtime Database stand-in (firebase-database is not served): holds one tree
// and its listeners; after each write every listener whose view changed is told, on the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

final class Repo {

    final String url;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Registration> registrations = new ArrayList<>();
    private Object root;

    Repo(String url) {
        this.url = url;
    }

    private static final class Registration {
        final Query query;
        final ValueEventListener valueListener;
        final ChildEventListener childListener;
        final boolean once;
        Query.View last;

        Registration(Query query, ValueEventListener valueListener, ChildEventListener childListener, boolean once) {
            this.query = query;
            this.valueListener = valueListener;
            this.childListener = childListener;
            this.once = once;
        }
    }

    synchronized void update(List<String> path, Object value) {
        root = Tree.set(root, path, value);
        dispatch();
    }

    synchronized void updateChildren(List<String> path, Map<String, Object> update) {
        // Entries are written one after another, so an overlapping later path simply overwrites an
        // earlier one, whereas Firebase rejects an update with overlapping paths by throwing
        // DatabaseException.
        for (Map.Entry<String, Object> entry : update.entrySet()) {
            List<String> childPath = new ArrayList<>(path);
            childPath.addAll(Tree.split(entry.getKey()));
            root = Tree.set(root, childPath, Tree.normalize(entry.getValue()));
        }
        dispatch();
    }

    synchronized void addValueListener(Query query, ValueEventListener listener, boolean once) {
        Registration registration = new Registration(query, listener, null, once);
        registration.last = query.view(Tree.get(root, query.path));
        final DataSnapshot snapshot = snapshot(query, registration.last);
        if (!once) {
            registrations.add(registration);
        }
        mainHandler.post(() -> listener.onDataChange(snapshot));
    }

    synchronized void addChildListener(Query query, ChildEventListener listener) {
        Registration registration = new Registration(query, null, listener, false);
        registration.last = new Query.View(null, null);
        registrations.add(registration);
        dispatchChildren(registration, query.view(Tree.get(root, query.path)));
    }

    synchronized void removeListener(List<String> path, Object listener) {
        Iterator<Registration> it = registrations.iterator();
        while (it.hasNext()) {
            Registration registration = it.next();
            if (registration.query.path.equals(path)
                    && (registration.valueListener == listener || registration.childListener == listener)) {
                it.remove();
            }
        }
    }

    private DataSnapshot snapshot(Query query, Query.View view) {
        return new DataSnapshot(query.getRef(), view.value, view.keys);
    }

    private void dispatch() {
        for (Registration registration : new ArrayList<>(registrations)) {
            Query.View now = registration.query.view(Tree.get(root, registration.query.path));
            if (registration.valueListener != null) {
                if (!Objects.equals(now.value, registration.last.value)) {
                    registration.last = now;
                    final DataSnapshot snapshot = snapshot(registration.query, now);
                    final ValueEventListener listener = registration.valueListener;
                    mainHandler.post(() -> listener.onDataChange(snapshot));
                }
            } else {
                dispatchChildren(registration, now);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void dispatchChildren(Registration registration, Query.View now) {
        Map<String, Object> before = registration.last.value instanceof Map
                ? (Map<String, Object>) registration.last.value : java.util.Collections.emptyMap();
        Map<String, Object> after = now.value instanceof Map
                ? (Map<String, Object>) now.value : java.util.Collections.emptyMap();
        final ChildEventListener listener = registration.childListener;
        DatabaseReference ref = registration.query.getRef();
        for (String key : before.keySet()) {
            if (!after.containsKey(key)) {
                final DataSnapshot removed = new DataSnapshot(ref.child(key), before.get(key), null);
                mainHandler.post(() -> listener.onChildRemoved(removed));
            }
        }
        // onChildMoved is never called here, whereas Firebase calls it when a change moves a child
        // to a new place in the query's order.
        String previous = null;
        if (now.keys != null) {
            for (String key : now.keys) {
                final DataSnapshot child = new DataSnapshot(ref.child(key), after.get(key), null);
                final String previousKey = previous;
                if (!before.containsKey(key)) {
                    mainHandler.post(() -> listener.onChildAdded(child, previousKey));
                } else if (!Objects.equals(before.get(key), after.get(key))) {
                    mainHandler.post(() -> listener.onChildChanged(child, previousKey));
                }
                previous = key;
            }
        }
        registration.last = now;
    }
}
