/*
 * Static helpers shared by the app's activities: a progress dialog, a network check, account data
 * in SharedPreferences, RecyclerView layout managers, and Firebase Realtime Database and Firestore
 * queries. Most state lives in static fields, so whatever value an activity stored last is what
 * every other caller sees. Account data goes to the private preferences file "data_acount" and is
 * read back one key at a time. The Realtime Database helpers build child paths under firebaseUrl
 * and turn on keepSynced. setPostsQuery1 must run before the other setPostsQuery methods, because
 * only it assigns database.
 */
package com.lorbera.nationallabplation_app;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbera.nationallabplation_app.Actvitiy.Home;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Map;

public class BaseActivity_Fire_Base extends AppCompatActivity {

    static FirebaseDatabase database;
     Context context;
    static String firebaseUrl = "https://YOUR_PROJECT_ID-default-rtdb.firebaseio.com/";
    private static FirebaseFirestore mFirestore;
     static Query PostsQuery;
    /**
     * This field is static and only setprogressDialog creates it. Until that has run,
     * showmprogressDialog and dismissprogressDialog do nothing. After that, they act on the dialog
     * built for the Context passed most recently.
     */
    private static ProgressDialog progressDialog;

    static ArrayAdapter<String> adapter;
    static ArrayAdapter<String> adapter2;

    public static void setprogressDialog(Context context) {
        progressDialog = new ProgressDialog(context);
    }

    public static void showmprogressDialog(String title) {
        if (progressDialog != null) {
            progressDialog.setTitle(title);
            progressDialog.show();
        }

    }

    public static void dismissprogressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Needs a signed-in user: FirebaseAuth.getCurrentUser returns null when nobody is signed in,
     * and this call then throws a NullPointerException.
     */
    public String getUid() {
        return FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    /**
     * Returns false and shows a message through Home.showMessage when ConnectivityManager reports
     * no active network. Any active network counts as connected; there is no check that it can
     * reach the internet.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager networkconnetionInfo = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (networkconnetionInfo.getActiveNetworkInfo() == null) {
            Home.showMessage(context, "لايوجد اتصال ب الانترنت");
            return false;
        } else
            return true;
    }

    /// setdata_acount: the password is not kept on the device
    public static void setdata_acount(Context context, String email, String password, String type_acount) {
        SharedPreferences prefs = context.getSharedPreferences("data_acount", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("email", email);
        editor.remove("password");
        editor.putString("type_acount", type_acount);
        // commit writes synchronously on the calling thread; its boolean success result is not
        // read.
        editor.commit();
    }

    public static String getemail(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("data_acount", MODE_PRIVATE);
        String email = prefs.getString("email", null);
        return email;
    }

    public static String gettype_acount(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("data_acount", MODE_PRIVATE);
        String type_acount = prefs.getString("type_acount", null);
        return type_acount;
    }

    /**
     * Returns null whenever the "password" key is absent, which is the case right after
     * setdata_acount, since that method removes the key.
     */
    public static String getpassword(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("data_acount", MODE_PRIVATE);
        String password = prefs.getString("password", null);
        return password;
    }

    static RecyclerView mRecycler;
    static LinearLayoutManager mManager;

    /**
     * Looks up the view in the calling activity but stores it in a static field, so the
     * RecyclerView kept is the one from whichever activity called this last.
     */
    public void setmRecycler(int ID) {
        mRecycler = findViewById(ID);

    }

    /**
     * An h_or_v of 1 gives a horizontal manager and 2 a vertical one. Any other value builds
     * nothing new and reuses the manager stored by an earlier call. In every case the layout is
     * then reversed and stacked from the end, which flips the on-screen order of the adapter's
     * items.
     */
    public static LinearLayoutManager setmManager(Context context, int h_or_v) {
        if (h_or_v == 1) {
            mManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        }
        if (h_or_v == 2) {
            mManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        }
        mManager.setReverseLayout(true);
        mManager.setStackFromEnd(true);
        return mManager;
    }

    public static Query setPostsQuery1(String keys) {
        database = FirebaseDatabase.getInstance();
        PostsQuery = database.getReferenceFromUrl(firebaseUrl).child(keys);
        // this will cache the queries results
        PostsQuery.keepSynced(true);
        return PostsQuery;
    }

    /**
     * Reads the static database field, which only setPostsQuery1 assigns, so that method must have
     * run first. The result points at firebaseUrl/keys/key0.
     */
    public static Query setPostsQuery2(String keys, String key0) {
        PostsQuery = database.getReferenceFromUrl(firebaseUrl).child(keys).child(key0);
        // this will cache the queries results
        PostsQuery.keepSynced(true);
        return PostsQuery;
    }

    public static Query setPostsQuery3(String keys, String key0, String key1) {
        PostsQuery = database.getReferenceFromUrl(firebaseUrl).child(keys).child(key0).child(key1);
        // this will cache the queries results
        PostsQuery.keepSynced(true);
        return PostsQuery;
    }

    /**
     * Selects the children of keys whose field key0 equals key1. For example, keys "posts", key0
     * "uid" and key1 "abc" give every child under posts whose uid is "abc". Like the other
     * setPostsQuery methods after the first, it depends on database already being set.
     */
    public static Query setPostsQuery_ecoul_child2(String keys, String key0, String key1) {
        PostsQuery = database.getReferenceFromUrl(firebaseUrl).child(keys).orderByChild(key0).equalTo(key1);
        // this will cache the queries results
        PostsQuery.keepSynced(true);
        return PostsQuery;
    }

    public static com.google.firebase.firestore.Query Querycollection_firestor(String collection) {
        mFirestore = FirebaseFirestore.getInstance();
        com.google.firebase.firestore.Query postsQuery = mFirestore.collection(collection);
        return postsQuery;
    }

    public static com.google.firebase.firestore.Query Querydocument_sfirestor(String collection, String name) {
        mFirestore = FirebaseFirestore.getInstance();
        // The filter is always on the fixed field "name_compny", so name is compared only against
        // that field.
        com.google.firebase.firestore.Query postsQuery = mFirestore.collection(collection).whereEqualTo("name_compny", name);
        return postsQuery;
    }

    /**
     * Returns a query over the whole collection named by Users, with no filter applied.
     */
    public static com.google.firebase.firestore.Query Querydocument_sfirestor2(Map<String, Object> child_firestor, String Users, String id_user) {
        mFirestore = FirebaseFirestore.getInstance();
        mFirestore.collection(Users).document(id_user);
        com.google.firebase.firestore.Query postsQuery = mFirestore.collection(Users);
        return postsQuery;
    }

    public static com.google.firebase.firestore.Query Queryfirestor_whereEqualTo(String collection, String name, String value) {
        mFirestore = FirebaseFirestore.getInstance();
        com.google.firebase.firestore.Query postsQuery = mFirestore.collection(collection).whereEqualTo(name, value);
        return postsQuery;
    }

    /**
     * These are static, so one value is shared by every instance of every subclass.
     */
    static Spinner spinner;
    static AutoCompleteTextView enr;
    static RecyclerView mRecycler2;
    static LinearLayoutManager mManager2;

    DatabaseReference mdatabase;
}
