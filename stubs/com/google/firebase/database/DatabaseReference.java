// Stand-in for firebase-database (com.google.firebase.database), which no registry serves here: a location in
// the in-memory tree, with the writes the app makes.
package com.google.firebase.database;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class DatabaseReference extends Query {

    public interface CompletionListener {
        void onComplete(DatabaseError error, DatabaseReference ref);
    }

    DatabaseReference(FirebaseDatabase db, String path) {
        super(db, path, null, null, 0);
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(db, FirebaseDatabase.join(path, pathString));
    }

    // A new child with a unique key; keys made later sort after earlier ones.
    public DatabaseReference push() {
        return child(db.pushKey());
    }

    public String getKey() {
        return key();
    }

    public void setValue(Object value) {
        db.update(Collections.singletonMap(path, value), null);
    }

    // Keys are paths under this location ("a/b/c"); all are written at once, then the listener is told.
    public void updateChildren(Map<String, Object> update, CompletionListener listener) {
        Map<String, Object> writes = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : update.entrySet()) {
            writes.put(FirebaseDatabase.join(path, e.getKey()), e.getValue());
        }
        db.update(writes, listener == null ? null : () -> listener.onComplete(null, this));
    }

    public OnDisconnect onDisconnect() {
        return new OnDisconnect(this);
    }
}
