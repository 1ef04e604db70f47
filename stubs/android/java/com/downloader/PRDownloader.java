// Stand-in for PRDownloader (com.downloader), written for this project from its callers (DownloadService).
// It really downloads: PRDownloader.download(url, dirPath, fileName, cookie).build()
// .setOnProgressListener(..).start(..) fetches the URL (HttpURLConnection, sending the cookie as the Cookie
// header) on a background thread into dirPath/fileName, and calls the listeners on the main thread:
// progress as bytes arrive, then onDownloadComplete, or onError (the partial file is deleted).
// No initialize(Context) is needed.
package com.downloader;

public final class PRDownloader {
    private PRDownloader() {
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName, String cookie) {
        return new DownloadRequestBuilder(url, dirPath, fileName, cookie);
    }
}
