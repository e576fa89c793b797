package com.ss.gallerylock.vault.hidephoto.model;

/** One video of a device folder in the video picker. */
public class VideoDetails {
    public long id;
    public String title;
    public String path;
    public boolean isSelected;
    /**
     * A whole number of megabytes, so any fraction is already gone here.
     */
    public long sizeMb;

    public VideoDetails(long id, String title, String path, boolean isSelected, long sizeMb) {
        this.id = id;
        this.title = title;
        this.path = path;
        this.isSelected = isSelected;
        this.sizeMb = sizeMb;
    }
}
