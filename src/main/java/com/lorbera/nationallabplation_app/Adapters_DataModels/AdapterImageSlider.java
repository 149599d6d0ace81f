/*
 * Pager adapter for an image slider: each page inflates item_slider_layout, loads the Image's URL
 * into it with Glide, and passes card taps to an optional listener. The list is held by reference,
 * so getCount, getItem and instantiateItem all read whatever list setItems last installed.
 * setItems calls notifyDataSetChanged so the pager recounts its pages. instantiateItem adds each
 * page to the ViewPager and returns that same view as the page key, which isViewFromObject
 * compares by identity and destroyItem removes.
 */
package com.lorbera.nationallabplation_app.Adapters_DataModels;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lorbera.nationallabplation_app.R;
import com.bumptech.glide.Glide;

import java.util.List;

public class AdapterImageSlider extends PagerAdapter {
    Context mContext;
    private Activity act;
    private List<Image> items;

    private OnItemClickListener onItemClickListener;

    /**
     * Callback for a tap on a page's card, given the tapped view and that page's Image.
     */
    private interface OnItemClickListener {
        void onItemClick(View view, Image obj);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.onItemClickListener = mItemClickListener;
    }

    public AdapterImageSlider(Activity activity, List<Image> items) {
        this.act = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }
    public Image getItem(int position) {
        return items.get(position);
    }

    public void setItems(List<Image> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final Image p = items.get(position);
        LayoutInflater inflater = (LayoutInflater) this.act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_slider_layout, container, false);

        ImageView image = (ImageView) view.findViewById(R.id.image);
        CardView lyt_parent = (CardView) view.findViewById(R.id.lyt_parent);

        // Glide loads asynchronously; the slider drawable is shown while the load runs and stays
        // in place if the load fails, so a page is never left without an image.
        Glide.with(act).load(p.URL)
                .placeholder(R.drawable.sliders_img)
                .error(R.drawable.sliders_img)
                .into(image);

        lyt_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the tap happens, not when the page is built, so a
                // listener set after pages exist still gets their taps; with none set the tap is
                // ignored.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, p);
                }
            }
        });

        ((ViewPager) container).addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((RelativeLayout) object);
    }

}
