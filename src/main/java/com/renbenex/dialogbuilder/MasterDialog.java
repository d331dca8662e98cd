/*
 * Wraps a platform Dialog that has no title and a transparent window, so only the white content
 * view shows. Show, dismiss and cancel all go through the builder's animations. Subclasses supply
 * the content through setContentView, and they must do so before show or close plays an animation,
 * because both animate that view.
 */
package com.renbenex.dialogbuilder;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * A Dialog at the builder's gravity. The builder's in animation plays on the content when it
 * shows; dismiss and cancel play the out animation first and close the window when it ends.
 */
public class MasterDialog implements IMasterDialog {

    protected final DialogBuilder mBuilder;
    private final Dialog mDialog;
    private View mContent;

    public MasterDialog(DialogBuilder builder) {
        mBuilder = builder;
        mDialog = new Dialog(builder.getContext());
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.getWindow().setGravity(Gravity_.parserGravity(builder.getGravity()));
    }

    protected void setContentView(View view) {
        mContent = view;
        mContent.setBackgroundColor(Color.WHITE);
        mDialog.setContentView(view);
    }

    @Override
    public void show() {
        mDialog.show();
        // An anim id of 0 means no animation.
        if (mBuilder.getAnimIn() != 0) {
            mContent.startAnimation(AnimationUtils.loadAnimation(getContext(), mBuilder.getAnimIn()));
        }
    }

    @Override
    public void dismiss() {
        close(false);
    }

    @Override
    public void cancel() {
        close(true);
    }

    /**
     * With no out animation, or when the dialog is not showing, it closes at once. Otherwise
     * fill-after keeps the content at its last frame, and the close runs after the animation's
     * duration; a 300 ms animation, for example, closes the dialog 300 ms later.
     */
    private void close(final boolean cancel) {
        Runnable end = new Runnable() {
            @Override
            public void run() {
                if (cancel) {
                    mDialog.cancel();
                } else {
                    mDialog.dismiss();
                }
            }
        };
        if (mBuilder.getAnimOut() == 0 || !isShowing()) {
            end.run();
            return;
        }
        Animation out = AnimationUtils.loadAnimation(getContext(), mBuilder.getAnimOut());
        out.setFillAfter(true);
        mContent.startAnimation(out);
        mContent.postDelayed(end, out.getDuration());
    }

    @Override
    public boolean isShowing() {
        return mDialog.isShowing();
    }

    @Override
    public Context getContext() {
        return mBuilder.getContext();
    }
}
