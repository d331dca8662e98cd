/*
 * Base list adapter for dialogs: it keeps a Context for subclasses that build rows, and it uses
 * each row's position as its id.
 */
package com.renbenex.dialogbuilder;

import android.content.Context;
import android.widget.BaseAdapter;

/**
 * Supplies the rows of a list dialog.
 */
public abstract class DialogAdapter extends BaseAdapter {

    protected final Context mContext;

    public DialogAdapter(Context context) {
        mContext = context;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
