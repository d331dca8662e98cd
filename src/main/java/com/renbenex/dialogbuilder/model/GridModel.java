/*
 * Plain data holder that pairs an icon resource id with display text. The no-argument constructor
 * leaves the fields at 0 and null.
 */
package com.renbenex.dialogbuilder.model;

/**
 * 九宫格的数据提供模型
 */

public class GridModel {
    /**
     * 按钮的图片资源
     */
    public int mIconResource;

    /**
     * 按钮具体显示的文字
     */
    public String mText;

    public GridModel(int iconResource, String text) {
        mIconResource = iconResource;
        mText = text;
    }

    public GridModel() {
    }
}
