// Stand-in for PRDownloader's OnProgressListener (com.downloader), written for this project from its callers
// (DownloadService). Called on the main thread.
package com.downloader;

public interface OnProgressListener {
    void onProgress(Progress progress);
}
