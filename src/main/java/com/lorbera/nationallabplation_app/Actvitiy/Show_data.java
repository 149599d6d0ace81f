/*
 * Shows one of eight screens in a single activity, chosen by the integer "id_act" in the launching
 * intent's extras. Each branch of onCreate sets its own layout and title, and some also bind views
 * and fill them from a single Firebase read. Screen 1 shows a news item with an image slider built
 * from URLs. Screen 3 shows the details of one analysis. Screen 4 shows a home reservation, whose
 * status can be changed, which can be deleted, and whose phone number can be dialed. Screen 5 runs
 * a slider over bundled drawables, and screen 6 sends an email. The handler, runnable and
 * viewPager fields are shared by the slider setup, the auto-advance loop and onDestroy.
 */
package com.lorbera.nationallabplation_app.Actvitiy;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.lorbera.nationallabplation_app.Adapters_DataModels.AdapterImageSlider;
import com.lorbera.nationallabplation_app.Adapters_DataModels.AdapterImageSlider_offline;
import com.lorbera.nationallabplation_app.Adapters_DataModels.Image;
import com.lorbera.nationallabplation_app.Adapters_DataModels.ImageAdapter;
import com.lorbera.nationallabplation_app.Adapters_DataModels.Image_offline;
import com.lorbera.nationallabplation_app.Adapters_DataModels.Post_Data_Analyzes;
import com.lorbera.nationallabplation_app.Adapters_DataModels.Post_Data_News;
import com.lorbera.nationallabplation_app.DB_DATA;
import com.lorbera.nationallabplation_app.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Which views exist depends on the layout chosen in onCreate, so most view fields stay null
 * outside the branch that binds them.
 */
public class Show_data extends AppCompatActivity {
    ProgressBar simpleProgressBar, progressBar, progressBar2;
    LinearLayout layout_dots;
    LinearLayout lay;
    /**
     * id_act selects the screen. ActivNet is set to 1 only if an active network existed when
     * onCreate ran; otherwise it keeps the default 0, and the edit and delete actions refuse to
     * run.
     */
    int id_act, admin, id_user, ActivNet;
    /**
     * Tital_a, g_key and Reserve_key come from the intent extras and are compared against Firebase
     * child keys. Sphone is filled from the matched reservation and later used by
     * run_Reserve_call.
     */
    String Reserve_key, g_key, Tital_a, utlimg, tn_ID, tn_Data, Sphone, tn1, tn2;
    TextView tx, t1, t2, t3, t4, t5, t6, t7, tdata;
    ImageView imageView_Report;
    /**
     * Holds the current auto-slide task so that startAutoSlider can repost it and onDestroy can
     * cancel it on the same handler.
     */
    Runnable runnable;
    Handler handler;
    ActionBar ActionBar;
    ViewPager viewPager;
    private ScaleGestureDetector scaleGestureDetector;
    private float mScaleFactor = 1.0f;
    String tn_img, tn_img2, tn_img3;
    // map of the banners (drawable array)
    private int[] array_image_place = {
            R.drawable.myh1,
            R.drawable.myh2,
            R.drawable.myh3,
            R.drawable.myh4,
            R.drawable.myh5,

    };
    AdapterImageSlider adapterImageSlider;
    AdapterImageSlider_offline AdapterImageSlider_offline;
    String img1, img2, img3, img4, img5, img6, img7, img8, img9, img10,
            img11, img12, img13, img14, img15;
    // firbase
    FirebaseDatabase database;
    DatabaseReference List_Doctrs, students2, List_Reserve, Analyzes_Report_Users, List_Analyzes, News;
    DatabaseReference users;
    Query PostsQuery;
    DB_DATA DB_DATA;
    HashMap<String, Integer> Hash_file_maps;
    HashMap<String, String> Hash_file_maps2;
    ProgressDialog progressDialog;
    Bundle extras;
    /**
     * Reused for every child deserialized in the news loop, so after the loop it holds the last
     * child read, not necessarily the matching one.
     */
    Post_Data_News Post_Data_News;
    // data img
    String[] bodyArr;
    String[] urlimag;
    String[] titleimag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The up button enabled here is handled by onOptionsItemSelected, which finishes the
        // activity.
        ActionBar = getSupportActionBar();
        ActionBar.setHomeButtonEnabled(true);
        ActionBar.setDisplayHomeAsUpEnabled(true);
        // firbase data read
        database = FirebaseDatabase.getInstance();
        // extras is dereferenced without a check. getInt returns 0 when "id_act" is absent, so no
        // branch matches and no content view is set.
        extras = getIntent().getExtras();
        // create object from class DB_DATA
        DB_DATA = new DB_DATA(Show_data.this);
        // to get the current network interface (WI-FI and mobile)
        ConnectivityManager connec = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // State of the mobile network
        NetworkInfo activNetwork = connec.getActiveNetworkInfo();
        // This is a one-time check at creation. Losing or regaining the connection later does not
        // change ActivNet.
        if (activNetwork != null) ActivNet = 1;
        /*
        get the id_act from the intent
        */
        id_act = extras.getInt("id_act");
        /*
         * to get Url data from firbase
         */
        List_Doctrs = database.getReferenceFromUrl(getString(R.string.firbaseUrl)).child("List_Doctrs");

        News = database.getReferenceFromUrl(getString(R.string.firbaseUrl)).child("News");
        List_Reserve = database.getReferenceFromUrl(getString(R.string.firbaseUrl)).child("List_Reserves_Home");
        List_Analyzes = database.getReferenceFromUrl(getString(R.string.firbaseUrl)).child("List_Analyzes");
        // keep data firbase OFFLINE
        List_Doctrs.keepSynced(true);
        News.keepSynced(true);
        List_Analyzes.keepSynced(true);
        List_Reserve.keepSynced(true);
        progressDialog = new ProgressDialog(this);
        Log.i("info", " ACT Show_data ");
        // Each branch must call setContentView before any findViewById, because the view ids
        // differ from layout to layout.
        if (id_act == 1) {
            setContentView(R.layout.activity_show_data2);
            ActionBar.setTitle(R.string.titel_act_show_news);
            lay = (LinearLayout) findViewById(R.id.lay1);
            t1 = (TextView) findViewById(R.id.tx1);
            t2 = (TextView) findViewById(R.id.tx2);
            tdata = (TextView) findViewById(R.id.txdata);
            // receive data from the intent
            Tital_a = extras.getString("n1");
            // Reads the whole News node once and scans every child, showing the one whose key
            // equals the "n1" extra. Since key is the receiver of equals, a null Tital_a simply
            // never matches.
            News.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {

                    for (DataSnapshot d : snapshot.getChildren()) {
                        Post_Data_News = d.getValue(Post_Data_News.class);

                        String key = d.getKey();
                        // Firebase child keys are unique under one parent, so at most one child
                        // passes this check and the slider is started at most once.
                        if (key.equals(Tital_a)) {
                            t1.setText(Post_Data_News.getm1());
                            t2.setText(Post_Data_News.getm2());
                            tdata.setText("" + Post_Data_News.getdata());

                            tn_img = Post_Data_News.getimg1();
                            tn_img2 = Post_Data_News.getimg2();
                            // Any exception thrown inside this block is swallowed, so execution
                            // still reaches the array setup and slider start below.
                            try {
                                tn_img3 = Post_Data_News.getimg3();
                                tx.setVisibility(View.GONE);
                                simpleProgressBar.setVisibility(View.GONE);
                            } catch (Exception e) {

                            }
                            titleimag = new String[]{"",
                                    "",
                                    "",

                            };
                            // Three URLs give three slider pages. Any image field missing from the
                            // post is passed on as null.
                            urlimag = new String[]{Post_Data_News.getimg1(),
                                    Post_Data_News.getimg2(),
                                    Post_Data_News.getimg3(),

                            };
                            // Five entries are given, but only the first titleimag.length (three)
                            // are read by the online slider.
                            bodyArr = new String[]{"المركز الوطني لمختبرات الصحة سيئون",
                                    "المركز الوطني لمختبرات الصحة سيئون",
                                    "المركز الوطني لمختبرات الصحة سيئون",
                                    "المركز الوطني لمختبرات الصحة سيئون",
                                    "المركز الوطني لمختبرات الصحة سيئون",

                            };
                            startBannerSlider_Online();
                        }

                    }

                }

                // Read failures are ignored, so the text views keep their layout defaults.
                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });

        } else if (id_act == 2)

        {
            setContentView(R.layout.info_cnter);
            ActionBar.setTitle(R.string.titel_act_info_cnter);
        } else if (id_act == 3) {
            setContentView(R.layout.dilog_text);
            // receive data from the intent
            Tital_a = extras.getString("n1");
            g_key = extras.getString("key");
            ActionBar.setTitle(Tital_a);
            t1 = (TextView) findViewById(R.id.te1);
            t2 = (TextView) findViewById(R.id.te2);
            t3 = (TextView) findViewById(R.id.te3);
            t4 = (TextView) findViewById(R.id.te4);
            t5 = (TextView) findViewById(R.id.te5);

            // Ordering by key does not narrow the result. The callback still walks every analysis
            // child to find g_key.
            PostsQuery = List_Analyzes.orderByKey();
            PostsQuery.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {

                    for (DataSnapshot child : snapshot.getChildren()) {
                        Post_Data_Analyzes entry = child.getValue(Post_Data_Analyzes.class);
                        String key = child.getKey();
                        if (key.equals(g_key)) {
                            // Each label is concatenated with the field value, so a missing field
                            // appears as the text "null" after the label.
                            t1.setText(" عن الفحص : " + entry.getAnalyzes_t2());
                            t2.setText("المستوى الطبيعي : " + entry.getAnalyzes_t3());
                            t3.setText("الوحدة : " + entry.getAnalyzes_t4());
                            t4.setText(" نوع العينة : " + entry.getAnalyzes_t5());
                            t5.setText(" السعر : " + entry.getAnalyzes_t6());
                        }
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });

        } else if (id_act == 4)

        {
            setContentView(R.layout.text6);
            // receive data from the intent
            Tital_a = extras.getString("n1");
            ActionBar.setTitle("طلبات تحاليل منزلية");
            t1 = (TextView) findViewById(R.id.tv);
            t2 = (TextView) findViewById(R.id.tv2);
            t3 = (TextView) findViewById(R.id.tv3);
            t4 = (TextView) findViewById(R.id.tv4);
            t5 = (TextView) findViewById(R.id.tv5);
            t6 = (TextView) findViewById(R.id.tv6);
            t7 = (TextView) findViewById(R.id.tv7);
            Reserve_key = extras.getString("key");
            // Reads all reservations once and fills the seven text views from the child whose key
            // matches the "key" extra.
            List_Reserve.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    Iterator<DataSnapshot> iterator2 = snapshot.getChildren().iterator();
                    // An empty node skips the loop entirely, leaving the views and Sphone
                    // untouched.
                    if (snapshot.getChildrenCount() != 0) {
                        int fe = 0;
                        while (iterator2.hasNext()) {
                            fe = fe + 1;
                            Log.i("info", " iterator = " + fe);
                            DataSnapshot d = iterator2.next();
                            // Fields are read by child name from every reservation, including ones
                            // that do not match. A missing child yields null for that field.
                            String tsname = d.child("tsname").getValue(String.class);
                            String tsphone = d.child("tsphone").getValue(String.class);
                            String tsadrees = d.child("tsadrees1").getValue(String.class);
                            String tsadrees2 = d.child("tsadrees2").getValue(String.class);
                            String tsdata = d.child("tsdata").getValue(String.class);
                            String tstime = d.child("tstime").getValue(String.class);
                            String tsseate = d.child("tsseate").getValue(String.class);
                            String key = d.getKey();
                            if (key.equals(Reserve_key)) {
                                t1.setText(tsname);
                                t2.setText(tsphone);
                                // Sphone is only assigned on a match. If no key matches, it keeps
                                // its earlier value, which is null on a fresh activity.
                                Sphone = tsphone;
                                t3.setText(tsadrees);
                                t4.setText(tsadrees2);
                                t5.setText(tsdata);
                                t6.setText(tstime);
                                t7.setText(tsseate);
                            }

                        }
                    }

                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });
        } else if (id_act == 5)

        {
            setContentView(R.layout.myhelth_cnter);
            ActionBar.setTitle(R.string.titel_act_myhelth);
            // run code img slider
            startBannerSlider();
        } else if (id_act == 6)

        {
            setContentView(R.layout.call_cnter);
            ActionBar.setTitle("راسلنا");
            // Declared final so the anonymous click listener can read the fields' current text
            // when the button is pressed.
            final EditText e2 = (EditText) findViewById(R.id.e2);
            final EditText e3 = (EditText) findViewById(R.id.e3);
            Button sendEmail = (Button) findViewById(R.id.sendEmail);
            sendEmail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sendEmail(e2.getText().toString(), e3.getText().toString());
                }
            });


        } else if (id_act == 7)

        {
            setContentView(R.layout.dvolpoer);
            ActionBar.setTitle("مطور التطبيق");

        } else if (id_act == 8)

        {
            setContentView(R.layout.adressmap);
            ActionBar.setTitle("عنواننا");

        }

    }

    /**
     * Only builds the path of a "My Image" folder under the public DCIM directory. It neither
     * creates nor checks that folder.
     */
    private File getdisc() {
        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        return new File(file, "My Image");
    }

    /**
     * Packs the two strings as subject and body into an ACTION_SEND intent and shows a chooser. If
     * no activity can handle it, ActivityNotFoundException is caught and a toast is shown instead.
     */
    protected void sendEmail(String e2, String e3) {
        Log.i("Send email", "");
        String[] TO = {"info@lab.example"};
        String[] CC = {"",};
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
        emailIntent.putExtra(Intent.EXTRA_CC, CC);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, e2);
        emailIntent.putExtra(Intent.EXTRA_TEXT, e3);
        try {
            startActivity(Intent.createChooser(emailIntent, "Send mail..."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getApplicationContext(), "There is no email client installed.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Lets the user set the reservation's "tsseate" child to one of two status strings. Either
     * button then opens List_Act with id_act 4 and finishes this screen. With no network at
     * creation, it only shows a message.
     */
    public void run_Reserve_Edit(View view) {
        if (ActivNet == 1) {
            // The key is re-read from the extras, so the write targets the reservation this screen
            // was opened for.
            Reserve_key = extras.getString("key");
            AlertDialog.Builder builder = new AlertDialog.Builder(Show_data.this);
            builder.setTitle("تعديل حالة الطلب :");
            builder.setIcon(R.drawable.icon_apps);
            builder.setPositiveButton("تم الأنجاز", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // setValue completes asynchronously. The saved message and the navigation
                    // happen immediately, without waiting for the write's outcome.
                    List_Reserve.child(Reserve_key).child("tsseate").setValue("تم الأنجاز");
                    Home.showMessage(getApplicationContext(), " تم حفظ البيانات ");
                    Bundle b = new Bundle();
                    Intent intent = new Intent(Show_data.this, List_Act.class);
                    b.putInt("id_act", 4);
                    intent.putExtras(b);
                    startActivity(intent);
                    finish();
                }
            });
            builder.setNegativeButton("قيد المراجعة", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    List_Reserve.child(Reserve_key).child("tsseate").setValue("قيد المراجعة");
                    Home.showMessage(getApplicationContext(), " تم حفظ البيانات ");

                    Bundle b = new Bundle();
                    Intent intent = new Intent(Show_data.this, List_Act.class);
                    b.putInt("id_act", 4);
                    intent.putExtras(b);
                    startActivity(intent);
                    finish();
                }
            });
            builder.show();
        } else {
            Home.showMessage(Show_data.this,
                    "الرجاء التأكد من الاتصال ب الانترنت");
        }

    }

    /**
     * After confirmation, removes the whole reservation node, not just its status, and finishes
     * without starting another activity.
     */
    public void run_Reserve_Delet(View view) {
        if (ActivNet == 1) {
            Reserve_key = extras.getString("key");
            AlertDialog.Builder builder = new AlertDialog.Builder(Show_data.this);
            builder.setTitle("تأكيد حذف الطلب :");
            builder.setIcon(R.drawable.icon_apps);
            builder.setPositiveButton("موافق", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    List_Reserve.child(Reserve_key).removeValue();
                    Home.showMessage(getApplicationContext(), " تم حفظ البيانات ");

                    finish();
                }
            });
            // The cancel button does nothing beyond the dialog's default dismissal.
            builder.setNegativeButton("تراجع", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.show();
        } else {
            Home.showMessage(Show_data.this,
                    "الرجاء التأكد من الاتصال ب الانترنت");
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still places the call.
     * This screen finishes right after handing off.
     */
    public void run_Reserve_call(View view) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + Sphone));
        startActivity(intent);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // handler is only created when a slider was started, hence the null check. Removing the
        // callback stops the self-reposting runnable from touching viewPager after destruction.
        if (handler != null) handler.removeCallbacks(runnable);
        finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    // this method run slider
    private void startBannerSlider() {
        // code slider offline
        handler = new Handler();
        // One title per drawable: the five entries line up with array_image_place. The
        // R.array.body resource read next must also have at least five items, or body[i] throws.
        final String[] title = new String[]{"المركز الوطني لمختبرات الصحة سيئون",
                "المركز الوطني لمختبرات الصحة سيئون",
                "المركز الوطني لمختبرات الصحة سيئون",
                "المركز الوطني لمختبرات الصحة سيئون",
                "المركز الوطني لمختبرات الصحة سيئون",

        };
        String[] body = getResources().getStringArray(R.array.body);
        layout_dots = (LinearLayout) findViewById(R.id.layout_dots);
        viewPager = (ViewPager) findViewById(R.id.pager);
        AdapterImageSlider_offline = new AdapterImageSlider_offline(Show_data.this, new ArrayList<>());
        new ImageAdapter(Show_data.this);
        final List<Image_offline> items = new ArrayList<>();
        for (int i = 0; i < array_image_place.length; i++) {
            Image_offline obj = new Image_offline();
            obj.image = array_image_place[i];
            // Resolves each drawable id to a Drawable up front, so every page's image is loaded
            // before the adapter is set.
            obj.imageDrw = getResources().getDrawable(obj.image);
            obj.title = title[i];
            obj.body = body[i];
            items.add(obj);
        }
        AdapterImageSlider_offline.setItems(items);
        viewPager.setAdapter(AdapterImageSlider_offline);
        // displaying selected image first
        viewPager.setCurrentItem(0);
        // Draws one dot per page and highlights page 0, matching the setCurrentItem(0) above.
        addBottomDots(layout_dots, AdapterImageSlider_offline.getCount(), 0);
        TextView title1 = (TextView) findViewById(R.id.title);
        TextView brief = (TextView) findViewById(R.id.brief);
        // Item 0 must exist for these calls. The fixed five-entry drawable array guarantees that
        // here.
        title1.setText((items.get(0)).title);
        brief.setText((items.get(0)).body);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Both manual swipes and auto-advance trigger this callback, so the texts and dot
                // highlight follow every page change.
                TextView title = (TextView) findViewById(R.id.title);
                TextView brief = (TextView) findViewById(R.id.brief);
                title.setText(items.get(position).title);
                brief.setText(items.get(position).body);
                addBottomDots(layout_dots, AdapterImageSlider_offline.getCount(), position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The count passed here is the wrap point for the auto-advance loop.
        startAutoSlider(AdapterImageSlider_offline.getCount());
    }

    private void startBannerSlider_Online() {
        // code slider online
        handler = new Handler();
        layout_dots = (LinearLayout) findViewById(R.id.layout_dots);
        viewPager = (ViewPager) findViewById(R.id.pager);
        // Starts with an empty list; the actual items are supplied through setItems after the
        // loop.
        adapterImageSlider = new AdapterImageSlider(Show_data.this, new ArrayList<>());
        final List<Image> items = new ArrayList<>();
        // With the news data, titleimag has three entries, so three Image objects are built from
        // indices 0 to 2 of each parallel array.
        for (int i = 0; i < titleimag.length; i++) {
            Image obj = new Image();
            obj.URL = urlimag[i];
            obj.title = titleimag[i];
            obj.body = bodyArr[i];
            items.add(obj);
        }
        adapterImageSlider.setItems(items);
        viewPager.setAdapter(adapterImageSlider);
        // displaying selected image first
        viewPager.setCurrentItem(0);
        addBottomDots(layout_dots, adapterImageSlider.getCount(), 0);
        TextView title1 = (TextView) findViewById(R.id.title);
        TextView brief = (TextView) findViewById(R.id.brief);
        // Requires at least one item. For the news screen, titleimag always has three entries.
        title1.setText((items.get(0)).title);
        brief.setText((items.get(0)).body);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                TextView title = (TextView) findViewById(R.id.title);
                TextView brief = (TextView) findViewById(R.id.brief);
                title.setText(items.get(position).title);
                brief.setText(items.get(position).body);
                // Redraws the dots with the newly selected page highlighted.
                addBottomDots(layout_dots, adapterImageSlider.getCount(), position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        startAutoSlider(adapterImageSlider.getCount());
    }

    /**
     * Clears and rebuilds every dot on each call, rather than updating only the changed ones. Each
     * dot is 15 by 15 with 10 of horizontal margin on each side and gets the outline tint. Only
     * the dot at index current is then switched to the filled shape and second color. current must
     * be below size whenever size is positive.
     */
    private void addBottomDots(LinearLayout layout_dots, int size, int current) {
        ImageView[] dots = new ImageView[size];
        layout_dots.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new ImageView(this);
            // for set margin between dots
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(15, 15));
            params.setMargins(10, 0, 10, 0);
            dots[i].setLayoutParams(params);
            dots[i].setImageResource(R.drawable.circle_outline);
            dots[i].setColorFilter(ContextCompat.getColor(this, R.color.slevr), PorterDuff.Mode.SRC_ATOP);
            layout_dots.addView(dots[i]);
        }
        // With size 0 there are no dots to highlight, so indexing is skipped.
        if (dots.length > 0) {
            dots[current].setImageResource(R.drawable.circle_shape);
            dots[current].setColorFilter(ContextCompat.getColor(this, R.color.slevr2), PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Each run advances the pager by one page and reposts itself after 3000 ms. For count 5, page
     * 4 goes to 5, which is not below 5, so it wraps to 0. Because it reads the current item each
     * time, it continues from wherever a manual swipe left it.
     */
    private void startAutoSlider(final int count) {
        runnable = new Runnable() {
            @Override
            public void run() {
                int pos = viewPager.getCurrentItem();
                pos = pos + 1;
                if (pos >= count) pos = 0;
                viewPager.setCurrentItem(pos);
                // Reposts through the runnable field, which startAutoSlider replaces, so
                // onDestroy's removeCallbacks targets the task currently in the queue.
                handler.postDelayed(runnable, 3000);
            }
        };
        // The first advance happens 3000 ms after setup, not immediately.
        handler.postDelayed(runnable, 3000);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the action bar's home/up item is handled here. Any other item falls through to the
        // superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
