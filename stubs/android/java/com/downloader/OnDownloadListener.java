// Stand-in for PRDownloader's OnDownloadListener (com.downloader), written for this project from its callers
// (DownloadService). Called on the main thread.
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
