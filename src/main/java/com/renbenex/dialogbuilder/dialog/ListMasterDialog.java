/*
 * Fills the base dialog with a ListView whose rows come from a DialogAdapter. Taps on rows go to
 * the builder's listener together with this dialog.
 */
package com.renbenex.dialogbuilder.dialog;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.renbenex.dialogbuilder.DialogAdapter;
import com.renbenex.dialogbuilder.DialogBuilder;
import com.renbenex.dialogbuilder.MasterDialog;

/**
 * Shows the adapter's rows in a ListView; a tap goes to the builder's OnItemClickListener.
 */
public class ListMasterDialog extends MasterDialog implements IAbsListControl {

    private final ListView mListView;

    public ListMasterDialog(DialogBuilder builder) {
        super(builder);
        mListView = new ListView(builder.getContext());
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The builder's listener is called without a null check, so one must be set before
                // rows can be tapped. The row id is not passed on.
                mBuilder.getOnItemClickListener().onItemClick(ListMasterDialog.this, view, position);
            }
        });
        setContentView(mListView);
    }

    @Override
    public void setAdapter(DialogAdapter adapter) {
        mListView.setAdapter(adapter);
    }
}
