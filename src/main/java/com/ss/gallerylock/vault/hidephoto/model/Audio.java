/*
 * Mutable holder for one audio item: an id, a name, an original path, a second path and a
 * duration, plus a selection flag that no constructor sets.
 */
package com.ss.gallerylock.vault.hidephoto.model;

public class Audio {
    int id;
    String audioname;
    String audiopath;
    /**
     * Set only by the five-argument constructor or by its setter; the four-argument and empty
     * constructors leave it null.
     */
    String newAudiopath;
    int duration;


    public Audio(int id, String audioname, String audiopath, int duration, String newAudiopath) {
        this.id = id;
        this.audioname = audioname;
        this.audiopath = audiopath;
        this.duration=duration;
        this.newAudiopath = newAudiopath;
    }

    /**
     * Starts false on every new instance, and only setSelected changes it, so a caller can mark
     * picks without touching the other fields.
     */
    private boolean isSelected;

    public String getAudioname() {
        return audioname;
    }

    public String getAudiopath() {
        return audiopath;
    }

    public int getDuration() {
        return duration;
    }

    public int getId() {
        return id;
    }

    public String getNewAudiopath() {
        return newAudiopath;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAudioname(String audioname) {
        this.audioname = audioname;
    }

    public void setAudiopath(String audiopath) {
        this.audiopath = audiopath;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNewAudiopath(String newAudiopath) {
        this.newAudiopath = newAudiopath;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public Audio() {

    }

    public Audio(int id, String audioname, String audiopath, int duration) {
        this.id = id;
        this.audioname = audioname;
        this.audiopath = audiopath;
        this.duration=duration;

    }
}
