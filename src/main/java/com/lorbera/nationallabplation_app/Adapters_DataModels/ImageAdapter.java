/*
 * Pager adapter that builds a center-cropped ImageView for each page, adds it at child index 0 of
 * the ViewPager and returns the view itself as the page key. getCount returns 0, so a pager using
 * this adapter has no pages.
 */
package com.lorbera.nationallabplation_app.Adapters_DataModels;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class ImageAdapter extends PagerAdapter {
    Context mContext;


    public ImageAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return 0 ;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their own view, so an identity comparison is enough.
        return view == (ImageView) object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        ImageView imgView = new ImageView(mContext);
        imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        ((ViewPager) container).addView(imgView, 0);

        return imgView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((ImageView) object);
    }

}
