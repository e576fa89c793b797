/*
 * Mutable record for one entry: an int image value, a name, an int text colour and an item count,
 * all set together by the only constructor.
 */
package com.ss.gallerylock.vault.hidephoto.model;

public class MainModel {
    int txtcolor;
    String name;
    int image,ItemCount;

    /**
     * Parameter order (image, name, txtcolor, ItemCount) differs from field order, and three are
     * ints, so a swapped argument still compiles.
     */
    public MainModel(int image, String name, int txtcolor,int ItemCount) {
        this.image = image;
        this.name = name;
        this.txtcolor = txtcolor;
        this.ItemCount=ItemCount;
    }


    public int getImage() {
        return image;
    }

    public int getItemCount() {
        return ItemCount;
    }

    public String getName() {
        return name;
    }

    public int getTxtcolor() {
        return txtcolor;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public void setItemCount(int ItemCount) {
        this.ItemCount = ItemCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTxtcolor(int txtcolor) {
        this.txtcolor = txtcolor;
    }

}
