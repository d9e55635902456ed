// Stand-in for the YouTube Android Player API, whose service can't run here: initialize answers
// success, and the player keeps the video id it is given and shows a plain dark grey placeholder.
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class YouTubePlayerView extends View implements YouTubePlayer.Provider {

    private String videoId;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationSuccess(this, id -> {
            videoId = id;
            setBackgroundColor(0xFF303030);
        }, false));
    }

    /** The video id that the player was given last, or null. */
    public String getVideoId() {
        return videoId;
    }
}
