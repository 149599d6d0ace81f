package com.google.firebase.firestore;

/**
 * Stand-in for the Firebase SDK's DocumentChange, named by FirebaseUI's FirestoreArray. The empty
 * store never reports one.
 */
public abstract class DocumentChange {
    public enum Type { ADDED, MODIFIED, REMOVED }

    public abstract Type getType();

    public abstract QueryDocumentSnapshot getDocument();

    public abstract int getOldIndex();

    public abstract int getNewIndex();
}
