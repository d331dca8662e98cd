/*
 * Package-private contract for handing a DialogAdapter to a list-based dialog.
 */
package com.renbenex.dialogbuilder.dialog;

import com.renbenex.dialogbuilder.DialogAdapter;

/**
 * list数据适配器的设置
 */
interface IAbsListControl {
    void setAdapter(DialogAdapter adapter);
}
