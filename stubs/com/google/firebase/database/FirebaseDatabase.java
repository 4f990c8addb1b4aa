// Stand-in for the Firebase Realtime Database SDK (not served by any registry here): the one in-process database, a JSON tree kept for the life of the process.
package com.google.firebase.database;

import com.google.gson.JsonObject;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    // The database root is the node under the key "root", so it can be set like any other node.
    private final JsonObject tree = new JsonObject();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(tree, path);
    }
}
