/*
 * Shows draft orders, one row per Draft_oder_list item. Each row has a thumbnail loaded by URL,
 * the total price, item text and product name, with alternating tint. An empty list still reports
 * one row, left unfilled, so the list shows a blank row rather than nothing. Row views are cached
 * in a ViewHolder kept in each row's tag.
 */
package com.renbenex.adapter;

import com.renbenex.Constants;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbenex.R;
import com.renbenex.models.Draft_oder_list;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.util.ArrayList;

public class Draft_Adapter extends BaseAdapter
{
	String[] type;

	private Activity activity;
	private ArrayList<Draft_oder_list> data;
	/**
	 * Static, so it is shared across instances, and each constructor overwrites it.
	 */
	private static LayoutInflater inflater=null;

	public Resources res;
    Context context;
	Draft_oder_list tempValues=null;
	int i=0;
	Typeface Font;
    String ImageName="no-image.jpg";

    private ArrayList<Draft_oder_list> mOriginalValues;

	public Draft_Adapter(Activity a, ArrayList<Draft_oder_list> typelist, Resources resLocal)
	{
		/********** Take passed values **********/
		activity = a;
		data = typelist;
		res = resLocal;
		// This adapter applies the BebasNeue font to all of its row texts.
		Font = Typeface.createFromAsset(activity.getAssets(), "fonts/BebasNeue Regular.otf");

		inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount()
	{
		// Reports at least one row: a size of 0 gives 1 and a size of 3 gives 3. The extra row is
		// handled by the empty-list check in getView.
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

		if(convertView==null){
			// New rows are inflated from group_item and get their fonts once. Recycled rows reuse
			// the holder stored in their tag.
			vi = inflater.inflate(R.layout.group_item, null);
            holder = new ViewHolder();
            // linear and mainLinearLayout both look up R.id.linear, so they refer to the same
            // view.
            holder.linear=(LinearLayout)vi.findViewById(R.id.linear);
			holder.Image = (ImageView) vi.findViewById(R.id.icon);
			holder.totalcost = (TextView) vi.findViewById(R.id.txtcost);
            holder.totalcost.setTypeface(Font);
			holder.item = (TextView) vi.findViewById(R.id.txtitem);
            holder.item.setTypeface(Font);
			holder.txtitem1 = (TextView) vi.findViewById(R.id.txtitem1);
            holder.txtitem1.setTypeface(Font);
			holder.Name = (TextView) vi.findViewById(R.id.txtProductname);
            holder.Name.setTypeface(Font);
            holder.mainLinearLayout= (LinearLayout)vi.findViewById(R.id.linear);
			vi.setTag(holder);
        }else{
            holder = (ViewHolder) vi.getTag();
        }

		// For the placeholder row of an empty list, the view is returned without data.
		if (data.size() <= 0)
			return vi;
		else {
			tempValues = null;
			// Fills the row from the item at this position.
			tempValues = data.get(position);
			holder.totalcost.setText(tempValues.getPtotalprice());
			holder.Name.setText(tempValues.getPname());
			holder.item.setText(tempValues.getPitem());
			String Imagename=tempValues.getPimage();

            // The image URL is the product image base plus the image name, with a size query. For
            // example, "a.jpg" becomes PRODUCT_IMAGES_LINK +
            // "a.jpg?width=120&height=120&mode=crop". UrlImageViewHelper then sets the downloaded
            // drawable on the row's ImageView.
            UrlImageViewHelper.setUrlDrawable(holder.Image, Constants.PRODUCT_IMAGES_LINK +Imagename+"?width=120&height=120&mode=crop");

            // Only even positions get the tinted background. Odd positions clear a recycled tint.
            if (position % 2 == 0){

                holder.mainLinearLayout.setBackgroundColor(activity.getResources().getColor(R.color.abc_background_cache_hint_selector_material_light));
            } else {
                holder.mainLinearLayout.setBackgroundResource(0);
            }
		}
		return vi;
	}

    /**
     * Holds the row's child views so they are looked up only once per inflated row.
     */
    public  static class ViewHolder{
        public ImageView Image;
        public TextView totalcost, item,txtitem1, Name;
        public LinearLayout mainLinearLayout;
		LinearLayout linear;
    }
}
