/*
 * Holds the whole database in memory in this process, with no server, network or disk, so data is
 * lost when the process ends and is never shared with other devices.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseApp;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * Stand-in for the Firebase SDK's FirebaseDatabase (the SDK is not served here). The database is
 * one JSON-like tree in memory on this machine, one per FirebaseApp: maps, strings, longs,
 * doubles and booleans. Listeners are called on the main looper with the current data, and value
 * and child listeners again whenever a write changes what their query sees.
 */
public class FirebaseDatabase {
    /** Children sort by key: keys that are 32-bit integers first, numerically, then the rest. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer x = asInt(a), y = asInt(b);
        if (x != null && y != null) return x.compareTo(y);
        if (x != null || y != null) return x != null ? -1 : 1;
        return a.compareTo(b);
    };

    private static FirebaseDatabase instance;
    private static FirebaseApp app;

    private final Map<String, Object> root = new TreeMap<>(KEY_ORDER);
    private final List<Registration> registrations = new ArrayList<>();

    public static synchronized FirebaseDatabase getInstance() {
        FirebaseApp current = FirebaseApp.getInstance();
        if (instance == null || app != current) {
            instance = new FirebaseDatabase();
            app = current;
        }
        return instance;
    }

    /** Nothing to persist: the tree is already on this machine. */
    public void setPersistenceEnabled(boolean enabled) {
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<>());
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    /** The URL's path below the host is the path in the tree. */
    public DatabaseReference getReferenceFromUrl(String url) {
        // The host is ignored here, unlike the SDK, which throws a DatabaseException when the URL
        // does not match the configured database.
        String path = URI.create(url).getPath();
        return getReference(path == null ? "" : path);
    }

    synchronized Object read(List<String> path) {
        // .info/connected is always true in this stub, whereas the SDK reports false while it is
        // offline.
        if (path.size() >= 2 && path.get(0).equals(".info") && path.get(1).equals("connected")) {
            return Boolean.TRUE;
        }
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(key);
        }
        return copy(node);
    }

    /** Applies every path's new value (null removes it), then tells the listeners. */
    synchronized void write(Map<List<String>, Object> values) {
        for (Map.Entry<List<String>, Object> entry : values.entrySet()) {
            set(entry.getKey(), normalize(entry.getValue()));
        }
        for (Registration registration : new ArrayList<>(registrations)) {
            registration.update();
        }
    }

    @SuppressWarnings("unchecked")
    private void set(List<String> path, Object value) {
        if (path.isEmpty()) {
            root.clear();
            if (value instanceof Map) root.putAll((Map<String, Object>) value);
            return;
        }
        Map<String, Object> node = root;
        List<Map<String, Object>> parents = new ArrayList<>();
        for (String key : path.subList(0, path.size() - 1)) {
            Object next = node.get(key);
            if (!(next instanceof Map)) {
                if (value == null) return;
                next = new TreeMap<String, Object>(KEY_ORDER);
                node.put(key, next);
            }
            parents.add(node);
            node = (Map<String, Object>) next;
        }
        String last = path.get(path.size() - 1);
        if (value == null) node.remove(last); else node.put(last, value);
        // a node left without children no longer exists
        for (int i = parents.size() - 1; i >= 0 && node.isEmpty(); i--) {
            parents.get(i).remove(path.get(i));
            node = parents.get(i);
        }
    }

    synchronized void addListener(Query query, Object listener, boolean children) {
        Registration registration = new Registration(query, listener, children);
        registrations.add(registration);
        registration.update();
    }

    synchronized void removeListener(Object listener, boolean children) {
        registrations.removeIf(registration -> registration.listener == listener && registration.children == children);
    }

    /** Runs on the main looper, unless the listener was removed before then. */
    void post(Registration registration, Runnable callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            synchronized (this) {
                if (registration != null && !registrations.contains(registration)) return;
            }
            callback.run();
        });
    }

    private static Object normalize(Object value) {
        if (value instanceof Map) {
            Map<String, Object> map = new TreeMap<>(KEY_ORDER);
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object child = normalize(entry.getValue());
                if (child != null) map.put(String.valueOf(entry.getKey()), child);
            }
            return map.isEmpty() ? null : map;
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) return ((Float) value).doubleValue();
        if (value == null || value instanceof String || value instanceof Long
                || value instanceof Double || value instanceof Boolean) {
            return value;
        }
        // Lists and custom classes throw here, unlike the SDK, which stores lists as children
        // keyed by index and turns objects into maps of their properties.
        throw new DatabaseException("Cannot store a value of type " + value.getClass().getName());
    }

    private static Object copy(Object node) {
        if (!(node instanceof Map)) return node;
        Map<String, Object> map = new TreeMap<>(KEY_ORDER);
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
            map.put((String) entry.getKey(), copy(entry.getValue()));
        }
        return map;
    }

    private static Integer asInt(String key) {
        try {
            return Integer.valueOf(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** A value or child listener and what its query last showed it. */
    private final class Registration {
        final Query query;
        final Object listener;
        final boolean children;
        DataSnapshot last;

        Registration(Query query, Object listener, boolean children) {
            this.query = query;
            this.listener = listener;
            this.children = children;
        }

        void update() {
            DataSnapshot now = query.snapshot();
            DataSnapshot before = last;
            if (before != null && Objects.equals(before.value, now.value)) return;
            last = now;
            if (children) {
                childEvents(before, now);
            } else {
                post(this, () -> ((ValueEventListener) listener).onDataChange(now));
            }
        }

        /** Removed, added, moved and changed children, turning the old order into the new one. */
        private void childEvents(DataSnapshot before, DataSnapshot now) {
            ChildEventListener events = (ChildEventListener) listener;
            List<String> order = new ArrayList<>(before == null ? Arrays.asList() : keys(before));
            for (String key : new ArrayList<>(order)) {
                if (!now.child(key).exists()) {
                    order.remove(key);
                    DataSnapshot removed = before.child(key);
                    post(this, () -> events.onChildRemoved(removed));
                }
            }
            List<String> target = keys(now);
            for (int i = 0; i < target.size(); i++) {
                String key = target.get(i);
                String previous = i == 0 ? null : target.get(i - 1);
                DataSnapshot child = now.child(key);
                int at = order.indexOf(key);
                if (at < 0) {
                    order.add(i, key);
                    post(this, () -> events.onChildAdded(child, previous));
                    continue;
                }
                if (at != i) {
                    order.add(i, order.remove(at));
                    post(this, () -> events.onChildMoved(child, previous));
                }
                if (!Objects.equals(before.child(key).value, child.value)) {
                    post(this, () -> events.onChildChanged(child, previous));
                }
            }
        }

        private List<String> keys(DataSnapshot snapshot) {
            List<String> keys = new ArrayList<>();
            for (DataSnapshot child : snapshot.getChildren()) keys.add(child.getKey());
            return keys;
        }
    }
}
