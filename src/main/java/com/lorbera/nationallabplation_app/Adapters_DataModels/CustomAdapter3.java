/*
 * ArrayAdapter that shows each DataModel3 as a row of name text and a drawable. It inflates
 * R.layout.text only when the list offers no recycled row, and otherwise reuses the ViewHolder
 * stored in the row's tag.
 */
package com.lorbera.nationallabplation_app.Adapters_DataModels;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbera.nationallabplation_app.R;

import java.util.ArrayList;

public class CustomAdapter3 extends ArrayAdapter<DataModel3> implements View.OnClickListener{

    private ArrayList<DataModel3> dataSet;
    Context mContext;

    // View lookup cache
    private static class ViewHolder {
        TextView txtName;
        ImageView im;

    }

    public CustomAdapter3(ArrayList<DataModel3> data, Context context) {
        super(context, R.layout.text, data);
        this.dataSet = data;
        this.mContext=context;

    }

    @Override
    public void onClick(View v) {

        // Expects the clicked view's tag to hold the row position as an Integer; a null tag throws
        // NullPointerException when it is unboxed.
        int position=(Integer) v.getTag();
        DataModel3 dataModel = getItem(position);

        switch (v.getId())
        {

        }
    }

    /**
     * Position last bound by getView; -1 until the first row is bound.
     */
    private int lastPosition = -1;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        DataModel3 dataModel = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        CustomAdapter3.ViewHolder viewHolder; // view lookup cache stored in tag

        if (convertView == null) {

            viewHolder = new CustomAdapter3.ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.text, parent, false);
            viewHolder.txtName = (TextView) convertView.findViewById(R.id.tv);
            viewHolder.im = (ImageView) convertView.findViewById(R.id.imageView49);

            // Caching the looked-up views in the tag lets recycled rows skip findViewById; every
            // row's tag must hold this holder type for the cast in the else branch.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CustomAdapter3.ViewHolder) convertView.getTag();
        }

        lastPosition = position;

        // Both fields are rewritten on every bind, because a recycled row still shows the previous
        // item's name and drawable.
        viewHolder.txtName.setText(dataModel.getName());
        viewHolder.im.setImageDrawable(dataModel.getd());
        return convertView;
    }
}
