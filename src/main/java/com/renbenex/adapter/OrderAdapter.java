/*
 * A BaseAdapter for past-order items. Each row shows the product name, item text, cost and a
 * remote image cropped to 120 by 120. Rows are inflated once, their views cached in a ViewHolder
 * kept in the view tag, and reused afterward. Even and odd positions get alternating backgrounds.
 * getItem and getItemId return the position, so callers read PastOrderList entries from their own
 * list.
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
import com.renbenex.models.PastOrderList;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.util.ArrayList;

public class OrderAdapter extends BaseAdapter {
	public Resources res;
	private ArrayList<PastOrderList> data;
	private Activity activity;
	/**
	 * Static and shared by all instances; each constructor call replaces it.
	 */
	private static LayoutInflater inflater = null;
	private ArrayList<PastOrderList> mOriginalValues;
	Context context;
	String type[];
	PastOrderList tempValues = null;
	int i = 0;
	String ImageName = "no-image.jpg";

	Typeface Font;

	public OrderAdapter(Activity act, ArrayList<PastOrderList> items, Resources resLocal) {
		activity = act;
		this.data = items;
		this.res = resLocal;
		// The typeface is loaded once here and applied to every text view of a newly inflated row.
		Font = Typeface.createFromAsset(activity.getAssets(), "fonts/RobotoCondensed-Light.ttf");
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	public int getCount() {
		// Both branches give data.size(), so an empty list shows no rows.
		return (data.size() <= 0) ? data.size() : data.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public static class ViewHolder {

		public TextView Name, item;
		public TextView totalcost, txtitem1, txtcost1;
		public ImageView Image;
		public LinearLayout mainLinearLayout;
	}

	/**
	 * Inflates a row only when no recycled view is offered, then fills it from the PastOrderList
	 * at position.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		ViewHolder holder;

		if (convertView == null) {

			vi = inflater.inflate(R.layout.group_item, null);

			holder = new ViewHolder();

			holder.Image = (ImageView) vi.findViewById(R.id.icon);
			holder.totalcost = (TextView) vi.findViewById(R.id.txtcost);
			holder.totalcost.setTypeface(Font);
			holder.txtcost1 = (TextView) vi.findViewById(R.id.txtcost1);
			holder.txtcost1.setTypeface(Font);
			holder.item = (TextView) vi.findViewById(R.id.txtitem);
			holder.item.setTypeface(Font);
			holder.txtitem1 = (TextView) vi.findViewById(R.id.txtitem1);
			holder.txtitem1.setTypeface(Font);
			holder.Name = (TextView) vi.findViewById(R.id.txtProductname);
			holder.Name.setTypeface(Font);

			holder.mainLinearLayout = (LinearLayout) vi.findViewById(R.id.linear);

			vi.setTag(holder);
		}

		else {
			holder = (ViewHolder) vi.getTag();
		}

		if (this.data.size() > 0) {

			tempValues = null;
			tempValues = data.get(position);

			// Cost, name and item text are shown exactly as stored, with no formatting.
			holder.totalcost.setText(tempValues.getCostPrice());
			holder.Name.setText(tempValues.getPname());
			holder.item.setText(tempValues.getPitem());

			String Imagename = tempValues.getPimage();

			// Builds the image address from the product-image base and the stored file name, with
			// a 120 by 120 crop request.
			UrlImageViewHelper.setUrlDrawable(holder.Image,
					Constants.PRODUCT_IMAGES_LINK + Imagename + "?width=120&height=120&mode=crop");
			// Both branches set the background, so a recycled row never keeps the other stripe:
			// even positions are tinted and odd ones are cleared.
			if (position % 2 == 0) {
				holder.mainLinearLayout.setBackgroundColor(activity.getResources()
						.getColor(R.color.abc_background_cache_hint_selector_material_light));
			} else {
				holder.mainLinearLayout.setBackgroundResource(0);
			}
			// Stores the same holder that the tag already carries.
			vi.setTag(holder);

		}

		return vi;

	}
}
