// Stand-in for firebase-database (com.google.firebase.database), which no registry serves here: an in-memory
// realtime tree shared by the whole app process. Listener callbacks are posted to the main looper.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {
    static final Comparator<String> KEYS = FirebaseDatabase::compareKeys;
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static FirebaseDatabase instance;

    // Nodes are never changed once stored: a write copies the maps along its path, so old trees stay readable.
    private Object root;
    private final List<Query.Registration> registrations = new ArrayList<>();
    private final Map<String, Object> onDisconnect = new LinkedHashMap<>();
    private long pushCount;

    private FirebaseDatabase() {
        clear();
    }

    /**
     * Needs no FirebaseApp and no database URL, unlike the SDK, whose instance is tied to a
     * configured app.
     */
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    // For tests: the tree is process-wide static state, so each test empties it (listeners and onDisconnect too).
    public static void reset() {
        getInstance().clear();
    }

    private synchronized void clear() {
        for (Query.Registration r : registrations) {
            r.active = false;
        }
        registrations.clear();
        onDisconnect.clear();
        root = put(null, split(".info/connected"), 0, true);
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, join("", path));
    }

    // Nothing is kept on disk: the tree lives as long as the process.
    public void setPersistenceEnabled(boolean enabled) {
    }

    // The connection drops: the kept onDisconnect writes are applied and .info/connected turns false.
    public synchronized void goOffline() {
        Map<String, Object> writes = new LinkedHashMap<>(onDisconnect);
        onDisconnect.clear();
        writes.put(".info/connected", false);
        update(writes, null);
    }

    public void goOnline() {
        update(Collections.singletonMap(".info/connected", true), null);
    }

    synchronized void keepOnDisconnect(String path, Object value) {
        onDisconnect.put(path, value);
    }

    synchronized void update(Map<String, Object> values, Runnable done) {
        long now = System.currentTimeMillis();
        Object before = root;
        for (Map.Entry<String, Object> e : values.entrySet()) {
            root = put(root, split(e.getKey()), 0, normalize(e.getValue(), now));
        }
        for (Query.Registration r : new ArrayList<>(registrations)) {
            r.changed(at(before, split(r.query.path)), at(root, split(r.query.path)), false);
        }
        if (done != null) {
            post(done);
        }
    }

    synchronized void listen(Query.Registration r) {
        registrations.add(r);
        r.changed(null, at(root, split(r.query.path)), true);
    }

    synchronized void unlisten(String path, Object listener) {
        for (Query.Registration r : new ArrayList<>(registrations)) {
            if (r.query.path.equals(path) && (r.value == listener || r.child == listener)) {
                r.active = false;
                registrations.remove(r);
            }
        }
    }

    synchronized String pushKey() {
        char[] key = new char[20];
        long time = System.currentTimeMillis();
        long count = ++pushCount;
        for (int i = 7; i >= 0; i--, time >>>= 6) {
            key[i] = PUSH_CHARS.charAt((int) (time & 63));
        }
        // The last twelve characters come from a per-process counter, where the SDK uses random
        // characters, so these keys are unique only within one process.
        for (int i = 19; i >= 8; i--, count >>>= 6) {
            key[i] = PUSH_CHARS.charAt((int) (count & 63));
        }
        return new String(key);
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static String[] split(String path) {
        String p = path.replaceAll("^/+|/+$", "");
        return p.isEmpty() ? new String[0] : p.split("/+");
    }

    static String join(String path, String child) {
        return String.join("/", concat(split(path), split(child)));
    }

    private static String[] concat(String[] a, String[] b) {
        String[] out = new String[a.length + b.length];
        System.arraycopy(a, 0, out, 0, a.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    @SuppressWarnings("unchecked")
    static Object at(Object node, String[] parts) {
        for (String part : parts) {
            node = node instanceof Map ? ((Map<String, Object>) node).get(part) : null;
        }
        if (parts.length == 0 && node instanceof Map && ((Map<?, ?>) node).containsKey(".info")) {
            TreeMap<String, Object> copy = new TreeMap<>((Map<String, Object>) node);
            copy.remove(".info");
            return copy.isEmpty() ? null : copy;
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    private static Object put(Object node, String[] parts, int i, Object value) {
        if (i == parts.length) {
            return value;
        }
        TreeMap<String, Object> map = new TreeMap<>(KEYS);
        if (node instanceof Map) {
            map.putAll((Map<String, Object>) node);
        }
        Object child = put(map.get(parts[i]), parts, i + 1, value);
        if (child == null) {
            map.remove(parts[i]);
        } else {
            map.put(parts[i], child);
        }
        return map.isEmpty() ? null : map;
    }

    // Stored values: Long, Double, String, Boolean or a map of them; ServerValue.TIMESTAMP becomes the write time.
    private static Object normalize(Object v, long now) {
        if (v == null || v instanceof String || v instanceof Boolean) {
            return v;
        }
        if (v instanceof Integer || v instanceof Long || v instanceof Short || v instanceof Byte) {
            return ((Number) v).longValue();
        }
        if (v instanceof Number) {
            double d = ((Number) v).doubleValue();
            return d == Math.rint(d) && !Double.isInfinite(d) ? (Object) (long) d : (Object) d;
        }
        Map<?, ?> map = v instanceof Map ? (Map<?, ?>) v : DataSnapshot.toMap(v);
        if ("timestamp".equals(map.get(".sv"))) {
            return now;
        }
        TreeMap<String, Object> out = new TreeMap<>(KEYS);
        for (Map.Entry<?, ?> e : map.entrySet()) {
            Object child = normalize(e.getValue(), now);
            if (child != null) {
                out.put(String.valueOf(e.getKey()), child);
            }
        }
        return out.isEmpty() ? null : out;
    }

    // Keys that read as 32-bit integers sort first, by number; the rest as strings.
    static int compareKeys(String a, String b) {
        Integer x = asInt(a);
        Integer y = asInt(b);
        if (x != null && y != null) {
            return x.compareTo(y);
        }
        if (x != null || y != null) {
            return x != null ? -1 : 1;
        }
        return a.compareTo(b);
    }

    private static Integer asInt(String key) {
        try {
            Integer i = Integer.valueOf(key);
            return i.toString().equals(key) ? i : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
