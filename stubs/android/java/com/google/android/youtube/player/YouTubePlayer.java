// Stand-in for the YouTube Android Player API's YouTubePlayer (com.google.android.youtube.player), written
// for this project from its callers (VideoPlayerActivity). No player service or renderer is here: see
// YouTubePlayerView.
package com.google.android.youtube.player;

/**
 * Only cueVideo here; the library's player also loads, plays, pauses and releases videos.
 */
public interface YouTubePlayer {
    /** Cues the video (by id) without playing it. */
    void cueVideo(String videoId);

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
