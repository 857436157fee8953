/*
 * Reads the value at one database path synchronously for tests. It attaches a ValueEventListener,
 * lets settle run the pending callbacks, and returns the last value delivered, or null if none
 * arrived.
 */
package com.lanvalor.app.support;

import static com.lanvalor.app.BackendSession.settle;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

/** A value read from the Firebase stand-in, as a listener would see it. */
public final class Kit {
    public static Object value(String path) {
        // A one-element array, because the anonymous listener can only capture an effectively
        // final local.
        Object[] v = {null};
        FirebaseDatabase.getInstance().getReference(path).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot s) {
                v[0] = s.getValue();
            }

            @Override
            public void onCancelled(DatabaseError e) {
            }
        });
        settle();
        return v[0];
    }
}
