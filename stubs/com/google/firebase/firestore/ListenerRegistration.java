package com.google.firebase.firestore;

/** Stand-in for the Firebase SDK's ListenerRegistration. */
public interface ListenerRegistration {
    void remove();
}
