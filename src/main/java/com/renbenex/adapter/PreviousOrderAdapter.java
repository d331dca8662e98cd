/*
 * A BaseAdapter that lists previous orders. Each row shows a 1-based serial number, the order id,
 * the total case count summed from the order's items, a short date, and the whole-number part of
 * the total amount. Rows are inflated once and reused through a ViewHolder kept in the view tag.
 * getItem and getItemId return the position.
 */
package com.renbenex.adapter;

import android.app.Activity;
import android.content.Context;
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

import com.renbenex.R;
import com.renbenex.models.PreviousOrder;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class PreviousOrderAdapter extends BaseAdapter {
	public Resources res;
	private ArrayList<PreviousOrder> data;
	private Activity activity;
	/**
	 * Static and shared by all instances; each constructor call overwrites it.
	 */
	private static LayoutInflater inflater = null;
	private ArrayList<PreviousOrder> mOriginalValues;
	Context context;
	String type[];
	PreviousOrder tempValues = null;
	int i = 0;
	String ImageName = "no-image.jpg";

	Typeface Font;

	public PreviousOrderAdapter(Activity act, ArrayList<PreviousOrder> items, Resources resLocal) {
		activity = act;
		this.data = items;
		this.res = resLocal;
		Font = Typeface.createFromAsset(activity.getAssets(), "fonts/RobotoCondensed-Light.ttf");
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	public int getCount() {
		// An empty list still reports one row. getView skips binding when data is empty, so that
		// row shows only the layout's own contents.
		return (data.size() <= 0) ? 1 : data.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public static class ViewHolder {

		public TextView sno;
		public TextView orderno, productcost;
		public TextView time, productitem;
		public LinearLayout mainLinearLayout;
		public Button btnViewDetails;
	}

	/**
	 * Reuses the cached holder when possible, then fills the row from the PreviousOrder at
	 * position.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		ViewHolder holder;

		if (convertView == null) {

			vi = inflater.inflate(R.layout.previous_item_list, null);

			holder = new ViewHolder();

			holder.sno = (TextView) vi.findViewById(R.id.sno);
			holder.sno.setTypeface(Font);
			holder.productcost = (TextView) vi.findViewById(R.id.totalprice);
			holder.productcost.setTypeface(Font);
			holder.orderno = (TextView) vi.findViewById(R.id.txtorder);
			holder.orderno.setTypeface(Font);
			holder.productitem = (TextView) vi.findViewById(R.id.totalcase);
			holder.productitem.setTypeface(Font);
			holder.time = (TextView) vi.findViewById(R.id.time);
			holder.time.setTypeface(Font);

			holder.mainLinearLayout = (LinearLayout) vi.findViewById(R.id.linear);

			vi.setTag(holder);
		}

		else {
			holder = (ViewHolder) vi.getTag();
		}

		if (this.data.size() > 0) {

			tempValues = null;
			tempValues = data.get(position);
			// The view named productcost is given the order id.
			holder.productcost.setText(tempValues.getOrderid());
			int quan = 0;
			// Adds up the quantity strings of every item in the order; for example, quantities "2"
			// and "5" show as 7. A quantity that is not an integer makes parseInt throw a
			// NumberFormatException.
			for (int i = 0; i < data.get(position).getAryOrderItemLists().size(); i++) {
				quan += Integer.parseInt(data.get(position).getAryOrderItemLists().get(i)
						.getQuantity());
			}
			holder.productitem.setText("" + quan);
			String str[] = tempValues.getOrderDate().split(" ");
			String date_time = tempValues.getOrderDate();
			String time[] = date_time.split(" ");
			String date = time[0];

			// Keeps only the date before the space and turns dashes into slashes for Date.parse.
			// The resulting milliseconds are then printed as day/month/two-digit year.
			date = date.replace("-", "/");
			Log.d("", "date_time......." + date);
			SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");
			String date_ = sdf.format(Date.parse(date));
			 holder.orderno.setText(date_);
			// The total amount is cut at its first dot, so 2350.75 shows as 2350.
			String str1[] = tempValues.getTotalAmount().split("[.]");
			holder.time.setText(str1[0]);
			// Position 0 shows serial number 1.
			holder.sno.setText("" + (position + 1));
			// Even positions are tinted and odd ones are cleared, so recycled rows always get the
			// right stripe.
			if (position % 2 == 0) {
				holder.mainLinearLayout.setBackgroundColor(activity.getResources()
						.getColor(R.color.abc_background_cache_hint_selector_material_light));
			} else {
				holder.mainLinearLayout.setBackgroundResource(0);
			}

		}

		return vi;

	}
}
