/*
 * Slider entry whose URL field is the address AdapterImageSlider loads with Glide.
 */
package com.lorbera.nationallabplation_app.Adapters_DataModels;

public class Image {
    public String title;
    public String body;
    public String URL;
}
