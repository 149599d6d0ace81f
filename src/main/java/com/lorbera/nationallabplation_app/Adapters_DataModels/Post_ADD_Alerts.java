/*
 * Alert record of a message string and a data string. It has the public fields and no-argument
 * constructor that Firebase's Realtime Database mapper uses, and toMap_Alerts turns it into a
 * key-value map for writing.
 */
package com.lorbera.nationallabplation_app.Adapters_DataModels;

import com.google.firebase.database.Exclude;

import java.util.HashMap;
import java.util.Map;

public class Post_ADD_Alerts {

    public String message;
    public String data;

    public Post_ADD_Alerts() {
    }

    public Post_ADD_Alerts(
            String message,
            String data
    ) {
        this.message=message;
        this.data=data;
    }

    public String getmessage() {
        return message;
    }
    public String getdata() {
        return data;
    }

    public void setmessage(String message) {
                this.message =message ;
    }

    public void setdata(String data) {
                this.data =data ;
    }

    /**
     * Exclude keeps Firebase's mapper from treating this method as a stored property; the map keys
     * match the field names, so data written from the map reads back into the same fields.
     */
    @Exclude
    public Map<String, Object> toMap_Alerts() {
        HashMap<String, Object> result = new HashMap<>();
        result.put("message",message);
        result.put("data",data);

        return result;
    }

}
