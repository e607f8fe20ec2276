package com.example.hiyuth.mycurlview;

/**
 * One gallery picture: its address, title and description. Values are set only in the
 * constructor.
 */
public class Image {
    private String Url, Title, Desc;

    public Image(String url, String title, String desc) {
        this.Url = url;
        this.Title = title;
        this.Desc = desc;
    }

    public String getUrl() {
        return Url;
    }

    public String getTitle() {
        return Title;
    }

    public String getDesc() {
        return Desc;
    }
}
