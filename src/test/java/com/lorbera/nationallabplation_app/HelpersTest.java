/*
 * Checks the smaller paths the screens rely on: act_wab's WebView, the no-network exits of act_wab
 * and Reserve, PermissionUtils' storage check, the DB_DATA local tables, and that three model
 * classes fill from database nodes. Offline is simulated by giving Robolectric's
 * ConnectivityManager shadow no active network.
 */
package com.lorbera.nationallabplation_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import com.lorbera.nationallabplation_app.Actvitiy.Reserve;
import com.lorbera.nationallabplation_app.Adapters_DataModels.Post_ADD_Reports2;
import com.lorbera.nationallabplation_app.Adapters_DataModels.Post_Data_Analyzes;
import com.lorbera.nationallabplation_app.Adapters_DataModels.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The web report, the offline paths, and the helpers and models the screens rest on. */
public class HelpersTest extends AppTest {

    @Test
    public void webReportLoadsInTheWebView() {
        // No extras are needed for this screen.
        act_wab report = start(act_wab.class);
        WebView web = report.findViewById(R.id.webView);
        // The shadow records the last URL the WebView was asked to load; no page is fetched.
        assertEquals("https://app.powerbi.com/view?r=YOUR_REPORT_KEY", shadowOf(web).getLastLoadedUrl());
        assertFalse(report.isFinishing());
    }

    private void offline() {
        // A null active network is what the screens treat as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void screensThatCheckTheNetworkCloseWithTheirMessageOffline() {
        offline();
        act_wab report = start(act_wab.class);
        // showedToast finds the message among all toasts shown, not only the latest one.
        assertTrue(ShadowToast.showedToast("انت غير متصل ب الانترنت"));
        assertTrue(report.isFinishing());

        Reserve form = start(Reserve.class, "id_act", 1);
        assertEquals("لايوجد اتصال ب الانترنت", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
    }

    @Test
    public void storagePermissionIsCheckedAndAskedFor() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionUtils permissions = new PermissionUtils();
        // Code 2 answers true without any permission. Code 1 checks WRITE_EXTERNAL_STORAGE,
        // answers false while it is missing, and requests it.
        assertTrue(permissions.checkPermission(screen, 2, null));

        assertFalse(permissions.checkPermission(screen, 1, null));
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);

        // Once the app holds the permission, the same code-1 call answers true.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertTrue(permissions.checkPermission(screen, 1, null));
    }

    @Test
    public void localTablesTellANewNameFromAKnownOne() {
        DB_DATA local = new DB_DATA(app);
        // An unknown name gives 3; after the name is inserted, the same lookup gives 2.
        assertEquals(3, local.exerciseByRatings("باطنية"));
        local.insertContact_Ratings_Name("باطنية");
        assertEquals(2, local.exerciseByRatings("باطنية"));

        local.insertContact_listnews("خبر", "2024/01/01", "n1");
        // The update matches the row by "n1" and replaces its text and date, so reading
        // tx_listnews back shows the edited text.
        local.updateContact_listnews("خبر معدل", "2024/01/02", "n1");
        Cursor row = local.getReadableDatabase().rawQuery("select tx_listnews from listnews", null);
        row.moveToFirst();
        assertEquals("خبر معدل", row.getString(0));
        row.close();
    }

    @Test
    public void modelsAreFilledFromTheDatabase() {
        staff("Results_Copnys/u/r1", "name", "CBC", "data", "2024/03/05", "result", "POSITIVE", "extra", "x");
        // The node also carries an "extra" key with no matching getter; the asserted fields map
        // regardless.
        Post_ADD_Reports2 report = read("Results_Copnys/u/r1").getValue(Post_ADD_Reports2.class);
        assertEquals("CBC", report.getname());
        assertEquals("2024/03/05", report.getdata());
        assertEquals("POSITIVE", report.getresult());

        staff("List_Analyzes/A1", "analyzes_t1", "CBC", "analyzes_t6", "3000");
        Post_Data_Analyzes analysis = read("List_Analyzes/A1").getValue(Post_Data_Analyzes.class);
        assertEquals("CBC", analysis.getAnalyzes_t1());
        assertEquals("3000", analysis.getAnalyzes_t6());

        staff("users/C100", "user_id", "C100", "name", "شركة النور");
        // User's name is read as a public field, not through a getter.
        assertEquals("شركة النور", read("users/C100").getValue(User.class).name);
    }
}
