/*
 * Exercises Home opened with id_act 1: the title banner fed from slider_image/1, the nine-row
 * drawer menu, the buttons that open other screens, back-to-exit, and the notice dialogs for
 * results, alerts and news. The preference files results_cont and news_cont hold the counts Home
 * compares against. Tests preset them to show that only a rise above the stored count brings up a
 * dialog, and that each kind is counted on its own. Notices arriving while Home is finished stay
 * hidden, and a later Home shows a fresh dialog.
 */
package com.lorbera.nationallabplation_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Process;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lorbera.nationallabplation_app.Actvitiy.Hajz.Hajz_Act;
import com.lorbera.nationallabplation_app.Actvitiy.Home;
import com.lorbera.nationallabplation_app.Actvitiy.List_Act;
import com.lorbera.nationallabplation_app.Actvitiy.List_Reicyclview;
import com.lorbera.nationallabplation_app.Actvitiy.My_Results;
import com.lorbera.nationallabplation_app.Actvitiy.Reserve;
import com.lorbera.nationallabplation_app.Actvitiy.Show_data;
import com.lorbera.nationallabplation_app.Actvitiy.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * Every test opens a new Home, and dialog() returns whichever dialog appeared last.
 */
public class HomeTest extends AppTest {

    private Home home() {
        return start(Home.class, "id_act", 1);
    }

    @Test
    public void bannerShowsTheFiveTitlesAndAdvancesEveryThreeSeconds() {
        // Twenty entries make five groups of four. Each group stores key te_imgN with title "عنوان
        // N", then key imagN with an empty image address.
        Object[] slider = new Object[20];
        for (int i = 0; i < 5; i++) {
            slider[4 * i] = "te_img" + (i + 1);
            slider[4 * i + 1] = "عنوان " + (i + 1);
            slider[4 * i + 2] = "imag" + (i + 1);
            slider[4 * i + 3] = "";
        }
        staff("slider_image/1", slider);
        Home home = home();
        TextView title = home.findViewById(R.id.title);
        ViewPager pager = home.findViewById(R.id.pager);

        assertEquals("عنوان 1", title.getText().toString());
        // One page and one dot per slide.
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(5, ((LinearLayout) home.findViewById(R.id.layout_dots)).getChildCount());
        ImageView page = pager.getChildAt(0).findViewById(R.id.image);
        // The first page's image view is given a drawable even though its stored address is empty.
        assertNotNull(page.getDrawable());

        // Moving the looper clock forward three seconds runs the delayed advance: the pager moves
        // to item 1, and the title follows the page.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("عنوان 2", title.getText().toString());
    }

    @Test
    public void menuRowsOpenThePagesAndSayComingSoonForTheGuides() {
        Home home = home();
        ListView menu = home.findViewById(R.id.lst_menu_items);
        ListAdapter rows = menu.getAdapter();
        // Nine rows; row 3 is checked for both its label and its icon.
        assertEquals(9, rows.getCount());
        TextView label = rows.getView(3, null, menu).findViewById(R.id.tv);
        assertEquals("صفحتنا على الفيس بوك", label.getText().toString());
        assertNotNull(((ImageView) rows.getView(3, null, menu).findViewById(R.id.imageView49)).getDrawable());

        // Row 0 only shows the coming-soon toast and opens nothing.
        tap(menu, 0);
        assertEquals("قريبا في التحديث القادم", ShadowToast.getTextOfLatestToast());
        tap(menu, 3);
        assertEquals("https://www.facebook.com/examplelab", next(home).getDataString());
        tap(menu, 5);
        assertEquals("com.whatsapp", next(home).getPackage());
        tap(menu, 6);
        // Row 6 starts a chooser; the wrapped share intent's text ends with the app's package
        // name.
        Intent share = next(home).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(app.getPackageName()));
        tap(menu, 7);
        assertEquals("market://details?id=" + app.getPackageName(), next(home).getDataString());
        tap(menu, 4);
        // Row 4 also starts a chooser, whose wrapped intent carries the contact address. After
        // this row, Home is finishing.
        Intent mail = next(home).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("contact@lab.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(home.isFinishing());
    }

    private static void tap(ListView menu, int position) {
        // A freshly built row view is passed, and the position doubles as the item id.
        menu.performItemClick(menu.getAdapter().getView(position, null, menu), position, position);
        idle();
    }

    private static Intent next(Home home) {
        // Pops the next started intent, so every call consumes one.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void newResultsShowADialogThatOpensTheResults() {
        // One result for user1 with no stored count is a rise, so the results notice appears; yes
        // opens My_Results with id_act 1.
        account("user1", "1234", "أفراد");
        staff("Results_Copnys/user1/r1", "name", "CBC");
        Home home = home();
        AlertDialog notice = (AlertDialog) dialog();
        assertEquals("ملاحظة: توجد نتائج جديدة يمكنك الاطلاع عليها", shadowOf(notice).getMessage().toString());

        press(notice, DialogInterface.BUTTON_POSITIVE);
        assertOpened(home, My_Results.class, 1);
    }

    @Test
    public void newAlertsOpenTheAlertsAndLaterPostsANotification() {
        account("user1", "1234", "أفراد");
        staff("Alerts_users/user1/a1", "message", "راجع المختبر", "data", "2024/01/01");
        Home home = home();
        AlertDialog notice = (AlertDialog) dialog();
        assertEquals("ملاحظة: توجد تنبيهات جديدة يمكنك الاطلاع عليها", shadowOf(notice).getMessage().toString());
        press(notice, DialogInterface.BUTTON_POSITIVE);
        // The alerts notice opens My_Results with id_act 3, not 1.
        assertOpened(home, My_Results.class, 3);

        // A second alert while Home is open brings a new notice. Declining it leaves exactly one
        // notification posted.
        staff("Alerts_users/user1/a2", "message", "تنبيه", "data", "2024/01/02");
        idle();
        press((AlertDialog) dialog(), DialogInterface.BUTTON_NEGATIVE);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    public void alertsAreCountedApartFromResults() {
        account("user1", "1234", "أفراد");
        // A stored results count of 2 matches the two results, so they bring no notice. The single
        // alert still does, because alerts are counted apart.
        app.getSharedPreferences("results_cont", 0).edit().putInt("results_cont", 2).commit();
        staff("Results_Copnys/user1/r1", "name", "CBC");
        staff("Results_Copnys/user1/r2", "name", "ESR");
        staff("Alerts_users/user1/a1", "message", "تنبيه", "data", "2024/01/01");
        home();
        assertEquals("ملاحظة: توجد تنبيهات جديدة يمكنك الاطلاع عليها", shadowOf((AlertDialog) dialog()).getMessage().toString());
    }

    @Test
    public void noticesAfterHomeIsClosedWaitForItsReturn() {
        account("user1", "1234", "أفراد");
        // Home is finished but still alive, so the alert written next must not show a dialog.
        ActivityController<Home> closed = Robolectric.buildActivity(Home.class, intent(Home.class, "id_act", 1)).setup();
        closed.get().finish();
        staff("Alerts_users/user1/a1", "message", "تنبيه", "data", "2024/01/01");
        idle();
        assertNull(dialog());
        closed.pause().stop().destroy();

        staff("News/n1", "m1", "خبر");
        // A new Home shows the news notice for n1. It is then finished and destroyed before n2
        // arrives, so only the Home opened after that may show the news dialog, and it must be a
        // new dialog.
        closed = Robolectric.buildActivity(Home.class, intent(Home.class, "id_act", 1)).setup();
        Dialog first = dialog();
        closed.get().finish();
        closed.pause().stop().destroy();
        staff("News/n2", "m1", "خبر جديد");
        idle();
        home();
        assertNotSame(first, dialog());
        assertEquals("ملاحظة: توجد منشورات جديدة لم يتم قرائتها", shadowOf((AlertDialog) dialog()).getMessage().toString());
    }

    @Test
    public void onlyARiseInACountShowsItsDialog() {
        account("user1", "1234", "أفراد");
        // Both stored counts equal the seeded totals, so startup shows no dialog.
        app.getSharedPreferences("results_cont", 0).edit().putInt("results_cont", 2).commit();
        app.getSharedPreferences("news_cont", 0).edit().putInt("news_cont", 1).commit();
        staff("Results_Copnys/user1/r1", "name", "CBC");
        staff("Results_Copnys/user1/r2", "name", "ESR");
        staff("News/n1", "m1", "خبر");
        home();
        assertNull(dialog());

        // Removing a result drops the count from 2 to 1; a fall shows nothing.
        db.child("Results_Copnys/user1/r2").removeValue();
        idle();
        assertNull(dialog());

        // News rising from 1 to 2 finally shows the news dialog.
        staff("News/n2", "m1", "خبر جديد");
        idle();
        assertEquals("ملاحظة: توجد منشورات جديدة لم يتم قرائتها", shadowOf((AlertDialog) dialog()).getMessage().toString());
    }

    @Test
    public void buttonsOpenTheirScreens() {
        Home home = home();
        // Each button is found by its text and must open its screen with the expected id_act.
        // assertOpened consumes each intent, so the checks stay in order.
        click(home, "المنشورات");
        assertOpened(home, List_Reicyclview.class, 2);
        click(home, "الاطباء");
        assertOpened(home, List_Reicyclview.class, 1);
        click(home, "التحاليل");
        assertOpened(home, List_Act.class, 3);
        click(home, "عن المركز");
        assertOpened(home, Show_data.class, 2);
        click(home, "صحتي");
        assertOpened(home, Show_data.class, 5);
        click(home, "راسلنا");
        assertOpened(home, Show_data.class, 6);
        click(home, "عنواننا");
        assertOpened(home, Show_data.class, 8);

        // The booking button asks first: yes opens Reserve, no opens Hajz_Act, both with id_act 1.
        click(home, "حجز موعد");
        press((AlertDialog) dialog(), DialogInterface.BUTTON_POSITIVE);
        assertOpened(home, Reserve.class, 1);
        click(home, "حجز موعد");
        press((AlertDialog) dialog(), DialogInterface.BUTTON_NEGATIVE);
        assertOpened(home, Hajz_Act.class, 1);
    }

    @Test
    public void accountOpensTheLoginWithoutAStoredAccountElseTheResults() {
        // With no stored account, the account button opens the login with id_act 1 and closes
        // Home. With one, it opens My_Results and Home stays open.
        Home home = home();
        click(home, "ملفي الطبي");
        assertOpened(home, LoginActivity.class, 1);
        assertTrue(home.isFinishing());

        account("user1", "1234", "أفراد");
        home = home();
        click(home, "ملفي الطبي");
        assertOpened(home, My_Results.class, 1);
        assertFalse(home.isFinishing());
    }

    @Test
    public void backAsksAndYesEndsTheApp() {
        Home home = home();
        home.onBackPressed();
        AlertDialog exit = (AlertDialog) dialog();
        assertEquals("تأكيد الخروج ؟", shadowOf(exit).getTitle().toString());

        // ShadowProcess records the kill instead of ending the test JVM, so the test can also see
        // Home finishing.
        press(exit, DialogInterface.BUTTON_POSITIVE);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(home.isFinishing());
    }
}
