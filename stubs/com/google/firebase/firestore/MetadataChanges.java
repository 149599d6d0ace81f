package com.google.firebase.firestore;

/** Stand-in for the Firebase SDK's MetadataChanges. */
public enum MetadataChanges { EXCLUDE, INCLUDE }
