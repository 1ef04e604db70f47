// Stand-in for the YouTube Android Player API's YouTubeInitializationResult (com.google.android.youtube.player),
// written for this project from its callers (VideoPlayerActivity). The stand-in fails only for a missing or
// blank developer key, which the user cannot fix.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public enum YouTubeInitializationResult {
    SUCCESS,
    DEVELOPER_KEY_INVALID;

    public boolean isUserRecoverableError() {
        // Always false here; in the library, results such as a missing YouTube app are
        // recoverable.
        return false;
    }

    /** A dialog telling the error; nothing here can recover it, so it only closes. */
    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity).setMessage("The video player could not start: " + this)
                .setPositiveButton(android.R.string.ok, null).create();
    }
}
