/*
 * Record for one booking made by a user, held as eight strings. The constructor fills every value,
 * each value has a setter and getter pair for later edits, and toMap_Reserve packs the current
 * values into a map keyed by field name for writing to Firebase Realtime Database. The no-argument
 * constructor lets the database mapper create empty instances.
 */
package com.lorbera.nationallabplation_app.Adapters_DataModels;

import com.google.firebase.database.Exclude;

import java.util.HashMap;
import java.util.Map;

public class Post_ADD_Reserve {
    private String uid, tsname, tsphone, tsadrees1, tsadrees2,tsdata,tstime,tsseate;

    public Post_ADD_Reserve() {
    }
    /**
     * Parameters are positional: uid, name, phone, both address lines, date, time, then tsseate,
     * even though the assignments below run in a different order.
     */
    public Post_ADD_Reserve(String uid, String tsname,String tsphone,String tsadrees1,String tsadrees2,String tsdata,String tstime,String tsseate) {
        this.uid = uid;
        this.tsphone = tsphone;
        this.tsname = tsname;
        this.tstime = tstime;
        this.tsdata = tsdata;
        this.tsadrees1 = tsadrees1;
        this.tsadrees2 = tsadrees2;
        this.tsseate = tsseate;


    }
    @Exclude
    public Map<String, Object> toMap_Reserve() {
        HashMap<String, Object> result = new HashMap<>();
        result.put("uid", uid);
        result.put("tsname", tsname);
        result.put("tsdata", tsdata);
        result.put("tstime", tstime);
        result.put("tsphone", tsphone);
        result.put("tsadrees1", tsadrees1);
        result.put("tsadrees2", tsadrees2);
        result.put("tsseate", tsseate);
        return result;
    }

    public void settsname(String tsname) {
        this.tsname = tsname;
    }
    public String gettsname(){
        return tsname;
    }
    public void settsphone(String tsphone) {
        this.tsphone = tsphone;
    }
    public String gettsphone(){
        return tsphone;
    }
    public void settstime(String tstime) {
        this.tstime = tstime;
    }
    public String gettstime(){
        return tstime;
    }
    public void settsdata(String tsdata) {
        this.tsdata = tsdata;
    }
    public String gettsdata(){
        return tsdata;
    }
    public void settsadrees1(String tsadrees1) {
        this.tsadrees1 = tsadrees1;
    }
    public String gettsadrees1(){
        return tsadrees1;
    }
    public void settsadrees2(String tsadrees2) {
        this.tsadrees2 = tsadrees2;
    }
    public String gettsadrees2(){
        return tsadrees2;
    }
    public void settsseate(String tsseate) {
        this.tsseate = tsseate;
    }
    public String gettsseate(){
        return tsseate;
    }
}
