/*
 * Immutable record of one report: the nine-argument constructor sets every value and the getters
 * expose them, while toMap_Report turns the same values into a key/value map whose keys equal the
 * field names, ready to be written to Firebase Realtime Database.
 */
package com.lorbera.nationallabplation_app.Adapters_DataModels;

import com.google.firebase.database.Exclude;

import java.util.HashMap;
import java.util.Map;

public class Post_ADD_Reports2 {
    /**
     * No setters exist, so once built through the constructor these values cannot change.
     */
    private String uid, name_compny, name, id_custmor, data,img,result,cash,invoice_number;
    public Post_ADD_Reports2() {
    }
    public Post_ADD_Reports2(String uid, String name_compny,String name,String id_custmor,String data,String img,String result,String cash,String invoice_number) {
        this.uid = uid;
        this.name_compny = name_compny;
        this.name = name;
        this.id_custmor = id_custmor;
        this.data = data;
        this.img = img;
        this.result = result;
        this.cash = cash;
        this.invoice_number = invoice_number;
    }
    public String getname(){
        return name;
    }
    public String getid_custmor(){
        return id_custmor;
    }

    public String getdata(){
        return data;
    }
    public String getuid(){
        return uid;
    }

    public String getimg(){
        return img;
    }
    public String getresult(){
        return result;
    }
    public String getcash(){
        return cash;
    }
    public String getname_compny(){
        return name_compny;
    }
    public String getinvoice_number(){
        return invoice_number;
    }
    @Exclude
    public Map<String, Object> toMap_Report() {
        HashMap<String, Object> result = new HashMap<>();
        result.put("uid", uid);
        result.put("name_compny", name_compny);
        result.put("name", name);
        result.put("id_custmor", id_custmor);
        result.put("data", data);
        result.put("img", img);
        // The local map is also called result, so this.result is needed to reach the field;
        // without it the map would be stored under its own key.
        result.put("result", this.result);
        result.put("cash", cash);
        result.put("invoice_number", invoice_number);
        return result;
    }
}
