/*
 * Robolectric tests for the FinalCart_Order screen. The cart is filled through CreateOrderTest's
 * Create Order helpers, and the tests then edit a line in its dialog, add a comment, save the cart
 * as a draft, delete lines by swipe or dialog, proceed to the address list and delete the whole
 * order. Each step is checked on the screen, in the productorder table via cartRows, in the porder
 * and draftorder tables, and in the app preferences.
 */
package com.renbenex;

import static com.renbenex.CreateOrderTest.addToCart;
import static com.renbenex.CreateOrderTest.createOrder;
import static com.renbenex.CreateOrderTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.renbenex.database.DataBaseHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class CartTest extends AppTestBase {

	/** Fills the cart from Create Order with the products and quantities given in pairs, then opens it from the cart bar. */
	static FinalCart_Order cart(Main_Drawer main, Object... lines) {
		// Arguments alternate product name (String) and quantity (Integer); an odd count throws
		// ArrayIndexOutOfBoundsException. With no pairs the cart is only reopened.
		for (int i = 0; i < lines.length; i += 2)
			addToCart(page(main), (String) lines[i], (Integer) lines[i + 1]);
		// page(main) is looked up again on each use rather than held.
		page(main).findViewById(R.id.cart_layout).performClick();
		return next();
	}

	@Test
	public void editCommentAndSaveAsDraft() {
		FinalCart_Order cart = cart(createOrder("5559101"), "Fresh Kiwi", 2, "Green Apple", 1);
		ListView list = (ListView) cart.findViewById(R.id.listView1);
		assertEquals(2, list.getCount());
		assertEquals("Fresh Kiwi", text(list.getAdapter().getView(0, null, list), R.id.txtProductname));
		// Cases add up as 2 + 1 = 3 and totals as 1960 + 1450 = 3410, where 1960 is the two Fresh
		// Kiwi.
		assertEquals("3", text(cart, R.id.txt_case));
		assertEquals("3410", text(cart, R.id.txt2));

		list.performItemClick(null, 0, 0);
		Dialog edit = ShadowDialog.getLatestDialog();
		edit.findViewById(R.id.decrement).performClick();
		edit.findViewById(R.id.btn_update).performClick();
		assertEquals("Update order value", toast());
		assertEquals("Fresh Kiwi 3 2940, Green Apple 1 1450", cartRows());
		assertEquals("4", text(cart, R.id.txt_case));
		// After the edit the totals are 3 + 1 = 4 and 2940 + 1450 = 4390.
		assertEquals("4390", text(cart, R.id.txt2));

		click(cart, R.id.btn_add_cmnt);
		Dialog comment = ShadowDialog.getLatestDialog();
		comment.findViewById(R.id.btn_done).performClick();
		// An empty comment is refused with a toast and is not stored.
		assertEquals("Please add your Comment", toast());
		((TextView) comment.findViewById(R.id.ed_add_cmnt)).setText("Ring twice");
		comment.findViewById(R.id.btn_done).performClick();
		SharedPreferences prefs = prefs();
		assertEquals("Ring twice", prefs.getString("comment", null));

		click(cart, R.id.btnsave);
		// Saving as draft asks for confirmation first.
		yes();
		assertEquals("Item Stored Successfully", toast());
		SQLiteDatabase db = new DataBaseHelper(cart).getReadableDatabase();
		// The draft's totals go to porder, and its lines are copied to draftorder under that
		// porder's custom_id; the subquery assumes porder holds one row.
		assertEquals("4 4390", DatabaseUtils.stringForQuery(db, "select unitcase||' '||total from porder", null));
		assertEquals("Fresh Kiwi 3 2940, Green Apple 1 1450", DatabaseUtils.stringForQuery(db,
				"select group_concat(pname||' '||unitcase||' '||total, ', ') from draftorder where custom_id = (select custom_id from porder)", null));
		// Once the draft is stored, both the cart table and the comment preference are empty.
		assertNull(cartRows());
		assertNull(prefs.getString("comment", null));
	}

	/** Swipes the list's row left with real touch events. */
	static void swipeLeft(ListView list, int row) {
		// row is a child index among the list's visible views, not an adapter position.
		View v = list.getChildAt(row);
		// The gesture starts 10 px inside the right edge, at the row's vertical middle.
		float y = v.getTop() + v.getHeight() / 2f, x = list.getWidth() - 10;
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i <= 4; i++) {
			// Five events 20 ms apart move 50 px left each: DOWN, three MOVEs, then UP 200 px left
			// of the start; for a 480 px list x goes 470, 420, 370, 320, 270.
			MotionEvent e = MotionEvent.obtain(t, t + i * 20, i == 0 ? MotionEvent.ACTION_DOWN : i == 4 ? MotionEvent.ACTION_UP
					: MotionEvent.ACTION_MOVE, x - i * 50, y, 0);
			list.dispatchTouchEvent(e);
			// Each event goes back to MotionEvent's pool once it has been dispatched.
			e.recycle();
		}
		idle();
	}

	@Test
	public void deleteLinesAndProceed() {
		Main_Drawer main = createOrder("5559102");
		FinalCart_Order cart = cart(main, "Fresh Kiwi", 1, "Green Apple", 1, "Penne Pasta", 2, "Baby Corn", 1);
		ListView list = (ListView) cart.findViewById(R.id.listView1);
		swipeLeft(list, 0);
		// The swiped row's second child is the menu the swipe reveals; its first child deletes the
		// row after confirmation.
		ViewGroup menu = (ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(1);
		assertEquals(View.VISIBLE, menu.getVisibility());
		menu.getChildAt(0).performClick();
		yes();
		assertEquals("Green Apple 1 1450, Penne Pasta 2 3200, Baby Corn 1 1440", cartRows());

		list.performItemClick(null, 0, 0);
		// Tapping a row opens the edit dialog, whose delete button also asks for confirmation.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete).performClick();
		yes();
		assertEquals("Penne Pasta 2 3200, Baby Corn 1 1440", cartRows());
		assertEquals(2, list.getCount());
		assertEquals("3", text(cart, R.id.txt_case));
		// The two remaining lines give 2 + 1 = 3 cases and 3200 + 1440 = 4640.
		assertEquals("4640", text(cart, R.id.txt2));

		click(cart, R.id.btnprocess);
		SharedPreferences prefs = prefs();
		assertEquals("3", prefs.getString("case_item", null));
		assertEquals("4640", prefs.getString("case_total_price", null));
		// getNextStartedActivity removes the address list's intent, so the next() inside
		// cart(main) gets the cart instead of it.
		assertEquals(Bussiness_Address_List.class.getName(), shadowOf(cart).getNextStartedActivity().getComponent().getClassName());

		FinalCart_Order again = cart(main);
		// Proceeding leaves the cart's lines in place.
		assertEquals(2, ((ListView) again.findViewById(R.id.listView1)).getCount());
		click(again, R.id.btn_delete);
		yes();
		assertEquals("Order Deleted", toast());
		assertNull(cartRows());
	}
}
