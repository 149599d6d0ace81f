/*
 * Checks My_Results in its modes, picked by the id_act extra: 1 lists a person's results or a
 * company's documents, 3 lists alerts. It also checks the PdfViewActivity viewer these screens
 * open. Each test seeds an account and its nodes, starts the screen, and reads the list rows and
 * started intents. For companies, a tapped document reopens the screen for that document's
 * customer, so results are matched to documents by id_custmor.
 */
package com.lorbera.nationallabplation_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbera.nationallabplation_app.Actvitiy.My_Results;
import com.lorbera.nationallabplation_app.Actvitiy.PdfViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class MyResultsTest extends AppTest {
    /**
     * Serves both as the company account's email and as the path segment under which its documents
     * are kept.
     */
    private static final String COMPANY = "شركة النور";

    /**
     * Seeds one result under Results_Copnys/user/key, where user is the account's email; customer
     * ties a company result to one of its documents.
     */
    private void result(String user, String key, String name, String date, String result, String customer) {
        staff("Results_Copnys/" + user + "/" + key, "name", name, "data", date, "name_compny", COMPANY,
                "result", result, "img", "", "id_custmor", customer);
    }

    /**
     * Seeds one company document; its name field holds a time, and only its date and customer are
     * checked.
     */
    private void document(String key, String date, String customer) {
        staff("Results_Copnys_Documents/" + COMPANY + "/" + key, "name", "10:00", "data", date,
                "result", "1", "img", "", "id_custmor", customer);
    }

    private static List<View> rows(My_Results screen) {
        return rows((RecyclerView) screen.findViewById(R.id.messagesList));
    }

    @Test
    public void personResultsAreListedAndATapOpensTheViewer() {
        account("0555", "pw", "أفراد");
        result("0555", "r1", "CBC", "2024/03/05", "POSITIVE", "");
        result("0555", "r2", "PCR", "2024/03/06", "NEGATIVE", "");
        My_Results screen = start(My_Results.class, "id_act", 1);
        // Loading a person's results shows no toast.
        assertNull(ShadowToast.getTextOfLatestToast());

        List<View> rows = rows(screen);
        assertEquals(2, rows.size());
        List<String> first = texts(rows.get(0));
        assertTrue(first.contains("الاسم: CBC"));
        assertTrue(first.contains("التاريخ: 2024/03/05"));
        assertTrue(first.contains("شركة: " + COMPANY));
        // A POSITIVE result is drawn in red and a NEGATIVE one in green.
        assertEquals(Color.RED, ((TextView) rows.get(0).findViewById(R.id.tv4)).getCurrentTextColor());
        assertEquals("NEGATIVE", ((TextView) rows.get(1).findViewById(R.id.tv4)).getText().toString());
        assertEquals(Color.GREEN, ((TextView) rows.get(1).findViewById(R.id.tv4)).getCurrentTextColor());

        rows.get(0).performClick();
        // The viewer is opened with id_act 2 and gets the result's name behind a fixed label, plus
        // the result's key.
        Intent viewer = assertOpened(screen, PdfViewActivity.class, 2);
        assertEquals("نتيجة: CBC", viewer.getStringExtra("name"));
        assertEquals("r1", viewer.getStringExtra("key"));
    }

    @Test
    public void companyDocumentsOpenTheirCustomersResults() {
        account(COMPANY, "C100", "شركات");
        document("d1", "2024/03/05", "K1");
        document("d2", "2024/04/01", "K2");
        result(COMPANY, "r1", "CBC", "2024/03/05", "POSITIVE", "K1");
        result(COMPANY, "r2", "ESR", "2024/04/01", "NEGATIVE", "K2");
        My_Results screen = start(My_Results.class, "id_act", 1);
        List<View> rows = rows(screen);
        assertEquals(2, rows.size());
        assertTrue(texts(rows.get(0)).contains("التاريخ: 2024/03/05"));

        // Tapping a document finishes this screen and starts a new My_Results for that document's
        // customer, which follow returns.
        rows.get(0).performClick();
        assertTrue(screen.isFinishing());
        My_Results customer = (My_Results) follow(screen);
        List<View> results = rows(customer);
        // Of the two seeded results, only r1 has customer K1, the customer of d1, so r2 is left
        // out.
        assertEquals(1, results.size());
        assertTrue(texts(results.get(0)).contains("نتيجة رقم : CBC"));
        assertEquals(View.VISIBLE, customer.findViewById(R.id.lay_decomnts).getVisibility());

        // The documents button opens the viewer, titled with the document's date.
        click(customer, "عرض الكشف");
        assertEquals("كشف :2024/03/05", assertOpened(customer, PdfViewActivity.class, 2).getStringExtra("name"));
        results.get(0).performClick();
        assertEquals("نتيجة: CBC", assertOpened(customer, PdfViewActivity.class, 2).getStringExtra("name"));
    }

    /**
     * DatePickerDialog months are zero-based, so pick(2024, 2, 5) selects 5 March 2024, which is
     * matched against the stored 2024/03/05.
     */
    private static void pick(int year, int month, int day) {
        DatePickerDialog picker = (DatePickerDialog) dialog();
        picker.updateDate(year, month, day);
        press(picker, DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void theDateFilterKeepsThatDatesDocumentsOrSaysThereAreNone() {
        account(COMPANY, "C100", "شركات");
        document("d1", "2024/03/05", "K1");
        document("d2", "2024/04/01", "K2");
        My_Results screen = start(My_Results.class, "id_act", 1);

        click(screen, "حسب التاريخ");
        pick(2024, 2, 5);
        List<View> rows = rows(screen);
        assertEquals(1, rows.size());
        assertTrue(texts(rows.get(0)).contains("التاريخ: 2024/03/05"));

        DatePickerDialog first = (DatePickerDialog) dialog();
        click(screen, "حسب التاريخ");
        // Month 4 is May; no document is dated 2024/05/09, so a toast appears, a fresh picker is
        // shown and the list is emptied.
        pick(2024, 4, 9);
        assertEquals("لاتوجد نتائج  في هذا التاريخ", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog().isShowing());
        assertTrue(dialog() != first);
        assertEquals(0, rows(screen).size());
    }

    @Test
    public void alertsAreListedAndTheButtonsSwitchModes() {
        account("0555", "pw", "أفراد");
        staff("Alerts_users/0555/a1", "message", "راجع المختبر", "data", "2024/01/01");
        // Built by hand so the test keeps the controller and can destroy the screen later; id_act
        // 3 lists the alerts stored under the account.
        ActivityController<My_Results> alerts = Robolectric.buildActivity(My_Results.class, intent(My_Results.class, "id_act", 3)).setup();
        My_Results screen = alerts.get();
        List<View> rows = rows(screen);
        assertEquals(1, rows.size());
        assertEquals("راجع المختبر", ((TextView) rows.get(0).findViewById(R.id.tv1)).getText().toString());
        assertEquals("التاريخ: 2024/01/01", ((TextView) rows.get(0).findViewById(R.id.tv2)).getText().toString());

        // button3 leaves the alerts for results mode (id_act 1) and finishes this screen.
        screen.findViewById(R.id.button3).performClick();
        assertOpened(screen, My_Results.class, 1);
        assertTrue(screen.isFinishing());
        alerts.pause().stop().destroy();
        // Destroying the screen empties its list adapter.
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.messagesList)).getAdapter().getItemCount());
        screen = start(My_Results.class, "id_act", 1);
        // button2 goes the other way, from results to alerts.
        screen.findViewById(R.id.button2).performClick();
        assertOpened(screen, My_Results.class, 3);
    }

    @Test
    public void theViewerShowsTheNameAndLoadsTheDocument() {
        // Even with an empty url, the image view ends up with a drawable.
        PdfViewActivity viewer = start(PdfViewActivity.class, "name", "نتيجة: CBC", "url", "", "id_act", 2);
        assertEquals("نتيجة: CBC", ((AppCompatActivity) viewer).getSupportActionBar().getTitle().toString());
        assertNotNull(((ImageView) viewer.findViewById(R.id.image)).getDrawable());

        // The action bar's up button finishes the viewer.
        shadowOf(viewer).clickMenuItem(android.R.id.home);
        assertTrue(viewer.isFinishing());
    }
}
