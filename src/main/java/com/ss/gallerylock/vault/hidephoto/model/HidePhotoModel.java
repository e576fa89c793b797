/*
 * Mutable record for one hidden image: a value named img, its path, its folder and a String id.
 * Three constructors fill it directly, and the Parcel one restores it from a parcel.
 */
package com.ss.gallerylock.vault.hidephoto.model;

import android.os.Parcel;

public class HidePhotoModel {
    String img;
    String imgPath;
    String folderName;
    String id;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    /**
     * Leaves id null, so objects built this way have no id until setId is called.
     */
    public HidePhotoModel(String img, String imgPath, String folderName) {
        this.img = img;
        this.imgPath = imgPath;
        this.folderName = folderName;

    }

    public HidePhotoModel(String img, String imgPath, String id, String folderName) {
        this.img = img;
        this.imgPath = imgPath;
        this.id = id;
        this.folderName = folderName;

    }

    public HidePhotoModel() {
    }

    /**
     * Reads imgPath, id, img and folderName in that order, so whatever wrote the parcel must use
     * the same order or the fields take each other's values.
     */
    public HidePhotoModel(Parcel in) {
        imgPath = in.readString();
        id = in.readString();
        img = in.readString();
        folderName = in.readString();
    }

}
