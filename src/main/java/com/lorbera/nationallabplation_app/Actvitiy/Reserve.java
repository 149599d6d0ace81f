/*
 * Collects a booking request in one of two forms and writes it to Firebase Realtime Database. The
 * launching intent's id_act picks the form in onCreate: 1 inflates a home-visit form with a time
 * spinner, and 2 inflates a PCR form whose notice text and on/off flag come from a live listener
 * on the database root. Both forms pre-fill today's year, month and day. runadd takes a View and
 * so serves as a click handler: it validates the fields, checks the client's connection flag, asks
 * for confirmation in a dialog, then hands the values to writeNew_Reserve_home or
 * writeNew_Reserve_PCR and closes the activity.
 */
package com.lorbera.nationallabplation_app.Actvitiy;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.lorbera.nationallabplation_app.Adapters_DataModels.Post_ADD_Reserve;
import com.lorbera.nationallabplation_app.Adapters_DataModels.Post_ADD_Reserve_PCR;
import com.lorbera.nationallabplation_app.BaseActivity_Fire_Base;
import com.lorbera.nationallabplation_app.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

public class Reserve extends AppCompatActivity {

    TextView te_infopcr;

    /**
     * Both start empty; the PCR radio groups fill them, and runadd refuses to submit while either
     * is still empty.
     */
    private String sex = "", type_car = "";
    private int ActivNet;


    /**
     * Root reference built from the URL resource; the PCR listener and both writes go through it.
     */
    DatabaseReference mdatabase;
    EditText te1, te2, te3, te4, te5, te6, te7, te8, te9, te10;

    FirebaseDatabase database;
    ActionBar ActionBar;
    /**
     * Read once from the intent extras; it decides which layout and views onCreate builds and
     * which branch runadd follows, so te8 to te10 and the radio buttons stay unset in home mode.
     */
    int id_act;
    RadioButton rs1, rs2, rs3, rs4;
    Bundle extras;
    /**
     * time is set only by the spinner listener and stays null until a selection is reported;
     * Active_PCR is refreshed by the database listener in PCR mode.
     */
    String time, Active_PCR;
    DatabaseReference Info_PCR, List_Doctrs, List_Reserve, News;
    String id_user;
    Spinner spinner;

    Post_ADD_Reserve Post_ADD_Reserve;
    ArrayList<String> array_name;
    ArrayAdapter arrayAdapter2;
    /**
     * Held so onDestroy can detach the root listener; it is only assigned in PCR mode, hence the
     * null check there.
     */
    ValueEventListener postListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        extras = getIntent().getExtras();
        // Only 1 and 2 lead to a setContentView call; with any other value no layout is inflated.
        id_act = extras.getInt("id_act");
        Log.i("info", " ACT Reserve ");
        database = FirebaseDatabase.getInstance();
        Post_ADD_Reserve = new Post_ADD_Reserve();
        Info_PCR = database.getReferenceFromUrl(getString(R.string.firbaseUrl)).child("List_Reserves_PCR");

        mdatabase = database.getReferenceFromUrl(getString(R.string.firbaseUrl));
        id_user = BaseActivity_Fire_Base.getemail(this);
        ActionBar = getSupportActionBar();
        ActionBar.setHomeButtonEnabled(true);
        ActionBar.setDisplayHomeAsUpEnabled(true);


        if (id_act==1){
            setContentView(R.layout.activity_reserve);
            ActionBar.setTitle("طلب موعد تحليل منزلي");
            te1 = findViewById(R.id.te1);
            te2 = findViewById(R.id.te2);
            te3 = findViewById(R.id.te3);
            te4 = findViewById(R.id.te4);
            te5 = findViewById(R.id.te5);
            te6 = findViewById(R.id.te6);
            te7 = findViewById(R.id.te7);

            // Fixed list of appointment times shown by the spinner; the chosen label is stored as
            // the booking time exactly as written here.
            array_name = new ArrayList<>();
            array_name.add("8 AM");
            array_name.add("9 AM");
            array_name.add("10 AM");
            array_name.add("11 AM");
            array_name.add("12 PM");
            array_name.add("1 PM");
            array_name.add("4 PM");
            array_name.add("5 PM");
            array_name.add("6 PM");
            array_name.add("7 PM");
            array_name.add("8 PM");

            spinner = findViewById(R.id.spinner);
            ArrayAdapter adapter = new ArrayAdapter(getApplicationContext(), R.layout.spinner_item, array_name);
            spinner.setAdapter(adapter);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Stores the label text, such as "4 PM", rather than the position.
                    time = spinner.getSelectedItem().toString();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // today's date, zero-padded, pre-filled into the year/month/day fields
            GregorianCalendar calendar = new GregorianCalendar();
            // Calendar.MONTH is zero-based, hence the +1. Single-digit values get a leading zero,
            // so month index 4 becomes "5" and then "05", and day 7 becomes "07".
            String dateV = String.valueOf(calendar.get(Calendar.DATE));
            String monthV = String.valueOf(calendar.get(Calendar.MONTH)+1);
            String yearV = String.valueOf(calendar.get(Calendar.YEAR));
            int i_monthV=Integer.parseInt(monthV);
            int i_dateV=Integer.parseInt(dateV);

            if(i_dateV<=9){
                dateV = "0"+dateV;
            }else if (i_dateV<=9){
                dateV = "";
            }
            if(i_monthV<=9){
                monthV = "0"+monthV;
            }else if (i_monthV>9) {
                monthV=String.valueOf(i_monthV);
            }
            // These three fields form the year/month/day string that runadd joins with slashes.
            te5.setText(yearV);
            te6.setText(monthV);
            te7.setText(dateV);
        }


        else if(id_act==2){
            setContentView(R.layout.pcr_lay);
            ActionBar.setTitle("طلب موعد تحليل PCR");
            te_infopcr = findViewById(R.id.te_infopcr);
            //Firebase Values Event Listener

            postListener = mdatabase.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    String d1 = dataSnapshot.child("Titel_infopcr").getValue(String.class);
                    Active_PCR = dataSnapshot.child("Active_PCR").getValue(String.class);
                    // When the flag holds the stop value the user is told booking is paused;
                    // runadd later rejects submission on the same value.
                    if (Active_PCR.matches("ايقاف")){
                        Home.showMessage(getApplicationContext(),"الحجز عبر التطبيق متوقف حاليا من الادارة.");
                    }
                    te_infopcr.setText(d1);
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                }
            });

            te1 = findViewById(R.id.te1);
            te2 = findViewById(R.id.te2);
            te3 = findViewById(R.id.te3);
            te4 = findViewById(R.id.te4);
            te5 = findViewById(R.id.te5);
            te6 = findViewById(R.id.te6);
            te7 = findViewById(R.id.te7);
            te8 = findViewById(R.id.te8);
            te9 = findViewById(R.id.te9);
            te10 = findViewById(R.id.te10);
            // Same zero-padding as the home form; both dates of the PCR form are seeded from this
            // one calendar read.
            GregorianCalendar calendar = new GregorianCalendar();
            String dateV = String.valueOf(calendar.get(Calendar.DATE));
            String monthV = String.valueOf(calendar.get(Calendar.MONTH)+1);
            String yearV = String.valueOf(calendar.get(Calendar.YEAR));
            int i_monthV=Integer.parseInt(monthV);
            int i_dateV=Integer.parseInt(dateV);
            if(i_dateV<=9){
                dateV = "0"+dateV;
            }else if (i_dateV<=9){
                dateV = "";
            }
            if(i_monthV<=9){
                monthV = "0"+monthV;
            }else if (i_monthV>9) {
                monthV=String.valueOf(i_monthV);
            }
            te5.setText(yearV);
            te6.setText(monthV);
            te7.setText(dateV);
            // The second date gets only year and month; te10, its day, is left for the user, and
            // runadd checks that it is filled.
            te8.setText(yearV);
            te9.setText(monthV);



            rs1 = findViewById(R.id.radioButton);
            rs2 = findViewById(R.id.radioButton2);
            rs3 = findViewById(R.id.radioButton3);
            rs4 = findViewById(R.id.radioButton4);

            RadioGroup radioGroup = findViewById(R.id.g1);
            RadioGroup radioGroup2 = findViewById(R.id.g2);
            // Each group maps its two buttons to fixed Arabic labels that are sent as they are; a
            // checked id outside the two cases leaves the field unchanged.
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.radioButton:
                            type_car = "بر";
                            break;
                        case R.id.radioButton2:
                            type_car = "جو";
                            break;
                    }
                }
            });
            radioGroup2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.radioButton3:
                            sex = "ذكر";
                            break;
                        case R.id.radioButton4:
                            sex = "انثى";
                            break;
                    }
                }
            });
        }
        // Runs after the layout is built, so when BaseActivity_Fire_Base.isNetworkConnected
        // returns false the screen closes as soon as it opens.
        if (!BaseActivity_Fire_Base.isNetworkConnected(this)){
            this.finish();

        }    }
    /**
     * Submission happens in two stages. Local field checks run first, then the connection flag is
     * read asynchronously, and only a confirmed dialog leads to the write and finish(). Any failed
     * check returns early, so no listener or dialog is created.
     */
    public void runadd(View v) {
        if(id_act==1){
            final String name = te1.getText().toString();
            final String phone = te2.getText().toString();
            final String tadrees1 = te3.getText().toString();
            final String tadrees2 =  te4.getText().toString();
            final String tdata = te5.getText().toString()+"/" + te6.getText().toString()+ "/" + te7.getText().toString();
            // matches("") is true only for empty text, so whitespace-only input passes. The date
            // needs all three of its parts.
            if (name.matches("") || phone.matches("")
                    || tadrees1.matches("") || tadrees2.matches("") || !tdata.matches("[^/]+/[^/]+/[^/]+")){
                Toast.makeText(this, "تأكد من تعبئة كل الحقول !! "  ,Toast.LENGTH_SHORT).show();
                return;
            }else {
                //connect
                DatabaseReference mDatabase2;
                // ".info/connected" is the client's own connection flag, not stored data. It is
                // read once per press, so a later connect or disconnect shows nothing more.
                mDatabase2= FirebaseDatabase.getInstance().getReference(".info/connected");
                mDatabase2.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        // The flag arrives as a Boolean and is unboxed directly into a primitive.
                        boolean connected = snapshot.getValue(Boolean.class);
                        if (connected) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(Reserve.this);
                            builder.setTitle("تأكيد");
                            builder.setIcon(R.drawable.icon_apps);
                            builder.setMessage("سيتم ارسال الطلب الئ ادارة المركز:");
                            builder.setPositiveButton("موافق", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The text values are the final locals read before the
                                    // connection check, so edits made while the dialog is open are
                                    // not sent; time, a field, is read at this moment. Status
                                    // starts as the under-review label.
                                    writeNew_Reserve_home(id_user, name, phone, tadrees1, tadrees2, tdata, time, "قيد المراجعة");
                                    finish();
                                }
                            });
                            builder.setNegativeButton("تراجع", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                            builder.show();
                        } else {
                            Home.showMessage(getApplicationContext(),"لايوجد اتصال ب الانترنت");
                        }
                    }
                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                    }
                });

            }

        }else if(id_act==2){
            // Calling equals on the constant means a still-null Active_PCR, before the first
            // listener callback, lets the request continue.
            if ("ايقاف".equals(Active_PCR)){
                Home.showMessage(getApplicationContext(),"الحجز عبر التطبيق متوقف حاليا من الادارة.");
                return;
            }
            final String name = te1.getText().toString();
            final String num_passport = te2.getText().toString();
            // te8 to te10 build one date and te5 to te7 the other; lastField is te10 alone and is
            // checked separately from the joined date.
            final String tdata_lav = te8.getText().toString()+"/" + te9.getText().toString()+ "/" + te10.getText().toString();
            final String tdata_meet = te5.getText().toString()+"/" + te6.getText().toString()+ "/" + te7.getText().toString();
            final String lastField = te10.getText().toString();
            // Radio choices are checked before the text fields, so with both missing only the
            // carrier and sex message appears.
            if (!sex.matches("") && !type_car.matches("")){
            }else {
                Toast.makeText(this, "قم بتحديد نوع الناقل - والجنس !! "  ,Toast.LENGTH_SHORT).show();
                return;
            }
            if (name.matches("")||!tdata_meet.matches("[^/]+/[^/]+/[^/]+")||!tdata_lav.matches("[^/]+/[^/]+/[^/]+")
                    ||lastField.matches("")||num_passport.matches("")){
                Toast.makeText(this, "تأكد من تعبئة كل الحقول !! "  ,Toast.LENGTH_SHORT).show();
                return;
            }else {
                //connect
                DatabaseReference mDatabase2;
                mDatabase2= FirebaseDatabase.getInstance().getReference(".info/connected");
                mDatabase2.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        boolean connected = snapshot.getValue(Boolean.class);
                        if (connected) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(Reserve.this);
                            builder.setTitle("تأكيد");
                            builder.setIcon(R.drawable.icon_apps);
                            builder.setMessage("سيتم ارسال الطلب الئ ادارة المركز:");
                            builder.setPositiveButton("موافق", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Argument order matters: tdata_meet (te5 to te7) fills the
                                    // date parameter, and tdata_lav (te8 to te10) fills meetDate.
                                    writeNew_Reserve_PCR(id_user,name,num_passport,tdata_meet,tdata_lav,sex,type_car,"قيد المراجعة");
                                    finish();

                                }
                            });
                            builder.setNegativeButton("تراجع", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                            builder.show();
                        } else {
                            Home.showMessage(getApplicationContext(),"لايوجد اتصال ب الانترنت");
                        }
                    }
                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                    }
                });

            }
        }

    }
    /**
     * Builds a Post_ADD_Reserve from the arguments, converts it with toMap_Reserve and writes it
     * under a fresh child of List_Reserves_Home in one updateChildren call.
     */
    private void writeNew_Reserve_home(String id_user,String name, String phone, String adrees, String adrees2
            , String day, String time, String status) {
        // push() generates a unique, time-ordered key locally, so no round trip is needed before
        // writing.
        String key = mdatabase.child("List_Reserves_Home").push().getKey();
        Post_ADD_Reserve post_add_reserve = new Post_ADD_Reserve(id_user,name, phone, adrees, adrees2, day, time, status);
        Map<String, Object> postValues = post_add_reserve.toMap_Reserve();
        Map<String, Object> childUpdates = new HashMap<>();
        childUpdates.put("/List_Reserves_Home/"+key, postValues);
        id_user.matches("id_user");
        mdatabase.updateChildren(childUpdates);
        // Shown as soon as updateChildren is called; the update's completion is not awaited.
        Home.showMessage(getApplicationContext(), " تم رفع البيانات وسيتم اطلاعك على اي رد في التنبيهات الخاصة بك");
    }

    /**
     * Follows the same pattern as the home write, into List_Reserves_PCR via toMap_PCR; the
     * namecar slot is always sent as an empty string.
     */
    private void writeNew_Reserve_PCR(String id_user, String name, String num_passport,
                                      String date,String meetDate,String sex ,String carType, String status) {
        String key = mdatabase.child("List_Reserves_PCR").push().getKey();
        String namecar="";
        Post_ADD_Reserve_PCR post_add_reserve_PCR = new Post_ADD_Reserve_PCR(id_user,name,num_passport,date,meetDate,sex,carType,status,namecar);
        Map<String, Object> postValues = post_add_reserve_PCR.toMap_PCR();
        Map<String, Object> childUpdates = new HashMap<>();
        childUpdates.put("/List_Reserves_PCR/"+key, postValues);
        id_user.matches("id_user");
        mdatabase.updateChildren(childUpdates);
        Home.showMessage(getApplicationContext(), " تم رفع البيانات وسيتم اطلاعك على اي رد في التنبيهات الخاصة بك");

    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the root listener so its callbacks stop updating views of a destroyed activity;
        // in home mode nothing was attached.
        if (postListener != null) mdatabase.removeEventListener(postListener);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        final int id = item.getItemId();

        // The action bar's up arrow, enabled in onCreate, just closes this screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }



}
