/*
 * Drives the booking screens end to end: Reserve with id_act 1 (home booking) and id_act 2 (PCR
 * form), and the two-step Hajz_Act. Each test fills fields, presses the send button by its text,
 * and reads the stored booking back. Every successful path passes through a confirm dialog.
 * confirmAndRead checks that dialog's message, presses yes, and expects exactly one child under
 * the list node. The PCR screens read Titel_infopcr and Active_PCR from the database root, so
 * those tests seed both before starting a screen.
 */
package com.lorbera.nationallabplation_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.lorbera.nationallabplation_app.Actvitiy.Hajz.Hajz_Act;
import com.lorbera.nationallabplation_app.Actvitiy.Reserve;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** The home booking, the PCR form and the PCR booking in two steps. */
public class BookingTest extends AppTest {

    /**
     * Sets the text directly; an id that is not an EditText fails the cast.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The one booking written under list, after the confirm dialog's yes. */
    private DataSnapshot confirmAndRead(String list) {
        // Checking the message makes sure the latest dialog is the confirm dialog, not some other
        // one.
        AlertDialog confirm = (AlertDialog) dialog();
        assertEquals("سيتم ارسال الطلب الئ ادارة المركز:", org.robolectric.Shadows.shadowOf(confirm).getMessage().toString());
        press(confirm, DialogInterface.BUTTON_POSITIVE);
        DataSnapshot bookings = read(list);
        // Exactly one child is required, so a double write fails here. Its key is never checked;
        // the one child is returned whatever it is named.
        assertEquals(1, bookings.getChildrenCount());
        return bookings.getChildren().iterator().next();
    }

    @Test
    public void homeBookingChecksEveryFieldThenWritesTheBooking() {
        // The account is stored before the form starts, which is how the booking later carries uid
        // "0555".
        account("0555", "pw", "أفراد");
        Reserve form = start(Reserve.class, "id_act", 1);
        type(form, R.id.te1, "محمد");
        type(form, R.id.te2, "0555");
        type(form, R.id.te3, "سيئون");
        // te4 to te7 are still empty here, so sending only shows the fill-all-fields toast and
        // writes nothing.
        click(form, "ارسال الطلب");
        assertEquals("تأكد من تعبئة كل الحقول !! ", ShadowToast.getTextOfLatestToast());
        assertFalse(read("List_Reserves_Home").exists());

        type(form, R.id.te4, "حي السلام");
        // Year, month and day are typed into separate fields; the stored date joins them with
        // slashes, so 2024, 03, 05 become "2024/03/05".
        type(form, R.id.te5, "2024");
        type(form, R.id.te6, "03");
        type(form, R.id.te7, "05");
        ((Spinner) form.findViewById(R.id.spinner)).setSelection(2);
        // Idling lets the spinner's posted selection callback reach the form before sending.
        idle();
        click(form, "ارسال الطلب");
        DataSnapshot booking = confirmAndRead("List_Reserves_Home");
        assertEquals("0555", booking.child("uid").getValue(String.class));
        assertEquals("محمد", booking.child("tsname").getValue(String.class));
        assertEquals("حي السلام", booking.child("tsadrees2").getValue(String.class));
        assertEquals("2024/03/05", booking.child("tsdata").getValue(String.class));
        assertEquals("قيد المراجعة", booking.child("tsseate").getValue(String.class));
        // Once the confirmed booking is written, the form closes itself.
        assertTrue(form.isFinishing());
    }

    @Test
    public void pcrFormShowsTheNoticeChecksCarrierAndSexThenWrites() {
        account("0555", "pw", "أفراد");
        // The notice text is shown on the form as is, and the run value lets PCR booking go ahead.
        staff("", "Titel_infopcr", "الفحص من 8 صباحا", "Active_PCR", "تشغيل");
        Reserve form = start(Reserve.class, "id_act", 2);
        assertEquals("الفحص من 8 صباحا", ((TextView) form.findViewById(R.id.te_infopcr)).getText().toString());
        type(form, R.id.te1, "محمد");
        type(form, R.id.te2, "A123");
        type(form, R.id.te10, "20");
        // Name, passport and age are filled but no carrier or sex is picked, so the form toasts
        // and asks for both.
        click(form, "ارسال الطلب");
        assertEquals("قم بتحديد نوع الناقل - والجنس !! ", ShadowToast.getTextOfLatestToast());

        // The carrier and sex choices are clickable views found by their own text.
        click(form, "جو");
        click(form, "انثى");
        click(form, "ارسال الطلب");
        DataSnapshot booking = confirmAndRead("List_Reserves_PCR");
        assertEquals("0555", booking.child("uid").getValue(String.class));
        assertEquals("A123", booking.child("num_passport").getValue(String.class));
        assertEquals("جو", booking.child("Carrier_type").getValue(String.class));
        assertEquals("انثى", booking.child("Sex").getValue(String.class));
    }

    @Test
    public void pcrFormWarnsAndSendsNothingWhenBookingIsStopped() {
        // Here Active_PCR holds the stop value and no account is stored. The form warns as soon as
        // it starts, and a fully filled send shows no dialog and writes nothing.
        staff("", "Titel_infopcr", "متوقف", "Active_PCR", "ايقاف");
        Reserve form = start(Reserve.class, "id_act", 2);
        assertEquals("الحجز عبر التطبيق متوقف حاليا من الادارة.", ShadowToast.getTextOfLatestToast());
        type(form, R.id.te1, "محمد");
        type(form, R.id.te2, "A123");
        type(form, R.id.te10, "20");
        click(form, "جو");
        click(form, "انثى");
        click(form, "ارسال الطلب");
        assertNull(dialog());
        assertFalse(read("List_Reserves_PCR").exists());
    }

    @Test
    public void pcrScreensStopWatchingTheStopWordOnceGone() {
        staff("", "Titel_infopcr", "الفحص", "Active_PCR", "تشغيل");
        // Both PCR screens are created, then fully destroyed, before the stop value is written.
        // The toast count is sampled after destruction; a screen still listening would add the
        // stop toast seen in the previous test.
        ActivityController<Reserve> form = Robolectric.buildActivity(Reserve.class, intent(Reserve.class, "id_act", 2)).setup();
        ActivityController<Hajz_Act> step1 = Robolectric.buildActivity(Hajz_Act.class, intent(Hajz_Act.class, "id_act", 1)).setup();
        form.pause().stop().destroy();
        step1.pause().stop().destroy();
        int toasts = ShadowToast.shownToastCount();
        staff("", "Titel_infopcr", "متوقف", "Active_PCR", "ايقاف");
        idle();
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void pcrBookingInTwoStepsCarriesThePeriod() throws Exception {
        account("0555", "pw", "أفراد");
        staff("", "Active_PCR", "تشغيل");
        Hajz_Act step1 = start(Hajz_Act.class, "id_act", 1);
        DatePickerDialog picker = (DatePickerDialog) dialog();
        // DatePicker months count from 0, so (2024, 2, 5) is 5 March. The screen then shows it as
        // day-month-year with the month plus one: "5-3-2024".
        picker.updateDate(2024, 2, 5);
        press(picker, DialogInterface.BUTTON_POSITIVE);
        assertEquals("5-3-2024", ((TextView) step1.findViewById(R.id.textView6)).getText().toString());
        Spinner period = step1.findViewById(R.id.spinner2);
        period.setSelection(2);
        // setSelection alone does not deliver the callback synchronously, so the listener is
        // called directly with position 2. That choice is later stored as num_time.
        period.getOnItemSelectedListener().onItemSelected(period, null, 2, 2);
        click(step1, "التالي");
        // Step one finishes after Next; follow opens step two with the intent step one sent,
        // carrying the date and period.
        assertTrue(step1.isFinishing());

        Hajz_Act step2 = (Hajz_Act) follow(step1);
        type(step2, R.id.te1, "محمد");
        type(step2, R.id.te2, "A123");
        click(step2, "بر");
        click(step2, "ذكر");
        click(step2, "ارسال الطلب");
        // The lab date on the calendar is not chosen yet, so this send is refused with a toast.
        assertEquals("قم ب اكمال كل الحقول !! ", ShadowToast.getTextOfLatestToast());

        CalendarView calendar = step2.findViewById(R.id.calendarView2);
        // CalendarView has no getter for its date-change listener, so reflection reaches it
        // through the private delegate. These are platform-internal field names.
        Object delegate = field(CalendarView.class, "mDelegate").get(calendar);
        CalendarView.OnDateChangeListener pick = (CalendarView.OnDateChangeListener)
                field(delegate.getClass(), "mOnDateChangeListener").get(delegate);
        // The month comes in 0-based and is stored plus one, so (2024, 3, 20) becomes "2024-4-20".
        pick.onSelectedDayChange(calendar, 2024, 3, 20);
        click(step2, "ارسال الطلب");
        DataSnapshot booking = confirmAndRead("List_Reserves_PCR");
        assertEquals("0555", booking.child("uid").getValue(String.class));
        assertEquals("الفترة الثانية", booking.child("num_time").getValue(String.class));
        // Step one's date survives into step two's booking unchanged.
        assertEquals("5-3-2024", booking.child("tdata_meet").getValue(String.class));
        assertEquals("2024-4-20", booking.child("tdata_lav").getValue(String.class));
        assertEquals("بر", booking.child("Carrier_type").getValue(String.class));
    }

    /**
     * getDeclaredField sees only fields declared on that exact class, not inherited ones;
     * setAccessible opens private fields for reading.
     */
    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
