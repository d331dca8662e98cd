/*
 * Package-private contract that turns a dialog's cancel button on or off with a flag.
 */
package com.renbenex.dialogbuilder.dialog;

/**
 * 开启关闭按钮
 */
interface ICancelButton {
    void setCancelButton(boolean isUseCancel);
}
