/*
 * Carries one blood donor (id, name, town, contact, blood group and picture URL), stored by the
 * donor form and shown by the donor list.
 */
package com.welrolia.ajmaljutt.jws;

public class Class_add_donar {

    /**
     * bloodgrp keeps the group as typed, such as "A+" or "B-"; the form stores the record under a
     * per-group node keyed by contact, for example Apositive/0300123.
     */
    String id, name, town, contact, bloodgrp, imageurl;

    public Class_add_donar() {

    }

    /**
     * Argument order puts town before contact, matching the field list.
     */
    public Class_add_donar(String id, String name, String town, String contact, String bloodgrp, String imageurl) {
        this.id = id;
        this.name = name;
        this.town = town;
        this.contact = contact;
        this.bloodgrp = bloodgrp;
        this.imageurl = imageurl;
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

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getBloodgrp() {
        return bloodgrp;
    }

    public void setBloodgrp(String bloodgrp) {
        this.bloodgrp = bloodgrp;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }
}
