/*
 * A serializable value holder for an item's title, ID, image string, image count and int image
 * name. All are set once by the constructor and read through getters; there are no setters.
 */
package com.example.hiyuth.mycurlview;

import java.io.Serializable;

public class user implements Serializable {
    private String Title,ID,img;
    private int NoofImg, imgname;
    public user(String title,String id,String img,int noofimg,int imgname)
    {this.Title=title;
        this.ID=id;
        this.img=img;
        this.NoofImg=noofimg;
        this.imgname=imgname;
    }
    public int getImgname() {
        return imgname;
    }

    public int getNoofImg() {
        return NoofImg;
    }

    public String getID() {
        return ID;
    }

    public String getTitle() {
        return Title;
    }

    public String getImg() {
        return img;
    }
}
