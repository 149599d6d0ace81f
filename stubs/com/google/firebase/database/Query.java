/*
 * Evaluates each query against the local tree at once, with no server round trip.
 */
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Firebase SDK's Query: a path in the in-memory tree (see FirebaseDatabase) with
 * an order, filters and a limit. Children sort by the ordered value (null, false, true, numbers,
 * strings, then objects) and then by key; with no order given, by key.
 */
public class Query {
    private static final String BY_KEY = "$key";

    final FirebaseDatabase database;
    final List<String> path;
    private String orderBy;
    private boolean filterEqual, filterStart;
    private Object equalValue, startValue;
    private String startKey;
    private Integer limit;

    Query(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    private Query copy() {
        Query query = new Query(database, path);
        query.orderBy = orderBy;
        query.filterEqual = filterEqual;
        query.equalValue = equalValue;
        query.filterStart = filterStart;
        query.startValue = startValue;
        query.startKey = startKey;
        query.limit = limit;
        return query;
    }

    /**
     * A second orderBy call just replaces the first here; the SDK throws IllegalArgumentException.
     */
    public Query orderByChild(String path) {
        Query query = copy();
        query.orderBy = path;
        return query;
    }

    public Query orderByKey() {
        return orderByChild(BY_KEY);
    }

    public Query equalTo(String value) {
        Query query = copy();
        query.filterEqual = true;
        query.equalValue = value;
        return query;
    }

    public Query startAt(String value, String key) {
        Query query = copy();
        query.filterStart = true;
        query.startValue = value;
        query.startKey = key;
        return query;
    }

    /**
     * No check here: the SDK throws IllegalArgumentException for a limit below one or a second
     * limit call.
     */
    public Query limitToFirst(int limit) {
        Query query = copy();
        query.limit = limit;
        return query;
    }

    /** The tree is already on this machine: nothing to keep in sync. */
    public void keepSynced(boolean keepSynced) {
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(database, path);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.addListener(this, listener, false);
        return listener;
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        database.addListener(this, listener, true);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        DataSnapshot snapshot = snapshot();
        database.post(null, () -> listener.onDataChange(snapshot));
    }

    public void removeEventListener(ValueEventListener listener) {
        database.removeListener(listener, false);
    }

    public void removeEventListener(ChildEventListener listener) {
        database.removeListener(listener, true);
    }

    /**
     * Returns an already completed Task, whereas the SDK's Task completes later, once the server
     * or cache answers.
     */
    public Task<DataSnapshot> get() {
        return Tasks.forResult(snapshot());
    }

    /** What the query sees now: the node's children in the query's order, filtered and limited. */
    DataSnapshot snapshot() {
        Object value = database.read(path);
        if (!(value instanceof Map) || (orderBy == null && !filterEqual && !filterStart && limit == null)) {
            return new DataSnapshot(getRef(), value);
        }
        List<Map.Entry<String, Object>> children = new ArrayList<>(((Map<String, Object>) value).entrySet());
        children.sort((a, b) -> {
            int order = compare(orderValue(a), orderValue(b));
            return order != 0 ? order : FirebaseDatabase.KEY_ORDER.compare(a.getKey(), b.getKey());
        });
        Map<String, Object> result = new LinkedHashMap<>();
        for (Map.Entry<String, Object> child : children) {
            if (limit != null && result.size() == limit) break;
            if (filterEqual && compare(orderValue(child), equalValue) != 0) continue;
            if (filterStart) {
                int order = compare(orderValue(child), startValue);
                if (order < 0 || order == 0 && startKey != null
                        && FirebaseDatabase.KEY_ORDER.compare(child.getKey(), startKey) < 0) continue;
            }
            result.put(child.getKey(), child.getValue());
        }
        return new DataSnapshot(getRef(), result.isEmpty() ? null : result);
    }

    /** With no order given, every child has the same (null) priority and only keys count. */
    private Object orderValue(Map.Entry<String, Object> child) {
        if (orderBy == null) return null;
        if (orderBy.equals(BY_KEY)) return child.getKey();
        Object value = child.getValue();
        for (String key : orderBy.split("/")) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value;
    }

    private static int compare(Object a, Object b) {
        int rank = Integer.compare(rank(a), rank(b));
        if (rank != 0 || a == null) return rank;
        if (a instanceof Boolean) return Boolean.compare((Boolean) a, (Boolean) b);
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof String) return FirebaseDatabase.KEY_ORDER.compare((String) a, (String) b);
        return 0;
    }

    private static int rank(Object value) {
        if (value == null) return 0;
        if (value instanceof Boolean) return (Boolean) value ? 2 : 1;
        if (value instanceof Number) return 3;
        if (value instanceof String) return 4;
        return 5;
    }
}
