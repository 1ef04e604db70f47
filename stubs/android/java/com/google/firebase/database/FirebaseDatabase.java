// Stand-in for Firebase Realtime Database (com.google.firebase.database), written for this project from its
// callers (SplashScreen). Not the library: it reads values over HTTP in Firebase's REST form,
// GET <firebase_database_url>/<path>.json, from the URL in the string resource "firebase_database_url".
package com.google.firebase.database;

import android.content.Context;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    private final String url;

    private FirebaseDatabase(String url) {
        this.url = url;
    }

    /** The database named by the app's string resource "firebase_database_url", looked up by name. */
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            Context app;
            try {
                app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no application to read firebase_database_url from", e);
            }
            int id = app.getResources().getIdentifier("firebase_database_url", "string", app.getPackageName());
            if (id == 0) throw new IllegalStateException("string resource firebase_database_url is missing");
            instance = new FirebaseDatabase(app.getString(id).replaceAll("/+$", ""));
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(url, "");
    }
}
