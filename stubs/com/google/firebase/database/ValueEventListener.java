// Stand-in for the Firebase Realtime Database SDK (not served by any registry here): told the data at a path, or why it could not be read.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
