package com.lorbera.nationallabplation_app;

import android.content.Context;

import com.lorbera.nationallabplation_app.Actvitiy.Home;

public class StorageChecker {

    /**
     * Tells the user when the app has no external storage to write to: getExternalFilesDir gives
     * null while shared storage is not available. On a normal device it says nothing.
     */
    public static void checkStorageAvailability(Context context) {
        if (context.getExternalFilesDir(null) == null) {
            Home.showMessage(context, "وحدة التخزين غير متاحة");
        }
    }
}
