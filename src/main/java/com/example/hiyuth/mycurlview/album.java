package com.example.hiyuth.mycurlview;

/**
 * One stored album as the list shows it: the row id, the album id (its folder name), the page
 * count and the title. Values are set only in the constructor.
 */
public class album {
    private Integer id;
    private String albumid, noofimage, title;

    public album(Integer id, String albumid, String noofimage, String title) {
        this.id = id;
        this.albumid = albumid;
        this.noofimage = noofimage;
        this.title = title;
    }

    public Integer getId() {
        return id;
    }

    public String getAlbumid() {
        return albumid;
    }

    public String getNoofimage() {
        return noofimage;
    }

    public String getTitle() {
        return title;
    }
}
