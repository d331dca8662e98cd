/*
 * Callback that receives the closed dialog, typed as IMasterDialog.
 */
package com.renbenex.dialogbuilder;

/**
 * Dialog关闭的回调
 */
public interface OnDismissListener {
    void onDismiss(IMasterDialog dialog);
}
