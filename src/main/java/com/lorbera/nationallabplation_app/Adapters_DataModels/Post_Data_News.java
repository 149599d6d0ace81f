/*
 * One news item with two text values, a date pair and three image references, filled through the
 * seven-argument constructor and exposed through getters, while toMap_News copies all seven public
 * fields into a map keyed by their names for writing to Firebase Realtime Database.
 */
package com.lorbera.nationallabplation_app.Adapters_DataModels;

import com.google.firebase.database.Exclude;

import java.util.HashMap;
import java.util.Map;

public class Post_Data_News {
    public String dataI, data,m1,m2,img1,img2,img3;
    public Post_Data_News() {
    }
    /**
     * Positional mapping: aI to dataI, aD to data, aM1 and aM2 to m1 and m2, then the three image
     * values in order.
     */
    public Post_Data_News(String aI,String aD, String aM1, String aM2, String aImg1,String aImg2,String aImg3) {
        dataI = aI;
        data = aD;
        m1 = aM1;
        m2 = aM2;
        img1 = aImg1;
        img2 = aImg2;
        img3 = aImg3;
    }
    public String getdataI() {
        return dataI;
    }
    public String getm2() {
        return m2;
    }
    public String getm1() {
        return m1;
    }
    public String getdata() {
        return data;
    }
    public String getimg1() {
        return img1;
    }
    public String getimg2() {
        return img2;
    }
    public String getimg3() {
        return img3;
    }
    @Exclude
    public Map<String, Object> toMap_News() {
        HashMap<String, Object> result = new HashMap<>();
        result.put("m1", m1);
        result.put("m2", m2);
        result.put("dataI", dataI);
        result.put("data", data);
        result.put("img1", img1);
        result.put("img2", img2);
        result.put("img3", img3);
        return result;
    }

}
