/*
 * Declares the basic show, dismiss, cancel and state operations a dialog provides.
 */
package com.renbenex.dialogbuilder;

import android.content.Context;

/**
 * 基础逻辑的最底层定义
 */
interface IMasterDialog {
    void show();

    void dismiss();

    void cancel();

    boolean isShowing();

    Context getContext();

}
