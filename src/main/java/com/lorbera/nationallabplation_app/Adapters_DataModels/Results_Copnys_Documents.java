/*
 * Binds a live Firestore query of result records to a list. Each row shows the name, date and
 * company behind Arabic labels plus the result text, coloured by its value. Tapping a row opens
 * My_Results with the record's customer id and date. The context is captured when rows are
 * created, and binding then uses it to start the screen.
 */
package com.lorbera.nationallabplation_app.Adapters_DataModels;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbera.nationallabplation_app.Actvitiy.My_Results;
import com.lorbera.nationallabplation_app.R;
import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;

public class Results_Copnys_Documents extends FirestoreRecyclerAdapter<Post_ADD_Results, Results_Copnys_Documents.ResultsHolder> {

    /**
     * Set in onCreateViewHolder; RecyclerView creates a holder before binding it, so it is filled
     * by the time a row can be tapped.
     */
    Context context;

    public Results_Copnys_Documents(@NonNull FirestoreRecyclerOptions<Post_ADD_Results> options) {
        super(options);
    }

    @Override
    protected void onBindViewHolder(@NonNull ResultsHolder holder, int position, @NonNull Post_ADD_Results post) {

        holder.tv1.setText("الاسم: "+post.getname());
        holder.tv2.setText("التاريخ: "+post.getdata());
        // POSITIVE turns the text red and NEGATIVE green; any other value leaves the current text
        // colour untouched.
        String result = post.getresult();
        if (result.equals("POSITIVE")){
            holder.tv4.setTextColor(Color.RED);
        }else if (result.equals("NEGATIVE")){
            holder.tv4.setTextColor(Color.GREEN);
        }
        holder.tv3.setText("شركة: "+post.getname_compny());
        holder.tv4.setText(post.getresult());

        holder.cv(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The bundle carries the customer id under key_Documents and the date under
                // data_Documents, plus id_act set to 2 for the receiving screen.
                Bundle bundle = new Bundle();
                bundle.putString("key_Documents",post.getid_custmor());
                bundle.putString("data_Documents",post.getdata());
                bundle.putInt("id_act",2);

                Intent intent = new Intent(context, My_Results.class);
                intent.putExtras(bundle);
                // Starting an activity from a context that is not an Activity requires this flag,
                // so it keeps the call working whatever context was captured.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

            }
        });

    }

    @NonNull
    @Override
    public ResultsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Saves the parent's context so the click listeners created in onBindViewHolder can launch
        // My_Results.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_documents,parent,false);
        return new ResultsHolder(view);
    }

    /**
     * Looks up the four text views and the card once per inflated row so binding does not repeat
     * the lookups.
     */
    static class ResultsHolder extends RecyclerView.ViewHolder{

        TextView tv1,tv2,tv3,tv4;
        CardView cv;

        public ResultsHolder(View itemView) {
            super(itemView);

            tv1 = itemView.findViewById(R.id.tv1);
            tv2 = itemView.findViewById(R.id.tv2);
            tv3   = itemView.findViewById(R.id.tv3);
            tv4 = itemView.findViewById(R.id.tv4);
            cv = itemView.findViewById(R.id.cv);

        }


        /**
         * Sets the card's click listener; binding calls it again for each item shown, replacing
         * the previous listener on a reused holder.
         */
        public void cv(View.OnClickListener onClickListener) {
            cv.setOnClickListener(onClickListener);
        }
    }


}
