package com.google.firebase.firestore;

/**
 * Stand-in for the Firebase SDK's FirebaseFirestore (the SDK is not served here). Nothing in the
 * app writes Firestore, so this store on this machine is empty: its queries find no documents.
 */
public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    /** Nothing to set up: the store is already on this machine. */
    public void setFirestoreSettings(FirebaseFirestoreSettings settings) {
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference();
    }
}
