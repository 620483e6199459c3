// Stand-in for Firebase Storage, which is not served here: files kept under the app's files
// folder. Only the members that the app calls are here.
package com.google.firebase.storage;

public class FirebaseStorage {

    private static FirebaseStorage instance;

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            instance = new FirebaseStorage();
        }
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }
}
