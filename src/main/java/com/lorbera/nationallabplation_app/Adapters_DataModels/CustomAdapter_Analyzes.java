/*
 * ArrayAdapter that renders each DataModel_Reserve as a five-text row from R.layout.text7, showing
 * tsname, tsphone, tsadrees1, tsadrees2 and tsdata. A new row is inflated, and its five TextViews
 * cached in a ViewHolder tag, only when the list offers no convertView. Every bind overwrites all
 * five texts, so no stale value survives reuse. tstime, tsseate and tskey are not displayed by
 * this adapter.
 */
package com.lorbera.nationallabplation_app.Adapters_DataModels;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lorbera.nationallabplation_app.R;

import java.util.ArrayList;

public class CustomAdapter_Analyzes extends ArrayAdapter<DataModel_Reserve> implements View.OnClickListener {

    private ArrayList<DataModel_Reserve> dataSet;
    Context mContext;

    // View lookup cache
    private static class ViewHolder {
        /**
         * Holds tv to tv5 of text7, filled in the same order by the binding code in getView.
         */
        TextView txtName;
        TextView txtName2;
        TextView txtName3;
        TextView txtName4;
        TextView txtName5;
    }

    public CustomAdapter_Analyzes(ArrayList<DataModel_Reserve> data, Context context) {
        super(context, R.layout.text7, data);
        this.dataSet = data;
        this.mContext = context;

    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Position last bound by getView; starts at -1.
     */
    private int lastPosition = -1;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        DataModel_Reserve dataModel = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        CustomAdapter_Analyzes.ViewHolder viewHolder; // view lookup cache stored in tag

        if (convertView == null) {

            viewHolder = new CustomAdapter_Analyzes.ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.text7, parent, false);
            viewHolder.txtName = (TextView) convertView.findViewById(R.id.tv);
            viewHolder.txtName2 = (TextView) convertView.findViewById(R.id.tv2);
            viewHolder.txtName3 = (TextView) convertView.findViewById(R.id.tv3);
            viewHolder.txtName4 = (TextView) convertView.findViewById(R.id.tv4);
            viewHolder.txtName5 = (TextView) convertView.findViewById(R.id.tv5);

            // Stored once at inflation; the else branch relies on every recycled row carrying this
            // holder.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CustomAdapter_Analyzes.ViewHolder) convertView.getTag();
        }

        lastPosition = position;

        // A null getter result shows an empty view, since TextView accepts a null CharSequence.
        viewHolder.txtName.setText(dataModel.gettsname());
        viewHolder.txtName2.setText(dataModel.gettsphone());
        viewHolder.txtName3.setText(dataModel.gettsadrees1());
        viewHolder.txtName4.setText(dataModel.gettsadrees2());
        viewHolder.txtName5.setText(dataModel.gettsdata());
        return convertView;
    }
}
