package com.google.firebase.firestore;

/** Stand-in for the Firebase SDK's DocumentSnapshot: a document of the empty store holds nothing. */
public class DocumentSnapshot {
    private final String id;

    DocumentSnapshot(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public Object get(String field) {
        return null;
    }

    public <T> T toObject(Class<T> valueType) {
        return null;
    }
}
