// Stand-in for the YouTube Android Player API's YouTubePlayerView (com.google.android.youtube.player), written
// for this project from its callers (VideoPlayerActivity, ContentVideoPlayerBinding, content_video_player.xml).
// It renders nothing. initialize() answers on the main thread, after the caller returns: success with a
// player, or DEVELOPER_KEY_INVALID when the key is missing or blank. The player records the cued video;
// a test reads it with getCuedVideoId() (null until a video is cued).
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/**
 * Any context works here; the library's view requires a YouTubeBaseActivity as its context.
 */
public class YouTubePlayerView extends View implements YouTubePlayer.Provider {
    private String cuedVideoId;

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initialize(final String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (developerKey == null || developerKey.trim().isEmpty()) {
                listener.onInitializationFailure(this, YouTubeInitializationResult.DEVELOPER_KEY_INVALID);
            } else {
                // wasRestored is always false here; the library passes true for a player restored
                // from saved state.
                listener.onInitializationSuccess(this, videoId -> cuedVideoId = videoId, false);
            }
        });
    }

    /** Test read: the id of the video last cued, or null. */
    public String getCuedVideoId() {
        return cuedVideoId;
    }
}
