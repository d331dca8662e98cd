/*
 * Callback that receives the MasterDialog that was cancelled.
 */
package com.renbenex.dialogbuilder;

/**
 * 取消的回调
 */
public interface OnCancelListener {
    void onCancel(MasterDialog dialog);
}
