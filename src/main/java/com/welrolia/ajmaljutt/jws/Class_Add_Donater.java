/*
 * Plain data holder for one donater record, read from the Firebase Realtime Database through its
 * getters and setters and shown by Budget_List_Adpater.
 */
package com.welrolia.ajmaljutt.jws;

public class Class_Add_Donater {

    /**
     * Firebase maps these through the accessors, so stored keys follow the accessor names; for
     * example getMname and setMname map to the key mname.
     */
    String mid, mname, mdesignation, mdonation, mcnic, maddress, mcontact, mimgurl;

    /**
     * Firebase's getValue needs this no-argument constructor to create an instance before filling
     * it through the setters.
     */
    public Class_Add_Donater() {

    }

    /**
     * The argument order differs from the field order: contact comes before donation and cnic is
     * second to last, so callers must pass values in this order.
     */
    public Class_Add_Donater(String id, String name, String designation, String contact, String donation, String address, String cnic, String imgurl) {
        this.mid = id;
        this.mname = name;
        this.mdesignation = designation;
        this.mcontact = contact;
        this.mdonation = donation;
        this.maddress = address;
        this.mcnic = cnic;
        this.mimgurl = imgurl;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getMname() {
        return mname;
    }

    public void setMname(String mname) {
        this.mname = mname;
    }

    public String getMdesignation() {
        return mdesignation;
    }

    public void setMdesignation(String mdesignation) {
        this.mdesignation = mdesignation;
    }

    public String getMcontact() {
        return mcontact;
    }

    public void setMcontact(String mcontact) {
        this.mcontact = mcontact;
    }

    public String getMdonation() {
        return mdonation;
    }

    public void setMdonation(String mdonation) {
        this.mdonation = mdonation;
    }

    public String getMaddress() {
        return maddress;
    }

    public void setMaddress(String maddress) {
        this.maddress = maddress;
    }

    public String getMcnic() {
        return mcnic;
    }

    public void setMcnic(String mcnic) {
        this.mcnic = mcnic;
    }

    public String getMimgurl() {
        return mimgurl;
    }

    public void setMimgurl(String mimgurl) {
        this.mimgurl = mimgurl;
    }
}
