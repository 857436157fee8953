// Stand-in for firebase-auth (com.google.firebase.auth), which no registry serves here. A sign-in service: the
// app only takes the instance and signs nobody in through it.
package com.google.firebase.auth;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }
}
