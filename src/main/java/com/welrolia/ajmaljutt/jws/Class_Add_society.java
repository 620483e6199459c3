/*
 * Carries one society member record between the form, the database and the member list. The record
 * holds id, name, contact, designation, donation and a picture URL, all kept as strings.
 */
package com.welrolia.ajmaljutt.jws;

public class Class_Add_society {

    String id, name, contact, designation, donation, imgurl;

    /**
     * Snapshot conversion creates the object through this constructor, then calls each setX whose
     * X, lowercased at its first letter, is a key of the stored map.
     */
    public Class_Add_society() {

    }

    /**
     * Arguments follow the field order, with contact before designation; a caller that swaps them
     * stores each value under the other key.
     */
    public Class_Add_society(String id, String name, String contact, String designation, String donation, String imgurl) {
        this.id = id;
        this.name = name;
        this.contact = contact;
        this.designation = designation;
        this.donation = donation;
        this.imgurl = imgurl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getDonation() {
        return donation;
    }

    public void setDonation(String donation) {
        this.donation = donation;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }
}
