/*
 * Maps the library's own gravity codes to Android Gravity flags for placing a dialog. TOP and
 * BOTTOM are also centred horizontally, LEFT and RIGHT vertically, and any other value centres the
 * dialog.
 */
package com.renbenex.dialogbuilder;

import android.view.Gravity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Dialog gravity modes
 * {@link #TOP}
 * {@link #BOTTOM}
 * {@link #CENTER}
 * {@link #LEFT}
 * {@link #RIGHT}
 */
public final class Gravity_ {

    @Retention(RetentionPolicy.SOURCE)
    public @interface GravityMode {
    }

    /**
     * Each code is a single bit, but parserGravity compares the whole value. A combination such as
     * TOP | LEFT (64 + 32 = 96) therefore falls to the centre default.
     */
    public static final int TOP = 1 << 6;       //64
    public static final int BOTTOM = 1 << 1;    //2
    public static final int CENTER = 1 << 2;    //4
    public static final int LEFT = 1 << 5;      //32
    public static final int RIGHT = 1 << 7;     //128

    public static int parserGravity(@Gravity_.GravityMode int mode) {
        switch (mode) {
            case Gravity_.TOP:
                return Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            case Gravity_.BOTTOM:
                return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            case Gravity_.RIGHT:
                return Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            case Gravity_.LEFT:
                return Gravity.LEFT | Gravity.CENTER_VERTICAL;
            default:
                return Gravity.CENTER;
        }
    }
}
