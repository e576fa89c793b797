/*
 * Holds one row as plain get/set pairs over seven String fields. Every value, including id, date
 * and time, is kept as text, and nothing here parses or checks it.
 */
package com.ss.gallerylock.vault.hidephoto.model;

/**
 * One break-in record of the Intruder table: the photo taken on a wrong PIN, when, and the PIN typed.
 */
public class Intruder {
    /**
     * A String rather than a number, so whatever id the table gives is passed through unchanged.
     */
    String id;
    String imgIntruder;
    String pacName;
    /**
     * Date and time are held separately, as text.
     */
    String date;
    String time;
    String status;
    /**
     * The PIN typed in the attempt, kept as plain text like every other field here.
     */
    String password;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgIntruder() {
        return imgIntruder;
    }

    public void setImgIntruder(String imgIntruder) {
        this.imgIntruder = imgIntruder;
    }

    public String getPacName() {
        return pacName;
    }

    public void setPacName(String pacName) {
        this.pacName = pacName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
