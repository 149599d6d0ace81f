package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the Firebase SDK's Firestore Query over the empty store (see FirebaseFirestore). */
public class Query {
    Query() {
    }

    public Query whereEqualTo(String field, Object value) {
        return this;
    }

    /** Tells the listener, on the main looper, that the query holds no documents. */
    public ListenerRegistration addSnapshotListener(MetadataChanges changes, EventListener<QuerySnapshot> listener) {
        boolean[] removed = {false};
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!removed[0]) listener.onEvent(new QuerySnapshot(), null);
        });
        return () -> removed[0] = true;
    }
}
