package com.example.hiyuth.mycurlview;

/**
 * One gallery video: its YouTube video id, title and content text. Values are set only in the
 * constructor.
 */
public class Video {
    private String ID, Title, Content;

    public Video(String id, String title, String content) {
        this.ID = id;
        this.Title = title;
        this.Content = content;
    }

    public String getID() {
        return ID;
    }

    public String getTitle() {
        return Title;
    }

    public String getContent() {
        return Content;
    }
}
