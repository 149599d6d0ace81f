package com.google.firebase.firestore;

/** Stand-in for the Firebase SDK's QueryDocumentSnapshot. */
public class QueryDocumentSnapshot extends DocumentSnapshot {
    QueryDocumentSnapshot(String id) {
        super(id);
    }
}
