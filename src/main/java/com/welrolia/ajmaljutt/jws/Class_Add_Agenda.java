/*
 * Carries one agenda entry (an id, a name and a picture URL) between the forms, the database and
 * the list screens as a plain bean.
 */
package com.welrolia.ajmaljutt.jws;

public class Class_Add_Agenda {

    String id, name, imgurl;

    /**
     * getValue needs this empty constructor to build the object before the setters fill it.
     */
    public Class_Add_Agenda() {

    }

    public Class_Add_Agenda(String id, String name, String imgurl) {
        this.id = id;
        this.name = name;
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

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }
}
