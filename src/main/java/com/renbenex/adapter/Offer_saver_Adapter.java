/*
 * A BaseAdapter for a list of offer products. Each row shows the name, description, cost price and
 * a remote image scaled to width 120. Rows are inflated once and reused through a ViewHolder kept
 * in the view tag. getItem and getItemId return the position, so callers look up the
 * ProductDetails in their own list.
 */
package com.renbenex.adapter;

import com.renbenex.Constants;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbenex.R;
import com.renbenex.models.ProductDetails;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.util.ArrayList;

public class Offer_saver_Adapter extends BaseAdapter {
	public Resources res;
	private ArrayList<ProductDetails> data;
	private Activity activity;
	/**
	 * Static and shared by all instances; each constructor call overwrites it.
	 */
	private static LayoutInflater inflater = null;
	Context context;
	ProductDetails tempValues = null;
	Typeface Font;

	public Offer_saver_Adapter(Activity act, ArrayList<ProductDetails> items, Resources resLocal) {
		activity = act;
		this.data = items;
		this.res = resLocal;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		Font = Typeface.createFromAsset(activity.getAssets(), "fonts/Mark Simonson - Proxima Nova Regular.otf");
	}

	public int getCount() {
		// Both branches yield data.size(), so an empty list shows no rows.
		return (data.size() <= 0) ? data.size() : data.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public static class ViewHolder {
		TextView txt_prdct_name, txt_desc, txt_special_price, txt_special_price_value;
		ImageView icon;
	}

	/**
	 * Reuses the row's holder when one is available, then binds the item at position.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ViewHolder holder;

		if (convertView == null) {
			view = inflater.inflate(R.layout.hot_deal_item, null);

			holder = new ViewHolder();
			holder.txt_prdct_name = (TextView) view.findViewById(R.id.txt_prdct_name);
			holder.txt_prdct_name.setTypeface(Font);
			holder.txt_desc = (TextView) view.findViewById(R.id.txt_desc);
			holder.txt_desc.setTypeface(Font);
			holder.txt_special_price = (TextView) view.findViewById(R.id.txt_special_price);
			holder.txt_special_price.setTypeface(Font);
			holder.txt_special_price_value = (TextView) view.findViewById(R.id.txt_special_price_value);
			holder.txt_special_price_value.setTypeface(Font);

			holder.icon = (ImageView) view.findViewById(R.id.icon);
			view.setTag(holder);

		} else {
			holder = (ViewHolder) view.getTag();

		}

		// With no data, this only logs the size and returns the row unbound.
		if (this.data.size() <= 0) {
			Log.d("offer", "/.............data.............../" + data.size());

		} else {

			tempValues = null;
			tempValues = data.get(position);
			holder.txt_prdct_name.setText(tempValues.getName());
			holder.txt_desc.setText(tempValues.getDescription());
			// The cost price is shown exactly as stored, with no prefix and no trimming of
			// decimals.
			holder.txt_special_price_value.setText(tempValues.getCostPrice());
			String image_url = tempValues.getImageurl();
			// Image URL is the product-image base, the stored file name, and a request for a
			// 120-wide crop.
			UrlImageViewHelper.setUrlDrawable(holder.icon,
					Constants.PRODUCT_IMAGES_LINK + image_url + "?width=120&mode=crop");
			if (position % 2 == 0) {
				view.setTag(holder);
			}

		}

		return view;

	}

}
