package com.google.firebase.firestore;

/** Stand-in for the Firebase SDK's FirebaseFirestoreSettings. */
public class FirebaseFirestoreSettings {
    private FirebaseFirestoreSettings() {
    }

    public static class Builder {
        /**
         * The flag is ignored here; the SDK's builder keeps it for the built settings.
         */
        public Builder setPersistenceEnabled(boolean enabled) {
            return this;
        }

        public FirebaseFirestoreSettings build() {
            return new FirebaseFirestoreSettings();
        }
    }
}
