package com.google.firebase.firestore;

/** Stand-in for the Firebase SDK's CollectionReference (see FirebaseFirestore). */
public class CollectionReference extends Query {
    public DocumentReference document(String documentPath) {
        return new DocumentReference(documentPath);
    }
}
