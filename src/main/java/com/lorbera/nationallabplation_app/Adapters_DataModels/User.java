/*
 * User record with a name and user id, kept as public fields so Firebase Realtime Database can
 * read and write them directly.
 */
package com.lorbera.nationallabplation_app.Adapters_DataModels;

import com.google.firebase.database.IgnoreExtraProperties;

@IgnoreExtraProperties
public class User {

    public String name;
    public String user_id;

    public User() {
        // Default constructor required for calls to DataSnapshot.getValue(User.class)
    }

    public User(String userName,String userId) {
        this.name = userName;
        this.user_id = userId;
    }

}
