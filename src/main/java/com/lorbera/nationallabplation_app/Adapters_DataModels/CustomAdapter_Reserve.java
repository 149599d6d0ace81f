/*
 * ArrayAdapter that renders each DataModel_Reserve as a four-text row from R.layout.text5, showing
 * tsname, tsdata, tsseate and tskey. tsphone, both tsadrees fields and tstime are not displayed.
 * Views are looked up once per inflated row and cached in a ViewHolder kept in the row's tag, so
 * recycled rows are rebound without findViewById.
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

public class CustomAdapter_Reserve extends ArrayAdapter<DataModel_Reserve> implements View.OnClickListener {

    private ArrayList<DataModel_Reserve> dataSet;
    Context mContext;

    // View lookup cache
    private static class ViewHolder {
        /**
         * Matched to layout ids tv through tv4 when a row is first inflated.
         */
        TextView txtName;
        TextView txtName2;
        TextView txtName3;
        TextView txtName4;

    }

    public CustomAdapter_Reserve(ArrayList<DataModel_Reserve> data, Context context) {
        super(context, R.layout.text5, data);
        this.dataSet = data;
        this.mContext = context;

    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Position of the most recent getView call; -1 before any row is bound.
     */
    private int lastPosition = -1;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        DataModel_Reserve dataModel = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        CustomAdapter_Reserve.ViewHolder viewHolder; // view lookup cache stored in tag

        // The list passes null when it has no row to recycle; only then is text5 inflated.
        if (convertView == null) {

            viewHolder = new CustomAdapter_Reserve.ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.text5, parent, false);
            viewHolder.txtName = (TextView) convertView.findViewById(R.id.tv);
            viewHolder.txtName2 = (TextView) convertView.findViewById(R.id.tv2);
            viewHolder.txtName3 = (TextView) convertView.findViewById(R.id.tv3);
            viewHolder.txtName4 = (TextView) convertView.findViewById(R.id.tv4);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CustomAdapter_Reserve.ViewHolder) convertView.getTag();
        }


        lastPosition = position;

        // All four texts are set on every call because a recycled row still holds the previous
        // record's values.
        viewHolder.txtName.setText(dataModel.gettsname());
        viewHolder.txtName2.setText(dataModel.gettsdata());
        viewHolder.txtName3.setText(dataModel.gettsseate());
        viewHolder.txtName4.setText(dataModel.gettskey());


        return convertView;
    }
}
