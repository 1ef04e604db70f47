// Stand-in for Firebase Realtime Database's DatabaseError, written for this project from its callers
// (SplashScreen): what a failed read hands to ValueEventListener.onCancelled.
package com.google.firebase.database;

/**
 * A message only; the library's error also has a code and details.
 */
public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
