// Stand-in for firebase-database (com.google.firebase.database), which no registry serves here: a query on the
// in-memory tree and its listeners, fired with the first read and again on every change.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Query {
    final FirebaseDatabase db;
    final String path;
    private final String orderChild;
    private final String endAt;
    private final int limitLast;

    Query(FirebaseDatabase db, String path, String orderChild, String endAt, int limitLast) {
        this.db = db;
        this.path = path;
        this.orderChild = orderChild;
        this.endAt = endAt;
        this.limitLast = limitLast;
    }

    public Query orderByChild(String child) {
        return new Query(db, path, child, endAt, limitLast);
    }

    public Query orderByKey() {
        return new Query(db, path, null, endAt, limitLast);
    }

    public Query endAt(String value) {
        return new Query(db, path, orderChild, value, limitLast);
    }

    public Query limitToLast(int limit) {
        return new Query(db, path, orderChild, endAt, limit);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        db.listen(new Registration(this, listener, null));
        return listener;
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        db.listen(new Registration(this, null, listener));
        return listener;
    }

    public void removeEventListener(ChildEventListener listener) {
        db.unlisten(path, listener);
    }

    public void removeEventListener(ValueEventListener listener) {
        db.unlisten(path, listener);
    }

    // Fires once with the current data, then stops listening.
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                removeEventListener(this);
                listener.onDataChange(snapshot);
            }

            @Override
            public void onCancelled(DatabaseError error) {
                removeEventListener(this);
                listener.onCancelled(error);
            }
        });
    }

    String key() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    // The children of node in this query's order, cut at endAt and to the last limitLast; null when none is left.
    @SuppressWarnings("unchecked")
    private Object view(Object node) {
        if (!(node instanceof Map) || (orderChild == null && endAt == null && limitLast == 0)) {
            return node;
        }
        List<Map.Entry<String, Object>> list = new ArrayList<>(((Map<String, Object>) node).entrySet());
        if (orderChild != null) {
            list.sort((a, b) -> {
                int c = compareValues(childOf(a), childOf(b));
                return c != 0 ? c : FirebaseDatabase.compareKeys(a.getKey(), b.getKey());
            });
        }
        if (endAt != null) {
            list.removeIf(e -> (orderChild == null ? FirebaseDatabase.compareKeys(e.getKey(), endAt)
                    : compareValues(childOf(e), endAt)) > 0);
        }
        if (limitLast > 0 && list.size() > limitLast) {
            list = list.subList(list.size() - limitLast, list.size());
        }
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : list) {
            out.put(e.getKey(), e.getValue());
        }
        return out.isEmpty() ? null : out;
    }

    private Object childOf(Map.Entry<String, Object> e) {
        return FirebaseDatabase.at(e.getValue(), FirebaseDatabase.split(orderChild));
    }

    // Order of values: null, false, true, numbers, strings, maps.
    private static int compareValues(Object a, Object b) {
        int c = Integer.compare(rank(a), rank(b));
        if (c != 0 || a == null) {
            return c;
        }
        if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return a instanceof String ? ((String) a).compareTo((String) b) : 0;
    }

    private static int rank(Object v) {
        if (v == null) {
            return 0;
        }
        if (v instanceof Boolean) {
            return (Boolean) v ? 2 : 1;
        }
        return v instanceof Number ? 3 : v instanceof String ? 4 : 5;
    }

    static final class Registration {
        final Query query;
        final ValueEventListener value;
        final ChildEventListener child;
        volatile boolean active = true;

        Registration(Query query, ValueEventListener value, ChildEventListener child) {
            this.query = query;
            this.value = value;
            this.child = child;
        }

        // Posts the events that take this listener from the data before to the data after.
        @SuppressWarnings("unchecked")
        void changed(Object before, Object after, boolean first) {
            Object was = query.view(before);
            Object now = query.view(after);
            if (value != null) {
                if (first || !Objects.equals(was, now)) {
                    post(() -> value.onDataChange(new DataSnapshot(query.key(), now)));
                }
                return;
            }
            Map<String, Object> old = was instanceof Map ? (Map<String, Object>) was : Collections.emptyMap();
            Map<String, Object> cur = now instanceof Map ? (Map<String, Object>) now : Collections.emptyMap();
            for (Map.Entry<String, Object> e : old.entrySet()) {
                if (!cur.containsKey(e.getKey())) {
                    post(() -> child.onChildRemoved(new DataSnapshot(e.getKey(), e.getValue())));
                }
            }
            String prev = null;
            // onChildMoved is never posted, not even when a change reorders children under
            // orderByChild, unlike the SDK, which reports such moves.
            for (Map.Entry<String, Object> e : cur.entrySet()) {
                DataSnapshot snapshot = new DataSnapshot(e.getKey(), e.getValue());
                String previous = prev;
                if (!old.containsKey(e.getKey())) {
                    post(() -> child.onChildAdded(snapshot, previous));
                } else if (!old.get(e.getKey()).equals(e.getValue())) {
                    post(() -> child.onChildChanged(snapshot, previous));
                }
                prev = e.getKey();
            }
        }

        private void post(Runnable event) {
            FirebaseDatabase.post(() -> {
                if (active) {
                    event.run();
                }
            });
        }
    }
}
