// Stand-in for firebase-database (com.google.firebase.database), which no registry serves here: a write kept
// until the connection drops (FirebaseDatabase.goOffline), then applied.
package com.google.firebase.database;

public class OnDisconnect {
    private final DatabaseReference ref;

    OnDisconnect(DatabaseReference ref) {
        this.ref = ref;
    }

    public void setValue(Object value) {
        ref.db.keepOnDisconnect(ref.path, value);
    }
}
