/*
 * Mutable record of three Strings, a count, a name and an image, set together by the only
 * constructor; the count is kept as text, not as a number.
 */
package com.ss.gallerylock.vault.hidephoto.model;

public class VideoViewInfo {

    String Count;
    String Name;
    String Image;


    public VideoViewInfo(String count, String name, String image) {
        Count = count;
        Name = name;
        Image = image;
    }

    public String getCount() {
        return Count;
    }

    public String getImage() {
        return Image;
    }

    public String getName() {
        return Name;
    }

    public void setCount(String count) {
        Count = count;
    }

    public void setImage(String image) {
        Image = image;
    }

    public void setName(String name) {
        Name = name;
    }

}
