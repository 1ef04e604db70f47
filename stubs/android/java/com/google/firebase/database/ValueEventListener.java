// Stand-in for Firebase Realtime Database's ValueEventListener, written for this project from its callers
// (SplashScreen). Both methods are called on the main thread.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
