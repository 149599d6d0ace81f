package com.google.firebase.database;

/** Stand-in for the Firebase SDK's DatabaseError: what FirebaseUI's paging reports a failure with. */
public class DatabaseError {
    private final String message;

    private DatabaseError(String message) {
        this.message = message;
    }

    public static DatabaseError fromException(Throwable e) {
        return new DatabaseError(String.valueOf(e.getMessage()));
    }

    public static DatabaseError fromStatus(String status, String reason, String details) {
        return new DatabaseError(status + ": " + reason + " " + details);
    }

    public DatabaseException toException() {
        return new DatabaseException(message);
    }
}
