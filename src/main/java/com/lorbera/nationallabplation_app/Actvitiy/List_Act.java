/*
 * Shows one of several lists, chosen by the id_act extra. For 3 it reads the List_Analyzes
 * Firebase node once and lists each analysis; for 4 it reads List_Reserves_Home once and lists
 * each home booking. Both loads append rows to one shared list, attach the matching adapter and
 * dismiss the progress dialog. A read error dismisses the dialog and shows a message. Tapping a
 * row opens Show_data with that row's key and the same id_act, and the action bar's up button
 * finishes the activity.
 */
package com.lorbera.nationallabplation_app.Actvitiy;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.lorbera.nationallabplation_app.Adapters_DataModels.CustomAdapter_Analyzes;
import com.lorbera.nationallabplation_app.Adapters_DataModels.CustomAdapter_Reserve;
import com.lorbera.nationallabplation_app.Adapters_DataModels.DataModel_Reserve;
import com.lorbera.nationallabplation_app.Adapters_DataModels.Post_ADD_Reserve;
import com.lorbera.nationallabplation_app.Adapters_DataModels.Post_Data_Analyzes;
import com.lorbera.nationallabplation_app.DB_DATA;
import com.lorbera.nationallabplation_app.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class List_Act extends AppCompatActivity {


    ArrayAdapter arrayAdapter2;

    ArrayList<String> array_name;
    ConnectivityManager cm;

    /**
     * Checked for 1 in the analyses load; when it is not 1 and the adapter reports empty, the
     * activity shows a connection message and closes.
     */
    private int ActivNet;
    ArrayList<String> containersearchlist;

    ActionBar ActionBar;
    ListView listView;
    DB_DATA DB_DATA;
    int id_act;
    /**
     * Rows are appended by whichever single-value listener runs, in snapshot order, so a ListView
     * position indexes straight into this list in the booking click handler.
     */
    ArrayList<DataModel_Reserve> DataModel_Reserve;
    DatabaseReference List_Reserve;
    CustomAdapter_Reserve CustomAdapter_Reserve;
    CustomAdapter_Analyzes CustomAdapter_Analyzes;
    Query PostsQuery;

    ExpandableListView expandableListView;
    HashMap<String, List<String>> expandableListDetail;
    List<String> listHeader;
    HashMap<String, List<String>> listChild;
    DatabaseReference List_Analyzes;
    int id_admin= 0;
    Bundle extras;
   private AutoCompleteTextView enr;

    String s_name;
    String s_Lav_d,s_adrees_d,s_phone_d,s_img_d;
    Spinner spinner;


 ProgressDialog progressDialog;

    FirebaseDatabase database;


    private static final String TAG = "OfflineActivity";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("info", " ACT List_Act ");
        setContentView(R.layout.activity_list_);


         extras =getIntent().getExtras();
       // Extras must be present. id_act 1 and 2 only set a title, 3 loads the analyses, 4 the home
       // bookings, and any other value leaves just the dialog.
       id_act = extras.getInt("id_act");

        ActionBar = getSupportActionBar();
        // Enables the up arrow; its tap arrives in onOptionsItemSelected as android.R.id.home.
        ActionBar.setHomeButtonEnabled(true);
        ActionBar.setDisplayHomeAsUpEnabled(true);


        DB_DATA = new DB_DATA(this);
        database = FirebaseDatabase.getInstance();

        listView =  findViewById(R.id.listid);

        // Check if we have admin ID or Commod ID

try {
    // Bundle.getInt returns 0 when the key is absent, which is the same as the field's starting
    // value.
    id_admin= extras.getInt("id_admin");
}catch (Exception e){

}




        containersearchlist = new ArrayList<String>();

        List_Analyzes = database.getReferenceFromUrl(getString(R.string.firbaseUrl)).child("List_Analyzes");
        // keepSynced asks the Firebase client to keep this node fresh in its local cache even with
        // no listener attached; it runs for every id_act, not only 3.
        List_Analyzes.keepSynced(true);
 progressDialog = new ProgressDialog(this);


        DataModel_Reserve = new ArrayList<>();



        // Both adapters share the same DataModel_Reserve list: id_act 3 attaches the analyses
        // adapter, id_act 4 the bookings adapter.
        CustomAdapter_Analyzes = new CustomAdapter_Analyzes(DataModel_Reserve, getApplicationContext());
        CustomAdapter_Reserve = new CustomAdapter_Reserve(DataModel_Reserve, getApplicationContext());


        array_name = new ArrayList<>();



        progressDialog.setTitle("جاري تحميل البيانات ..");
        // The dialog is shown, and dismissed, only for id_act 3 and 4, which load a list.
        if (id_act == 3 || id_act == 4) progressDialog.show();
        if (id_act == 1) { ActionBar.setTitle("الاطباء");


        } else


        if (id_act == 2) { ActionBar.setTitle("المنشورات");


        } else


        if (id_act == 3) { ActionBar.setTitle("التحاليل");



            array_name = new ArrayList<>();
            Log.i("info", " التحاليل = ");
            // The second assignment replaces this one, so children are read in key order.
            PostsQuery = List_Analyzes.orderByChild("analyzes_t1");
            PostsQuery = List_Analyzes.orderByKey();
            // A single-value listener fires once with the whole node, so the list is built from
            // one snapshot and does not update later.
            PostsQuery.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {

                    int counter=0;
                    // Used with counter so the adapter is attached once, on the last child: with 5
                    // children it is set when counter reaches 5. With no children the loop body
                    // never runs, so neither the adapter nor the dismiss happens in this callback.
                    int children = (int) dataSnapshot.getChildrenCount();

                    for (DataSnapshot ds : dataSnapshot.getChildren()) {
                        counter++;

                        // Firebase maps the child's fields onto Post_Data_Analyzes through its
                        // getters and setters.
                        Post_Data_Analyzes data_analyzes   =   ds.getValue(Post_Data_Analyzes.class);

                        // The displayed text is analyzes_t1 and analyzes_t2 on two lines, the node
                        // key is the second field, and the six remaining fields are empty strings.
                        DataModel_Reserve.add(new DataModel_Reserve(data_analyzes.getAnalyzes_t1()+"\n"+data_analyzes.getAnalyzes_t2(), ds.getKey() ,"","","","","","")  );
                      if (counter== children){
                          listView.setAdapter(CustomAdapter_Analyzes);
                          progressDialog.dismiss();
                          }



                        // if the loading can't done with Exception when there is no internet conncetion
                        if (CustomAdapter_Analyzes.isEmpty()) {
                            // The dialog is dismissed first so it does not stay attached to a
                            // finishing activity.
                            if (ActivNet != 1) {
                                progressDialog.dismiss();
                                Home.showMessage(getApplicationContext(),"تحقق من الاتصال ب الانترنت");
                                finish();

                            }
                        }



                    }

                }


                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // On failure the dialog is closed and a retry message shown, but the activity
                    // stays open with an empty list.
                    progressDialog.dismiss();
                    Home.showMessage(getApplicationContext(),"حدث خطا حاول مرة اخرى");
                }
            });



            // ******************* Get the items selected
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v,
                                        int position, long id) {

                    // Name and key are read back from the tapped row's views rather than from the
                    // data list, then passed to Show_data as n1 and key with id_act 3.
                    TextView name =  v.findViewById(R.id.tv);
                    TextView key =  v.findViewById(R.id.tv2);


                    Bundle bundle = new Bundle();
                    bundle.putString("n1", name.getText().toString());
                    bundle.putString("key",  key.getText().toString());
                    bundle.putInt("id_act", 3);



                    Intent intent = new Intent(getApplicationContext(), Show_data.class);
                    intent.putExtras(bundle);
                    startActivity(intent);

                }
            });




        } else


        if (id_act == 4) { ActionBar.setTitle("طلبات تحاليل منزلية");


            // Unlike List_Analyzes, this node is not marked keepSynced.
            List_Reserve = database.getReferenceFromUrl(getString(R.string.firbaseUrl)).child("List_Reserves_Home");
            List_Reserve.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {

                    // Each child becomes one booking row; its name, phone, two address fields,
                    // date, time and state come from Post_ADD_Reserve.
                    for (DataSnapshot ds : dataSnapshot.getChildren()) {

                        Post_ADD_Reserve reserve = ds.getValue(Post_ADD_Reserve.class);

                        // The node key goes last, so a tap can open that booking.
                        DataModel_Reserve.add(new DataModel_Reserve(reserve.gettsname(), reserve.gettsphone(), reserve.gettsadrees1(), reserve.gettsadrees2(), reserve.gettsdata(), reserve.gettstime(), reserve.gettsseate(), ds.getKey()));
                    }
                    // Attached after the loop, so the adapter and dismiss happen even when the
                    // node has no children.
                    listView.setAdapter(CustomAdapter_Reserve);
                    progressDialog.dismiss();

                }


                @Override
                public void onCancelled(DatabaseError databaseError) {
                    progressDialog.dismiss();
                    Home.showMessage(getApplicationContext(),"حدث خطا حاول مرة اخرى");
                }
            });



            // ******************* Get the items selected
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v,
                                        int position, long id) {

                    // Show_data receives the booking's node key as "key", and id_act 4.
                    Bundle bundle = new Bundle();
                    // The position is valid in DataModel_Reserve only because the adapter shows
                    // that same list in order.
                    bundle.putString("key", DataModel_Reserve.get(position).gettskey());
                    bundle.putInt("id_act", 4);



                    Intent intent = new Intent(getApplicationContext(), Show_data.class);
                    intent.putExtras(bundle);
                    startActivity(intent);

                }
            });




        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow just closes this screen, returning to whichever activity is below it on the
        // back stack.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();


                return true;


        }

        // If we got here, the user's action was not recognized.
        // Invoke the superclass to handle it.
        return super.onOptionsItemSelected(item);

    }





    public void run3(View view)
    {
        String char_search =enr.getText().toString();

    }



    @Override
    public void onResume() {
        super.onResume();

    }



}
