/*
 * Shows one account's records as live lists in a single RecyclerView, fed by FirebaseUI adapters
 * over Realtime Database paths keyed by id_user, with Firestore loaders built the same way. The
 * int extra id_act picks the mode (1 a list, 2 one customer's results, 3 alerts), and the stored
 * account type picks the layout and the loader. A loader builds a query, wraps it in a new
 * adapter, attaches it to mRecycler and starts listening. Row taps either relaunch this activity
 * with new extras and finish the current one, or open PdfViewActivity on top. Loaders share
 * PostsQuery, query and containersearchlist, so whichever loader ran last owns them.
 */
package com.lorbera.nationallabplation_app.Actvitiy;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbera.nationallabplation_app.Adapters_DataModels.PostViewHolder;
import com.lorbera.nationallabplation_app.Adapters_DataModels.Post_ADD_Alerts;
import com.lorbera.nationallabplation_app.Adapters_DataModels.Post_ADD_Results;
import com.lorbera.nationallabplation_app.Adapters_DataModels.Results_Copnys_Documents;
import com.lorbera.nationallabplation_app.BaseActivity_Fire_Base;
import com.lorbera.nationallabplation_app.R;
import com.lorbera.nationallabplation_app.StorageChecker;
import com.bumptech.glide.Glide;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreSettings;

import java.util.ArrayList;
import java.util.Calendar;

public class My_Results extends AppCompatActivity {
    /**
     * The field has the same name as its type. In expressions such as ActionBar.setTitle(...),
     * Java resolves that simple name to this variable rather than to the class, so those calls
     * reach the instance returned by getSupportActionBar().
     */
    ActionBar ActionBar;
    EditText containersearchView;
    ArrayAdapter<String> searchadapter;
    Bundle extras;
    /**
     * Collects one string for each bound row, either a name or a date depending on the loader.
     * Entries are only ever appended in this class, so a row that is bound again after scrolling
     * or a data change adds its value a second time.
     */
    ArrayList<String> containersearchlist;
    FirebaseRecyclerAdapter< Post_ADD_Alerts, PostViewHolder> mAdapter2;
    /**
     * Realtime Database adapter for result and document rows. The getResults_CopnysAdapterold,
     * getResults_CopnysAdapterold2 and getResults_Adapter loaders replace it, and onStart and
     * onStop act on whichever instance it holds at that moment.
     */
    FirebaseRecyclerAdapter< Post_ADD_Results, PostViewHolder> mAdapter;

    /**
     * Firestore adapter built inline by getResults_CopnysAdapterFirestore, which stops the
     * previous instance before assigning a new one.
     */
    FirestoreRecyclerAdapter<Post_ADD_Results, PostViewHolder> mAdapter_Results;
    /**
     * The field has the same name as its type. In Results_Copnys_Documents.stopListening() the
     * name resolves to this field, while after new it denotes the adapter class, so the loader
     * that assigns it always works on the instance it just built.
     */
    private Results_Copnys_Documents Results_Copnys_Documents;
    /**
     * Static, so every instance of this activity shares one reference; onCreate assigns it before
     * any Firestore loader can run.
     */
    private static FirebaseFirestore mFirestore;
    FirebaseRecyclerAdapter< Post_ADD_Alerts, PostViewHolder> mAdapter_Alerts;
    private LinearLayoutManager mManager,mManager2;
    /**
     * The single list view that all loaders share. Each loader swaps in its own adapter, so only
     * the rows of the last loader run are visible.
     */
    private RecyclerView mRecycler,mRecycler2;
    FirebaseDatabase database;
    /**
     * Starts out pointing at the database root; onCreate then repoints it at
     * Results_Copnys/<id_user> for the one-shot existence check.
     */
    DatabaseReference mdatabase;
    String id_user,urlimg;
    ProgressDialog progressDialog;
    LinearLayout lay_decomnts;
    ValueEventListener postListener2,postListener,postListener3,postListener4;
    /**
     * PostsQuery holds the query of whichever Realtime Database loader ran last, and the
     * keepSynced call at the end of a loader applies to that value.
     */
    Query PostsQuery,PostsQuery2;
    /**
     * Firestore query of the most recent Firestore loader; it is rebuilt on every call.
     */
    com.google.firebase.firestore.Query query;
    /**
     * Mode taken from the launching intent: 1 for the list view, 2 for one customer's results, 3
     * for alerts. Any other value, including the 0 that getInt returns for a missing key, matches
     * no branch in onCreate.
     */
    int id_act;
    DatePickerDialog datePicker;
    Calendar calendar;
    int year, month, dayOfMonth;
    String type_acount;
    /**
     * The last date chosen in the picker, stored as yyyy/MM/dd text. It is null until the first
     * pick and keeps its value across later openings of the picker.
     */
    String data_list =null;

    Button b1,b2,b_setdata;
    int ActivNet;
    RadioGroup rg2;
    RadioButton rg8,rg9,rg10,radioButton5,radioButton6,rg5,rg6,rg7;
    TextView textView,textView2,textView3;
    private AutoCompleteTextView enr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launching intent must carry extras. getExtras returns null when none were put, and
        // the next line would then throw.
        extras = getIntent().getExtras();
        id_act = extras.getInt("id_act");

        // Created and titled here. It is dismissed by the bind callbacks and by the empty-result
        // listener below, and dismiss() does nothing when the dialog is not showing.
        progressDialog = new ProgressDialog(this);
        mdatabase = FirebaseDatabase.getInstance().getReference();
        enr = findViewById(R.id.enr);

        // This value is the key for every per-account path and the value matched against
        // name_compny. Realtime Database child() rejects '.', '#', '$', '[' and ']', so it must
        // not contain those characters.
        id_user = BaseActivity_Fire_Base.getemail(this);
        mFirestore = FirebaseFirestore.getInstance();
        // With persistence on, query results are cached on disk, so lists can show cached rows
        // while the device is offline.
        FirebaseFirestoreSettings settings = new FirebaseFirestoreSettings.Builder()
                .setPersistenceEnabled(true)
                .build();
        // The settings are applied before any Firestore query in this class is built.
        mFirestore.setFirestoreSettings(settings);
        // getSupportActionBar returns null when the theme has no action bar, and the calls below
        // would then throw.
        ActionBar = getSupportActionBar();
        ActionBar.setHomeButtonEnabled(true);
        // Enable the Up button
        ActionBar.setDisplayHomeAsUpEnabled(true);
        ActionBar.setTitle("ملفي الطبي");
        containersearchlist = new ArrayList<String>();
        database = FirebaseDatabase.getInstance();

        Log.e("My_Results ", "id_user =" + id_user);
        Log.e("My_Results ", "type_acount =" + BaseActivity_Fire_Base.gettype_acount(this));
        Log.e("My_Results ", "id_act =" +id_act );
        // Both checks run only for their side effects. The boolean from isStoragePermissionGranted
        // is dropped, and any grant dialog it opens is answered asynchronously.
        StorageChecker.checkStorageAvailability(this);
        isStoragePermissionGranted();

        // This only sets the title. The dialog is dismissed when the first row binds, or when the
        // existence check below finds nothing.
        progressDialog.setTitle("جاري تحميل البيانات ..");
        // The connectivity result is not used here; only the side effects inside
        // BaseActivity_Fire_Base.isNetworkConnected take effect.
        chekNet();

        // The base URL comes from the firbaseUrl string resource, and getReferenceFromUrl requires
        // it to point at the database of this FirebaseDatabase instance.
        mdatabase = database.getReferenceFromUrl(getString(R.string.firbaseUrl)).child("Results_Copnys").child(id_user);

        // One-shot read of the whole Results_Copnys/<id_user> node, used only to tell the user
        // when nothing exists. For a non-empty node it does nothing and leaves display to the
        // adapters. Read errors go to the empty onCancelled and are ignored.
        mdatabase.addListenerForSingleValueEvent(new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {

                } else {
                    Log.i("TAG", "Alerts_users not exists");
                    progressDialog.dismiss();
                    Home.showMessage(getApplicationContext(), "لاتوجد نتائج   لهذا الحساب .");
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
        // Chooses the layout by comparing the stored account type with a fixed string, so
        // gettype_acount must not return null. The matching branch uses comony_results with the
        // radio filter; the other uses activity_my_results.
        if (BaseActivity_Fire_Base.gettype_acount(this).equals("شركات")) {

            // setContentView has to run before the findViewById calls below, or they return null.
            setContentView(R.layout.comony_results);
            lay_decomnts =  findViewById(R.id.lay_decomnts);
            mRecycler =  findViewById(R.id.messagesList);
            // Fixed size lets RecyclerView skip re-measuring itself when the adapter's contents
            // change.
            mRecycler.setHasFixedSize(true);

            mRecycler.setLayoutManager(new LinearLayoutManager(this));

            b1 = findViewById(R.id.button2);
            b2 = findViewById(R.id.button3);
            b_setdata = findViewById(R.id.b_setdata);
            rg2 = findViewById(R.id.rg2);
            radioButton5 = findViewById(R.id.radioButton5);
            radioButton6 = findViewById(R.id.radioButton6);
            // Mode 1: show the radio filter with the first option checked, hide b_setdata, and
            // load this account's full document list. b_setdata still receives a listener, so
            // making it visible later is enough to allow date picking from it.
            if (id_act == 1)

            {
                b2.setText("الكشوفات");
                rg2.setVisibility(View.VISIBLE);
                radioButton5.setChecked(true);
                b_setdata.setVisibility(View.GONE);
                // An empty url selects the unfiltered branch of section 1, which lists
                // Results_Copnys_Documents/<id_user>.
                getResults_CopnysAdapterold(1,"");

                // Selection is handled by the click listeners on each radio button below, so this
                // listener does nothing.
                rg2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                    }
                });
                // Clears the filter by rebuilding the unfiltered list.
                radioButton5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getResults_CopnysAdapterold(1, "");
                    }
                });
                // Opens the date picker. The list is rebuilt only when a date is set; cancelling
                // falls back to the unfiltered list.
                radioButton6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getdata_list();
                    }
                });
                b_setdata.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getdata_list();
                    }
                });
            }
            // Mode 2, reached by tapping a document row: the title gains the date from
            // data_Documents, and section 2 lists the results whose id_custmor equals the
            // key_Documents extra.
            if (id_act == 2)

            {
                ActionBar.setTitle("نتائج كشف "+extras.getString("data_Documents"));
                getResults_CopnysAdapterold(2,"");

            }
            // Mode 3: highlight button2 (type 1) and dim button3 (type 2), then show alerts
            // instead of results.
            if (id_act == 3)

            {
                SelectdButton(R.id.button3, 2);
                SelectdButton(R.id.button2, 1);
                b2.setText("الكشوفات");
                getmAdapter_Alerts();

            }
        } else {
            // Other account types get a simpler layout containing only the list. Mode 1 lists
            // Results_Copnys/<id_user> through getResults_Adapter, and mode 3 shows alerts.
            setContentView(R.layout.activity_my_results);
            mRecycler =  findViewById(R.id.messagesList);


            if (id_act == 1)
            {
                getResults_Adapter(1,"");

            }
            if (id_act == 3)

            {
                SelectdButton(R.id.button3, 2);
                SelectdButton(R.id.button2, 1);
                getmAdapter_Alerts();

            }
        }

        // Both layouts must contain button2 and button3; otherwise findViewById returns null and
        // setting the listeners throws.
        final  Button button =  findViewById(R.id.button2);
        final Button button2 =  findViewById(R.id.button3);
        // Switches to mode 1 by relaunching this activity and finishing the current one, so the
        // back stack holds a single copy. The highlight change is visible only until the new
        // activity draws.
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectdButton(R.id.button3, 1);
                SelectdButton(R.id.button2, 2);
                Bundle b = new Bundle();
                b.putInt("id_act", 1);
                Intent intent = new Intent(getApplicationContext(), My_Results.class);
                intent.putExtras(b);
                startActivity(intent);
                finish();


            }
        });
        // Same relaunch pattern as the listener above, but into mode 3 (alerts).
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectdButton(R.id.button3, 2);
                SelectdButton(R.id.button2, 1);
                Bundle b = new Bundle();
                b.putInt("id_act", 3);
                Intent intent = new Intent(getApplicationContext(), My_Results.class);
                intent.putExtras(b);
                startActivity(intent);
                finish();


            }
        });

    }

    /**
     * Opens a date picker preset to today and returns data_list immediately, before the user picks
     * anything. The returned value is therefore the previous pick or null; the new date is used
     * only inside the listener, which reloads the list filtered by it.
     */
    public   String getdata_list() {
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        datePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int yearis, int monthis, int dayOfMonth) {
                // DatePicker months run from 0 to 11, so adding one gives the calendar month from
                // 1 to 12.
                monthis++;
                String d = "";
                String m = "";
                String y = "";
                // Zero-pads single digits so the day is always two characters: day 7 becomes "07"
                // and day 12 stays "12". The month is padded the same way below.
                if (dayOfMonth <= 9) {
                    d = "0" + dayOfMonth;
                } else if (dayOfMonth > 9) {
                    d = String.valueOf(dayOfMonth);
                }
                if (monthis <= 9) {
                    m = "0" + monthis;
                } else if (monthis > 9) {
                    m = String.valueOf(monthis);
                }
                y = String.valueOf(yearis);
                // Example: day 7, month index 2 and year Y give Y/03/07. The filter compares this
                // text with the stored data field by exact string equality, so stored dates must
                // use the same format.
                data_list = y + "/" + m + "/" + d;

                getResults_CopnysAdapterold(1, data_list);

            }
        }, year, month, dayOfMonth);

        // The cancel listener is attached after show() but still takes effect, because a cancel
        // can only come from later user input.
        datePicker.show();
        datePicker.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling without choosing a date returns the radio group to the unfiltered
                // option and reloads the full list.
                radioButton5.setChecked(true);
                getResults_CopnysAdapterold(1, "");

            }
        });
        return data_list;
    }

    /**
     * The boolean from isNetworkConnected is discarded; only that method's own side effects take
     * effect.
     */
    public void chekNet() {
        BaseActivity_Fire_Base.isNetworkConnected(this);
    }

    /**
     * Firestore loader built on the Results_Copnys_Documents adapter class. Section 1 lists
     * documents whose name_compny equals id_user, optionally narrowed by a date. Section 2 shows
     * the lay_decomnts header, so it needs the company layout. Each branch stops the old adapter
     * before reassigning the field, so the old snapshot listener is not left attached.
     */
    private void getResults_CopnysAdapter(int section, String url) {

        if (section == 1) {
            if (url.equals("")) {

                // Stopping must come first, because once the field is reassigned the old adapter
                // can no longer be reached.
                if (Results_Copnys_Documents != null)
                Results_Copnys_Documents.stopListening();

                // Matches on the name_compny field rather than on a path, so a single collection
                // holds the documents of every account.
                query = mFirestore.collection("Results_Copnys_Documents").whereEqualTo("name_compny", id_user);

                FirestoreRecyclerOptions<Post_ADD_Results> options = new FirestoreRecyclerOptions.Builder<Post_ADD_Results>()
                        .setQuery(query, Post_ADD_Results.class)
                        .build();
                Results_Copnys_Documents= new Results_Copnys_Documents(options);
                mRecycler.setHasFixedSize(true);
                mRecycler.setLayoutManager(new LinearLayoutManager(this));
                mRecycler.setAdapter(Results_Copnys_Documents);
                if (Results_Copnys_Documents != null)
                    Results_Copnys_Documents.startListening();

            } else {
                if (Results_Copnys_Documents != null)
                    Results_Copnys_Documents.stopListening();

                // With a date, the collection path is built from id_user and then filtered on the
                // data field.
                query = mFirestore.collection("Results_Copnys/" + id_user).whereEqualTo("data",url);

                FirestoreRecyclerOptions<Post_ADD_Results> options = new FirestoreRecyclerOptions.Builder<Post_ADD_Results>()
                        .setQuery(query, Post_ADD_Results.class)
                        .build();
                Results_Copnys_Documents= new Results_Copnys_Documents(options);
                mRecycler.setHasFixedSize(true);
                mRecycler.setLayoutManager(new LinearLayoutManager(this));
                mRecycler.setAdapter(Results_Copnys_Documents);
                if (Results_Copnys_Documents != null)
                    Results_Copnys_Documents.startListening();
            }
        }
        if (section == 2) {
            lay_decomnts.setVisibility(View.VISIBLE);
            if (url.equals("")) {

            if (Results_Copnys_Documents != null)
                Results_Copnys_Documents.stopListening();

            // key_Documents comes from the extras of the mode-2 launch. A missing key gives null,
            // and whereEqualTo with null matches only documents whose id_custmor is null.
            query = mFirestore.collection("Results_Copnys").whereEqualTo("name_compny", id_user).whereEqualTo("id_custmor",extras.getString("key_Documents"));

            FirestoreRecyclerOptions<Post_ADD_Results> options = new FirestoreRecyclerOptions.Builder<Post_ADD_Results>()
                    .setQuery(query, Post_ADD_Results.class)
                    .build();
            Results_Copnys_Documents= new Results_Copnys_Documents(options);
            mRecycler.setHasFixedSize(true);
            mRecycler.setLayoutManager(new LinearLayoutManager(this));
            mRecycler.setAdapter(Results_Copnys_Documents);
            if (Results_Copnys_Documents != null)
                Results_Copnys_Documents.startListening();

        } else {
            if (Results_Copnys_Documents != null)
                Results_Copnys_Documents.stopListening();

            query = mFirestore.collection("Results_Copnys_Documents/" + id_user).whereEqualTo("data",url);

            FirestoreRecyclerOptions<Post_ADD_Results> options = new FirestoreRecyclerOptions.Builder<Post_ADD_Results>()
                    .setQuery(query, Post_ADD_Results.class)
                    .build();
            Results_Copnys_Documents= new Results_Copnys_Documents(options);
            mRecycler.setHasFixedSize(true);
            mRecycler.setLayoutManager(new LinearLayoutManager(this));
            mRecycler.setAdapter(Results_Copnys_Documents);
            if (Results_Copnys_Documents != null)
                Results_Copnys_Documents.startListening();
        }
        }


    }

    /**
     * Firestore loader whose row binding is written inline. Section 1 lists documents as
     * item_documents rows, and tapping one relaunches this activity in mode 2. Section 2 lists one
     * customer's results as item_post2 rows, and tapping one opens PdfViewActivity. In section 2
     * only an empty url builds an adapter; any other url just shows the header.
     */
    private void getResults_CopnysAdapterFirestore(int section, String url) {

        if (section == 1) {
            if (url.equals("")) {

                if (mAdapter_Results != null)
                    mAdapter_Results.stopListening();

                query = mFirestore.collection("Results_Copnys_Documents").whereEqualTo("name_compny", id_user);

                FirestoreRecyclerOptions<Post_ADD_Results> options = new FirestoreRecyclerOptions.Builder<Post_ADD_Results>()
                        .setQuery(query, Post_ADD_Results.class)
                        .build();
                // The anonymous adapter captures this activity, so the row callbacks can start
                // activities and reach containersearchlist.
                mAdapter_Results = new FirestoreRecyclerAdapter<Post_ADD_Results, PostViewHolder>(options) {
                    @Override
                    protected void onBindViewHolder(final PostViewHolder viewHolder, final int position, final Post_ADD_Results model) {
                        // Glide loads the img field into the row and shows icon_apps if the load
                        // fails. Binding runs each time a row is recycled, so the load repeats as
                        // rows scroll back into view.
                        Glide.with(getApplicationContext())
                                .load(model.getimg())
                                .error(R.drawable.icon_apps)
                                .into(viewHolder.imageView);
                        // Appends this row's date; the filtered branch appends the name instead.
                        containersearchlist.add(model.getdata());
                        // The row tap and the holder's own listener send the same extras. The
                        // customer id, date, image URL and name become key_Documents,
                        // data_Documents, urlimg and name, which mode 2 reads back in onCreate and
                        // Showimg_Decomnt. finish() leaves only the new copy on the back stack.
                        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Bundle b = new Bundle();
                                b.putString("key_Documents", model.getid_custmor());
                                b.putString("data_Documents", model.getdata());
                                b.putInt("id_act", 2);
                                b.putString("urlimg", model.getimg());
                                b.putString("name", model.getname());
                                Intent intent = new Intent(getApplicationContext(), My_Results.class);
                                intent.putExtras(b);
                                startActivity(intent);
                                finish();

                            }
                        });
                        viewHolder.bindToPost_Documents(model, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle b = new Bundle();
                                b.putString("key_Documents", model.getid_custmor());
                                b.putString("data_Documents", model.getdata());
                                b.putInt("id_act", 2);
                                b.putString("urlimg", model.getimg());
                                b.putString("name", model.getname());
                                Intent intent = new Intent(getApplicationContext(), My_Results.class);
                                intent.putExtras(b);
                                startActivity(intent);
                                finish();

                            }
                        });
                    }
                    @Override
                    public PostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                        // Inflated with attachToRoot set to false because RecyclerView adds the
                        // view itself.
                        return new PostViewHolder(inflater.inflate(R.layout.item_documents, parent, false));
                    }
                };

                mRecycler.setHasFixedSize(true);
                mRecycler.setLayoutManager(new LinearLayoutManager(this));
                mRecycler.setAdapter(mAdapter_Results);
                if (mAdapter_Results != null)
                    mAdapter_Results.startListening();

            } else {
                if (mAdapter_Results != null)
                    mAdapter_Results.stopListening();

                // Two equality filters: this company's documents on the chosen date string.
                query = mFirestore.collection("Results_Copnys_Documents").whereEqualTo("name_compny", id_user).whereEqualTo("data",url);

                FirestoreRecyclerOptions<Post_ADD_Results> options = new FirestoreRecyclerOptions.Builder<Post_ADD_Results>()
                        .setQuery(query, Post_ADD_Results.class)
                        .build();
                mAdapter_Results = new FirestoreRecyclerAdapter<Post_ADD_Results, PostViewHolder>(options) {
                    @Override
                    protected void onBindViewHolder(final PostViewHolder viewHolder, final int position, final Post_ADD_Results model) {
                        Glide.with(getApplicationContext())
                                .load(model.getimg())
                                .error(R.drawable.icon_apps)
                                .into(viewHolder.imageView);
                        containersearchlist.add(model.getname());
                        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Bundle b = new Bundle();
                                b.putString("key_Documents", model.getid_custmor());
                                b.putString("data_Documents", model.getdata());
                                b.putInt("id_act", 2);
                                b.putString("urlimg", model.getimg());
                                b.putString("name", model.getname());
                                Intent intent = new Intent(getApplicationContext(), My_Results.class);
                                intent.putExtras(b);
                                startActivity(intent);
                                finish();

                            }
                        });
                        viewHolder.bindToPost_Documents(model, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle b = new Bundle();
                                b.putString("key_Documents", model.getid_custmor());
                                b.putString("data_Documents", model.getdata());
                                b.putInt("id_act", 2);
                                b.putString("urlimg", model.getimg());
                                b.putString("name", model.getname());
                                Intent intent = new Intent(getApplicationContext(), My_Results.class);
                                intent.putExtras(b);
                                startActivity(intent);
                                finish();

                            }
                        });
                    }
                    @Override
                    public PostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                        return new PostViewHolder(inflater.inflate(R.layout.item_documents, parent, false));
                    }
                };

                mRecycler.setHasFixedSize(true);
                mRecycler.setLayoutManager(new LinearLayoutManager(this));
                mRecycler.setAdapter(mAdapter_Results);
                if (mAdapter_Results != null)
                    mAdapter_Results.startListening();
            }
        }
        if (section == 2) {
            // lay_decomnts exists only in the company layout.
            lay_decomnts.setVisibility(View.VISIBLE);
            if (url.equals("")) {

                if (mAdapter_Results != null)
                    mAdapter_Results.stopListening();

                query = mFirestore.collection("Results_Copnys").whereEqualTo("name_compny", id_user).whereEqualTo("id_custmor",extras.getString("key_Documents"));

                FirestoreRecyclerOptions<Post_ADD_Results> options = new FirestoreRecyclerOptions.Builder<Post_ADD_Results>()
                        .setQuery(query, Post_ADD_Results.class)
                        .build();
                mAdapter_Results = new FirestoreRecyclerAdapter<Post_ADD_Results, PostViewHolder>(options) {
                    @Override
                    protected void onBindViewHolder(final PostViewHolder viewHolder, final int position, final Post_ADD_Results model) {
                        Glide.with(getApplicationContext())
                                .load(model.getimg())
                                .error(R.drawable.icon_apps)
                                .into(viewHolder.imageView);
                        containersearchlist.add(model.getname());
                        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle b = new Bundle();
                                b.putString("url", model.getimg());
                                b.putString("name", model.getname());
                                b.putString("data", model.getdata());
                                b.putInt("id_act", 2);
                                // Opens the viewer on top without finishing, so Back returns to
                                // this list.
                                Intent intent = new Intent(getApplicationContext(), PdfViewActivity.class);
                                intent.putExtras(b);
                                startActivity(intent);

                            }
                        });
                        viewHolder.bindToPost2(model, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle b = new Bundle();
                                b.putString("url", model.getimg());
                                b.putString("name", model.getname());
                                b.putString("data", model.getdata());
                                b.putInt("id_act", 2);
                                Intent intent = new Intent(getApplicationContext(), PdfViewActivity.class);
                                intent.putExtras(b);
                                startActivity(intent);

                            }
                        });
                    }
                    @Override
                    public PostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                        // Result rows use the item_post2 layout, which bindToPost2 fills.
                        return new PostViewHolder(inflater.inflate(R.layout.item_post2, parent, false));
                    }
                };

                mRecycler.setHasFixedSize(true);
                mRecycler.setLayoutManager(new LinearLayoutManager(this));
                mRecycler.setAdapter(mAdapter_Results);
                if (mAdapter_Results != null)
                    mAdapter_Results.startListening();

            }
        }


    }

    /**
     * Realtime Database loader used by the company layout. Section 1 lists
     * Results_Copnys_Documents/<id_user>, or only the entries whose data equals url. Section 2
     * lists the Results_Copnys/<id_user> entries whose id_custmor equals the key_Documents extra.
     * On the first call the section must be 1 or 2, because PostsQuery is assigned only in those
     * branches and keepSynced runs on it at the end.
     */
    private void getResults_CopnysAdapterold(int section, String url) {

        if (section == 1) {
            if (url.equals("")) {
                if (mAdapter != null)
                    mAdapter.stopListening();
                Log.e("My_Results ", "ON getResults_CopnysAdapterold");
                // The full document node for this account, in key order.
                PostsQuery = database.getReferenceFromUrl(getString(R.string.firbaseUrl)).child("Results_Copnys_Documents").child(id_user);
                FirebaseRecyclerOptions<Post_ADD_Results> options = new FirebaseRecyclerOptions.Builder<Post_ADD_Results>()
                        .setQuery(PostsQuery, Post_ADD_Results.class)
                        .build();
                mAdapter = new FirebaseRecyclerAdapter<Post_ADD_Results, PostViewHolder>(options) {
                    @Override
                    protected void onBindViewHolder(final PostViewHolder viewHolder, final int position, final Post_ADD_Results model) {
                        final DatabaseReference postRef = getRef(position);
                        Glide.with(getApplicationContext())
                                .load(model.getimg())
                                .error(R.drawable.icon_apps)
                                .placeholder(R.drawable.ic_loding)
                                .into(viewHolder.imageView);
                        // The progress dialog closes as soon as any row binds. An empty list binds
                        // no rows, so nothing in this adapter dismisses it.
                        progressDialog.dismiss();
                        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Bundle b = new Bundle();
                                b.putString("key_Documents", model.getid_custmor());
                                b.putString("data_Documents", model.getdata());
                                b.putInt("id_act", 2);
                                b.putString("urlimg", model.getimg());
                                b.putString("name", model.getname());
                                Intent intent = new Intent(getApplicationContext(), My_Results.class);
                                intent.putExtras(b);
                                startActivity(intent);
                                finish();

                            }
                        });
                        viewHolder.bindToPost_Documents(model, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle b = new Bundle();
                                b.putString("key_Documents", model.getid_custmor());
                                b.putString("data_Documents", model.getdata());
                                b.putInt("id_act", 2);
                                b.putString("urlimg", model.getimg());
                                b.putString("name", model.getname());
                                Intent intent = new Intent(getApplicationContext(), My_Results.class);
                                intent.putExtras(b);
                                startActivity(intent);
                                finish();

                            }
                        });
                    }

                    @Override
                    public PostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                        return new PostViewHolder(inflater.inflate(R.layout.item_documents, parent, false));
                    }
                };
                // The old adapter was stopped above, so the new one must start listening before
                // any data arrives.
                mRecycler.setAdapter(mAdapter);

                if (mAdapter != null)
                    mAdapter.startListening();

            } else {
                if (mAdapter != null)
                    mAdapter.stopListening();

                // orderByChild combined with equalTo keeps only the children whose data child
                // equals url exactly. Without an .indexOn rule for data, the client downloads the
                // node and filters it locally.
                PostsQuery = database.getReferenceFromUrl(getString(R.string.firbaseUrl)).child("Results_Copnys_Documents").child(id_user).orderByChild("data").equalTo(url);
                // One-shot check of the same filter. When no entry has that date, a message
                // appears and the picker reopens so another date can be chosen. The adapter built
                // below is still attached and shows an empty list in the meantime.
                PostsQuery.addListenerForSingleValueEvent(new ValueEventListener() {

                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        if (dataSnapshot.exists()) {

                        } else {

                            Log.i("TAG", "Alerts_users not exists");
                            Home.showMessage(getApplicationContext(), "لاتوجد نتائج  في هذا التاريخ");
                            getdata_list();
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });
                PostsQuery = database.getReferenceFromUrl(getString(R.string.firbaseUrl)).child("Results_Copnys_Documents").child(id_user).orderByChild("data").equalTo(url);

                FirebaseRecyclerOptions<Post_ADD_Results> options = new FirebaseRecyclerOptions.Builder<Post_ADD_Results>()
                        .setQuery(PostsQuery, Post_ADD_Results.class)
                        .build();
                mAdapter = new FirebaseRecyclerAdapter<Post_ADD_Results, PostViewHolder>(options) {
                    @Override
                    protected void onBindViewHolder(final PostViewHolder viewHolder, final int position, final Post_ADD_Results model) {
                        final DatabaseReference postRef = getRef(position);
                        Glide.with(getApplicationContext())
                                .load(model.getimg())
                                .error(R.drawable.icon_apps)
                                .placeholder(R.drawable.ic_loding)
                                .into(viewHolder.imageView);
                        progressDialog.dismiss();
                        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Bundle b = new Bundle();
                                b.putString("key_Documents", model.getid_custmor());
                                b.putString("data_Documents", model.getdata());
                                b.putInt("id_act", 2);
                                b.putString("urlimg", model.getimg());
                                b.putString("name", model.getname());
                                Intent intent = new Intent(getApplicationContext(), My_Results.class);
                                intent.putExtras(b);
                                startActivity(intent);
                                finish();

                            }
                        });
                        viewHolder.bindToPost_Documents(model, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle b = new Bundle();
                                b.putString("key_Documents", model.getid_custmor());
                                b.putString("data_Documents", model.getdata());
                                b.putInt("id_act", 2);
                                b.putString("urlimg", model.getimg());
                                b.putString("name", model.getname());
                                Intent intent = new Intent(getApplicationContext(), My_Results.class);
                                intent.putExtras(b);
                                startActivity(intent);
                                finish();

                            }
                        });
                    }

                    @Override
                    public PostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                        return new PostViewHolder(inflater.inflate(R.layout.item_documents, parent, false));
                    }
                };
                mRecycler.setAdapter(mAdapter);

                if (mAdapter != null)
                    mAdapter.startListening();
            }
        }
        if (section == 2) {

            lay_decomnts.setVisibility(View.VISIBLE);
            if (url.equals("")) {
                if (mAdapter != null)
                    mAdapter.stopListening();

                // Ordering by id_custmor and matching the key_Documents extra keeps only that
                // customer's results under this account.
                PostsQuery = database.getReferenceFromUrl(getString(R.string.firbaseUrl)).child("Results_Copnys").child(id_user).orderByChild("id_custmor").equalTo(extras.getString("key_Documents"));

                FirebaseRecyclerOptions<Post_ADD_Results> options = new FirebaseRecyclerOptions.Builder<Post_ADD_Results>()
                        .setQuery(PostsQuery, Post_ADD_Results.class)
                        .build();
                mAdapter = new FirebaseRecyclerAdapter<Post_ADD_Results, PostViewHolder>(options) {
                    @Override
                    protected void onBindViewHolder(final PostViewHolder viewHolder, final int position, final Post_ADD_Results model) {
                        final DatabaseReference postRef = getRef(position);
                        Glide.with(getApplicationContext())
                                .load(model.getimg())
                                .error(R.drawable.icon_apps)
                                .placeholder(R.drawable.ic_loding)
                                .into(viewHolder.imageView);
                        progressDialog.dismiss();
                        // Appends the result name of each bound row to the shared list.
                        containersearchlist.add(model.getname());
                        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle b = new Bundle();
                                b.putString("data", model.getdata());
                                // The row's database key is forwarded in the key extra.
                                b.putString("key", postRef.getKey());
                                b.putString("url", model.getimg());
                                // The viewer's name extra is the record name after a fixed prefix.
                                b.putString("name", "نتيجة: " + model.getname());
                                b.putInt("id_act", 2);
                                Intent intent = new Intent(getApplicationContext(), PdfViewActivity.class);
                                intent.putExtras(b);
                                startActivity(intent);

                            }
                        });
                        viewHolder.bindToPost2(model, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle b = new Bundle();
                                b.putString("data", model.getdata());
                                b.putString("key", postRef.getKey());
                                b.putString("url", model.getimg());
                                b.putString("name", "نتيجة: " + model.getname());
                                b.putInt("id_act", 2);
                                Intent intent = new Intent(getApplicationContext(), PdfViewActivity.class);
                                intent.putExtras(b);
                                startActivity(intent);

                            }
                        });
                    }

                    @Override
                    public PostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                        return new PostViewHolder(inflater.inflate(R.layout.item_post2, parent, false));
                    }
                };
                mRecycler.setAdapter(mAdapter);

                if (mAdapter != null)
                    mAdapter.startListening();

            }
        }
        // keepSynced keeps the data of the last built query current in the local cache, even while
        // no listener is attached.
        PostsQuery.keepSynced(true);

    }
    /**
     * Variant of getResults_CopnysAdapterold. In the unfiltered section 1 branch it orders by
     * count and calls no startListening, so those rows appear once onStart starts mAdapter. The
     * filtered branch has no empty-date check, and section 2 passes the name without a prefix.
     */
    private void getResults_CopnysAdapterold2(int section, String url) {

        if (section == 1) {
            if (url.equals("")) {
                Log.e("My_Results ", "ON getResults_CopnysAdapterold");
                // orderByChild("count") sorts children by their count value, and children without
                // that value come first.
                PostsQuery = database.getReferenceFromUrl(getString(R.string.firbaseUrl)).child("Results_Copnys_Documents").child(id_user).orderByChild("count");
                FirebaseRecyclerOptions<Post_ADD_Results> options = new FirebaseRecyclerOptions.Builder<Post_ADD_Results>()
                        .setQuery(PostsQuery, Post_ADD_Results.class)
                        .build();
                mAdapter = new FirebaseRecyclerAdapter<Post_ADD_Results, PostViewHolder>(options) {
                    @Override
                    protected void onBindViewHolder(final PostViewHolder viewHolder, final int position, final Post_ADD_Results model) {
                        final DatabaseReference postRef = getRef(position);
                        Glide.with(getApplicationContext())
                                .load(model.getimg())
                                .error(R.drawable.icon_apps)
                                .into(viewHolder.imageView);
                        progressDialog.dismiss();
                        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Bundle b = new Bundle();
                                b.putString("key_Documents", model.getid_custmor());
                                b.putString("data_Documents", model.getdata());
                                b.putInt("id_act", 2);
                                b.putString("urlimg", model.getimg());
                                b.putString("name", model.getname());
                                Intent intent = new Intent(getApplicationContext(), My_Results.class);
                                intent.putExtras(b);
                                startActivity(intent);
                                finish();

                            }
                        });
                        viewHolder.bindToPost_Documents(model, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle b = new Bundle();
                                b.putString("key_Documents", model.getid_custmor());
                                b.putString("data_Documents", model.getdata());
                                b.putInt("id_act", 2);
                                b.putString("urlimg", model.getimg());
                                b.putString("name", model.getname());
                                Intent intent = new Intent(getApplicationContext(), My_Results.class);
                                intent.putExtras(b);
                                startActivity(intent);
                                finish();

                            }
                        });
                    }

                    @Override
                    public PostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                        return new PostViewHolder(inflater.inflate(R.layout.item_documents, parent, false));
                    }
                };
                mRecycler.setAdapter(mAdapter);

            } else {
                if (mAdapter != null)
                    mAdapter.stopListening();

                // Same exact-match date filter as the loader above.
                PostsQuery = database.getReferenceFromUrl(getString(R.string.firbaseUrl)).child("Results_Copnys_Documents").child(id_user).orderByChild("data").equalTo(url);




                FirebaseRecyclerOptions<Post_ADD_Results> options = new FirebaseRecyclerOptions.Builder<Post_ADD_Results>()
                        .setQuery(PostsQuery, Post_ADD_Results.class)
                        .build();
                mAdapter = new FirebaseRecyclerAdapter<Post_ADD_Results, PostViewHolder>(options) {
                    @Override
                    protected void onBindViewHolder(final PostViewHolder viewHolder, final int position, final Post_ADD_Results model) {
                        final DatabaseReference postRef = getRef(position);
                        Glide.with(getApplicationContext())
                                .load(model.getimg())
                                .error(R.drawable.icon_apps)
                                .into(viewHolder.imageView);
                        progressDialog.dismiss();
                        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Bundle b = new Bundle();
                                b.putString("key_Documents", model.getid_custmor());
                                b.putString("data_Documents", model.getdata());
                                b.putInt("id_act", 2);
                                b.putString("urlimg", model.getimg());
                                b.putString("name", model.getname());
                                Intent intent = new Intent(getApplicationContext(), My_Results.class);
                                intent.putExtras(b);
                                startActivity(intent);
                                finish();

                            }
                        });
                        viewHolder.bindToPost_Documents(model, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle b = new Bundle();
                                b.putString("key_Documents", model.getid_custmor());
                                b.putString("data_Documents", model.getdata());
                                b.putInt("id_act", 2);
                                b.putString("urlimg", model.getimg());
                                b.putString("name", model.getname());
                                Intent intent = new Intent(getApplicationContext(), My_Results.class);
                                intent.putExtras(b);
                                startActivity(intent);
                                finish();

                            }
                        });
                    }

                    @Override
                    public PostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                        return new PostViewHolder(inflater.inflate(R.layout.item_documents, parent, false));
                    }
                };
                mRecycler.setAdapter(mAdapter);

                if (mAdapter != null)
                    mAdapter.startListening();
            }
        }
        if (section == 2) {

            lay_decomnts.setVisibility(View.VISIBLE);
            if (url.equals("")) {
                if (mAdapter != null)
                    mAdapter.stopListening();

                // Same per-customer query as section 2 of getResults_CopnysAdapterold.
                PostsQuery = database.getReferenceFromUrl(getString(R.string.firbaseUrl)).child("Results_Copnys").child(id_user).orderByChild("id_custmor").equalTo(extras.getString("key_Documents"));

                FirebaseRecyclerOptions<Post_ADD_Results> options = new FirebaseRecyclerOptions.Builder<Post_ADD_Results>()
                        .setQuery(PostsQuery, Post_ADD_Results.class)
                        .build();
                mAdapter = new FirebaseRecyclerAdapter<Post_ADD_Results, PostViewHolder>(options) {
                    @Override
                    protected void onBindViewHolder(final PostViewHolder viewHolder, final int position, final Post_ADD_Results model) {
                        final DatabaseReference postRef = getRef(position);
                        Glide.with(getApplicationContext())
                                .load(model.getimg())
                                .error(R.drawable.icon_apps)
                                .into(viewHolder.imageView);
                        progressDialog.dismiss();
                        containersearchlist.add(model.getname());
                        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle b = new Bundle();
                                b.putString("data", model.getdata());
                                b.putString("key", postRef.getKey());
                                b.putString("url", model.getimg());
                                b.putString("name", model.getname());
                                b.putInt("id_act", 2);
                                Intent intent = new Intent(getApplicationContext(), PdfViewActivity.class);
                                intent.putExtras(b);
                                startActivity(intent);

                            }
                        });
                        viewHolder.bindToPost2(model, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle b = new Bundle();
                                b.putString("data", model.getdata());
                                b.putString("key", postRef.getKey());
                                b.putString("url", model.getimg());
                                b.putString("name", model.getname());
                                b.putInt("id_act", 2);
                                Intent intent = new Intent(getApplicationContext(), PdfViewActivity.class);
                                intent.putExtras(b);
                                startActivity(intent);

                            }
                        });
                    }

                    @Override
                    public PostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                        return new PostViewHolder(inflater.inflate(R.layout.item_post2, parent, false));
                    }
                };
                mRecycler.setAdapter(mAdapter);

                if (mAdapter != null)
                    mAdapter.startListening();

            }
        }
        PostsQuery.keepSynced(true);

    }

    /**
     * Loader for accounts that do not match the company type. It lists Results_Copnys/<id_user> as
     * item_post rows, optionally filtered by an exact data match. Each row tap opens
     * PdfViewActivity on top with the record key, image URL, name and date; no tap relaunches this
     * activity.
     */
    private void getResults_Adapter(int section, String url) {

        if (section == 1) {
            if (url.equals("")) {
                if (mAdapter != null)
                    mAdapter.stopListening();

                PostsQuery = database.getReferenceFromUrl(getString(R.string.firbaseUrl)).child("Results_Copnys").child(id_user);
                FirebaseRecyclerOptions<Post_ADD_Results> options = new FirebaseRecyclerOptions.Builder<Post_ADD_Results>()
                        .setQuery(PostsQuery, Post_ADD_Results.class)
                        .build();
                mAdapter = new FirebaseRecyclerAdapter<Post_ADD_Results, PostViewHolder>(options) {
                    @Override
                    protected void onBindViewHolder(final PostViewHolder viewHolder, final int position, final Post_ADD_Results model) {
                        final DatabaseReference postRef = getRef(position);
                        Glide.with(getApplicationContext())
                                .load(model.getimg())
                                .error(R.drawable.icon_apps)
                                .placeholder(R.drawable.ic_loding)
                                .into(viewHolder.imageView);
                        // This branch does not dismiss the progress dialog; the filtered branch
                        // below does.
                        containersearchlist.add(model.getname());

                        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle b = new Bundle();
                                b.putString("key", postRef.getKey());
                                b.putString("url", model.getimg());
                                // In this branch the name is prefixed before it goes to the
                                // viewer; the filtered branch passes it unchanged.
                                b.putString("name", "نتيجة: " + model.getname());
                                b.putString("data", model.getdata());
                                b.putInt("id_act", 2);
                                Intent intent = new Intent(getApplicationContext(), PdfViewActivity.class);
                                intent.putExtras(b);
                                startActivity(intent);
                            }
                        });
                        viewHolder.bindToPost(model, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle b = new Bundle();
                                b.putString("key", postRef.getKey());
                                b.putString("url", model.getimg());
                                b.putString("name", "نتيجة: " + model.getname());
                                b.putString("data", model.getdata());
                                b.putInt("id_act", 2);
                                Intent intent = new Intent(getApplicationContext(), PdfViewActivity.class);
                                intent.putExtras(b);
                                startActivity(intent);
                            }
                        });
                    }

                    @Override
                    public PostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                        return new PostViewHolder(inflater.inflate(R.layout.item_post, parent, false));
                    }
                };
                mRecycler.setAdapter(mAdapter);
                if (mAdapter != null)
                    mAdapter.startListening();

            } else {
                if (mAdapter_Results != null)
                    mAdapter_Results.stopListening();

                // Filters by an exact data match, in the same yyyy/MM/dd form that getdata_list
                // produces.
                PostsQuery = database.getReferenceFromUrl(getString(R.string.firbaseUrl)).child("Results_Copnys").child(id_user).orderByChild("data").equalTo(url);


                FirebaseRecyclerOptions<Post_ADD_Results> options = new FirebaseRecyclerOptions.Builder<Post_ADD_Results>()
                        .setQuery(PostsQuery, Post_ADD_Results.class)
                        .build();
                mAdapter = new FirebaseRecyclerAdapter<Post_ADD_Results, PostViewHolder>(options) {
                    @Override
                    protected void onBindViewHolder(final PostViewHolder viewHolder, final int position, final Post_ADD_Results model) {
                        final DatabaseReference postRef = getRef(position);
                        Glide.with(getApplicationContext())
                                .load(model.getimg())
                                .error(R.drawable.icon_apps)
                                .placeholder(R.drawable.ic_loding)
                                .into(viewHolder.imageView);
                        progressDialog.dismiss();
                        containersearchlist.add(model.getname());

                        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle b = new Bundle();
                                b.putString("data", model.getdata());
                                b.putString("key", postRef.getKey());
                                b.putString("url", model.getimg());
                                b.putString("name", model.getname());
                                b.putInt("id_act", 2);
                                Intent intent = new Intent(getApplicationContext(), PdfViewActivity.class);
                                intent.putExtras(b);
                                startActivity(intent);
                            }
                        });
                        viewHolder.bindToPost2(model, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle b = new Bundle();
                                b.putString("data", model.getdata());
                                b.putString("key", postRef.getKey());
                                b.putString("url", model.getimg());
                                b.putString("name", model.getname());
                                b.putInt("id_act", 2);
                                Intent intent = new Intent(getApplicationContext(), PdfViewActivity.class);
                                intent.putExtras(b);
                                startActivity(intent);
                            }
                        });
                    }

                    @Override
                    public PostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                        return new PostViewHolder(inflater.inflate(R.layout.item_post, parent, false));
                    }
                };
                mRecycler.setAdapter(mAdapter);
                if (mAdapter != null)
                    mAdapter.startListening();
            }

        }
        // The section must be 1, or a previous loader must have set PostsQuery; otherwise the
        // field may still be null here.
        PostsQuery.keepSynced(true);


    }

    /**
     * Alerts list from Alerts_users/<user>. It uses its own adapter field, which onStart/onStop
     * start and stop along with mAdapter.
     */
    private void getmAdapter_Alerts() {

        // Stops the previous alerts adapter before the field is replaced, so its listener is not
        // left attached.
        if (mAdapter_Alerts != null)
            mAdapter_Alerts.stopListening();

        // Reuses PostsQuery, so the keepSynced calls here and in later loaders act on whichever
        // query was assigned last.
        PostsQuery = database.getReferenceFromUrl(getString(R.string.firbaseUrl)).child("Alerts_users").child(id_user);
        FirebaseRecyclerOptions<Post_ADD_Alerts> options = new FirebaseRecyclerOptions.Builder<Post_ADD_Alerts>()
                .setQuery(PostsQuery, Post_ADD_Alerts.class)
                .build();
        mAdapter_Alerts = new FirebaseRecyclerAdapter<Post_ADD_Alerts, PostViewHolder>(options) {
            @Override
            protected void onBindViewHolder(final PostViewHolder viewHolder, final int position, final Post_ADD_Alerts model) {
                final DatabaseReference postRef = getRef(position);

                // Closes the loading dialog once the first alert binds.
                progressDialog.dismiss();
                // Both listeners are empty, so alert rows accept taps without doing anything.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                viewHolder.bindToPost_Alerts(model, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }

                });
            }

            @Override
            public PostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                // Alert rows use their own item_alerts layout, filled by bindToPost_Alerts.
                return new PostViewHolder(inflater.inflate(R.layout.item_alerts, parent, false));
            }


        };
        // Replaces whatever adapter mRecycler held, including a results adapter set earlier in
        // this activity.
        mRecycler.setAdapter(mAdapter_Alerts);
        if (mAdapter_Alerts != null)
            mAdapter_Alerts.startListening();

        PostsQuery.keepSynced(true);

    }

    /**
     * Styles one button: type 1 applies btn01 with white text, and type 2 applies btn02 with black
     * text. Other values load both drawables and change nothing. view_id must name a Button in the
     * current layout; otherwise the lookup returns null and setBackground throws.
     */
    public void SelectdButton(int view_id, int type) {
        Button b = (Button) findViewById(view_id);
        Drawable drawable1 = getResources().getDrawable(R.drawable.btn01);
        Drawable drawable2 = getResources().getDrawable(R.drawable.btn02);

        if (type == 1) {
            b.setBackground(drawable1);
            b.setTextColor(Color.WHITE);

        }
        if (type == 2) {
            b.setBackground(drawable2);
            b.setTextColor(Color.BLACK);
        }
    }

    /**
     * Public, with a single View parameter, which is the signature Android requires for a layout
     * onClick handler. It reuses the mode-2 extras data_Documents and urlimg to open the document
     * in PdfViewActivity. In other modes those extras are absent, so the viewer receives nulls and
     * a label ending in "null".
     */
    public void Showimg_Decomnt(View v) {
        Bundle b = new Bundle();
        b.putString("data", extras.getString("data_Documents"));
        b.putString("url", extras.getString("urlimg"));
        b.putString("name", "كشف :" + extras.getString("data_Documents"));
        b.putInt("id_act", 2);
        Intent intent = new Intent(getApplicationContext(), PdfViewActivity.class);
        intent.putExtras(b);
        startActivity(intent);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The Up button enabled in onCreate simply finishes this activity, returning to
            // whatever sits below it on the back stack.
            case android.R.id.home:
                this.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * mAdapter and the alerts adapter follow the start/stop cycle. The Firestore adapters are
     * started in their builders and are not restarted or stopped here.
     */
    @Override
    public void onStart() {
        // After onStop has paused them, this restarts the adapters so the lists reload from the
        // database or the cache.
        super.onStart();
        if (mAdapter != null) {
            mAdapter.startListening();
        }
        if (mAdapter_Alerts != null) {
            mAdapter_Alerts.startListening();
        }
    }

    @Override
    public void onStop() {
        // Stopping while hidden removes the database listeners, so no row updates arrive while the
        // activity is not visible.
        super.onStop();
        if (mAdapter != null) {
            mAdapter.stopListening();
        }
        if (mAdapter_Alerts != null) {
            mAdapter_Alerts.stopListening();
        }
    }
    /**
     * On API 23 and later it checks WRITE_EXTERNAL_STORAGE at run time. If the permission is not
     * granted, it asks with request code 1 and returns false at once. The return value reflects
     * the state at call time, not the user's answer, which arrives later through the permission
     * result callback.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("LOG","Permission granted");
                return true;
            } else {
                Log.v("LOG","Permission revoked");
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        }
        else { //permission is automatically granted on sdk<23 upon installation
            Log.v("LOG","Permission is granted");
            return true;
        }
    }
}
