/*
 * setViewPager builds one TextView tab per page title inside a private TabStrip and hooks a page
 * listener. Page scrolls, tab taps and selections all lead to TabStrip.move. move records the page
 * and fraction, scrolls the bar so that tab stays centred, and redraws; onDraw then interpolates
 * the line between the current and next tab. The pager must already have its adapter, and
 * setDistributeEvenly affects only tabs built after it is called.
 */
package com.renbenex.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrolling strip of one tab per ViewPager page title. Tapping a tab shows its page, and a line
 * in the colorizer's colour under the selected tab follows the page as it scrolls.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    public interface TabColorizer {
        int getIndicatorColor(int position);
    }

    private final TabStrip mTabStrip;
    private boolean mDistributeEvenly;
    private TabColorizer mTabColorizer;
    private ViewPager mViewPager;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill-viewport stretches the strip to at least the visible width, which lets evenly
        // distributed tabs fill the bar.
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        mTabStrip = new TabStrip(context);
        addView(mTabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        mDistributeEvenly = distributeEvenly;
    }

    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        mTabColorizer = tabColorizer;
        // Redraws the strip, since the line is drawn only when a colorizer is set.
        mTabStrip.invalidate();
    }

    public void setViewPager(ViewPager viewPager) {
        mTabStrip.removeAllViews();
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // Tracks the pager's drag state, so onPageSelected knows whether onPageScrolled is
            // already moving the line.
            private int mScrollState;

            @Override
            public void onPageScrollStateChanged(int state) {
                mScrollState = state;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mTabStrip.move(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                    mTabStrip.getChildAt(i).setSelected(i == position);
                }
                // During a drag or settle, onPageScrolled moves the line. Only a selection made
                // while idle snaps it straight to the new tab.
                if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
                    mTabStrip.move(position, 0f);
                }
            }
        });
        PagerAdapter adapter = viewPager.getAdapter();
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding, padding, padding);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 gives every tab an equal share of the strip. Otherwise each
            // tab is as wide as its title plus padding.
            LinearLayout.LayoutParams lp = mDistributeEvenly
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            mTabStrip.addView(tab, lp);
            tab.setSelected(i == viewPager.getCurrentItem());
        }
        mTabStrip.move(viewPager.getCurrentItem(), 0f);
    }

    private class TabStrip extends LinearLayout {

        private final Paint mPaint = new Paint();
        /**
         * Line height is 3 dp in pixels, for example 6 px at density 2.0.
         */
        private final int mThickness = (int) (3 * getResources().getDisplayMetrics().density);
        private int mPosition;
        private float mOffset;

        TabStrip(Context context) {
            super(context);
            // LinearLayout skips onDraw by default when it has no background, so without this call
            // the indicator would never be drawn.
            setWillNotDraw(false);
        }

        void move(int position, float offset) {
            mPosition = position;
            mOffset = offset;
            invalidate();
            View tab = getChildAt(position);
            if (tab != null) {
                // Centres the tab, shifted by the scrolled fraction of its width. For example,
                // left 200, width 100 and offset 0.5 in a 400 px bar give 200 + 50 - 150 = 100.
                // HorizontalScrollView clamps the result to its scroll range.
                SlidingTabLayout.this.scrollTo(tab.getLeft() + (int) (offset * tab.getWidth())
                        - (SlidingTabLayout.this.getWidth() - tab.getWidth()) / 2, 0);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            View tab = getChildAt(mPosition);
            if (tab == null || mTabColorizer == null) {
                return;
            }
            float left = tab.getLeft(), right = tab.getRight();
            View next = getChildAt(mPosition + 1);
            // Slides both edges toward the next tab. For example, a current tab spanning 0 to 100,
            // a next tab spanning 100 to 250 and an offset of 0.4 give a line from 40 to 160.
            if (mOffset > 0f && next != null) {
                left += mOffset * (next.getLeft() - left);
                right += mOffset * (next.getRight() - right);
            }
            mPaint.setColor(mTabColorizer.getIndicatorColor(mPosition));
            canvas.drawRect(left, getHeight() - mThickness, right, getHeight(), mPaint);
        }
    }
}
