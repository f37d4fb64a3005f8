// Stand-in for Firebase Authentication (firebase-auth, not served): the signed-in user.
package com.google.firebase.auth;

public class FirebaseUser {

    FirebaseUser() {
    }
}
