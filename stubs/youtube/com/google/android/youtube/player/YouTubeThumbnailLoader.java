/*
 * Stand-in for the YouTube Android Player API's thumbnail loader: with no thumbnail service
 * here, it loads nothing for the video it is given, and the view keeps its placeholder.
 */
package com.google.android.youtube.player;

public class YouTubeThumbnailLoader {
    public void setVideo(String videoId) {
    }

    /** Holds no service connection here, so there is nothing to let go. */
    public void release() {
    }
}
