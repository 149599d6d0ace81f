/*
 * Mutable record of eight string fields, each with a getter and a setter, all filled at once by
 * the constructor. The reserve and analyzes list adapters read different subsets of these fields
 * to build their rows.
 */
package com.lorbera.nationallabplation_app.Adapters_DataModels;

public class DataModel_Reserve {
    private String tsname;
    private String tsphone;
    private String tsadrees1;
    private String tsadrees2;
    private String tsdata;
    private String tstime;
    private String tsseate;
    private String tskey;

    /**
     * Argument order is tsname, tsphone, tsadrees1, tsadrees2, tsdata, tstime, tsseate, tskey;
     * since all are Strings, swapped arguments still compile and land in the wrong fields.
     */
    public DataModel_Reserve(String tsname, String tsphone,String tsadrees1,String tsadrees2,String tsdata,String tstime,String tsseate,String tskey) {
        this.tsname=tsname;
        this.tsphone=tsphone;
        this.tsadrees1=tsadrees1;
        this.tsadrees2=tsadrees2;
        this.tsdata=tsdata;
        this.tstime=tstime;
        this.tsseate=tsseate;
        this.tskey=tskey;

    }
    public String gettsname() {
        return tsname;
    }
    public String gettsphone() {
        return tsphone;
    }
    public String gettsadrees1() {
        return tsadrees1;
    }
    public String gettsadrees2() {
        return tsadrees2;
    }
    public String gettsdata() {
        return tsdata;
    }
    /**
     * tstime is stored, but neither list adapter in this package displays it.
     */
    public String gettstime() {
        return tstime;
    }
    public String gettskey() {
        return tskey;
    }
    public String gettsseate() {
        return tsseate;
    }

    public void settsname(String tsname) {
        this.tsname =tsname;
    }
    public void settsphone(String tsphone) {
        this.tsphone=tsphone;
    }
    public void settsadrees1(String tsadrees1) {
        this.tsadrees1=tsadrees1;
    }
    public void settsadrees2(String tsadrees2) {
        this.tsadrees2=tsadrees2;
    }
    public void settsdata(String tsdata) {
        this.tsdata=tsdata;
    }
    public void settstime(String tstime) {
        this.tstime=tstime;
    }
    public void settskey(String tskey) {
        this.tskey=tskey;
    }
    public void settsseate(String tsseate) {
        this.tsseate=tsseate;
    }



}
