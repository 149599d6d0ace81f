package com.google.firebase.storage;

/** Stand-in for the Firebase SDK's FirebaseStorage: the app only declares fields of this type. */
public class FirebaseStorage {
}
