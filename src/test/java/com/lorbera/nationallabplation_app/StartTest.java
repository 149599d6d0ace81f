/*
 * Checks the real launch path: the manifest's launcher activity is resolved rather than named. On
 * creation it must record version_code 10 in MyPrefsFile. After 2 seconds of main-looper time it
 * must have started Home with id_act 1.
 */
package com.lorbera.nationallabplation_app;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.lorbera.nationallabplation_app.Actvitiy.Home;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

public class StartTest extends AppTest {

    @Test
    public void launcherOpensHomeAfterTwoSeconds() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo found = app.getPackageManager().resolveActivity(launcher, 0);
        Class<? extends Activity> splash = Class.forName(found.activityInfo.name).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(splash, launcher).setup().get();
        assertEquals(10, app.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).getInt("version_code", 0));

        // Advances the main looper's clock so the splash's delayed start runs.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertOpened(screen, Home.class, 1);
    }
}
