// Stand-in for PRDownloader's Error (com.downloader), written for this project from its callers
// (DownloadService): why a download failed (the server's status and answer, or the connection's failure).
package com.downloader;

public class Error {
    private final String serverErrorMessage;

    Error(String serverErrorMessage) {
        this.serverErrorMessage = serverErrorMessage;
    }

    public String getServerErrorMessage() {
        return serverErrorMessage;
    }
}
