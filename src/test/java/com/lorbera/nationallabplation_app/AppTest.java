/*
 * Shared Robolectric base for the app's screen tests, giving each test a fresh application with
 * Firebase set up and a root database reference. Tests seed data with staff or account, open
 * screens with start, intent or follow, act through click, press and the menu helpers, and check
 * results with read, assertOpened, dialog, texts and rows. Database callbacks, clicks and dialog
 * buttons only take effect once the main looper runs, so helpers that act or read call idle before
 * returning. `read` in particular returns whatever snapshot the listener received during that
 * idle.
 */
package com.lorbera.nationallabplation_app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** What the job tests share: the lab's staff's writes, starting screens, reading what they show. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Replaced before every test by newInstall, so no test sees another's application or
     * permissions.
     */
    protected Application app;
    protected DatabaseReference db;

    /**
     * initializeApp has to come before FirebaseDatabase.getInstance, which needs a default
     * FirebaseApp to exist.
     */
    @Before
    public void newInstall() {
        app = RuntimeEnvironment.getApplication();
        FirebaseApp.initializeApp(app);
        db = FirebaseDatabase.getInstance().getReference();
    }

    /** Writes a node the way the lab's staff do: path, then key and value pairs. */
    protected void staff(String path, Object... keysAndValues) {
        Map<String, Object> node = new HashMap<>();
        // Arguments are read in pairs: key at the even index, value at the odd one. For example,
        // ("name", "CBC", "data", "x") becomes {name=CBC, data=x}. An odd count throws on the last
        // key, and a repeated key keeps its later value. setValue replaces the whole node at path
        // with exactly this map.
        for (int i = 0; i < keysAndValues.length; i += 2) node.put((String) keysAndValues[i], keysAndValues[i + 1]);
        db.child(path).setValue(node);
    }

    /** Reads a node as the app would, once the callbacks have run. */
    protected DataSnapshot read(String path) {
        // A one-slot array lets the anonymous listener hand the snapshot back, since a captured
        // local must stay effectively final.
        DataSnapshot[] result = new DataSnapshot[1];
        db.child(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                result[0] = snapshot;
            }

            @Override
            public void onCancelled(com.google.firebase.database.DatabaseError error) {
            }
        });
        // The callback only runs while the looper idles. If it never arrives, or onCancelled fires
        // instead, null is returned.
        idle();
        return result[0];
    }

    /**
     * Stores a login through the app's own setter before a screen starts. HomeTest shows this
     * turns the account button from the login screen to the results.
     */
    protected void account(String user, String password, String type) {
        BaseActivity_Fire_Base.setdata_acount(app, user, password, type);
    }

    /**
     * Runs every task already due on the main looper. Tasks delayed into the future stay queued;
     * HomeTest advances the clock separately for those.
     */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup() drives the new activity through create, start and resume, so its onCreate work and
     * first listeners have run before the test touches it.
     */
    protected <A extends Activity> A start(Class<A> screen, Object... extras) {
        return Robolectric.buildActivity(screen, intent(screen, extras)).setup().get();
    }

    /**
     * Extras come in pairs, as in staff. Integer values become int extras, so ("id_act", 1) is
     * read by getIntExtra("id_act", ...). Any other value is cast to String, so another type
     * throws ClassCastException.
     */
    protected Intent intent(Class<?> screen, Object... extras) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1] instanceof Integer) bundle.putInt((String) extras[i], (Integer) extras[i + 1]);
            else bundle.putString((String) extras[i], (String) extras[i + 1]);
        }
        return new Intent(app, screen).putExtras(bundle);
    }

    /** Starts the screen that the activity asked for, with the intent it sent. */
    protected Activity follow(Activity from) {
        // getNextStartedActivity removes the intent it returns, so each call consumes one. With
        // none recorded, next is null and the next line throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            // The target class named in the intent is loaded and narrowed to Activity. An unknown
            // name surfaces as an AssertionError instead of a checked exception.
            Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(screen, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Consumes the next started intent, then checks both its target class and its int id_act
     * extra. A missing extra reads as -1, which no test expects.
     */
    protected static Intent assertOpened(Activity from, Class<?> screen, int idAct) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(idAct, next.getIntExtra("id_act", -1));
        return next;
    }

    /** Clicks the view showing this text, such as a layout's onClick button. */
    protected static void click(Activity activity, String text) {
        // Searches only the activity's own window, so buttons inside a dialog are reached through
        // press instead.
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError("no view shows " + text);
        view.performClick();
        idle();
    }

    protected static View find(View view, String text) {
        // Depth first, in child order, returning the first match. Buttons count because they are
        // TextViews. contentEquals compares characters, so styled text still matches plain text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts of every text view under view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Pre-order walk: a group's own text, if any, comes before its children's.
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** Lays the list out and gives its rows' views. */
    protected static List<View> rows(RecyclerView list) {
        idle();
        // RecyclerView creates row views only after measure and layout. The exact 480 by 4000 size
        // gives room for many rows, but only rows that fit are attached and returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    /**
     * The most recently shown dialog anywhere in the app, or null when no dialog has been shown in
     * this test.
     */
    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * which is a DialogInterface button constant such as BUTTON_POSITIVE. A real click runs the
     * dialog's own listener, and idle then lets anything it posted run.
     */
    protected static void press(android.app.AlertDialog dialog, int which) {
        Button button = dialog.getButton(which);
        button.performClick();
        idle();
    }
}
