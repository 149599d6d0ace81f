/*
 * Signs a user in against the Firebase Realtime Database in one of two modes chosen by a radio
 * group: an account ID looked up under users, or a phone number and password looked up under
 * data_acount, where a phone with no record is registered on the spot. A button click runs
 * validateForm and then SignIn. SignIn's one-shot read callbacks store the account through
 * BaseActivity_Fire_Base.setdata_acount, record the account type in the type_acount preferences
 * and open My_Results with id_act set to 1. An email already stored from an earlier login, read in
 * onCreate, makes onStart skip the form. The shared progressDialog is shown before each read and
 * dismissed in the success, mismatch and error callbacks.
 */
package com.lorbera.nationallabplation_app.Actvitiy.ui.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.lorbera.nationallabplation_app.Actvitiy.Home;
import com.lorbera.nationallabplation_app.Actvitiy.My_Results;
import com.lorbera.nationallabplation_app.BaseActivity_Fire_Base;
import com.lorbera.nationallabplation_app.DB_DATA;
import com.lorbera.nationallabplation_app.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends AppCompatActivity {

    DB_DATA DB_DATA;
    EditText usernameEditText;
    EditText passwordEditText;
    Button loginButton;
    TextView te_getpass;
    TextView te_spuort;
    /**
     * Starts as the same label the ID path stores, which matches rg1 being checked at startup. It
     * is reassigned from the radio text on each change, but SignIn picks its branch from rg1/rg2
     * isChecked rather than from this field.
     */
    String type_acount="شركات";
    TextView new_acount;
    ActionBar ActionBar;
    ProgressBar loadingProgressBar;

    RadioGroup radioGroup0;
    RadioButton rg1, rg2, rg5, rg6,rg7,rg8,rg9,rg10;

    FirebaseStorage storage;
    StorageReference storageReference;
    private DocumentReference docResf;
    FirebaseDatabase database;
    FirebaseFirestore mFirestore;
DatabaseReference mdatabase,Analyzes_Report_Users,postss;
    /**
     * Made non-cancelable in onCreate so the user cannot dismiss it while a database read or write
     * is still pending.
     */
    ProgressDialog progressDialog;
     /**
      * chek_acount holds the email saved by an earlier login; a non-null value sends onStart
      * straight to My_Results.
      */
     String chek_acount;Boolean chek_2acount=false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        usernameEditText = findViewById(R.id.username);
        passwordEditText =  findViewById(R.id.password);
        loginButton =  findViewById(R.id.login);
        new_acount =  findViewById(R.id.new_acount);

        mFirestore = FirebaseFirestore.getInstance();
        database=FirebaseDatabase.getInstance();
        mdatabase = FirebaseDatabase.getInstance().getReference();
        progressDialog=new ProgressDialog(this);
        progressDialog.setMax(100);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        database = FirebaseDatabase.getInstance();
        DB_DATA=new DB_DATA(this);

        // finish() only schedules the close, so the rest of onCreate still runs and binds the
        // views and listeners.
        if(!BaseActivity_Fire_Base.isNetworkConnected(this)){
            finish();
        }
        // Read here because onCreate runs before onStart, which is where this value is checked.
        chek_acount = BaseActivity_Fire_Base.getemail(this);

        new_acount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
            }
        });

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // The first argument is the ID in ID mode and the phone number in phone mode;
                    // SignIn treats it as a database key in both.
                    SignIn(usernameEditText.getText().toString(),
                            passwordEditText.getText().toString());
            }
        });

        ActionBar =getSupportActionBar();
        ActionBar.setHomeButtonEnabled(true);
        ActionBar.setDisplayHomeAsUpEnabled(true);


        radioGroup0 =  findViewById(R.id.rg0);

        rg1 = findViewById(R.id.radioButton);
        rg2 =  findViewById(R.id.radioButton1);

        // This runs before the listener is registered below, so the switch does not fire for the
        // initial choice. The password field's visibility and the username hint stay as the layout
        // defines them until the user changes the selection.
        rg1.setChecked(true);
        ActionBar.setTitle("تسجيل الدخول");

        radioGroup0.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // find which radio button is selected
                switch(checkedId) {
                    // ID mode looks the account up by ID alone, so the password field is hidden.
                    case R.id.radioButton:
                        type_acount = rg1.getText().toString();
                        passwordEditText.setVisibility(View.GONE);
                        usernameEditText.setHint("ادخل رقم ID الحساب");

                        break;
                    case R.id.radioButton1:
                        type_acount =rg2.getText().toString();
                        passwordEditText.setVisibility(View.VISIBLE);
                        usernameEditText.setHint("رقم الجوال");

                        break;
                }
            }});
    }


    @Override
    public void onStart() {
        super.onStart();

        // Check if user is signed in (non-null) and update UI accordingly.
        if(chek_acount!=null){
            onAuthSuccess();
        }
    }

    /**
     * Sets or clears each field's error on every call, so an old error disappears once the input
     * becomes valid. It returns false if any check fails. For example, "12.5" is rejected by the
     * key-character check. An empty password fails only when rg2 is checked, so ID mode passes
     * with the password field blank.
     */
    private boolean validateForm() {
        boolean result = true;
        if (TextUtils.isEmpty(usernameEditText.getText().toString())) {
            usernameEditText.setError(getString(R.string.Required_EditText));
            result=false;
        } else if (usernameEditText.getText().toString().matches(".*[.#$\\[\\]].*")) {
            // The ID or phone is a database key, which can't hold '.', '#', '$', '[' or ']'.
            usernameEditText.setError("الرقم غير صحيح");
            result=false;
        } else {
            usernameEditText.setError(null);
        }

        if(rg2.isChecked()) {
            if (TextUtils.isEmpty(passwordEditText.getText().toString())) {
                passwordEditText.setError(getString(R.string.Required_EditText));
                result = false;
            } else {
                passwordEditText.setError(null);
            }
        }

        return result;
    }


    /**
     * Checks for an active network first and validates the input before showing the dialog, so
     * invalid input never leaves the dialog on screen.
     */
    private void SignIn(final String email, final String password) {
        progressDialog.setTitle("جاري التحميل .. ");
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null) {
            if (!validateForm()) {
                return;
            }
            progressDialog.show();
            progressDialog.setMessage("جاري جلب بيانات الحساب ...");

        if(rg1.isChecked()) {

            // A single-value listener reads users/<id> once and then detaches, so later changes to
            // that record do not run the navigation again.
            mdatabase.child("users").child(email).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    if(dataSnapshot.exists()) {
                        String user_id = dataSnapshot.child("user_id").getValue(String.class);
                        String name_acount = dataSnapshot.child("name").getValue(String.class);

                        Toast.makeText(getApplicationContext(), "تم التسجيل بنجاح حساب  : " + name_acount, Toast.LENGTH_SHORT).show();
                        // Saves the account's name and user_id together with the ID-mode label.
                        BaseActivity_Fire_Base.setdata_acount(getApplicationContext(), name_acount, user_id, "شركات");
                        progressDialog.dismiss();
                        // commit writes synchronously, so the account type is saved before the
                        // next activity is started.
                        SharedPreferences prefs = getSharedPreferences("type_acount", MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString("type_acount", "شركات");
                        editor.commit();
                        Bundle bundle = new Bundle();
                        bundle.putInt("id_act", 1);
                        Intent intent = new Intent(getApplicationContext(), My_Results.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        // finish removes the login screen, so Back from My_Results does not return
                        // here.
                        finish();
                    }else {
                        Toast.makeText(getApplicationContext(), "رقم ID الحساب غير صحيح !!", Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }
                }

                @Override
                public void onCancelled(DatabaseError error) {
                    // Failed to read value
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "حدث خطا حاول مرة اخرى", Toast.LENGTH_SHORT).show();
                }
            });
        }else {
            if(rg2.isChecked()) {
            // Phone mode reads data_acount/<phone>. An existing record is checked against the
            // typed password, and a missing one is created through setNew_acount.
            mdatabase.child("data_acount").child(email).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    if(dataSnapshot.exists()) {
                        String phone = dataSnapshot.child("phone").getValue(String.class);
                        String password_acount = dataSnapshot.child("password").getValue(String.class);
                        // The stored password is compared as a plain string with the text the user
                        // typed.
                        if(password_acount.equals(password)) {
                            Toast.makeText(getApplicationContext(), "تم الدخول بنجاح", Toast.LENGTH_LONG).show();
                            SharedPreferences prefs = getSharedPreferences("type_acount", MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putString("type_acount", "أفراد");
                            editor.commit();
                            // In phone mode the phone number and password are saved as the account
                            // data.
                            BaseActivity_Fire_Base.setdata_acount(getApplicationContext(), email, password, "أفراد");
                            progressDialog.dismiss();
                            Bundle bundle = new Bundle();
                            bundle.putInt("id_act", 1);
                            Intent intent = new Intent(getApplicationContext(), My_Results.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            finish();
                        }else {
                            Toast.makeText(getApplicationContext(), "كلمة المرور غير صحيحة", Toast.LENGTH_SHORT).show();
                            progressDialog.dismiss();
                        }
                    }if(!dataSnapshot.exists()){
                    // No account for this phone yet: create one
                    setNew_acount(email, password);

                }
                }

                @Override
                public void onCancelled(DatabaseError error) {
                    // Failed to read value
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "حدث خطا حاول مرة اخرى", Toast.LENGTH_SHORT).show();
                }
            });
            }
        }

        } else {
            // Reached only when there is no active network. The dialog was never shown on this
            // path, so dismiss has nothing visible to close.
            if (networkInfo == null) {
                Toast.makeText(getApplicationContext(), "حدث خطا تأكد من ان الشبكة متصلة بالانترنت", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Writes a map of phone and password, both taken from the edit texts, to data_acount/<phone>,
     * and setValue replaces whatever is at that path. For example, phone 0551234567 with password
     * abc becomes data_acount/0551234567 = {phone: 0551234567, password: abc}. The next sign-in's
     * read at the phone lookup then finds this record and compares the password. The email and
     * password parameters carry the same text and are used only for the saved account data and the
     * toast.
     */
    public void setNew_acount(final String email, final String password){
        mdatabase.push().getKey();
        Map<String, Object> postValues = new HashMap<>();
        {
            postValues.put("phone", usernameEditText.getText().toString());
            postValues.put("password", passwordEditText.getText().toString());
            mdatabase.child("data_acount").child(usernameEditText.getText().toString()).setValue(postValues).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                // An unsuccessful task is reported through the failure listener below, so nothing
                // is done here when the task fails.
                if(task.isSuccessful()) {
                    BaseActivity_Fire_Base.setdata_acount(getApplicationContext(), email, password, "أفراد");
                    Toast.makeText(getApplicationContext(), "تم التسجيل بنجاح  .. حساب  : " + email, Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putInt("id_act", 1);
                    Intent intent = new Intent(getApplicationContext(), My_Results.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                }

                    }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "حدث خطا حاول مرة اخرى", Toast.LENGTH_SHORT).show();
                    // Logs the exception so a failed write can be traced beyond the generic toast.
                    Log.w("TAG", "Error adding document", e);
                }
            });
        }
    }

    /**
     * Opens the same My_Results screen with id_act 1 as a fresh login does, but without reading
     * the database, relying on the account data saved earlier.
     */
    private void onAuthSuccess() {
        Bundle bundle=new Bundle();
        bundle.putInt("id_act",1);
        Intent intent=new Intent(getApplicationContext(),My_Results.class);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    /**
     * super finishes this activity, then Home is started explicitly, so Back always leads to Home
     * rather than to whatever screen opened the login.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent=new Intent(LoginActivity.this, Home.class);
        startActivity(intent);
        finish();

    }
}
