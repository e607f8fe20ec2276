/*
 * Stand-in for the YouTube Android Player API's thumbnail loader: it keeps the video id it is
 * given; with no thumbnail service here, the view keeps its placeholder.
 */
package com.google.android.youtube.player;

public class YouTubeThumbnailLoader {
    private String videoId;

    public void setVideo(String videoId) {
        this.videoId = videoId;
    }
}
