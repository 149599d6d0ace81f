/*
 * RecyclerView holder for post cards. The constructor looks up five TextViews and three more views
 * once. Each bindToPost variant fills some of the text views from one model type: Post_Data_News,
 * Post_ADD_Doctrs, Post_ADD_Alerts or Post_ADD_Results. No variant clears the views it does not
 * set, so a recycled holder keeps its earlier text in those views.
 */
package com.lorbera.nationallabplation_app.Adapters_DataModels;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbera.nationallabplation_app.R;

public class PostViewHolder extends RecyclerView.ViewHolder {

    public TextView tv1,tv2,tv3,tv4,tv5;
    public Button button_hajz;
    public ImageView sher;
    public ImageView imageView;
    public ImageView starView;
    public TextView numStarsView;
    Context context;

    public CardView cv;


    public PostViewHolder(View itemView) {
        super(itemView);

        // findViewById returns null for ids missing from the inflated layout, so a layout without
        // tv3 to tv5 leaves those fields null; only the bind variants that skip them fit such a
        // layout.
        tv1=(TextView) itemView.findViewById(R.id.tv1);
        tv2=(TextView) itemView.findViewById(R.id.tv2);
        tv3=(TextView) itemView.findViewById(R.id.tv3);
        tv4=(TextView) itemView.findViewById(R.id.tv4);
        tv5=(TextView) itemView.findViewById(R.id.tv5);



        imageView = itemView.findViewById(R.id.postAuthorPhoto);
        starView = itemView.findViewById(R.id.star);
        numStarsView = itemView.findViewById(R.id.postNumStars);

    }

     public void bindToPost_news(Post_Data_News post, View.OnClickListener starClickListener) {
        tv1.setText(post.getm1());
        tv2.setText("التاريخ: "+post.getdata());
    }
    public void bindToPost_Doctrs(Post_ADD_Doctrs post, View.OnClickListener starClickListener) {
        tv1.setText("د."+post.gettsname());
        tv2.setText(post.getlav_d());
        tv3.setText("العنوان: "+post.getadrees_d());
        tv4.setText(post.getphone_d());
    }
    public void bindToPost_Alerts(Post_ADD_Alerts post, View.OnClickListener starClickListener) {
        tv1.setText(post.getmessage());
        tv2.setText("التاريخ: "+post.getdata());
    }
    /**
     * Compares the result case-sensitively with POSITIVE and NEGATIVE to color tv4 red or green.
     * Any other value, such as lower-case positive, leaves tv4's current color, which on a
     * recycled holder is the previous post's color.
     */
    public void bindToPost(Post_ADD_Results post, View.OnClickListener starClickListener) {
        tv1.setText("الاسم: "+post.getname());
        tv2.setText("التاريخ: "+post.getdata());
        String positive = "POSITIVE";
        String negative = "NEGATIVE";
        if (post.getresult().equals(positive))
        {
            tv4.setTextColor(Color.RED);
        }
        else if (post.getresult().equals(negative))
        {
            tv4.setTextColor(Color.GREEN);
        }
        tv3.setText("شركة: "+post.getname_compny());
        tv4.setText(post.getresult());

    }
    /**
     * Reuses Post_ADD_Results for a summary card: the name field appears under an Arabic hour
     * label and the result field under an Arabic result-count label.
     */
    public void bindToPost_Documents(Post_ADD_Results post, View.OnClickListener starClickListener) {

        tv1.setText("بيانات الكشف");
        tv2.setText("التاريخ: "+post.getdata());
        tv3.setText("الساعة: "+post.getname());
        tv4.setText("عدد النتائج: "+post.getresult());


    }
    /**
     * Sets only tv1 to tv3 and labels the name field as a result number; tv4 keeps whatever a
     * previous bind left in it.
     */
    public void bindToPost2(Post_ADD_Results post, View.OnClickListener starClickListener) {
        tv1.setText("نتيجة رقم : "+ post.getname());
        tv2.setText("التاريخ: "+post.getdata());
        tv3.setText("شركة: "+post.getname_compny());

    }

}
