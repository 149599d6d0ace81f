/*
 * Launch screen that initialises Firebase, enables offline persistence for the Realtime Database,
 * and records whether this is a first install, an upgrade or a normal run. After a fixed
 * two-second delay it opens Home with id_act 1 and removes itself.
 */
package com.lorbera.nationallabplation_app.Actvitiy;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.lorbera.nationallabplation_app.R;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.FirebaseDatabase;

public class Splash extends AppCompatActivity {
    private FirebaseAnalytics mFirebaseAnalytics;
    private static final int SPLASH_DURATION = 2000;
    ProgressBar progressBar;

    int chekRun = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FirebaseApp .initializeApp(getApplicationContext());
        try {
            // Persistence can only be enabled before the database instance is first used, and the
            // call throws otherwise, for example when onCreate runs again in the same process; the
            // catch swallows that.
            FirebaseDatabase.getInstance().setPersistenceEnabled(true);
        } catch (Exception ignored) {

        }
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        setContentView(R.layout.activity_splash);
        checkFirstRun();
        progressBar=findViewById(R.id.progressBar);

        // The Runnable runs after SPLASH_DURATION milliseconds on the thread that created the
        // Handler; finish() keeps back navigation from returning here.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Bundle bundle = new Bundle();
                Intent uit = new Intent(Splash.this,Home.class);
                bundle.putInt("id_act",1);
                uit.putExtras(bundle);
                startActivity(uit);
                finish();
            }
        }, SPLASH_DURATION);


    }



    /**
     * Returns the installed versionCode, or 0 if the package lookup fails.
     */
    public static int getAppVersion(Context context) {
        int result = 0;
        try {
            result = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("String result = \"\";", e.getMessage());
        }
        return result;
    }

    /**
     * Compares the stored version code with the installed one, sets chekRun to 0 (same), 1
     * (nothing stored) or 2 (newer install), and then saves the current code. With installed code
     * 1 and nothing stored, the default 1 matches, so the method returns as a normal run without
     * saving.
     */
    private void checkFirstRun() {

        final int VERSION_CODE = getAppVersion(getApplicationContext());
        final String PREFS_NAME = "MyPrefsFile";
        final String PREF_VERSION_CODE_KEY = "version_code";
        int DOES_NOT_EXIST = 1;

        // Get stored version code
        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        int savedVersionCode = prefs.getInt(PREF_VERSION_CODE_KEY, DOES_NOT_EXIST);

        // Check for first run or upgrade
        if (VERSION_CODE == savedVersionCode) {

            // This is just a normal run
            chekRun=0;
            return;

        } else if (savedVersionCode == DOES_NOT_EXIST) {
            chekRun=1; // First install
        } else if (VERSION_CODE > savedVersionCode) {
            chekRun=2; // Update
        }

        // Update the shared preferences with the current version code
        prefs.edit().putInt(PREF_VERSION_CODE_KEY, VERSION_CODE).apply();}

    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * Left empty so the back key does nothing while the splash is showing.
     */
    @Override
    public void onBackPressed() {
    }
    @Override
    public void onDestroy(){
        super.onDestroy();

    }
}
