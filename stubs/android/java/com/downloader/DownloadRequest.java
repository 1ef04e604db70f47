// Stand-in for PRDownloader's DownloadRequest (com.downloader), written for this project from its callers
// (DownloadService): one download, run on its own thread; listeners are called on the main thread.
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadRequest {
    private static final AtomicInteger ids = new AtomicInteger();
    private final String url;
    private final String dirPath;
    private final String fileName;
    private final String cookie;
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnProgressListener progressListener;

    DownloadRequest(String url, String dirPath, String fileName, String cookie) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
        this.cookie = cookie;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        progressListener = listener;
        return this;
    }

    /** Starts the download; returns its id. */
    public int start(final OnDownloadListener listener) {
        new Thread("prdownloader") {
            @Override
            public void run() {
                final Error error = download();
                main.post(() -> {
                    if (error == null) listener.onDownloadComplete();
                    else listener.onError(error);
                });
            }
        }.start();
        return ids.incrementAndGet();
    }

    /** Downloads into dirPath/fileName; null when done, else what went wrong. */
    private Error download() {
        File file = new File(dirPath, fileName);
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(20000);
            conn.setReadTimeout(20000);
            if (cookie != null && !cookie.isEmpty()) conn.setRequestProperty("Cookie", cookie);
            int code = conn.getResponseCode();
            if (code >= 400) return new Error(readError(conn, code));
            long total = conn.getContentLengthLong();
            File dir = new File(dirPath);
            if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot make " + dirPath);
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                long current = 0, reported = -1;
                for (int n; (n = in.read(buf)) != -1; ) {
                    out.write(buf, 0, n);
                    current += n;
                    // at most one report per percent (per 64 KB when the length is unknown)
                    long step = total > 0 ? current * 100 / total : current / 65536;
                    if (step != reported) {
                        reported = step;
                        progress(current, total);
                    }
                }
            }
            return null;
        } catch (IOException e) {
            file.delete();
            return new Error(e.toString());
        } finally {
            if (conn != null) conn.disconnect();
        }
    }

    private void progress(long current, long total) {
        final OnProgressListener listener = progressListener;
        if (listener != null) main.post(() -> listener.onProgress(new Progress(current, total)));
    }

    private static String readError(HttpURLConnection conn, int code) throws IOException {
        InputStream err = conn.getErrorStream();
        if (err == null) return "HTTP " + code;
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = err) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) != -1; ) body.write(buf, 0, n);
        }
        return "HTTP " + code + ": " + body.toString("UTF-8");
    }
}
