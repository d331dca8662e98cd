/*
 * Adapts a string array to plain black text rows for a dialog list, one row per element in array
 * order.
 */
package com.renbenex.dialogbuilder.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renbenex.dialogbuilder.DialogAdapter;

/**
 * One text row per string.
 */
public class TextDialogAdapter extends DialogAdapter {

    private final String[] mData;

    public TextDialogAdapter(Context context, String[] data) {
        super(context);
        mData = data;
    }

    @Override
    public int getCount() {
        return mData.length;
    }

    @Override
    public Object getItem(int position) {
        return mData[position];
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are, and only new rows get the styling. Padding is 16
        // dp converted to pixels, for example 32 px at density 2.0. Text size 16 is in sp.
        TextView view = (TextView) convertView;
        if (view == null) {
            int p = (int) (16 * mContext.getResources().getDisplayMetrics().density);
            view = new TextView(mContext);
            view.setPadding(p, p, p, p);
            view.setTextSize(16);
            view.setTextColor(Color.BLACK);
        }
        view.setText(mData[position]);
        return view;
    }
}
