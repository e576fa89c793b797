/*
 * Mutable record for one contact: a display name, three phone numbers, an email, an image path and
 * the name split into first, middle and family parts, plus a selection flag. Instances come from
 * the ten-argument constructor, or from the empty one followed by setters. No field is checked or
 * derived from another, so Contactname need not match the three name parts.
 */
package com.ss.gallerylock.vault.hidephoto.model;

public class Contact {
    int id;
    String Contactname;
    String mobilenumber;
    String homenumber;
    String offcnumber;
    String emailid;
    String imagepath;
    String middlename;
    String firstname;
    String familyname;

    /**
     * Arguments are stored in the order given, and nine of them are Strings, so two swapped
     * arguments at a call site still compile; the display name comes second, and the name parts
     * come last in middle, first, family order.
     */
    public Contact(int id, String Contactname, String mobilenumber, String homenumber, String offcnumber, String emailid, String imagepath, String middlename, String firstname, String familyname) {
        this.id = id;
        this.Contactname = Contactname;
        this.mobilenumber = mobilenumber;
        this.homenumber = homenumber;
        this.offcnumber = offcnumber;
        this.emailid = emailid;
        this.imagepath = imagepath;
        this.middlename = middlename;
        this.firstname = firstname;
        this.familyname = familyname;
    }

    /**
     * False until setSelected is called, because neither constructor sets it.
     */
    private boolean isSelected;

    public String getContactname() {
        return Contactname;
    }

    public String getEmailid() {
        return emailid;
    }

    public String getFamilyname() {
        return familyname;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getHomenumber() {
        return homenumber;
    }

    public int getId() {
        return id;
    }

    public String getImagepath() {
        return imagepath;
    }

    public String getMiddlename() {
        return middlename;
    }

    public String getMobilenumber() {
        return mobilenumber;
    }

    public String getOffcnumber() {
        return offcnumber;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setContactname(String contactname) {
        Contactname = contactname;
    }

    public void setEmailid(String emailid) {
        this.emailid = emailid;
    }

    public void setFamilyname(String familyname) {
        this.familyname = familyname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public void setHomenumber(String homenumber) {
        this.homenumber = homenumber;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImagepath(String imagepath) {
        this.imagepath = imagepath;
    }

    public void setMiddlename(String middlename) {
        this.middlename = middlename;
    }

    public void setMobilenumber(String mobilenumber) {
        this.mobilenumber = mobilenumber;
    }

    public void setOffcnumber(String offcnumber) {
        this.offcnumber = offcnumber;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Leaves id at 0, every String null and the flag false until the setters run.
     */
    public Contact() {
    }
}
