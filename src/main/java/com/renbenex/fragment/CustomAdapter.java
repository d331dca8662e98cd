/*
 * Builds list rows for ItemObject entries, each a text view with the item's icon to the left of
 * its title.
 */
package com.renbenex.fragment;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class CustomAdapter extends ArrayAdapter<ItemObject> {
	public CustomAdapter(Context context, List<ItemObject> items) {
		// The row resource 0 is never inflated, since getView creates its own rows.
		super(context, 0, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = (TextView) convertView;
		if (row == null) {
			int pad = (int) (16 * getContext().getResources().getDisplayMetrics().density);
			row = new TextView(getContext());
			row.setPadding(pad, pad, pad, pad);
			row.setCompoundDrawablePadding(pad);
			row.setGravity(Gravity.CENTER_VERTICAL);
		}
		ItemObject item = getItem(position);
		row.setText(item.title);
		// An icon of 0 leaves the row without a drawable. The 16 dp padding also spaces the icon
		// from the text.
		row.setCompoundDrawablesWithIntrinsicBounds(item.icon, 0, 0, 0);
		return row;
	}
}
