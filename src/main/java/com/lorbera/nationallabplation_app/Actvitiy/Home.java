/*
 * Runs the app's main screen: a drawer holding a text menu list, an auto-advancing image banner
 * fed from Firebase, and view handlers that open the other screens with an id_act code in the
 * extras. onCreate sets up Firebase, the toolbar and drawer, the menu and the realtime slider
 * listener. Each slider callback refills the shared title, URL and caption arrays and rebuilds the
 * pager, whose Handler chain moves one page every 3 seconds. onStart attaches listeners on the
 * result, alert and news lists and compares each child count with a count kept in
 * SharedPreferences, prompting when it grows. onStop detaches those listeners, and onDestroy stops
 * the banner and its listener.
 */
package com.lorbera.nationallabplation_app.Actvitiy;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.lorbera.nationallabplation_app.Actvitiy.Hajz.Hajz_Act;
import com.lorbera.nationallabplation_app.Actvitiy.ui.login.LoginActivity;
import com.lorbera.nationallabplation_app.Adapters_DataModels.AdapterImageSlider;
import com.lorbera.nationallabplation_app.Adapters_DataModels.AdapterImageSlider_offline;
import com.lorbera.nationallabplation_app.Adapters_DataModels.CustomAdapter3;
import com.lorbera.nationallabplation_app.Adapters_DataModels.DataModel3;
import com.lorbera.nationallabplation_app.Adapters_DataModels.Image;
import com.lorbera.nationallabplation_app.BaseActivity_Fire_Base;
import com.lorbera.nationallabplation_app.DB_DATA;
import com.lorbera.nationallabplation_app.PermissionUtils;
import com.lorbera.nationallabplation_app.R;
import com.lorbera.nationallabplation_app.UIHelper;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the drawer's item listener so that taps on drawer menu entries reach
 * onNavigationItemSelected below.
 */
public class Home extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    //التعاريف ============================================
    String s_name;
    int count = 0;
    Toolbar toolbar;
    ActionBar ActionBar;
    FirebaseDatabase database;
    /**
     * mdatabase is the root reference assigned in onCreate; the news, result and alert checks,
     * onStop and checkForUpdate all build child paths from it. onStart only runs after onCreate,
     * so the reference is set before those listeners attach.
     */
    DatabaseReference mdatabase,Info_PCR,List_Reserve,List_Analyzes,List_Doctrs,News,users;
    AdapterImageSlider adapterImageSlider;
    AdapterImageSlider_offline AdapterImageSlider_offline;
    private View urlTextInputLayout;
    static boolean connected = false;
    String Sphone;
    DB_DATA DB_DATA;
    ImageView ic_results;
    Drawable ic_alert_of_new_results;
    Drawable ic_default__results;
    Drawable a6;
    Drawable a6_news;
    ListView listView;
    TextView scrollingText;
    PermissionUtils permissionUtils;
    String s_Lav_d,s_img_d,s_adrees_d,s_phone_d;
    FirebaseFirestore mFirestore;
    private static CustomAdapter3 adapter3;
    ArrayList<DataModel3> dataModels3;
    /**
     * Holds the version code read from the database by checkForUpdate, which compares it with the
     * installed versionCode.
     */
    int latestAppVersion;
    /**
     * Matched in onRequestPermissionsResult, so a permission request must pass this same value to
     * reach the storage branch.
     */
    private static final int STORAGE_PERMISSION_REQUEST_CODE = 1;
    /**
     * Short toast helper. It is static, so the anonymous menu listener in onCreate calls it as
     * Home.showMessage and passes the context explicitly.
     */
    public static void showMessage(Context c, String Text) {
        Toast.makeText(c, Text, Toast.LENGTH_SHORT).show();
    }
    /**
     * Parallel arrays of slide titles, image URLs and captions, refilled by either slider loader.
     * startBannerSlider_Online reads index i from all three, so they must have the same length.
     */
    String[] titleimag,urlimag,bodyArr;
    ArrayList<String> titleimag2;
    ArrayList<String> urlimag2;
    /**
     * Shared by the slider code. startBannerSlider_Online cancels the old runnable before building
     * a new chain, startAutoSlider re-posts it, and onDestroy cancels it.
     */
    Handler handler;
    Runnable runnable;
    private static final int SPLASH_DURATION  = 5000; // 5 sec
    private FirebaseAnalytics mFirebaseAnalytics;
    Splash splash;
    LinearLayout layout_dots;
    ViewPager viewPager;
    DrawerLayout drawer;
    ConnectivityManager cm ;
    String imag1=null;String imag2=null;String imag3=null;String imag4=null;
    HashMap<String, Integer> Hash_file_maps;
    HashMap<String, String> Hash_file_maps2;
    NavigationView navigationView;
    ActionBarDrawerToggle toggle;
    /**
     * These listeners are kept so they can be detached later: postListener and postListener2
     * (results and alerts) and postListener3 (news) in onStop, and postListener4 (slider) in
     * onDestroy.
     */
    ValueEventListener postListener;
    ValueEventListener postListener2;
    ValueEventListener postListener3;
    ValueEventListener postListener4;

    //======================================================
    @SuppressLint("ResourceType")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialises the default Firebase app before the getInstance calls below, which depend on
        // it.
        FirebaseApp.initializeApp(getApplicationContext());
        Log.i("info"," ACT Home ");
        setContentView(R.layout.activity_home);
        //وظيفة عمل شريط الادوات=========================------------------------------------
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        database = FirebaseDatabase.getInstance();
        mdatabase = FirebaseDatabase.getInstance().getReference();
        mFirestore = FirebaseFirestore.getInstance();
        // Settings are applied before any other Firestore call, because Firestore rejects a
        // settings change once the instance has been used. Persistence lets cached documents
        // answer reads while offline.
        FirebaseFirestoreSettings firestoreSettings = new FirebaseFirestoreSettings.Builder().setPersistenceEnabled(true).build();
        mFirestore.setFirestoreSettings(firestoreSettings);
        permissionUtils = new PermissionUtils();

        TextView textPhone_a = (TextView) findViewById(R.id.t_acont);

        drawer = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);

        // The toggle ties the toolbar's drawer button to the drawer. syncState makes the icon
        // match the drawer's current open or closed state.
        toggle = new ActionBarDrawerToggle(this, drawer, toolbar, 
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        // Taps on drawer menu items go to onNavigationItemSelected.
        navigationView.setNavigationItemSelectedListener(this);

        // Local store that the logout branch of the menu listener clears with deletall.
        DB_DATA = new DB_DATA(this);
        ic_results = (ImageView) findViewById(R.id.ic_results);

        final TextView textView = (TextView) findViewById(R.id.textView8);

        // Attaches the realtime listener on slider_image/1. The banner fills only when the first
        // data callback arrives, which builds the pages and starts auto-advance.
        show_slider_imageFirebase();

//==============================================================================
        scrollingText = findViewById(R.id.scrollingtext);
        // Selecting the view lets a marquee-ellipsized TextView scroll without needing focus.
        scrollingText.setSelected(true);
//==============================================================================
        textView.setText("اصدار: " + getCurrentVersionName());

        Drawable ic_twiter = getResources().getDrawable(R.drawable.ic_twiter);

        Drawable ic_facbook = getResources().getDrawable(R.drawable.ic_facbook);
        Drawable ic_Whtssup = getResources().getDrawable(R.drawable.ic_whtssup);
        Drawable ic_fqa = getResources().getDrawable(R.drawable.icon_apps);

        // Results badge icons; the first three menu rows reuse the default one.
        ic_alert_of_new_results = getResources().getDrawable(R.drawable.a10_news);
        ic_default__results = getResources().getDrawable(R.drawable.a10);

        a6 = getResources().getDrawable(R.drawable.a6);

        a6_news = getResources().getDrawable(R.drawable.a6_news);


        Drawable a7 = getResources().getDrawable(R.drawable.a7);

        Drawable a8 = getResources().getDrawable(R.drawable.a8);

        Drawable a88 = getResources().getDrawable(R.drawable.a88);

        Drawable em = getResources().getDrawable(R.drawable.common_google_signin_btn_icon_dark);
        Drawable wts = getResources().getDrawable(R.drawable.ic_whtssup);
        Drawable lorbera = getResources().getDrawable(R.drawable.lorbera);


        // Menu rows. The click listener matches each row's displayed text against these exact
        // labels, so renaming a label here needs the same change in its branch below.
        dataModels3= new ArrayList<>();
        dataModels3.add(new DataModel3("دليل المراكز الطبية", ic_default__results));
        dataModels3.add(new DataModel3("دليل الادوية", ic_default__results));
        dataModels3.add(new DataModel3("الاسعافات الاولية", ic_default__results));
        dataModels3.add(new DataModel3( "صفحتنا على الفيس بوك", ic_facbook));
        dataModels3.add(new DataModel3( "راسلنا عبر بريدنا الأكتروني", em));
        dataModels3.add(new DataModel3( "راسلنا/اقتراحات", wts));
        dataModels3.add(new DataModel3( "مشاركة التطبيق", a8));
        dataModels3.add(new DataModel3( "تقييم التطبيق", a88));
        dataModels3.add(new DataModel3( " برمجة وتطوير : ExampleSoft \nPHONE : 555010100", lorbera));

        // Logs the stored account value. The same getemail result keys the per-user database paths
        // in the result and alert checks.
        Log.e("username" ,"username  =" + BaseActivity_Fire_Base.getemail(getApplicationContext()));
        adapter3 = new CustomAdapter3(dataModels3,getApplicationContext());
        listView=(ListView)findViewById(R.id.lst_menu_items);
        listView.setAdapter(adapter3);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {

                Bundle bundle;
                // The label is read from the row's tv view instead of using the position, so each
                // action follows the text, not the row order. Each if below stands alone; the
                // equals comparisons are exact and the labels differ, so at most one branch
                // matches a row.
                TextView textView = arg1.findViewById(R.id.tv);
                final String Text = textView.getText().toString();

                if(Text.equals("صفحتنا على الفيس بوك")){

                    // Opens the page in whichever app handles a view intent for that address.
                    Intent browserIntent=new Intent(Intent.ACTION_VIEW);
                    browserIntent.setData(Uri.parse("https://www.facebook.com/examplelab"));
                    startActivity(browserIntent);
                }

                if(Text.equals("راسلنا/اقتراحات")){

                    Intent browserIntent=new Intent(Intent.ACTION_VIEW);
                    // With the package set, only that messaging app can take the intent. If it is
                    // not installed, startActivity throws ActivityNotFoundException.
                    browserIntent.setPackage("com.whatsapp");
                    browserIntent.setData(Uri.parse("http://api.whatsapp.com/send?phone=" + "15555550100" + "&text=رسالة من عملاء المختبر عبر التطبيق : "));
                    startActivity(browserIntent);

                }

                if(Text.equals("تسجيل الخروج")) {

                    // Confirmation dialog. Only the positive button clears data; the negative one
                    // just dismisses.
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(Home.this);
                    builder1.setTitle("تأكيد ");
                    builder1.setIcon(R.drawable.icon_apps);
                    builder1.setMessage("تسجيل الخروج ");
                    builder1.setPositiveButton(
                            "موافق",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                    // Logout wipes the local table and resets the stored counts
                                    // to 0. After the next sign-in, every existing result, alert
                                    // and news entry counts as new once.
                                    DB_DATA.deletall();
                                    saveVlue_int(0);
                                    saveVlue_int_for_results(0);
                                    saveVlue_int_for_alerts(0);
                                    // Home closes after the reset, once the stored counts are
                                    // already zero.
                                    finish();
                                }
                            });
                    builder1.setNegativeButton(
                            "الغاء",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            });
                    builder1.show();

                }

                if(Text.equals("راسلنا عبر بريدنا الأكتروني")) {

                    // setType clears the data set on the line before, so the chooser lists any app
                    // that accepts text/plain. The recipient travels in EXTRA_EMAIL.
                    Intent emailIntent = new Intent(Intent.ACTION_SEND);
                    emailIntent.setData(Uri.parse("mailto:"));
                    emailIntent.setType("text/plain");
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { "contact@lab.example" });
                    emailIntent.putExtra(Intent.EXTRA_CC, "");
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "");

                    try {
                        startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                        // Home finishes once the chooser has started. If no app can take the
                        // intent, the toast shows instead and Home stays open.
                        finish();

                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(getApplicationContext(),"There is no email client installed.",Toast.LENGTH_SHORT).show();
                    }

                }

                if(Text.equals("راسلنا عبر الواتس اب")) {
                }

                if(Text.equals("تابعنا على التليجرام")) {
                }
                if(Text.equals("مشاركة التطبيق")) {

                    // Opens the system share sheet with the store link; see sher.
                    sher();
                }
                if(Text.equals("تقييم التطبيق")) {
                    // Opens the app's store page; see stor.
                    stor();
                }
                // Opens Show_data with id_act 6, the same value that run_send passes.
                if(Text.equals("راسلنا")) {
                    bundle = new Bundle();
                    Intent intent = new Intent(Home.this, Show_data.class);
                    bundle.putInt("id_act",6);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

                // These three rows only show a toast; no screen opens.
                if(Text.equals("دليل المراكز الطبية")) {
                    Home.showMessage(Home.this.getApplicationContext(),"قريبا في التحديث القادم");
                }

                if(Text.equals("دليل الادوية")) {
                    Home.showMessage(Home.this.getApplicationContext(),"قريبا في التحديث القادم");
                }

                if(Text.equals("الاسعافات الاولية")) {
                    Home.showMessage(Home.this.getApplicationContext(),"قريبا في التحديث القادم");
                }

            }

        });


    }


    /**
     * Returns true whenever getActiveNetworkInfo yields any network; the connection state of that
     * network is not read.
     */
    public boolean isNetworkConnected() {
        final ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        final NetworkInfo ni = cm.getActiveNetworkInfo();

        return ni != null;
    }
    // تصميم الشريط الاعلاني ببيانات Firebase
    private void startBannerSlider_Online() {
        // A rebuild stops the previous auto-advance chain before starting its own.
        if (handler != null) handler.removeCallbacks(runnable);
        // A fresh Handler for this build; the previous chain was removed from the old one just
        // above.
        handler = new Handler();
        layout_dots = (LinearLayout) findViewById(R.id.layout_dots);
        viewPager = (ViewPager) findViewById(R.id.pager);
        // The adapter starts empty and receives the slide list through setItems after the loop.
        adapterImageSlider = new AdapterImageSlider(Home.this,new ArrayList<>());

        final List<Image> items = new ArrayList<>();

        // Builds one Image per title. Index i is also read from urlimag and bodyArr, so those
        // arrays must be at least as long as titleimag.
        for (int i = 0; i < titleimag.length; i++) {
            Image image = new Image();
            image.URL = urlimag[i];
            image.title = titleimag[i];
            image.body = bodyArr[i];
            items.add(image);
        }
        adapterImageSlider.setItems(items);
        viewPager.setAdapter(adapterImageSlider);
        viewPager.setCurrentItem(0);

        // Draws one dot per page with page 0 highlighted, matching setCurrentItem(0).
        addBottomDots(layout_dots, adapterImageSlider.getCount(), 0);


        final TextView title = (TextView) findViewById(R.id.title);
        // Both loaders supply five entries, so items.get(0) has an element to show before any
        // swipe.
        title.setText(items.get(0).title);
        final TextView brief = (TextView) findViewById(R.id.brief);
        brief.setText(items.get(0).body);

        // On each page change this listener swaps the caption to that slide and redraws the dots.
        // It fires both for swipes and for the timer's setCurrentItem calls.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                title.setText(items.get(position).title);
                brief.setText(items.get(position).body);
                addBottomDots(layout_dots, adapterImageSlider.getCount(), position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // start auto slider
        startAutoSlider(adapterImageSlider.getCount());
    }
    /**
     * A self-reposting runnable: each run moves one page forward and schedules itself 3000 ms
     * later. With count 5, page 4 becomes 5, which is >= count, so it wraps to 0.
     */
    private void startAutoSlider(final int count) {
        runnable = new Runnable() {
            @Override
            public void run() {
                int pos = viewPager.getCurrentItem();
                pos = pos + 1;
                if (pos >= count) pos = 0;
                viewPager.setCurrentItem(pos);
                // Re-posting the same instance keeps the chain going.
                // handler.removeCallbacks(runnable) can stop it because only this one object is
                // ever queued.
                handler.postDelayed(runnable, 3000); // time in milliseconds
            }
        };
        // The first advance happens 3 seconds after the build.
        handler.postDelayed(runnable, 3000);
    }

    //نقاط المؤشر للشريط الاعلاني
    private void addBottomDots(LinearLayout layout_dots, int size, int current) {
        // Rebuilds every dot on each call: removeAllViews clears the old ones, then one ImageView
        // is added per page. Each dot is 15 by 15 pixels with 10-pixel side margins and the
        // outline image tinted with slevr. current must lie in 0..size-1 whenever size is above
        // zero.
        ImageView[] dots = new ImageView[size];

        layout_dots.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(15, 15));
            params.setMargins(10, 0, 10, 0);
            dots[i].setLayoutParams(params);
            dots[i].setImageResource(R.drawable.circle_outline);
            dots[i].setColorFilter(ContextCompat.getColor(this, R.color.slevr), PorterDuff.Mode.SRC_ATOP);
            layout_dots.addView(dots[i]);
        }

        // Guards size 0, where no dot exists. Otherwise the dot at current gets the filled shape
        // tinted with slevr2.
        if (dots.length > 0) {
            dots[current].setImageResource(R.drawable.circle_shape);
            dots[current].setColorFilter(ContextCompat.getColor(this, R.color.slevr2), PorterDuff.Mode.SRC_ATOP);
        }
    }
/**
 * Firestore variant of the slider loader. It makes a single get on a fixed document in
 * slider_image and acts only on success, then builds the arrays and the banner like the realtime
 * loader. It reads once and does not follow later changes to the document.
 */
public void show_slider_imageFirebase_Cloud(){

    handler = new Handler();
    DocumentReference mdatabase = mFirestore.collection("slider_image").document("2NyGkbNT2d08E6KQ6Ppw");
    mdatabase.get().addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
        @Override
        public void onSuccess(DocumentSnapshot documentSnapshot) {
            // Fields te_img1 to te_img5 give the titles and imag1 to imag5 the image URLs, each
            // turned into text with toString.
            titleimag = new String[]{
                    documentSnapshot.get("te_img1").toString(),
                    documentSnapshot.get("te_img2").toString(),
                    documentSnapshot.get("te_img3").toString(),
                    documentSnapshot.get("te_img4").toString(),
                    documentSnapshot.get("te_img5").toString()};

            urlimag = new String[]{
                    documentSnapshot.get("imag1").toString(),
                    documentSnapshot.get("imag2").toString(),
                    documentSnapshot.get("imag3").toString(),
                    documentSnapshot.get("imag4").toString(), documentSnapshot.get("imag5").toString()};


            // The same fixed caption is repeated for each of the five slides.
            bodyArr = new String[]{
                    "المركز الوطني لمختبرات الصحة سيئون",
                    "المركز الوطني لمختبرات الصحة سيئون",
                    "المركز الوطني لمختبرات الصحة سيئون",
                    "المركز الوطني لمختبرات الصحة سيئون",
                    "المركز الوطني لمختبرات الصحة سيئون"
            };

            startBannerSlider_Online();

        }
    });

}

    /**
     * Realtime loader: listens on slider_image/1 and rebuilds the banner on every change, with
     * te_img1 to te_img5 as titles and imag1 to imag5 as image URLs. getValue(String.class) gives
     * null for a missing child, and that null is passed on into the slide.
     */
    public void show_slider_imageFirebase(){

        handler = new Handler();
        DatabaseReference mdatabase = FirebaseDatabase.getInstance().getReference().child("slider_image").child("1");
        // The listener is kept so that onDestroy can detach it from the same path.
        postListener4 = mdatabase.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                titleimag = new String[]{dataSnapshot.child("te_img1").getValue(String.class),
                        dataSnapshot.child("te_img2").getValue(String.class),
                        dataSnapshot.child("te_img3").getValue(String.class),
                        dataSnapshot.child("te_img4").getValue(String.class),
                        dataSnapshot.child("te_img5").getValue(String.class)};

                urlimag = new String[]{dataSnapshot.child("imag1").getValue(String.class),
                        dataSnapshot.child("imag2").getValue(String.class),
                        dataSnapshot.child("imag3").getValue(String.class),
                        dataSnapshot.child("imag4").getValue(String.class),
                        dataSnapshot.child("imag5").getValue(String.class)};


                bodyArr = new String[]{
                        "المركز الوطني لمختبرات الصحة سيئون",
                        "المركز الوطني لمختبرات الصحة سيئون",
                        "المركز الوطني لمختبرات الصحة سيئون",
                        "المركز الوطني لمختبرات الصحة سيئون",
                        "المركز الوطني لمختبرات الصحة سيئون"
                };
                // Every data change rebuilds the pager and restarts the timer chain from page 0.
                startBannerSlider_Online();

            }

            // A cancelled read leaves the banner as it was.
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }

    /**
     * Runs only when getemail returns a value, which keys the per-user paths under Results_Copnys
     * and Alerts_users. Each listener compares its child count with its own stored count. When the
     * count grows, it saves the new count before showing the dialog, so one increase gives one
     * prompt.
     */
    public void check_new_result_or_massges(){


        if(BaseActivity_Fire_Base.getemail(getApplicationContext())!=null) {

            mdatabase.child("Results_Copnys").
                    child(BaseActivity_Fire_Base.getemail(getApplicationContext())).
                    addValueEventListener(postListener = new ValueEventListener() {

                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {

                            // The count is the number of direct children under the user's node,
                            // cast to int.
                            int count = (int) dataSnapshot.getChildrenCount();

                            // Both parts reduce to stored < count. Example: stored 3, snapshot 5 →
                            // save 5 and prompt. If the entries drop to 2, nothing shows and the
                            // stored value stays 5, so no prompt appears until the count passes 5
                            // again.
                            if ((getVlue_int_for_results() <= count) && getVlue_int_for_results() < count) {

                                // Saving first means a repeat callback with the same count, such
                                // as the initial one after onStart re-attaches, finds stored ==
                                // count and stays quiet.
                                saveVlue_int_for_results(count);

                                AlertDialog.Builder builder = new AlertDialog.Builder(Home.this);
                                builder.setIcon(R.drawable.ic_news);
                                builder.setMessage("ملاحظة: توجد نتائج جديدة يمكنك الاطلاع عليها");
                                builder.setPositiveButton("فتح نافذة النتائج",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {

                                                Bundle bundle = new Bundle();
                                                bundle.putInt("id_act", 1);
                                                // Opens My_Results with id_act 1, the same value
                                                // that run_acount passes.
                                                Intent intent = new Intent(Home.this, My_Results.class);
                                                intent.putExtras(bundle);
                                                startActivity(intent);

                                            }
                                        });
                                builder.setNegativeButton(
                                        "لاحقا",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                // Choosing "later" leaves a system notification
                                                // behind as a reminder.
                                                Notification_Normal("توجد نتائج جديدة !! ");
                                            }
                                        });

                                // Callbacks can arrive after the activity has started finishing;
                                // the dialog is skipped then, because it cannot attach to a
                                // closing window.
                                if (!isFinishing()) {
                                    builder.show();
                                }

                            }


                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {

                        }
                    });
            mdatabase.child("Alerts_users").
                    child(BaseActivity_Fire_Base.getemail(getApplicationContext())).addValueEventListener(postListener2 = new ValueEventListener() {

                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {

                    // Same scheme as the results listener, applied to the alerts list.
                    int count = (int) dataSnapshot.getChildrenCount();

                    // Alerts keep their own alerts_cont value, apart from the results baseline.
                    if ((getVlue_int_for_alerts() <= count) && getVlue_int_for_alerts() < count) {

                        saveVlue_int_for_alerts(count);

                        AlertDialog.Builder builder = new AlertDialog.Builder(Home.this);
                        builder.setIcon(R.drawable.ic_news);
                        builder.setMessage("ملاحظة: توجد تنبيهات جديدة يمكنك الاطلاع عليها");
                        builder.setPositiveButton("فتح نافذة التنبيهات",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                        Bundle bundle = new Bundle();
                                        bundle.putInt("id_act", 3);
                                        // Opens My_Results with id_act 3 for the alerts view.
                                        Intent intent = new Intent(Home.this, My_Results.class);
                                        intent.putExtras(bundle);
                                        startActivity(intent);

                                    }
                                });
                        builder.setNegativeButton(
                                "لاحقا",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        Notification_Normal("توجد تنبيهات جديدة !! ");
                                    }
                                });


                        if (!isFinishing()) {
                            builder.show();
                        }


                    }

                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });
        }


    }
    /**
     * The news listener is not tied to a user, so it attaches even when signed out. It uses the
     * news_cont count with the same rule. Example: after logout the stored value is 0, so a first
     * callback with 7 entries saves 7 and prompts once.
     */
    public void check_new_news(){


        mdatabase.child("News").
                addValueEventListener(postListener3 = new ValueEventListener() {

                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {

                        int count = (int) dataSnapshot.getChildrenCount();


                        if ((getVlue_int() <= count) && getVlue_int() < count) {
                            saveVlue_int(count);

                            AlertDialog.Builder builder = new AlertDialog.Builder(Home.this);
                            builder.setIcon(R.drawable.ic_news);
                            builder.setMessage("ملاحظة: توجد منشورات جديدة لم يتم قرائتها");
                            // This dialog has a single dismiss button and offers no navigation.
                            builder.setPositiveButton("شكرا", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            });

                            if (!isFinishing()) {
                                builder.show();
                            }
                        }

                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });

    }

    /**
     * Builds a long toast from the toast_layout view, with the app icon and the given text,
     * centred vertically.
     */
    public void customToast(String toastText){

        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast_layout,
                (ViewGroup) findViewById(R.id.toast_layout_root));

        ImageView image = (ImageView) layout.findViewById(R.id.image);
        image.setImageResource(R.drawable.icon_apps);
        TextView text = (TextView) layout.findViewById(R.id.text);
        text.setText(toastText);

        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

    //القالب الاول
    private void Notification_Normal(String tit) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setSmallIcon(R.drawable.icon_apps)
                .setContentTitle("برنامج المركز الوطني لمختبرات الصحة العامة المركزية - سيئون")
                .setStyle(new NotificationCompat.BigTextStyle().bigText(tit))
                .setAutoCancel(true);
        // From API 26 on, the channel's settings decide the sound, not this builder call.
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    "YOUR_CHANNEL_ID",
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(channel);
            builder.setChannelId(channel.getId());
        }

        manager.notify(1, builder.build());
    }

    //القالب الثاني
    private void notification_Actions(){

        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(R.drawable.icon_apps)
                        .setContentTitle("Action Buttons")
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText("Click view to visit Google."))

                        // لإلغاء التنبيه تلقائيا عند النقر علية
                        .setAutoCancel(true)
                        // لإضافة الصوت والإهتزاز والإضاءة
                        .setDefaults(Notification.DEFAULT_ALL);

        builder.addAction(android.R.drawable.ic_menu_view, "VIEW",
                PendingIntent.getActivity(Home.this, 0, new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.google.com")), 0));
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    "YOUR_CHANNEL_ID",
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(channel);
            builder.setChannelId(channel.getId());
        }

        manager.notify(5, builder.build());
    }


    private void checkFirstRun() {

        int currentVersionCode = -1;

        // Get saved version code
        SharedPreferences prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        int savedVersionCode = prefs.getInt("version_code", -1);

        // Check for first run or upgrade
        if (currentVersionCode == savedVersionCode) {

            // This is just a normal run
            return;

        }
        // Update the shared preferences with the current version code
        prefs.edit().putInt("version_code", -1).apply();
    }//هذه الدالة تكشف ما اذا قام المستخدم بالدخول للبرنامج لاول مرة

    /**
     * Parses versionName as a double for the version label set in onCreate. Example: versionName
     * 2.5 yields 2.5. If the package lookup fails, it returns -1.
     */
    private double getCurrentVersionName(){
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            return Double.parseDouble(version);

        } catch (PackageManager.NameNotFoundException e){
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * An empty grantResults, which the platform delivers when a request is interrupted, falls into
     * the denied branch.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int grantResults[]) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case STORAGE_PERMISSION_REQUEST_CODE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted
                    Snackbar.make(urlTextInputLayout, "Permission Granted, Now you can write storage.", Snackbar.LENGTH_SHORT)
                            .show();
                } else {
                    // permission denied, inform the user
                    Snackbar.make(urlTextInputLayout, "Permission Denied, You cannot access storage.", Snackbar.LENGTH_SHORT)
                            .show();
                }
                break;
            }
            default:
                break;
        }
    }
    /**
     * Stores switshAD = 1, then listens on VERSION_CODE_KEY/VERSION_CODE and prompts when that
     * number exceeds the installed versionCode. Example: remote 12, installed 10 → dialog; "later"
     * closes Home through finish. The listener stays attached and checks again on each remote
     * change.
     */
    private void checkForUpdate() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(
                "switshAD", MODE_PRIVATE);
        Editor editor = pref.edit();
        editor.putInt("switshAD",1);
        // commit writes synchronously before the listener is added.
        editor.commit();

       try {
           mdatabase.child("VERSION_CODE_KEY").addValueEventListener(new ValueEventListener() {
               @Override
               public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                   if (dataSnapshot.exists()) {

                       latestAppVersion = dataSnapshot.child("VERSION_CODE").getValue(Integer.class);

                       // The comparison is strict, so an equal remote value shows no dialog.
                       if (latestAppVersion > getCurrentVersionCode()) {

                           new AlertDialog.Builder(Home.this)
                                   .setTitle("تحديث جديد متاح للتحميل")
                                   .setMessage("الرجاء التحديث الى الاصدار الجديد لتحصل على المميزات الجديدة")
                                   .setPositiveButton("تحديث", new DialogInterface.OnClickListener() {
                                       public void onClick(DialogInterface dialog, int id) {
                                          stor();
                                       }
                                   }).setNegativeButton("لاحقا", new DialogInterface.OnClickListener() {
                               @Override
                               public void onClick(DialogInterface dialog, int id) {

                                   finish();

                               }
                           })
                                   .create().show();

                       } else {
                           if(latestAppVersion > getCurrentVersionCode()){

                           }

                       }
                   }

               }

               @Override
               public void onCancelled(@NonNull DatabaseError databaseError) {

               }
           });
       }catch (Exception e){

       }

    }

    /**
     * If getPackageInfo fails, pInfo stays null and reading versionCode throws; the inner catch
     * turns that into -1. Any remote version code of 0 or more then counts as newer.
     */
    private int getCurrentVersionCode() {
        try {
            PackageInfo pInfo = null;
            try {
                pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            return pInfo.versionCode;
        } catch (NullPointerException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Back closes an open drawer first. Otherwise it asks for confirmation; confirming calls
     * UIHelper.killApp(true) and then finish.
     */
    @Override
    public void onBackPressed() {

            final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(Home.this);
                builder.setTitle("تأكيد الخروج ؟");
                builder.setIcon(R.drawable.icon_apps);
                builder.setMessage("الخروج ");
                builder.setPositiveButton(
                        "موافق",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                UIHelper.killApp(true);
                                finish();
                            }
                        });
                builder.setNegativeButton(
                        "تراجع",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });
                builder.show();
            }

    }

    /**
     * Every drawer item just closes the drawer. Returning true marks the tapped item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Each counter lives in its own preferences file under a key of the same name. commit writes
     * synchronously, so the next read sees the new value.
     */
    public void saveVlue_int(int value) {

        SharedPreferences pref = getApplicationContext().getSharedPreferences(
                "news_cont", MODE_PRIVATE);
        Editor editor = pref.edit();
        editor.putInt("news_cont", value);
        editor.commit();

    }

    public void saveVlue_int_for_results(int value) {

        SharedPreferences pref = getApplicationContext().getSharedPreferences(
                "results_cont", MODE_PRIVATE);
        Editor editor = pref.edit();
        editor.putInt("results_cont", value);
        editor.commit();

    }

    /**
     * Returns 0 when nothing is saved, so on a first run every existing result counts as new once.
     */
    public int getVlue_int_for_results(){

        SharedPreferences pref = getApplicationContext().getSharedPreferences(
                "results_cont", MODE_PRIVATE);

        return pref.getInt("results_cont", 0);
    }

    public void saveVlue_int_for_alerts(int value) {

        SharedPreferences pref = getApplicationContext().getSharedPreferences(
                "alerts_cont", MODE_PRIVATE);
        Editor editor = pref.edit();
        editor.putInt("alerts_cont", value);
        editor.commit();

    }

    /**
     * Same default of 0 for alerts as for results.
     */
    public int getVlue_int_for_alerts(){

        SharedPreferences pref = getApplicationContext().getSharedPreferences(
                "alerts_cont", MODE_PRIVATE);

        return pref.getInt("alerts_cont", 0);
    }

    /**
     * Same default of 0 for news, so the first news callback after install or logout prompts once
     * if any news exists.
     */
    public int getVlue_int(){

        SharedPreferences pref = getApplicationContext().getSharedPreferences(
                "news_cont", MODE_PRIVATE);

        return pref.getInt("news_cont", 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the auto-advance chain so no page change is posted after the views are gone.
        if (handler != null) handler.removeCallbacks(runnable);
        // A new reference to the same path detaches the listener, because Firebase matches removal
        // by path and listener.
        if (postListener4 != null) FirebaseDatabase.getInstance().getReference().child("slider_image").child("1").removeEventListener(postListener4);
        finish();

    }

    @Override
    public void onStart() {
        super.onStart();
        // Attaching a value listener delivers the current data at once, so the counts are checked
        // each time the screen starts.
        check_new_result_or_massges();
        check_new_news();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The listeners added by the checks are removed here; onStart adds them again.
        if (postListener != null) {
            mdatabase.child("Results_Copnys").child(BaseActivity_Fire_Base.getemail(getApplicationContext())).removeEventListener(postListener);
            mdatabase.child("Alerts_users").child(BaseActivity_Fire_Base.getemail(getApplicationContext())).removeEventListener(postListener2);
        }
        // postListener3 is set in every onStart, so it is present here.
        mdatabase.child("News").removeEventListener(postListener3);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    /**
     * Opens List_Reicyclview with id_act 2.
     */
    public void run_news(View view){

        Bundle bundle = new Bundle();
        Intent in = new Intent(this, List_Reicyclview.class);
        bundle.putInt("id_act", 2);
        in.putExtras(bundle);
        startActivity(in);

    }

    /**
     * Opens List_Reicyclview with id_act 1.
     */
    public void run_list_docter(View view){


            Bundle bundle = new Bundle();
            Intent in = new Intent(this, List_Reicyclview.class);
            bundle.putInt("id_act", 1);
            in.putExtras(bundle);

            overridePendingTransition(R.anim.abc_popup_enter, R.anim.abc_popup_enter);
            startActivity(in);

            // The transition call right after startActivity sets the animation for this launch.
            overridePendingTransition(R.anim.abc_popup_enter, R.anim.abc_popup_enter);

    }

    /**
     * Opens List_Act with id_act 3.
     */
    public void run_list_thalil(View view){
        Bundle bundle = new Bundle();
        Intent in = new Intent(this, List_Act.class);
        bundle.putInt("id_act", 3);
        in.putExtras(bundle);
        startActivity(in);

    }

    /**
     * Opens Show_data with id_act 2.
     */
    public void run_info(View view){

        Bundle bundle = new Bundle();
        bundle.putInt("id_act", 2);
        Intent intent = new Intent(getApplicationContext(),Show_data.class);
        intent.putExtras(bundle);
        startActivity(intent);

    }

    /**
     * Offers two bookings: the positive button opens Reserve and the negative one opens Hajz_Act,
     * both with id_act 1. There is no third button; back or a tap outside dismisses the dialog.
     */
    public void run_Reserve(View view){



            final AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
            builder1.setTitle("حجز موعد:");
            builder1.setIcon(R.drawable.icon_apps);
            builder1.setMessage("أختر الموعد المطلوب:");
            builder1.setPositiveButton("طلب موعد تحليل منزلي", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("id_act", 1);
                    Intent in = new Intent(getApplicationContext(), Reserve.class);
                    in.putExtras(bundle);
                    startActivity(in);
                }
            });

            builder1.setNegativeButton("طلب حجز موعد تحليل PCR", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("id_act", 1);
                    Intent in = new Intent(getApplicationContext(), Hajz_Act.class);
                    in.putExtras(bundle);
                    startActivity(in);
                }
            });
            builder1.show();



    }

    /**
     * Opens Show_data with id_act 5.
     */
    public void run_myHelth(View view){
        Bundle bundle = new Bundle();
        Intent intent = new Intent(this,Show_data.class);
        bundle.putInt("id_act",5);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Opens Show_data with id_act 6.
     */
    public void run_send(View view){

        Bundle bundle = new Bundle();
        Intent intent = new Intent(this,Show_data.class);
        bundle.putInt("id_act",6);

        intent.putExtras(bundle);
        startActivity(intent);

    }

    /**
     * Opens Show_data with id_act 8.
     */
    public void run_adress(View view){

        Bundle bundle = new Bundle();
        Intent intent = new Intent(this,Show_data.class);
        bundle.putInt("id_act",8);

        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * With no stored account, opens LoginActivity; otherwise opens My_Results with id_act 1. Any
     * exception thrown inside is caught and nothing else happens.
     */
    public void run_acount(View view){


            try {
                if (BaseActivity_Fire_Base.getemail(getApplicationContext())==null) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("id_act", 1);
                        Intent in = new Intent(Home.this, LoginActivity.class);
                        in.putExtras(bundle);
                        startActivity(in);

                    // Home finishes behind the login screen, so returning from login does not land
                    // on this instance.
                    finish();
                } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("id_act", 1);
                        Intent in = new Intent(Home.this, My_Results.class);
                        in.putExtras(bundle);
                        startActivity(in);

                }
            }catch (Exception e){

            }



    }

    /**
     * Shares the store link built from this app's package name through the system chooser.
     */
    public void sher(){

        String appPackageName = getPackageName();
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT,"تطبيق المركز الوطني لمختبرات الصحة العامة المركزية - سيئون");
        shareIntent.putExtra(Intent.EXTRA_TEXT,"http://play.google.com/store/apps/details?id=" + appPackageName);
        startActivity(Intent.createChooser(shareIntent,"اختر التطبيق"));


    }//دالة تنفيذ خاصية المشاركة

    /**
     * Tries the store app's market URI first. If no app can handle it, the
     * ActivityNotFoundException leads to the web store page for the same package.
     */
    public void stor(){

        String appPackageName = getPackageName();

        try
        {
            Intent storeIntent = new Intent(Intent.ACTION_VIEW);
            storeIntent.setData(Uri.parse("market://details?id=" + appPackageName));
            startActivity(storeIntent);
        }
        catch (ActivityNotFoundException anfe)
        {
            Intent storeWebIntent = new Intent(Intent.ACTION_VIEW);
            storeWebIntent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName));
            startActivity(storeWebIntent);
        }
    }

}
