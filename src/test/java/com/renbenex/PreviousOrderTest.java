/*
 * Places an order through the backend API for a signed-in customer, then opens it from the
 * previous orders section and reorders it. The helpers openOrder and assertCartHoldsOrder let the
 * flow run twice. The first reorder fills an empty cart directly. The second, from a new launch
 * with the cart already filled, goes through a confirmation prompt.
 */
package com.renbenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.ListView;


import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class PreviousOrderTest extends AppTestBase {
	@Test
	public void reordersPastOrderIntoCart() throws Exception {
		Main_Drawer main = signIn("Farah", "5554201");
		// Quantity and price are sent as strings. The reply's result is the new order's id, which
		// the items screen must show.
		int order = api("OrderCP/AddOrderCP", "{\"CustomerPhoneId\":\"" + prefs().getInt("member_id", 0)
				+ "\",\"ls_db_orderItemDatacontarct\":[{\"ProductId\":\"101\",\"Quantity\":\"2\",\"SalePrice\":\"1450\"}]}")
				.getInt("result");
		PreviousOrderItems items = openOrder(main);
		assertEquals(String.valueOf(order), text(items, R.id.txt_order_id_value));
		assertEquals("2", text(items, R.id.txt_case_value));
		assertEquals(new SimpleDateFormat("dd/MM/yy").format(new Date()), text(items, R.id.txt_date_value));
		click(items, R.id.btnconfirm);
		assertEquals("Add Product SuccessFully", toast());
		assertTrue(next() instanceof FinalCart_Order);
		assertCartHoldsOrder();

		// With a cart already filled, the reorder replaces it once the user agrees.
		items = openOrder(launch());
		click(items, R.id.btnconfirm);
		// With a filled cart, confirm asks first. The positive answer replaces the cart, which
		// again holds just the one row.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(next() instanceof FinalCart_Order);
		assertCartHoldsOrder();
	}

	static PreviousOrderItems openOrder(Main_Drawer main) {
		// Drawer entry 3 is previous orders. The list loads asynchronously, so the helper waits
		// for its adapter, then taps the newest row.
		drawer(main, 3);
		ListView orders = main.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container).getView()
				.findViewById(R.id.listView1);
		waitFor("the previous orders", () -> orders.getAdapter() != null);
		orders.performItemClick(null, 0, 0);
		return next();
	}

	static void assertCartHoldsOrder() {
		assertEquals("Green Apple 2 1450", cartRows());
	}
}
