package com.renbenex.dialogbuilder;

import android.content.Context;

/**
 * Collects a dialog's context, animations, gravity and item click listener.
 */
public class DialogBuilder {

    private final Context mContext;
    private int mAnimIn, mAnimOut;
    private int mGravity = Gravity_.CENTER;
    private OnItemClickListener mOnItemClickListener;

    public DialogBuilder(Context context) {
        mContext = context;
    }

    /**
     * Anim resource ids played on the dialog's content when it shows and when it closes.
     */
    public DialogBuilder setAnimation(int in, int out) {
        mAnimIn = in;
        mAnimOut = out;
        return this;
    }

    public DialogBuilder setGravity(@Gravity_.GravityMode int gravity) {
        mGravity = gravity;
        return this;
    }

    public DialogBuilder setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        return this;
    }

    public Context getContext() {
        return mContext;
    }

    public int getAnimIn() {
        return mAnimIn;
    }

    public int getAnimOut() {
        return mAnimOut;
    }

    public int getGravity() {
        return mGravity;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }
}
