/*
 * Mutable record for one file: an int id, a size kept as a String, a display name, a title, a
 * path, a MIME type, an extension, an optional second path and a selection flag. The
 * seven-argument constructor leaves newfilepath null, and the eight-argument one also sets it. The
 * empty constructor leaves every field at its default for setters to fill. Nothing is parsed or
 * checked, so fileSize stays in whatever text form the caller gives.
 */
package com.ss.gallerylock.vault.hidephoto.model;

public class MyCustomFile {
    int fileId;
    String fileSize;
    String fileDisplayName;
    String fileTitle;
    String filePath;
    String mimeType;
    String FileExtension;
    /**
     * Only the eight-argument constructor and setNewfilepath assign it, so getNewfilepath returns
     * null otherwise.
     */
    String newfilepath;

    public MyCustomFile(int fileId, String fileSize, String fileDisplayName, String fileTitle, String filePath, String mimeType, String FileExtension) {
        this.fileId = fileId;
        this.fileSize = fileSize;
        this.fileDisplayName = fileDisplayName;
        this.fileTitle = fileTitle;
        this.filePath = filePath;
        this.mimeType = mimeType;
        this.FileExtension = FileExtension;
    }

    /**
     * False on every new instance, and only setSelected changes it.
     */
    private boolean isSelected;

    public String getFileDisplayName() {
        return fileDisplayName;
    }

    public String getFileExtension() {
        return FileExtension;
    }

    public int getFileId() {
        return fileId;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getFileTitle() {
        return fileTitle;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getNewfilepath() {
        return newfilepath;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setFileDisplayName(String fileDisplayName) {
        this.fileDisplayName = fileDisplayName;
    }

    public void setFileExtension(String fileExtension) {
        FileExtension = fileExtension;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileTitle(String fileTitle) {
        this.fileTitle = fileTitle;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setNewfilepath(String newfilepath) {
        this.newfilepath = newfilepath;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public MyCustomFile() {
    }

    /**
     * Uses the same argument order as the seven-argument constructor, with newfilepath added last;
     * all but the first argument are Strings, so arguments in the wrong slot still compile.
     */
    public MyCustomFile(int fileId, String fileSize, String fileDisplayName, String fileTitle, String filePath, String mimeType, String FileExtension, String newfilepath) {
        this.fileId = fileId;
        this.fileSize = fileSize;
        this.fileDisplayName = fileDisplayName;
        this.fileTitle = fileTitle;
        this.filePath = filePath;
        this.mimeType = mimeType;
        this.FileExtension = FileExtension;
        this.newfilepath = newfilepath;
    }
}
