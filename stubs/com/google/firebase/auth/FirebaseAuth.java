package com.google.firebase.auth;

/**
 * Stand-in for the Firebase SDK's FirebaseAuth: sign-in is a Google service that is not rebuilt
 * here. The app signs its users in through its own database, so nobody is signed in through it.
 */
public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return null;
    }
}
