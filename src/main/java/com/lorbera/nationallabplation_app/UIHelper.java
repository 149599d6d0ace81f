package com.lorbera.nationallabplation_app;

import android.os.Process;

public class UIHelper {

    /**
     * Ends the app's own process, the Android way, when killProcess is true.
     */
    public static void killApp(boolean killProcess) {
        if (killProcess) {
            Process.killProcess(Process.myPid());
        }
    }
}
