package com.google.firebase.auth;

/** Stand-in for the Firebase SDK's FirebaseUser: a signed-in user (none here, see FirebaseAuth). */
public abstract class FirebaseUser {
    public abstract String getUid();
}
