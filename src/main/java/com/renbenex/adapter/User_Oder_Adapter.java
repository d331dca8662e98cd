/*
 * Lists Draft_oder_list entries as numbered rows showing total price, item count and a short date,
 * each with a button that opens DraftListActivity for that entry. getView inflates the layout row
 * once and caches its views in a ViewHolder. On every call it rebinds the text, reformats the date
 * and attaches a fresh click listener. An empty list still yields one row, which is left unbound.
 */
package com.renbenex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbenex.DraftListActivity;
import com.renbenex.R;
import com.renbenex.models.Draft_oder_list;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class User_Oder_Adapter extends BaseAdapter {

    public Resources res;
    Draft_oder_list tempValues = null;
    int i = 0;
    String ImageName = "no-image.jpg";
    String[] type;
    Context context;
    Typeface Font;
    private Activity activity;
    private ArrayList<Draft_oder_list> data;

    /**
     * Static, so each constructor call replaces the inflater shared by every instance of this
     * adapter.
     */
    private static LayoutInflater inflater = null;
    private ArrayList<Draft_oder_list> mOriginalValues;


    public User_Oder_Adapter(Activity a, ArrayList<Draft_oder_list> d,

                             Resources resLocal) {

        /********** Take passed values **********/
        activity = a;
        data = d;
        res = resLocal;

        Font = Typeface.createFromAsset(a.getAssets(), "fonts/BebasNeue Regular.otf");
        /***********  Layout inflater for the row layout ***********/
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {

        // one placeholder row when there is no data
        if (data.size() <= 0)
            return 1;
        return data.size();
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        View vi = convertView;

        final ViewHolder holder;

        if (convertView == null) {
            /****** Inflate the row layout ******/
            vi = inflater.inflate(R.layout.layout, null);
            /****** View Holder Object to contain the row layout elements ******/
            holder = new ViewHolder();
            holder.sno = (TextView) vi.findViewById(R.id.sno);
            holder.btnViewDetails = (Button) vi.findViewById(R.id.btnViewDetails);
            holder.btnViewDetails.setTypeface(Font);
            holder.sno.setTypeface(Font);
            holder.productcost = (TextView) vi.findViewById(R.id.totalprice);
            holder.productcost.setTypeface(Font);
            holder.productitem = (TextView) vi.findViewById(R.id.totalcase);
            holder.productitem.setTypeface(Font);
            holder.time = (TextView) vi.findViewById(R.id.time);
            holder.time.setTypeface(Font);
            holder.mainLinearLayout = (LinearLayout) vi.findViewById(R.id.linear);


            /************  Store holder in the view ************/
            vi.setTag(holder);
        } else
            holder = (ViewHolder) vi.getTag();

        if (data.size() > 0) {
            /***** Get each Model object from Arraylist ********/
            tempValues = null;
            tempValues = data.get(position);

            holder.productcost.setText(tempValues.getPtotalprice());
            holder.productitem.setText(tempValues.getPitem());
            String date_time=tempValues.getDate();
            // Keeps only the text before the first space, the date part of the stored date-time,
            // and turns its dashes into slashes before parsing.
            String[] values=date_time.split(" ");
            String date=values[0].replace("-","/");
            Log.d("","date_time......."+date);
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");
            // Date.parse returns epoch milliseconds as a long, which SimpleDateFormat.format
            // accepts as a Number and prints as two-digit day, month and year; text that
            // Date.parse cannot read throws IllegalArgumentException.
            String date_ = sdf.format(Date.parse(date));
            holder.time.setText(date_);
            // Serial numbers are one-based: position 0 shows "1" and position 4 shows "5".
            holder.sno.setText(""+(position+1));
            holder.btnViewDetails.setVisibility(View.VISIBLE);
            // A new listener is set on every bind, so a recycled button always refers to this
            // row's position and date.
            holder.btnViewDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i=new Intent(activity,DraftListActivity.class);
                    // Reads the list at click time rather than bind time, so it uses whatever
                    // entry is at this position at that moment.
                    i.putExtra("custom_id",data.get(position).getCustomid());
                    i.putExtra("date",date_);
                    activity.startActivity(i);
                    // Finishing closes this screen, so going back from DraftListActivity does not
                    // return to it.
                    activity.finish();
                }
            });
            // Even rows get the tinted color and odd rows are cleared, so a recycled row drops any
            // stripe left from its earlier position.
            if (position % 2 == 0) {
                holder.mainLinearLayout.setBackgroundColor(activity.getResources().getColor(R.color.abc_background_cache_hint_selector_material_light));
            } else {
                holder.mainLinearLayout.setBackgroundResource(0);
            }

        }

        return vi;
    }


    /*********
     * Create a holder Class to contain inflated xml file elements
     *********/
    public static class ViewHolder {

        public LinearLayout mainLinearLayout;
        public TextView productcost, productitem, sno, time;
        public Button btnViewDetails;


    }


}
