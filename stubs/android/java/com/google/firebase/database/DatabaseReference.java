// Stand-in for Firebase Realtime Database's DatabaseReference, written for this project from its callers
// (SplashScreen). A single-value read is GET <database url>/<path>.json on a background thread; the listener
// is called on the main thread: onDataChange with the value, or onCancelled when the read fails.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONTokener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DatabaseReference {
    private final String url;
    private final String path;

    DatabaseReference(String url, String path) {
        this.url = url;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        // Paths are not checked here; the library's child rejects '.', '#', '$', '[' and ']'.
        return new DatabaseReference(url, path + "/" + pathString.replaceAll("^/+|/+$", ""));
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread("rtdb-read") {
            @Override
            public void run() {
                try {
                    final Object value = DataSnapshot.fromJson(new JSONTokener(read()).nextValue());
                    main.post(() -> listener.onDataChange(new DataSnapshot(value)));
                } catch (Exception e) {
                    final DatabaseError error = new DatabaseError("read of " + path + " failed: " + e);
                    main.post(() -> listener.onCancelled(error));
                }
            }
        }.start();
    }

    private String read() throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url + path + ".json").openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        try {
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) throw new java.io.IOException("HTTP " + code);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
