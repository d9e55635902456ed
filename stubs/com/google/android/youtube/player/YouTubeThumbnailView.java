// Stand-in for the YouTube Android Player API, whose service can't run here: initialize answers
// success, and the loader keeps the video id it is given and shows a plain dark red placeholder
// until it is released.
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class YouTubeThumbnailView extends ImageView {

    private String videoId;

    public YouTubeThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(String developerKey, final OnInitializedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationSuccess(this, new YouTubeThumbnailLoader() {
            private boolean released;

            @Override
            public void setVideo(String id) {
                if (released) {
                    throw new IllegalStateException("This YouTubeThumbnailLoader has been released");
                }
                videoId = id;
                setImageDrawable(new ColorDrawable(0xFFB71C1C));
            }

            @Override
            public void release() {
                released = true;
            }
        }));
    }

    /** The video id that the loader was given last, or null. */
    public String getVideoId() {
        return videoId;
    }

    public interface OnInitializedListener {

        void onInitializationSuccess(YouTubeThumbnailView view, YouTubeThumbnailLoader loader);

        void onInitializationFailure(YouTubeThumbnailView view, YouTubeInitializationResult result);
    }
}
