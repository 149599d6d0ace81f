/*
 * Plain data holder for one doctor's entry, six string values filled either through the
 * six-argument constructor or through the individual setters and read back through matching
 * getters; being annotated for Cloud Firestore, it can be turned into and built from a document
 * whose fields share these names.
 */
package com.lorbera.nationallabplation_app.Adapters_DataModels;

import com.google.firebase.firestore.IgnoreExtraProperties;

/**
 * Firestore's mapper ignores document fields with no matching property here instead of warning
 * about them.
 */
@IgnoreExtraProperties
public class Post_ADD_Doctrs {
    public String tsname,id_d,lav_d,adrees_d,phone_d;
    public String img_url;
    /**
     * The Firestore mapper needs this public no-argument constructor to create instances before
     * filling them.
     */
    public Post_ADD_Doctrs() {
    }
    /**
     * Arguments are taken by position, so callers must pass the name, id, lav_d, address, phone
     * and image URL values in exactly this order.
     */
    public Post_ADD_Doctrs(String tsname,String id_d,String lav_d,String adrees_d,String phone_d,String img_url) {
        this.tsname = tsname;
        this.id_d = id_d;
        this.lav_d = lav_d;
        this.adrees_d = adrees_d;
        this.phone_d = phone_d;
        this.img_url = img_url;
    }
    public void settsname(String tsname) {
        this.tsname = tsname;
    }
    public void setimg_url(String img_url) {
        this.img_url = img_url;
    }
    public void setid_d(String id_d) {
        this.id_d = id_d;
    }
    public void setlav_d(String lav_d) {
        this.lav_d = lav_d;
    }
    public void setadrees_d(String adrees_d) {
        this.adrees_d = adrees_d;
    }
    public void setphone_d(String phone_d) {
        this.phone_d = phone_d;
    }
    public String getimg_url(){
        return img_url;
    }
    public String gettsname(){
        return tsname;
    }
    public String getid_d(){
        return id_d;
    }
    public String getlav_d(){
        return lav_d;
    }
    public String getadrees_d(){
        return adrees_d;
    }
    public String getphone_d(){
        return phone_d;
    }
}
