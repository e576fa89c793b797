package com.ss.gallerylock.vault.hidephoto.api;

/**
 * The server's answer to the install report: status "1" means it was recorded.
 */
public class AppCount {
    /**
     * There are no setters, so these values come only from whatever builds this object from the
     * response.
     */
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
