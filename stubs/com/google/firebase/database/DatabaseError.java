// Stand-in for the Firebase Realtime Database SDK (not served by any registry here): an error that ended a read.
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
