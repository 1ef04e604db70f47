// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging), written for this project from its
// callers (SplashScreen). No push service answers here: a topic subscription is recorded in the app's
// SharedPreferences "firebase_messaging" (string set "topics") and the gms Task completes at once.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashSet;
import java.util.Set;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<Void> subscribeToTopic(String topic) {
        try {
            synchronized (this) {
                Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                SharedPreferences prefs = app.getSharedPreferences("firebase_messaging", Context.MODE_PRIVATE);
                Set<String> topics = new HashSet<>(prefs.getStringSet("topics", new HashSet<String>()));
                // Any topic string is recorded here; the library rejects names outside its allowed
                // pattern, and its task completes only once the server confirms.
                topics.add(topic);
                prefs.edit().putStringSet("topics", topics).commit();
            }
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
