/*
 * Plain record for one task: id, name, amount, duration, supervision and picture download URL, all
 * held as strings. Add_Task fills it through the six-argument constructor and saves it with
 * setValue, which reads it through the public getters.
 */
package com.welrolia.ajmaljutt.jws;

public class Class_ADD_Task {

    String id, name, amount, duration, supervision, imageurl;

    /**
     * Firebase needs a public no-argument constructor to build this object when a snapshot is
     * mapped back to the class. The setters then fill the fields.
     */
    public Class_ADD_Task() {

    }

    public Class_ADD_Task(String id, String name, String amount, String duration, String supervision, String imageurl) {
        this.id = id;
        this.name = name;
        this.amount = amount;
        this.duration = duration;
        this.supervision = supervision;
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

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }
}
