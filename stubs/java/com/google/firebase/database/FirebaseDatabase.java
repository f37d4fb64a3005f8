// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database, not served): one
// in-memory tree per FirebaseApp; nothing is sent to or read from a server.
package com.google.firebase.database;

import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FirebaseDatabase {

    private static final Map<String, FirebaseDatabase> INSTANCES = new HashMap<>();

    private final Repo repo;

    private FirebaseDatabase(String url) {
        repo = new Repo(url);
    }

    public static FirebaseDatabase getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    public static synchronized FirebaseDatabase getInstance(FirebaseApp app) {
        FirebaseDatabase database = INSTANCES.get(app.getName());
        if (database == null) {
            String url = app.getOptions().getDatabaseUrl();
            database = new FirebaseDatabase(url != null ? url : "https://" + app.getOptions().getProjectId() + ".firebaseio.com");
            INSTANCES.put(app.getName(), database);
        }
        return database;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(repo, new ArrayList<>());
    }

    public DatabaseReference getReference(String path) {
        // The path is not checked here, whereas Firebase throws DatabaseException for '.', '#',
        // '$', '[' or ']'.
        return getReference().child(path);
    }
}
