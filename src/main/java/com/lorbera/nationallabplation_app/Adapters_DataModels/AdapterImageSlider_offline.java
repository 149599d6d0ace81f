/*
 * Pager adapter for a slider built from local drawable resources: each page inflates
 * item_slider_layout, shows the Image_offline's int resource id, and passes card taps to an
 * optional listener. setItems swaps the held list and calls notifyDataSetChanged so getCount
 * reflects the new size. Each page is added to the ViewPager in instantiateItem and returned as
 * its own key. isViewFromObject matches that key by identity, and destroyItem removes it together
 * with the extra image view that displayImageOriginal inserted into it.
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

import java.util.List;

public class AdapterImageSlider_offline extends PagerAdapter {

        Context mContext;

        private Activity act;
        private List<Image_offline> items;

        /**
         * Null until setOnItemClickListener is called; taps are ignored while it stays null.
         */
        private AdapterImageSlider_offline.OnItemClickListener onItemClickListener;

        private interface OnItemClickListener {
            void onItemClick(View view, Image_offline obj);
        }

        public void setOnItemClickListener(final AdapterImageSlider_offline.OnItemClickListener mItemClickListener) {
            this.onItemClickListener = mItemClickListener;
        }

        public AdapterImageSlider_offline(Activity activity, List<Image_offline> items) {
            this.act = activity;
            this.items = items;
        }

        @Override
        public int getCount() {
            return this.items.size();
        }
        public Image_offline getItem(int position) {
            return items.get(position);
        }

        public void setItems(List<Image_offline> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == ((RelativeLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final Image_offline p = items.get(position);
            LayoutInflater inflater = (LayoutInflater) this.act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.item_slider_layout, container, false);

            ImageView image = (ImageView) view.findViewById(R.id.image);
            CardView lyt_parent = (CardView) view.findViewById(R.id.lyt_parent);

            // Inserts a second, code-built ImageView at child index 0 of the page root, so it is
            // drawn before the layout's own image; both show p.image, and the page root must be a
            // ViewGroup for this cast.
            displayImageOriginal(act, (ViewGroup) view, p.image);


            // The layout's own image view is also center-cropped and given the same resource, and
            // it is drawn after the inserted one.
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setImageResource(p.image);

            // The page's Image_offline is captured when the page is built, so a tap reports the
            // item the page was created for even if setItems later swaps the list.
            lyt_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, p);
                    }
                }
            });

            ((ViewPager) container).addView(view);

            return view;
        }


    /**
     * Builds a center-cropped ImageView for the resource and inserts it as the page's first
     * child, so it goes with the page when destroyItem removes it.
     */
    private Object displayImageOriginal(Activity ctx, ViewGroup container, int imageResource) {
        ImageView img = new ImageView(ctx);
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);

        img.setImageResource(imageResource);
        container.addView(img, 0);

        return img;
    }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((RelativeLayout) object);
        }


    }
