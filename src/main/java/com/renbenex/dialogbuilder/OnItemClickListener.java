/*
 * Callback that receives the dialog, the clicked view and its position in the list.
 */
package com.renbenex.dialogbuilder;

import android.view.View;

/**
 * 条目点击事件监听
 */
public interface OnItemClickListener {

    void onItemClick(MasterDialog dialog, View clickView, int pos);

}
