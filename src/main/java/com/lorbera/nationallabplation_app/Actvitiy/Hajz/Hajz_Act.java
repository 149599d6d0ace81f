/*
 * A two-step booking form runs inside one Activity, and the "id_act" extra chooses the step. Step
 * 1 shows a date picker and a five-entry period spinner. It also watches the database root, and
 * the step closes when "Active_PCR" holds the stop word. run_next then restarts this same class as
 * step 2, passing the chosen period and date text as extras. Step 2 collects a name, a passport
 * number, two radio choices and a calendar date. After one ".info/connected" read and a
 * confirmation dialog, it writes a record under "List_Reserves_PCR". Both steps share the fields,
 * but each step fills only its own subset, and run_next branches on id_act to read the matching
 * ones.
 */
package com.lorbera.nationallabplation_app.Actvitiy.Hajz;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CalendarView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;

import com.lorbera.nationallabplation_app.Actvitiy.Home;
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
import java.util.HashMap;
import java.util.Map;

public class Hajz_Act extends Activity {
    String data1, data_from_baundel1;

    /**
     * Only 1 and 2 are handled; any other value sets no layout, and run_next then does nothing.
     */
    int id_act;
    /**
     * Both sex and type_car start empty, and run_next treats empty as "not chosen".
     */
    private String sex = "";
    private String type_car = "";
    String time, data2, Active_PCR;

    DatabaseReference Info_PCR;
    FirebaseDatabase database;
    DatabaseReference mdatabase;
    ActionBar ActionBar;

    Post_ADD_Reserve Post_ADD_Reserve;

    ArrayAdapter arrayAdapter2;

    EditText te1, te2, te3, te4, te5, te6, te7, te8, te9, te10;
    TextView te_infopcr, textView6;
    /**
     * These hold today's date from step 1, with a zero-based month as Calendar gives it. adddata
     * reuses them as the picker's starting date.
     */
    int year, month, dayOfMonth;
    Calendar calendar;
    DatePickerDialog datePicker;
    Bundle extras;
    CalendarView simpleCalendarView, simpleCalendarView2;
    /**
     * These stay 0 until the user touches the step-2 calendar, so data2 in run_next reads "0-0-0"
     * and the form is refused.
     */
    int i_day2, i_munt2, i_yuer2;
    int i_day, i_munt, i_yuer;
    DatabaseReference List_Reserve , News ,List_Doctrs ;
    Spinner spinner, spinner2;
    ArrayList<String>array_name ;
    RadioButton rs1 , rs2 , rs3 , rs4 ;
    private int ActivNet;
    /**
     * Stays empty in step 1 until a non-prompt spinner entry is picked; in step 2 it is read from
     * the extras.
     */
    String Time_hajz ="";
    String id_user;
    /**
     * Kept so onDestroy can detach the step-1 root listener; it stays null in step 2.
     */
    ValueEventListener postListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Starting this activity needs an extras Bundle. getInt gives 0 when "id_act" is missing,
        // and 0 matches neither step.
        extras = getIntent().getExtras();
        id_act = extras.getInt("id_act");
        Log.i("info", " ACT Reserve ");
        database = FirebaseDatabase.getInstance();
        Post_ADD_Reserve = new Post_ADD_Reserve();
        Info_PCR = database.getReferenceFromUrl(getString(R.string.firbaseUrl)).child("List_Reserves_PCR");
        mdatabase= database.getReferenceFromUrl(getString(R.string.firbaseUrl));
        // This value is stored as the first field of every record written by writeNew_Reserve_PCR.
        id_user = BaseActivity_Fire_Base.getemail(this);

        if (id_act == 1) {
           setContentView(R.layout.activity_hajz_1);
            array_name =  new ArrayList<String>();
            spinner2 = (Spinner) findViewById(R.id.spinner2);
            array_name.add("أختر الفترة: ");
            array_name.add("الفترة الأولى");
            array_name.add("الفترة الثانية");
            array_name.add("الفترة الثالثة");
            array_name.add("الفترة الرابعة");
            array_name.add("الفترة الخامسة");
            ArrayAdapter arrayAdapter2 = new ArrayAdapter(getApplicationContext(), R.layout.spinner_item_pcr, array_name);
            spinner2.setAdapter(arrayAdapter2);

            spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // position 0 is the prompt entry
                    if (position != 0) {
                        // Picking the prompt entry again later does not clear an earlier choice,
                        // so Time_hajz keeps the last real period.
                        Time_hajz = spinner2.getSelectedItem().toString();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            calendar = Calendar.getInstance();
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            textView6 = (TextView) findViewById(R.id.textView6);
            // Calendar months start at 0, hence the +1. For example, day 5 with month index 2
            // shows as "5-3-" followed by the year.
            textView6.setText(dayOfMonth + "-" + (month + 1) + "-" + year);
            datePicker = new DatePickerDialog(Hajz_Act.this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    textView6.setText(dayOfMonth + "-" + (month + 1) + "-" + year);

                }
            }, year, month, dayOfMonth);
            // The dialog opens as soon as step 1 starts. Because textView6 already holds today,
            // step 1 can go ahead even if the user never picks a date.
            datePicker.show();
            // This listens on the database root, so it fires once at attach and again on any
            // change while step 1 is open. If "Active_PCR" holds the stop word, the step closes.
            // The listener is removed when the step is destroyed.
            postListener = mdatabase.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    Active_PCR = snapshot.child("Active_PCR").getValue(String.class);
                    // matches tests the whole string as a pattern, so only an exact "Active_PCR"
                    // value equal to the stop word closes the step.
                    if (Active_PCR.matches("ايقاف")) {
                        Home.showMessage(getApplicationContext(), "الحجز عبر التطبيق متوقف حاليا من الادارة.");
                        finish();
                    }
                }
                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });





        } else if (id_act == 2) {
            setContentView(R.layout.activity_hajz_2);
            te1 = findViewById(R.id.te1);
            te2 = findViewById(R.id.te2);
            // Both values were put into the bundle by step 1. data_from_baundel1 is the step-1
            // date text in day-month-year order.
            Time_hajz = extras.getString("Time_hajz");
            data_from_baundel1 = extras.getString("data1");
            rs1 = (RadioButton) findViewById(R.id.radioButton);
            rs2 = (RadioButton) findViewById(R.id.radioButton2);
            rs3 = (RadioButton) findViewById(R.id.radioButton3);
            rs4 = (RadioButton) findViewById(R.id.radioButton4);
            RadioGroup radioGroupm = (RadioGroup) findViewById(R.id.g1);
            RadioGroup radioGroup2 = (RadioGroup) findViewById(R.id.g2);


            radioGroupm.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Only two button ids are handled; any other id leaves type_car unchanged.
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
            simpleCalendarView2 = findViewById(R.id.calendarView2);
            simpleCalendarView2.setFocusedMonthDateColor(Color.RED);
            simpleCalendarView2.setUnfocusedMonthDateColor(Color.BLUE);
            simpleCalendarView2.setSelectedWeekBackgroundColor(Color.RED);
            simpleCalendarView2.setWeekSeparatorLineColor(Color.GREEN);
            simpleCalendarView2.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
                @Override
                public void onSelectedDayChange(
                        @NonNull CalendarView view,
                        int year,
                        int month,
                        int dayOfMonth) {
                    // The month gets the same +1 as in step 1. run_next later joins these in
                    // year-month-day order, the reverse of the step-1 text.
                    i_day2 = dayOfMonth;
                    i_munt2 = month + 1;
                    i_yuer2 = year;
                }
            });
        }

        // This check runs after either layout is set up. When offline, the activity finishes; for
        // step 1 the root listener is already attached and is removed in onDestroy.
        if (!BaseActivity_Fire_Base.isNetworkConnected(this)) {
            finish();
        }
    }


    /**
     * Takes a View so it can be bound as a click handler. The branch taken depends on id_act from
     * onCreate.
     */
    public void run_next(View view) {
        if (id_act == 1) {
            data1 = textView6.getText().toString();
            // matches("") is true only for an empty string. "0-0-0" can only show up if textView6
            // holds that exact text.
            if (Time_hajz.matches("") || data1.matches("0-0-0")) {
                Toast.makeText(getApplicationContext(), "تأكد من تحديد تاريخ الموعد والفترة !! ", Toast.LENGTH_SHORT).show();
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("id_act", 2);
                bundle.putString("Time_hajz", Time_hajz);
                bundle.putString("data1", data1);
                // The same class is reopened as step 2, and finish keeps Back from returning to
                // step 1.
                Intent intent = new Intent(getApplicationContext(), Hajz_Act.class);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            }
        } else if (id_act == 2) {
            // For example, the year, month and day values of an untouched calendar join as
            // "0-0-0", which the next checks reject.
            String data2 = i_yuer2 + "-" + i_munt2 + "-" + i_day2;
            String name = te1.getText().toString();
            String num_passport = te2.getText().toString();
            // The radio choices are checked before the text fields, so each press shows at most
            // one toast.
            if (sex.matches("") || type_car.matches("")) {
                Toast.makeText(this, "قم بتحديد نوع الناقل - والجنس !! ", Toast.LENGTH_SHORT).show();
            } else if (data2.matches("0-0-0") || name.matches("") || num_passport.matches("")) {
                Toast.makeText(this, "قم ب اكمال كل الحقول !! ", Toast.LENGTH_SHORT).show();

            } else {
                        // ".info/connected" reports the client's link to the database, read once
                        // per press. The confirmation dialog appears only while it is true.
                        FirebaseDatabase.getInstance().getReference(".info/connected").addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(@NonNull DataSnapshot snapshot) {
                                // The value is read once per press. The dialog appears only while
                                // the client reports a live link.
                                boolean connected = snapshot.getValue(Boolean.class);
                                if (connected) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(Hajz_Act.this);
                                    builder.setTitle("تأكيد");
                                    builder.setIcon(R.drawable.icon_apps);
                                    builder.setMessage("سيتم ارسال الطلب الئ ادارة المركز:");
                                    builder.setPositiveButton("موافق", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            // Arguments go in the record's constructor order:
                                            // step-1 date text, then step-2 date, then a fixed
                                            // initial state string. finish runs straight after,
                                            // without waiting for the write to complete.
                                            writeNew_Reserve_PCR(id_user, name, num_passport, data_from_baundel1, data2, sex, type_car, "قيد المراجعة", Time_hajz);
                                            finish();
                                        }
                                    });
                                    builder.setNegativeButton("تراجع", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                        }
                                    });
                                    builder.show();

                                } else {
                                    // When the link is down, no dialog is shown and the form stays
                                    // open for another try.
                                    Home.showMessage(getApplicationContext(), "لايوجد اتصال ب الانترنت");
                                }
                            }
                            @Override
                            public void onCancelled(@NonNull DatabaseError error) {
                            }
                        });
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because postListener is null in step 2 and when step 1 never reached the attach.
        if (postListener != null) mdatabase.removeEventListener(postListener);
    }

    /**
     * This needs the step-1 layout, since textView6 is only set there. The picker starts from the
     * date captured in onCreate, not from the last date chosen.
     */
    public void adddata(View view) {
        datePicker = new DatePickerDialog(Hajz_Act.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                textView6.setText(dayOfMonth + "-" + (month + 1) + "-" + year);
            }
        }, year, month, dayOfMonth);
        datePicker.show();
    }

    private void writeNew_Reserve_PCR(String id_user, String name, String num_passport, String data1, String data2, String sex, String type_car, String state, String Time_hajz) {
        // push creates a unique, time-ordered key on the client, so a key exists even before any
        // server contact.
        String key = mdatabase.child("List_Reserves_PCR").push().getKey();
        Post_ADD_Reserve_PCR post = new Post_ADD_Reserve_PCR(id_user, name, num_passport, data1, data2, sex, type_car, state, Time_hajz);
        Map<String, Object> postValues = post.toMap_PCR();
        Map<String, Object> childUpdates = new HashMap<>();
        // A path-keyed map makes updateChildren write only this one child, leaving the other
        // entries under "List_Reserves_PCR" untouched.
        childUpdates.put("/List_Reserves_PCR/" + key, postValues);
        id_user.matches("id_user");
        // The update is not awaited, and no completion listener is attached. The message below is
        // shown whether or not the write succeeds.
        mdatabase.updateChildren(childUpdates);
        Home.showMessage(getApplicationContext()," تم رفع البيانات وسيتم اطلاعك على اي رد في التنبيهات الخاصة بك");
    }

}
