// Stand-in for Firebase Realtime Database's ValueEventListener (firebase-database), which the package registries here do not serve.
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
