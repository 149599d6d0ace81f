/*
 * Slider entry for AdapterImageSlider_offline, whose image field holds the drawable resource id
 * that the adapter displays.
 */
package com.lorbera.nationallabplation_app.Adapters_DataModels;

import android.graphics.drawable.Drawable;

public class Image_offline {

    public Integer counter = null;
    public String title;
    public String body;
    public int image;
    public Drawable imageDrw;


}
