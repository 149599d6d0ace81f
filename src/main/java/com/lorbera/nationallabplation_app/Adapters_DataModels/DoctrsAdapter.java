/*
 * FirestoreRecyclerAdapter that turns each Post_ADD_Doctrs from a Firestore query into a card from
 * item_doctrs. The query and the model conversion come in through FirestoreRecyclerOptions.
 * onCreateViewHolder inflates a card and caches its four TextViews, and onBindViewHolder fills
 * them.
 */
package com.lorbera.nationallabplation_app.Adapters_DataModels;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbera.nationallabplation_app.R;
import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;

public class DoctrsAdapter extends FirestoreRecyclerAdapter<Post_ADD_Doctrs, DoctrsAdapter.DoctrsHolder> {

    public DoctrsAdapter(FirestoreRecyclerOptions<Post_ADD_Doctrs> options) {

        super(options);
    }


    @Override
    protected void onBindViewHolder(DoctrsHolder holder, int i, Post_ADD_Doctrs post) {

        // The name gets an Arabic doctor prefix and the address an Arabic address label; the other
        // two fields are shown as stored, and all four are overwritten on each bind.
        holder.tv1.setText("د."+post.gettsname());
        holder.tv2.setText(post.getlav_d());
        holder.tv3.setText("العنوان: "+post.getadrees_d());
        holder.tv4.setText(post.getphone_d());

    }

    @Override
    public DoctrsHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_doctrs, viewGroup, false);
        return new DoctrsHolder(view);
    }

    /**
     * Looks up tv1 to tv4 once per inflated card, so rebinding a recycled holder needs no
     * findViewById.
     */
    static class DoctrsHolder extends RecyclerView.ViewHolder {
        TextView tv1,tv2,tv3,tv4;

        public DoctrsHolder(View itemView) {
            super(itemView);
            tv1 = itemView.findViewById(R.id.tv1);
            tv2 = itemView.findViewById(R.id.tv2);
            tv3 = itemView.findViewById(R.id.tv3);
            tv4 = itemView.findViewById(R.id.tv4);
        }

    }

}
