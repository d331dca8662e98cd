/*
 * A BaseAdapter that lists order notifications. Each row shows the push message, the order id, a
 * day/month/year date, and a longer message whose wording depends on the order's status id. Rows
 * are inflated once and reused through a ViewHolder kept in the view tag. getItem and getItemId
 * both return the position, so callers must read the Notification_Model from their own list.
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
import android.widget.TextView;

import com.renbenex.R;
import com.renbenex.models.Notification_Model;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class Notification_Adapter extends BaseAdapter {
	public Resources res;
	private ArrayList<Notification_Model> data;
	private Activity activity;
	/**
	 * Static, so every instance shares it; each constructor call replaces it with the inflater
	 * from its own activity.
	 */
	private static LayoutInflater inflater = null;
	Context context;
	Notification_Model tempValues = null;
	Typeface Font;

	public Notification_Adapter(Activity act, ArrayList<Notification_Model> items, Resources resLocal) {
		activity = act;
		this.data = items;
		this.res = resLocal;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		Font = Typeface.createFromAsset(activity.getAssets(), "fonts/Mark Simonson - Proxima Nova Regular.otf");
	}

	public int getCount() {
		// Both branches return data.size(), so an empty list shows no rows.
		return (data.size() <= 0) ? data.size() : data.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public static class ViewHolder {
		TextView notification_status, notification_desc, txt_time, txt_order_id, txt_order_id_value;

	}

	/**
	 * Builds or reuses a row, then fills the text from the model at position and composes the
	 * status message.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ViewHolder holder;

		if (convertView == null) {
			view = inflater.inflate(R.layout.notification_list_item, null);

			holder = new ViewHolder();
			holder.notification_status = (TextView) view.findViewById(R.id.notification_status);
			holder.notification_status.setTypeface(Font);
			holder.txt_order_id_value = (TextView) view.findViewById(R.id.txt_order_id_value);
			holder.txt_order_id_value.setTypeface(Font);
			holder.txt_time = (TextView) view.findViewById(R.id.txt_time);
			holder.txt_time.setTypeface(Font);
			holder.txt_order_id = (TextView) view.findViewById(R.id.txt_order_id);
			holder.txt_order_id.setTypeface(Font);
			// The tag holds the holder object itself, so the notification_desc view assigned after
			// this line is still there when a recycled row is reused.
			view.setTag(holder);

			holder.notification_desc = (TextView) view.findViewById(R.id.notification_desc);
			holder.notification_desc.setTypeface(Font);
		} else {
			holder = (ViewHolder) view.getTag();

		}

		if (this.data.size() > 0) {
			tempValues = null;
			tempValues = data.get(position);
			Log.d("", "........notification_list_data..........." + data.size());
			holder.notification_status.setText(tempValues.getPushMessage());
			holder.txt_order_id_value.setText(tempValues.getOrderId());
			// Expects a date, a space, then a time. Only the date part is kept, and its dashes
			// become slashes so Date.parse can read it. Date.parse returns epoch milliseconds,
			// which SimpleDateFormat prints as day/month/two-digit year.
			String date_time = tempValues.getOrderDateStr();
			String time[] = date_time.split(" ");
			String date = time[0];

			date = date.replace("-", "/");
			Log.d("", "date_time......." + date);
			SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");
			String date_ = sdf.format(Date.parse(date));
			holder.txt_time.setText(date_);
			String pushtype = tempValues.getOrderStatusId();
			String name = tempValues.getCustomerPhoneName();
			String id = tempValues.getOrderId();
			String OrderNumber = tempValues.getOrderNumber();
			String amount = tempValues.getTotalPrice();
			String cases = tempValues.getTotalQty();
			String Transport = tempValues.getTransport();
			String LRNumber = tempValues.getLRNumber();

			String desc = null;
			// Status ids 1 to 4 each choose a message built from the customer name, order number,
			// amount and case count. Id 4 also adds the transport and LR number. Any other id
			// leaves desc null.
			if (pushtype.equals("1")) {
				desc = "Hi," + name + ", your order no#" + OrderNumber + " of Amount-" + amount + " for " + cases
						+ " cases, has been received. We shall update you as your order is processed. Thank you";
			} else if (pushtype.equals("2")) {
				desc = " Hi," + name + ", your order no#" + OrderNumber + " of Amount-" + amount + " for  " + cases
						+ " cases, is being processed." + " Once the order is dispatched, we will "
						+ "send the shipping information. Thank you.";
			} else if (pushtype.equals("3")) {
				desc = "Hi," + name + ", your order no#" + OrderNumber + " of Amount-" + amount + " for " + cases
						+ " cases, has been cancelled. Kindly call 18005550100 if you have any queries.";
			} else if (pushtype.equals("4")) {
				desc = "Hi," + name + ", your order no#" + OrderNumber + " of Amount-" + amount + " for " + cases
						+ " cases, has been dispatched via " + Transport + ", bearing LR#" + LRNumber + ". Thank you.";
			}

			holder.notification_desc.setText(desc);
			// Stores the same holder that is already in the tag.
			if (position % 2 == 0) {
				view.setTag(holder);
			}
		}

		return view;

	}

}
