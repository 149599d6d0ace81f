/*
 * Covers List_Reicyclview in doctors (id_act 1) and news (id_act 2) modes, List_Act's analyses
 * list (id_act 3), and the Show_data screens their rows open. Tests seed the database with staff,
 * read rows through AppTest.rows, and open Show_data from the exact intent a tap sent to check
 * what it shows.
 */
package com.lorbera.nationallabplation_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorbera.nationallabplation_app.Actvitiy.List_Act;
import com.lorbera.nationallabplation_app.Actvitiy.List_Reicyclview;
import com.lorbera.nationallabplation_app.Actvitiy.Show_data;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The doctors, news and analyses lists, and the screens their rows open. */
public class ListsTest extends AppTest {

    private void doctor(String key, String name, String specialty, String phone) {
        // One doctor node, with id_d equal to its key and an empty image address.
        staff("List_Doctrs/" + key, "tsname", name, "lav_d", specialty, "adrees_d", "سيئون",
                "phone_d", phone, "id_d", key, "img_url", "");
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // The tv1 text of every row laid out.
        for (View row : rows(list)) names.add(((TextView) row.findViewById(R.id.tv1)).getText().toString());
        return names;
    }

    private static void choose(Spinner spinner, int position) {
        spinner.setSelection(position);
        // setSelection does not deliver the callback synchronously, so the listener is invoked
        // directly before idling.
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, position, position);
        idle();
    }

    @Test
    public void doctorsAreFilteredBySpecialtyAndATapDialsThem() {
        doctor("d1", "أحمد", "باطنية", "111");
        doctor("d2", "سالم", "اطفال", "222");
        ActivityController<List_Reicyclview> doctors = Robolectric.buildActivity(List_Reicyclview.class, intent(List_Reicyclview.class, "id_act", 1)).setup();
        List_Reicyclview screen = doctors.get();
        RecyclerView list = screen.findViewById(R.id.messagesList);
        // Names are shown with "د." added in front, in the order stored.
        assertEquals(List.of("د.أحمد", "د.سالم"), names(list));
        assertEquals("العنوان: سيئون", ((TextView) rows(list).get(0).findViewById(R.id.tv3)).getText().toString());

        Spinner spinner = screen.findViewById(R.id.spinner);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lay_sp).getVisibility());
        // Two doctors give four spinner entries, with "باطنية" at position 2. Choosing 3 keeps
        // only the other specialty's doctor, and choosing 1 shows both again.
        assertEquals(4, spinner.getAdapter().getCount());
        assertEquals("باطنية", spinner.getAdapter().getItem(2));
        choose(spinner, 3);
        assertEquals(List.of("د.سالم"), names(list));
        choose(spinner, 1);
        assertEquals(List.of("د.أحمد", "د.سالم"), names(list));

        // Tapping row 1 opens the dialler with that doctor's number, "tel:222".
        rows(list).get(1).performClick();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:222", dial.getDataString());

        // A third doctor with an existing specialty leaves the count at 4. After the screen is
        // destroyed, a doctor with a new specialty does not reach the spinner either.
        doctor("d3", "خالد", "باطنية", "333");
        idle();
        assertEquals(4, spinner.getAdapter().getCount());
        doctors.pause().stop().destroy();
        doctor("d4", "علي", "جلدية", "444");
        idle();
        assertEquals(4, spinner.getAdapter().getCount());
    }

    @Test
    public void aListWithNothingToLoadShowsNoProgress() {
        // List_Act with id_act 1 and nothing seeded shows no progress dialog.
        start(List_Act.class, "id_act", 1);
        assertNull(dialog());
    }

    private static void load(RecyclerView list, int count) throws InterruptedException {
        // Polls in real time, idling after each 20 ms sleep, for up to 250 rounds (about five
        // seconds). It fails if the adapter has not reached count by then.
        for (int wait = 0; wait < 250 && list.getAdapter().getItemCount() < count; wait++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(count, list.getAdapter().getItemCount());
    }

    @Test
    public void newsComeInPagesOfTenAndATapShowsThePost() throws InterruptedException {
        String first = null;
        for (int i = 1; i <= 35; i++) {
            // push() makes keys locally that sort by creation time. Keeping the first one lets the
            // test check that tapping the first row passes that key.
            String key = db.child("News").push().getKey();
            if (first == null) first = key;
            staff("News/" + key, "m1", "خبر " + i, "m2", "تفاصيل " + i, "data", "2024/01/" + i,
                    "dataI", "", "img1", "", "img2", "", "img3", "");
        }
        List_Reicyclview screen = start(List_Reicyclview.class, "id_act", 2);
        RecyclerView list = screen.findViewById(R.id.messagesList);
        // The first load stops at 30 items. Laying the list out with rows then lets the last 5
        // arrive, so the adapter ends at 35.
        load(list, 30);
        rows(list);
        load(list, 35);
        View row = rows(list).get(0);
        // Row 0 is the first post written.
        assertEquals("خبر 1", ((TextView) row.findViewById(R.id.tv1)).getText().toString());

        row.performClick();
        Intent post = assertOpened(screen, Show_data.class, 1);
        assertEquals(first, post.getStringExtra("n1"));
        Show_data shown = (Show_data) org.robolectric.Robolectric.buildActivity(Show_data.class, post).setup().get();
        idle();
        assertEquals("خبر 1", ((TextView) shown.findViewById(R.id.tx1)).getText().toString());
        assertEquals("تفاصيل 1", ((TextView) shown.findViewById(R.id.tx2)).getText().toString());
        assertEquals("2024/01/1", ((TextView) shown.findViewById(R.id.txdata)).getText().toString());
        // The post has three image fields, all empty, and Show_data still gives its pager three
        // pages.
        assertEquals(3, ((ViewPager) shown.findViewById(R.id.pager)).getAdapter().getCount());
    }

    @Test
    public void analysesAreListedAndATapShowsTheirDetails() {
        staff("List_Analyzes/A1", "analyzes_t1", "CBC", "analyzes_t2", "صورة دم كاملة", "analyzes_t3", "4-11",
                "analyzes_t4", "10^9/L", "analyzes_t5", "دم", "analyzes_t6", "3000");
        staff("List_Analyzes/A2", "analyzes_t1", "ESR", "analyzes_t2", "سرعة الترسيب");
        List_Act screen = start(List_Act.class, "id_act", 3);
        ListView list = screen.findViewById(R.id.listid);
        // Two analyses, one per row. The row text joins analyzes_t1 and analyzes_t2 with a line
        // break.
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("CBC\nصورة دم كاملة", ((TextView) row.findViewById(R.id.tv)).getText().toString());

        list.performItemClick(row, 0, 0);
        Intent details = assertOpened(screen, Show_data.class, 3);
        // The tap passes the node key "A1". Show_data then prefixes each stored field with its
        // label.
        assertEquals("A1", details.getStringExtra("key"));
        Show_data shown = (Show_data) org.robolectric.Robolectric.buildActivity(Show_data.class, details).setup().get();
        idle();
        assertEquals(" عن الفحص : صورة دم كاملة", ((TextView) shown.findViewById(R.id.te1)).getText().toString());
        assertEquals("المستوى الطبيعي : 4-11", ((TextView) shown.findViewById(R.id.te2)).getText().toString());
        assertEquals("الوحدة : 10^9/L", ((TextView) shown.findViewById(R.id.te3)).getText().toString());
        assertEquals(" نوع العينة : دم", ((TextView) shown.findViewById(R.id.te4)).getText().toString());
        assertEquals(" السعر : 3000", ((TextView) shown.findViewById(R.id.te5)).getText().toString());
    }
}
