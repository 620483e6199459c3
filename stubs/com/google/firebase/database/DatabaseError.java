// Stand-in for the Firebase Realtime Database client, which is not served here. The in-memory
// tree never cancels a listener, so nothing makes one; the app only reads its message.
package com.google.firebase.database;

public class DatabaseError {

    private final String message;

    private DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
