/*
 * Key callback that receives the dialog, the key code and the KeyEvent, and answers with a
 * boolean.
 */
package com.renbenex.dialogbuilder;

import android.view.KeyEvent;

/**
 * 用于实现dialog返回键逻辑的回调
 */
public interface OnKeyListener {
    boolean onKey(IMasterDialog dialog, int keyCode, KeyEvent event);
}
