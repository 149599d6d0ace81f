package com.google.firebase.firestore;

/** Stand-in for the Firebase SDK's Firestore EventListener. */
public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
