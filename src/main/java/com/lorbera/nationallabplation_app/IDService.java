/*
 * An Android service whose onBind returns null, so no client can bind to it.
 */
package com.lorbera.nationallabplation_app;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class IDService extends Service {
    public IDService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
