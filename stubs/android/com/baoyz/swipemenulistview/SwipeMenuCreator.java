// Stand-in for com.baoyz.swipemenulistview.SwipeMenuCreator (not served by any registry): builds the menu a swiped row shows.
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
	void create(SwipeMenu menu);
}
