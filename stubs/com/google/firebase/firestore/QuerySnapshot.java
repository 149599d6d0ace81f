package com.google.firebase.firestore;

import java.util.Collections;
import java.util.List;

/** Stand-in for the Firebase SDK's QuerySnapshot: the empty store's result has no changes. */
public class QuerySnapshot {
    public List<DocumentChange> getDocumentChanges(MetadataChanges metadataChanges) {
        return Collections.emptyList();
    }
}
