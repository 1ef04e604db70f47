// Stand-in for PRDownloader's request builder (com.downloader), written for this project from its callers
// (DownloadService). See PRDownloader.
package com.downloader;

public class DownloadRequestBuilder {
    private final String url;
    private final String dirPath;
    private final String fileName;
    private final String cookie;

    DownloadRequestBuilder(String url, String dirPath, String fileName, String cookie) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
        this.cookie = cookie;
    }

    public DownloadRequest build() {
        return new DownloadRequest(url, dirPath, fileName, cookie);
    }
}
