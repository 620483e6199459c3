// Stand-in for the Firebase Realtime Database client, which is not served here. The in-memory
// tree never cancels a listener, so nothing makes one; the app only names the type.
package com.google.firebase.database;

public class DatabaseError {

    private DatabaseError() {
    }
}
