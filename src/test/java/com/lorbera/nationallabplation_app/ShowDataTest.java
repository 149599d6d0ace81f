/*
 * Each test starts Show_data with an id_act that picks its content: 2, 7 and 8 are told apart by
 * title, 5 adds a paged banner, 6 is a mail form, and 4 shows the booking named by a key extra.
 * The booking tests seed List_Reserves_Home/b1. They then check what the edit and delete buttons
 * do to the database and which screens they start, including List_Act's list of bookings.
 */
package com.lorbera.nationallabplation_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.lorbera.nationallabplation_app.Actvitiy.List_Act;
import com.lorbera.nationallabplation_app.Actvitiy.Show_data;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Show_data's info screens, contact form and home-booking detail. */
public class ShowDataTest extends AppTest {

    /**
     * Show_data sets a title per mode on its support action bar.
     */
    private static String title(Show_data screen) {
        return ((AppCompatActivity) screen).getSupportActionBar().getTitle().toString();
    }

    @Test
    public void infoScreensShowTheirSubjects() {
        assertEquals(app.getString(R.string.titel_act_info_cnter), title(start(Show_data.class, "id_act", 2)));
        assertEquals("مطور التطبيق", title(start(Show_data.class, "id_act", 7)));
        assertEquals("عنواننا", title(start(Show_data.class, "id_act", 8)));

        Show_data health = start(Show_data.class, "id_act", 5);
        assertEquals(app.getString(R.string.titel_act_myhelth), title(health));
        // The health screen's pager has five pages, and its brief starts at the first entry of the
        // body array.
        assertEquals(5, ((ViewPager) health.findViewById(R.id.pager)).getAdapter().getCount());
        String[] body = app.getResources().getStringArray(R.array.body);
        assertEquals(body[0], ((TextView) health.findViewById(R.id.brief)).getText().toString());
    }

    @Test
    public void theLocalBannerHoldsOnlyItsPagesAndStopsWithTheScreen() {
        ActivityController<Show_data> health = Robolectric.buildActivity(Show_data.class, intent(Show_data.class, "id_act", 5)).setup();
        ViewPager pager = health.get().findViewById(R.id.pager);
        // Every child of the pager is a RelativeLayout, so it holds only the banner's own page
        // layouts.
        assertTrue(pager.getChildCount() > 0);
        for (int i = 0; i < pager.getChildCount(); i++) assertTrue(pager.getChildAt(i) instanceof RelativeLayout);

        health.pause().stop().destroy();
        // Three seconds pass after destroy; the pager is still on page 0, so its automatic advance
        // stopped with the screen.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void contactFormSendsTheTypedTextsByMail() {
        Show_data form = start(Show_data.class, "id_act", 6);
        ((EditText) form.findViewById(R.id.e2)).setText("موعد");
        ((EditText) form.findViewById(R.id.e3)).setText("متى تفتحون؟");
        form.findViewById(R.id.sendEmail).performClick();

        // Sending wraps the mail intent in a chooser; the send intent itself is its EXTRA_INTENT.
        Intent chooser = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("info@lab.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // The text of e2 becomes the subject and the text of e3 the body.
        assertEquals("موعد", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("متى تفتحون؟", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Seeds booking b1 with its contact, address, time and status fields, then opens its detail
     * with id_act 4 and key b1.
     */
    private Show_data booking() {
        staff("List_Reserves_Home/b1", "uid", "0555", "tsname", "محمد", "tsphone", "0555", "tsadrees1", "سيئون",
                "tsadrees2", "حي السلام", "tsdata", "2024/03/05", "tstime", "9 AM", "tsseate", "قيد المراجعة");
        return start(Show_data.class, "id_act", 4, "key", "b1");
    }

    @Test
    public void editSetsTheStatusAndListsTheBookings() {
        Show_data detail = booking();
        assertEquals("محمد", ((TextView) detail.findViewById(R.id.tv)).getText().toString());
        assertEquals("حي السلام", ((TextView) detail.findViewById(R.id.tv4)).getText().toString());
        assertEquals("قيد المراجعة", ((TextView) detail.findViewById(R.id.tv7)).getText().toString());

        click(detail, "تعديل حالة الطلب");
        // Confirming writes the new status into tsseate, finishes the detail screen and starts
        // List_Act.
        press((AlertDialog) dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("تم الأنجاز", read("List_Reserves_Home/b1/tsseate").getValue(String.class));
        assertTrue(detail.isFinishing());

        List_Act bookings = (List_Act) follow(detail);
        assertEquals("طلبات تحاليل منزلية", bookings.getSupportActionBar().getTitle().toString());
        ListView list = bookings.findViewById(R.id.listid);
        assertEquals(1, list.getAdapter().getCount());
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("محمد", ((TextView) row.findViewById(R.id.tv)).getText().toString());
        assertEquals("تم الأنجاز", ((TextView) row.findViewById(R.id.tv3)).getText().toString());

        // Tapping a row opens the detail again and passes the row's key.
        list.performItemClick(row, 0, 0);
        assertEquals("b1", assertOpened(bookings, Show_data.class, 4).getStringExtra("key"));
    }

    @Test
    public void deleteRemovesTheBookingAndCallDialsItsPhone() {
        Show_data detail = booking();
        click(detail, "حذف الطلب");
        press((AlertDialog) dialog(), DialogInterface.BUTTON_POSITIVE);
        // A confirmed delete removes the whole b1 node.
        assertFalse(read("List_Reserves_Home/b1").exists());

        // b1 is gone, so it is seeded and opened again to test the call button.
        detail = booking();
        click(detail, "اتصال");
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dialer gets tel: followed by tsphone.
        assertEquals("tel:0555", dial.getDataString());
    }
}
