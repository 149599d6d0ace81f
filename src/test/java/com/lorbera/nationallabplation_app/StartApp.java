/*
 * Shows the first real screen without a device. The launcher entry is resolved from the manifest,
 * the splash is built and its clock is advanced. Robolectric only records the activities an
 * activity starts, so the screen the splash asked for is built by hand from that intent before its
 * views are printed.
 */
package com.lorbera.nationallabplation_app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app the way a user does, with Robolectric as the Android host (this is not one of
 * the tests): the launcher activity of the manifest, then, after the splash's 2 s, the screen
 * in front. It prints that screen and the texts it shows, and where Robolectric's native
 * graphics run (-Drobolectric.graphicsMode=NATIVE, x86_64 only) it saves a PNG of it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // This is null when no launcher activity is declared, which makes the next line fail.
        ResolveInfo found = context.getPackageManager().resolveActivity(launcher, 0);
        // Naming the component makes the intent look like the one a launcher sends.
        launcher.setClassName(context, found.activityInfo.name);
        Activity splash = Robolectric.buildActivity(activity(found.activityInfo.name), launcher).setup().get();
        System.out.println("Started " + splash.getLocalClassName());

        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // This is null if the splash started nothing within the 2 s, which makes the build below
        // fail.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(activity(next.getComponent().getClassName()), next)
                .setup().get();
        System.out.println("In front after 2 s: " + screen.getLocalClassName());
        // The decor view is the window's root, so the printout and the picture include the action
        // bar.
        View root = screen.getWindow().getDecorView();
        print(root);

        if (!"NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            System.out.println("No PNG: native graphics are not on (they run on x86_64 only).");
            return;
        }
        // The sizes come from the layout done by setup; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory and named after the screen's class.
        File png = new File("target/" + screen.getLocalClassName() + ".png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png);
    }

    /**
     * Throws if the named class is not an Activity subclass.
     */
    private static Class<? extends Activity> activity(String name) throws ClassNotFoundException {
        return Class.forName(name).asSubclass(Activity.class);
    }

    private static void print(View view) {
        // A hidden view hides its whole subtree, so that subtree is not searched.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        // Depth-first: a group's own text comes first, then its children in order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
