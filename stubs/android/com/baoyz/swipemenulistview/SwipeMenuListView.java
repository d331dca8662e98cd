// Stand-in for com.baoyz.swipemenulistview.SwipeMenuListView (not served by any registry): a ListView whose row, swiped left, shows the menu the creator builds; swiped right, hides it.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

public class SwipeMenuListView extends ListView {

	public interface OnMenuItemClickListener {
		boolean onMenuItemClick(int position, SwipeMenu menu, int index);
	}

	public interface OnSwipeListener {
		void onSwipeStart(int position);

		void onSwipeEnd(int position);
	}

	public interface OnMenuStateChangeListener {
		void onMenuOpen(int position);

		void onMenuClose(int position);
	}

	private SwipeMenuCreator creator;
	private OnMenuItemClickListener itemListener;
	private OnSwipeListener swipeListener;
	private OnMenuStateChangeListener stateListener;
	private float downX, downY;
	private int downPos = INVALID_POSITION, openPos = INVALID_POSITION;
	private boolean swiping;

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMenuCreator(SwipeMenuCreator creator) {
		this.creator = creator;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		itemListener = listener;
	}

	public void setOnSwipeListener(OnSwipeListener listener) {
		swipeListener = listener;
	}

	public void setOnMenuStateChangeListener(OnMenuStateChangeListener listener) {
		stateListener = listener;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return swipe(ev) || super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return swipe(ev) || super.onTouchEvent(ev);
	}

	private boolean swipe(MotionEvent ev) {
		float dx = ev.getX() - downX;
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			downPos = pointToPosition((int) downX, (int) downY);
			swiping = false;
			return false;
		case MotionEvent.ACTION_MOVE:
			if (!swiping && downPos != INVALID_POSITION
					&& Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop()
					&& Math.abs(dx) > Math.abs(ev.getY() - downY)) {
				swiping = true;
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.onTouchEvent(cancel);
				cancel.recycle();
				if (swipeListener != null)
					swipeListener.onSwipeStart(downPos);
			}
			return swiping;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (!swiping)
				return false;
			swiping = false;
			// In this stub any leftward swipe past the touch slop opens the menu; the library
			// opens it only on a fling or on a drag beyond half the menu's width.
			if (dx < 0)
				openMenu(downPos);
			else
				closeMenu();
			if (swipeListener != null)
				swipeListener.onSwipeEnd(downPos);
			return true;
		}
		return swiping;
	}

	private void openMenu(int position) {
		if (position == openPos)
			return;
		closeMenu();
		showMenu(position, VISIBLE);
		openPos = position;
		if (stateListener != null)
			stateListener.onMenuOpen(position);
	}

	private void closeMenu() {
		int position = openPos;
		if (position == INVALID_POSITION)
			return;
		showMenu(position, GONE);
		openPos = INVALID_POSITION;
		if (stateListener != null)
			stateListener.onMenuClose(position);
	}

	/**
	 * The menu is shown or hidden at once by its visibility; the library slides the row content
	 * over to reveal it.
	 */
	private void showMenu(int position, int visibility) {
		View row = getChildAt(position - getFirstVisiblePosition());
		if (row != null)
			((ViewGroup) row).getChildAt(1).setVisibility(visibility);
	}

	private View menuView() {
		final SwipeMenu menu = new SwipeMenu();
		if (creator != null)
			creator.create(menu);
		LinearLayout box = new LinearLayout(getContext());
		for (int i = 0; i < menu.items.size(); i++) {
			final int index = i;
			SwipeMenuItem item = menu.items.get(i);
			ImageView view = new ImageView(getContext());
			view.setBackground(item.background);
			if (item.icon != 0)
				view.setImageResource(item.icon);
			view.setScaleType(ImageView.ScaleType.CENTER);
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (itemListener == null || !itemListener.onMenuItemClick(getPositionForView(v), menu, index))
						closeMenu();
				}
			});
			box.addView(view, new LinearLayout.LayoutParams(item.width, LayoutParams.MATCH_PARENT));
		}
		return box;
	}

	private class MenuAdapter extends BaseAdapter {

		private final ListAdapter adapter;

		MenuAdapter(ListAdapter adapter) {
			this.adapter = adapter;
			adapter.registerDataSetObserver(new DataSetObserver() {
				@Override
				public void onChanged() {
					notifyDataSetChanged();
				}

				@Override
				public void onInvalidated() {
					notifyDataSetInvalidated();
				}
			});
		}

		@Override
		public int getCount() {
			return adapter.getCount();
		}

		@Override
		public Object getItem(int position) {
			return adapter.getItem(position);
		}

		@Override
		public long getItemId(int position) {
			return adapter.getItemId(position);
		}

		@Override
		public int getViewTypeCount() {
			return adapter.getViewTypeCount();
		}

		@Override
		public int getItemViewType(int position) {
			return adapter.getItemViewType(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LinearLayout row = (LinearLayout) convertView;
			View old = row == null ? null : row.getChildAt(0);
			View content = adapter.getView(position, old, parent);
			if (row == null) {
				row = new LinearLayout(getContext());
				row.addView(menuView(), new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
			}
			if (content != old) {
				if (old != null)
					row.removeView(old);
				row.addView(content, 0, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			}
			row.getChildAt(1).setVisibility(position == openPos ? VISIBLE : GONE);
			return row;
		}
	}
}
