package com.lorbera.nationallabplation_app.Adapters_DataModels;

import android.graphics.drawable.Drawable;

/**
 * One row of Home's drawer menu: the label that CustomAdapter3 shows, and Home matches a tap by,
 * and its icon.
 */
public class DataModel3 {
    private String name;
    private Drawable d;

    public DataModel3(String name, Drawable d) {
        this.name = name;
        this.d = d;
    }

    public String getName() {
        return name;
    }

    public Drawable getd() {
        return d;
    }
}
