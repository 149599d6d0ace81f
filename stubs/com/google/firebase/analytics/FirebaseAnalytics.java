package com.google.firebase.analytics;

import android.content.Context;

/**
 * Stand-in for the Firebase SDK's FirebaseAnalytics: analytics is a Google service that is not
 * rebuilt here, so the instance records nothing.
 */
public class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }
}
