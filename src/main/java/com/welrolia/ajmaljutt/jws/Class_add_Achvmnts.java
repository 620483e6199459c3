/*
 * Carries one achievement record between the add form, the database and the achievements list,
 * with every field, amount and duration included, kept as the text typed.
 */
package com.welrolia.ajmaljutt.jws;

public class Class_add_Achvmnts {

    /**
     * The stored keys come from the setter names lowercased at the first letter, so this record is
     * read from adress and imageurl, not the imgurl key other records use; renaming a setter
     * changes which key it reads.
     */
    String id, name, amount, duration, supervision, adress, imageurl;

    public Class_add_Achvmnts() {

    }

    /**
     * The list test builds records in this order and expects address and supervision to land in
     * separate row fields, so the order must match the fields.
     */
    public Class_add_Achvmnts(String id, String name, String amount, String duration, String supervision, String adress, String imageurl) {
        this.id = id;
        this.name = name;
        this.amount = amount;
        this.duration = duration;
        this.supervision = supervision;
        this.adress = adress;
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

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getSupervision() {
        return supervision;
    }

    public void setSupervision(String supervision) {
        this.supervision = supervision;
    }

    public String getAdress() {
        return adress;
    }

    public void setAdress(String adress) {
        this.adress = adress;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }
}
