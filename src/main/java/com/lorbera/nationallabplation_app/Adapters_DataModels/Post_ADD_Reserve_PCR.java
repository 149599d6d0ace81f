/*
 * Booking record for a PCR appointment, holding nine strings that are set only by the constructor
 * and can be read back only through toMap_PCR, which returns them keyed by field name for a
 * Firebase Realtime Database write.
 */
package com.lorbera.nationallabplation_app.Adapters_DataModels;

import com.google.firebase.database.Exclude;

import java.util.HashMap;
import java.util.Map;

public class Post_ADD_Reserve_PCR {
    private String uid,tsname,  tdata_meet,tdata_lav,num_passport,tsseate,Sex,Carrier_type,num_time;
    public Post_ADD_Reserve_PCR() {
    }
    /**
     * Argument order differs from the field order: uid, name, passport number, meeting date, lav
     * date, sex, carrier type, tsseate, num_time.
     */
    public Post_ADD_Reserve_PCR(String uid,String tsname,String num_passport, String tdata_meet, String tdata_lav,String Sex,String Carrier_type,String tsseate,String num_time) {
        this.uid = uid;
        this.num_passport = num_passport;
        this.tsname = tsname;
        this.Carrier_type = Carrier_type;
        this.Sex = Sex;
        this.tdata_meet = tdata_meet;
        this.tdata_lav = tdata_lav;
        this.tsseate = tsseate;
        this.num_time = num_time;
    }
    /**
     * Keys keep the fields' exact spelling, including the capitalised Sex and Carrier_type, so
     * readers of the stored data must use the same case.
     */
    @Exclude
    public Map<String, Object> toMap_PCR() {
        HashMap<String, Object> result = new HashMap<>();
        result.put("uid", uid);
        result.put("tsname", tsname);
        result.put("Sex", Sex);
        result.put("Carrier_type", Carrier_type);
        result.put("num_passport", num_passport);
        result.put("tdata_meet", tdata_meet);
        result.put("tdata_lav", tdata_lav);
        result.put("tsseate", tsseate);
        result.put("num_time", num_time);
        return result;
    }
}
