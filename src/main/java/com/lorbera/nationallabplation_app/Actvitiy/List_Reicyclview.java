/*
 * Shows one of two Firebase-backed lists in a single RecyclerView, chosen by the integer extra
 * id_act from the launching intent. With id_act 1 it lists doctors from the List_Doctrs node, lets
 * a spinner narrow them by their lav_d field, and opens the phone dialer on tap; the spinner's
 * choices come from a live listener on List_Doctrs that passes each lav_d value to a local SQLite
 * helper and then reads that helper's Ratings table back. With id_act 2 it pages through the News
 * node and opens Show_data with the tapped item's key. onStart and onStop start and stop whichever
 * adapter exists, and onDestroy detaches the spinner listener.
 */
package com.lorbera.nationallabplation_app.Actvitiy;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbera.nationallabplation_app.Adapters_DataModels.DoctrsAdapter;
import com.lorbera.nationallabplation_app.Adapters_DataModels.PostViewHolder;
import com.lorbera.nationallabplation_app.Adapters_DataModels.Post_ADD_Doctrs;
import com.lorbera.nationallabplation_app.Adapters_DataModels.Post_Data_News;
import com.lorbera.nationallabplation_app.DB_DATA;
import com.lorbera.nationallabplation_app.R;
import com.bumptech.glide.Glide;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.shreyaspatil.firebase.recyclerpagination.DatabasePagingOptions;
import com.shreyaspatil.firebase.recyclerpagination.FirebaseRecyclerPagingAdapter;
import com.shreyaspatil.firebase.recyclerpagination.LoadingState;

import java.util.ArrayList;

public class List_Reicyclview extends AppCompatActivity {
    RecyclerView mRecycler;
    LinearLayoutManager mManager;
    DatabaseReference mdatabase;
    /**
     * Doctors adapter; each spinner choice replaces it with a new instance, and onStart and onStop
     * act on whichever instance is current.
     */
    FirebaseRecyclerAdapter<Post_ADD_Doctrs, PostViewHolder> mAdapter;
    FirebaseRecyclerPagingAdapter<Post_ADD_Doctrs, PostViewHolder> mAdapter_Doctrs;
    /**
     * Paging adapter for the news branch; it stays null when id_act is 1.
     */
    FirebaseRecyclerPagingAdapter<Post_Data_News, PostViewHolder> mAdapter_News;
    ArrayAdapter adapter;
    /**
     * Pages of 10 items, with the next page requested once the list is within 5 items of its end;
     * no placeholders.
     */
    PagedList.Config config;
    Bundle extras;

    int id_act;
    com.google.firebase.firestore.Query query;
    FirebaseFirestore mFirestore;
    FirebaseDatabase database;
    /**
     * Shared by both branches and reassigned every time a doctors or news query is built, so it
     * holds the most recent query.
     */
    Query PostsQuery;
    ImageView ImageView;
    ListView listView;
    Button b, b1, b2;
    Spinner spinner;
    DB_DATA DB_DATA;
    /**
     * Backs the spinner: indices 0 and 1 are fixed entries, and the rest are refilled from the
     * Ratings table.
     */
    ArrayList<String> array_name;
    ActionBar ActionBar;
    ProgressDialog progressDialog;
    private DoctrsAdapter doctrsAdapter;
    /**
     * Kept so onDestroy can detach it; only set_lav_spinner assigns it, so it stays null when
     * id_act is 2.
     */
    ValueEventListener postListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list__reicyclview);
        extras = getIntent().getExtras();
        // Any id_act other than 1 or 2, including the 0 that getInt returns when the key is
        // absent, sets up neither list.
        id_act = extras.getInt("id_act");
        //set actionbar
        ActionBar = getSupportActionBar();
        // The Up button arrives as android.R.id.home and is handled in onOptionsItemSelected by
        // finishing.
        ActionBar.setHomeButtonEnabled(true);
        ActionBar.setDisplayHomeAsUpEnabled(true);
        // start DB_data
        DB_DATA = new DB_DATA(List_Reicyclview.this);
        mdatabase = FirebaseDatabase.getInstance().getReference();
        database = FirebaseDatabase.getInstance();
        mFirestore = FirebaseFirestore.getInstance();
        array_name = new ArrayList<>();
        mRecycler = (RecyclerView) findViewById(R.id.messagesList);
        Log.e("My_Results ", "id_act =" + id_act);
        config = new PagedList.Config.Builder().setEnablePlaceholders(false).setPrefetchDistance(5).setPageSize(10).build();

        mManager = new LinearLayoutManager(List_Reicyclview.this);
        mRecycler.setLayoutManager(mManager);
        if (id_act == 1) {
            ActionBar.setTitle("الاطباء");
            ((LinearLayout) findViewById(R.id.lay_sp)).setVisibility(View.VISIBLE);
            spinner = (Spinner) findViewById(R.id.spinner);
            // Order matters here: the listener skips position 0, and set_lav_spinner keeps exactly
            // these first two entries when it refills the list.
            array_name.add("أختر التخصص");
            array_name.add("الكل");
            // Shows every doctor right away, before the user makes any spinner choice.
            getDoctrsList();
            mdatabase.child("List_Doctrs");
            // Starts filling the spinner; until the first data arrives, the spinner has no
            // adapter.
            set_lav_spinner();
            //--------------------cut_spinner------------------------------
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                    Log.e("spinner ", "position =" + position);
                    // The selected text itself drives filtering, so choosing the second fixed
                    // entry at position 1 matches the check in getDoctrsList_Lav and shows the
                    // full list again.
                    String lav_d = spinner.getSelectedItem().toString();//get_spinner_lav
                    // the first entry is only the prompt
                    if (position != 0) {


                        getDoctrsList_Lav(lav_d);
                    }

                }


                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });

        } else if (id_act == 2) {
            ///-----------SET-NEWS-ACTIVITY------------------///
            ActionBar.setTitle("المنشورات");
            // Replaces the manager set earlier; the news branch uses its own local config with the
            // same values as the field.
            LinearLayoutManager layoutManager = new LinearLayoutManager(List_Reicyclview.this);
            mRecycler.setLayoutManager(layoutManager);
            PagedList.Config config = new PagedList.Config.Builder()
                    .setEnablePlaceholders(false)
                    .setPrefetchDistance(5)
                    .setPageSize(10)
                    .build();

            // Initialize FirebaseRecyclerPagingAdapter
           PostsQuery = mdatabase.child("News");
            //
            DatabasePagingOptions<Post_Data_News> options = new DatabasePagingOptions.Builder<Post_Data_News>()
                    .setLifecycleOwner(this )
                    .setQuery(PostsQuery, config, Post_Data_News.class)
                    .build();

            mAdapter_News = new FirebaseRecyclerPagingAdapter<Post_Data_News, PostViewHolder>(options) {
                @NonNull
                @Override
                public PostViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    return new PostViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news, parent, false));
                }

                @Override
                protected void onBindViewHolder(@NonNull PostViewHolder holder, int position, @NonNull Post_Data_News model) {
                    // Bind to ViewHolder

                    final DatabaseReference postRef = getRef(position);
                    try {
                        // Image load failures are swallowed, so a bad image URL does not stop the
                        // rest of the row from binding.
                        Glide.with(getApplicationContext()).load(model.getimg1()).into(holder.imageView);
                    } catch (Exception e) {

                    }
                    // Tapping the whole row and using the listener handed to bindToPost_news both
                    // send the same extras to Show_data.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle b = new Bundle();
                            b.putString("n1", postRef.getKey());
                            b.putInt("id_act", 1);
                            Intent intent = new Intent(getApplicationContext(), Show_data.class);
                            intent.putExtras(b);
                            startActivity(intent);
                        }
                    });
                    holder.bindToPost_news(model, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle b = new Bundle();
                            b.putString("n1", postRef.getKey());
                            b.putInt("id_act", 1);
                            Intent intent = new Intent(getApplicationContext(), Show_data.class);
                            intent.putExtras(b);
                            startActivity(intent);
                        }

                    });
                }

                @Override
                protected void onLoadingStateChanged(@NonNull LoadingState state) {

                }
            };
            mRecycler.setAdapter(mAdapter_News);

            // Keeps a locally cached copy of the News node in sync even while no listener is
            // attached.
            PostsQuery.keepSynced(true);


        }

    }

    /**
     * Builds an unfiltered doctors list. It stops the previous adapter first so that adapter's
     * listener detaches, queries List_Doctrs under the database root named by the firbaseUrl
     * string resource, then installs and starts a new adapter.
     */
    private void getDoctrsList() {
        if (mAdapter != null) {
            mAdapter.stopListening();
        }

        // Set up Layout Manager
        LinearLayoutManager manager = new LinearLayoutManager(List_Reicyclview.this);
        mRecycler.setLayoutManager(manager);

        // Set up FirebaseRecyclerAdapter with the Query
        PostsQuery = database.getReferenceFromUrl(getString(R.string.firbaseUrl)).child("List_Doctrs");

        FirebaseRecyclerOptions<Post_ADD_Doctrs> options = new FirebaseRecyclerOptions.Builder<Post_ADD_Doctrs>()
                .setQuery(PostsQuery, Post_ADD_Doctrs.class)
                .build();

        mAdapter = new FirebaseRecyclerAdapter<Post_ADD_Doctrs, PostViewHolder>(options) {
            @Override
            public PostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                return new PostViewHolder(inflater.inflate(R.layout.item_doctrs, parent, false));
            }

            @Override
            protected void onBindViewHolder(PostViewHolder holder, int position, final Post_ADD_Doctrs model) {

                // The reference is fetched but not used; the click handlers rely only on the bound
                // model.
                getRef(position);

                // tapping a doctor opens the dialer with the doctor's phone number
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The phone value is prefixed with tel:, and ACTION_DIAL only opens the
                        // dialer with the number filled in; it does not place the call.
                        String r = model.getphone_d();
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + r));
                        startActivity(intent);

                    }
                });
                holder.bindToPost_Doctrs(model, new View.OnClickListener() {
                    @Override
                    public void onClick(View starView) {

                        String r = model.getphone_d();
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + r));
                        startActivity(intent);


                    }

                });
            }
        };
        mRecycler.setAdapter(mAdapter);

        // Keeps List_Doctrs synced locally, so switching filters can draw from cached data.
        PostsQuery.keepSynced(true);
        if (mAdapter != null) {
            // Started here rather than relying on onStart, because spinner choices replace the
            // adapter while the activity is already running and onStart will not run again.
            mAdapter.startListening();


        }
    }

    /**
     * The fixed all entry delegates to getDoctrsList. Any other value rebuilds the adapter with a
     * query ordered by lav_d and limited to that exact value; choosing X shows only doctors whose
     * lav_d equals X, and a value with no matches gives an empty list.
     */
    private void getDoctrsList_Lav(String get_spinner) {
        if (get_spinner.equals("الكل")) {
            getDoctrsList();
        } else {
            if (mAdapter != null) {
                mAdapter.stopListening();
            }

            // Set up Layout Manager
            LinearLayoutManager manager = new LinearLayoutManager(List_Reicyclview.this);
            mRecycler.setLayoutManager(manager);

            // Set up FirebaseRecyclerAdapter with the Query, filtered by specialty
            PostsQuery = database.getReferenceFromUrl(getString(R.string.firbaseUrl)).child("List_Doctrs").orderByChild("lav_d").equalTo(get_spinner);
            FirebaseRecyclerOptions<Post_ADD_Doctrs> options = new FirebaseRecyclerOptions.Builder<Post_ADD_Doctrs>()
                    .setQuery(PostsQuery, Post_ADD_Doctrs.class)
                    .build();

            mAdapter = new FirebaseRecyclerAdapter<Post_ADD_Doctrs, PostViewHolder>(options) {
                @Override
                public PostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                    return new PostViewHolder(inflater.inflate(R.layout.item_doctrs, parent, false));
                }

                @Override
                protected void onBindViewHolder(PostViewHolder holder, int position, final Post_ADD_Doctrs model) {

                    getRef(position);

                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String r = model.getphone_d();
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:" + r));
                            startActivity(intent);

                        }
                    });
                    holder.bindToPost_Doctrs(model, new View.OnClickListener() {
                        @Override
                        public void onClick(View starView) {

                            String r = model.getphone_d();
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:" + r));
                            startActivity(intent);


                        }

                    });
                }
            };
            mRecycler.setAdapter(mAdapter);

            PostsQuery.keepSynced(true);
            if (mAdapter != null) {
                mAdapter.startListening();
            }
        }

    }

    //----------------------------------------------------------------------------------------
    public void set_lav_spinner() {
        // Reassigns mdatabase to the List_Doctrs reference, so onDestroy removes the listener from
        // the same reference it was added to.
        mdatabase = database.getReferenceFromUrl(getString(R.string.firbaseUrl)).child("List_Doctrs");
        // A value listener runs again on every change under List_Doctrs, so this whole block,
        // including refilling array_name, repeats each time until onDestroy removes it.
        postListener = mdatabase.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // An empty or missing node leaves the spinner untouched, so it keeps its previous
                // entries, or no adapter at all.
                if (dataSnapshot.exists()) {
                    Log.i("TAG", "Alerts_users not exists");
                    // The child count lets the loop detect its last child, after which the spinner
                    // is rebuilt once per update.
                    int max_Events = (int) dataSnapshot.getChildrenCount();
                    int progress = 0;
                    for (DataSnapshot snapshot1 : dataSnapshot.getChildren()) {
                        progress = progress + 1;
                        Post_ADD_Doctrs model = snapshot1.getValue(Post_ADD_Doctrs.class);
                        // The helper's return code decides what happens to this lav_d value: 3
                        // inserts it into Ratings, 2 updates it, and any other value leaves the
                        // table unchanged.
                        int fun_ratings = DB_DATA.exerciseByRatings(model.getlav_d());
                        if (fun_ratings == 3) {
                            DB_DATA.insertContact_Ratings_Name(model.getlav_d());

                        } else if (fun_ratings == 2) {

                            DB_DATA.updateContact_Ratings_Name(model.getlav_d());
                        }
                        // after the last child, fill the spinner from the local Ratings table
                        if (progress == max_Events) {
                            SQLiteDatabase sqLiteDatabase = DB_DATA.getReadableDatabase(); // Read Data
                            // Every row of Ratings becomes a spinner entry in cursor order, so the
                            // spinner shows whatever the table holds, including values that are no
                            // longer in List_Doctrs.
                            Cursor cursor = sqLiteDatabase.rawQuery("select * from Ratings  ", null);
                            // Entries from an earlier update go first; the two fixed ones stay.
                            array_name.subList(2, array_name.size()).clear();
                            cursor.moveToFirst();
                            while (!cursor.isAfterLast()) {
                                // Reads the Ratings_Name column by name rather than by position.
                                String Ratings_Name = cursor.getString(cursor.getColumnIndex("Ratings_Name"));
                                array_name.add(Ratings_Name);
                                cursor.moveToNext();
                            }
                            cursor.close();
                            // The readable database is closed after each rebuild; the next update
                            // opens it again.
                            sqLiteDatabase.close();
                            // A fresh adapter over array_name is created on each update, and the
                            // spinner is given that new adapter.
                            adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_item, array_name);
                            spinner.setAdapter(adapter);
                        }
                    }


                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // A cancelled listener shows an error message through Home.showMessage and leaves
                // the spinner as it was.
                Home.showMessage(getApplicationContext(), "حدث خطا حاول مرة اخرى");
            }
        });


        // Keeps the doctors node cached locally alongside the live listener.
        mdatabase.keepSynced(true);
    }

    //action bar--------
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the Up button is handled here; every other item goes to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Each adapter is started only if its branch created it, so the null checks cover the
        // branch that did not run.
        if (mAdapter != null) {
            mAdapter.startListening();
        }
        if (mAdapter_News != null) {
            mAdapter_News.startListening();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener must be removed here, or it would keep refilling array_name and rebuilding
        // the spinner after the activity is gone.
        if (postListener != null) mdatabase.removeEventListener(postListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Each stop runs in its own try block, so an exception from the news adapter does not keep
        // the doctors adapter from stopping.
        try {
            if (mAdapter_News != null) {
                mAdapter_News.stopListening();
                array_name.clear();
            }
        } catch (Exception e) {
        }
        try {
            if (mAdapter != null) {
                mAdapter.stopListening();
            }
        } catch (Exception e) {
        }
    }

}
