/*
 * Callback that receives the MasterDialog once it has been shown.
 */
package com.renbenex.dialogbuilder;

/**
 * Dialog显示的回调
 */
public interface OnShowListener {
    void onShow(MasterDialog dialog);
}
