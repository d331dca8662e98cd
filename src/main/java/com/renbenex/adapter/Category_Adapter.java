/*
 * Lists category names as single text rows with alternating tint. The constructor takes a raw
 * ArrayList, and getView casts each element to String. An empty list still reports one row, which
 * getView returns inflated but unfilled. Row views are cached in a ViewHolder kept in each row's
 * tag.
 */
package com.renbenex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbenex.R;
import com.renbenex.models.ProductDetails;

import java.util.ArrayList;

public class Category_Adapter extends BaseAdapter
{
	String[] type;

	private Activity activity;
	private ArrayList data;
	/**
	 * Static, so it is shared across instances, and each constructor overwrites it.
	 */
	private static LayoutInflater inflater=null;

	public Resources res;
    Context context;
	ProductDetails tempValues=null;
	int i=0;
	Typeface Font;
    String ImageName="no-image.jpg";

    private ArrayList<ProductDetails> mOriginalValues;

	public Category_Adapter(Activity a, ArrayList ProductList, Resources resLocal)
	{
		/********** Take passed values **********/
		activity = a;
		data = ProductList;
		res = resLocal;
		Font = Typeface.createFromAsset(activity.getAssets(), "fonts/Mark Simonson - Proxima Nova Regular.otf");

		inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount()
	{
		// Never returns zero: a list of size 0 reports 1 row and a list of size 5 reports 5.
		return data.size()<=0 ? 1 : data.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		View vi = convertView;
        ViewHolder holder;

		// Inflates and sets the font only for new rows. Recycled rows reuse the holder from their
		// tag.
		if(convertView==null){
            vi = inflater.inflate(R.layout.category_item, null);
            holder = new ViewHolder();
            holder.category_name = (TextView) vi.findViewById(R.id.txt_category_name);
            holder.category_name.setTypeface(Font);
            holder.mainLinearLayout= (LinearLayout)vi.findViewById(R.id.linear);
            vi.setTag(holder);
        }else{

            holder = (ViewHolder) vi.getTag();
        }

		// This is the single placeholder row counted by getCount for an empty list. It is returned
		// without text or tint.
		if (data.size() <= 0)
			return vi;
		else {
			tempValues = null;
			// The elements must be Strings; any other type throws ClassCastException here.
			String final_categories=(String)data.get(position);
			holder.category_name.setText(final_categories);


            if (position % 2 == 0){

                // Even rows get the tint and odd rows clear it, so a recycled row does not carry
                // an old tint.
                holder.mainLinearLayout.setBackgroundColor(activity.getResources().getColor(R.color.abc_background_cache_hint_selector_material_light));
            } else {
                holder.mainLinearLayout.setBackgroundResource(0);
            }
		}
		return vi;
	}

    public  static class ViewHolder{
        public TextView category_name;
        public LinearLayout mainLinearLayout;
    }
}
