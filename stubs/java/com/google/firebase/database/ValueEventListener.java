// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database, not served): value listener.
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
