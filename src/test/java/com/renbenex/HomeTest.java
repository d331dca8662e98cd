/*
 * Checks the Home section, the hot deals list and the product search, each starting from a
 * signed-in customer whose product sync has finished. Deal slots and list rows open a quantity
 * dialog. Its decrement button raises the count and its increment lowers it, and add to cart
 * writes a cart line that cartRows and the toolbar badge reflect. Static section fields in
 * Main_Drawer are reset before each test.
 */
package com.renbenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renbenex.fragment.Create_Order_Tab_Fragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Home (job 7), the hot deals list (job 8) and the product search (job 10). */
public class HomeTest extends AppTestBase {
	/** The sections a fresh process opens with. */
	@Before
	public void freshProcess() {
		// Main_Drawer keeps its section in static fields that outlive a single test, so each test
		// restores the values a new process begins with.
		Main_Drawer.fragment_position = 1;
		Main_Drawer.fragment_value = 0;
	}

	/** Signs a new customer in, waits for the product sync and opens Home from the drawer. */
	static Main_Drawer home(String name, String phone) {
		Main_Drawer main = signIn(name, phone);
		waitForSync();
		drawer(main, 1);
		return main;
	}

	/** Taps the view, then the dialog's decrement button (which raises the quantity) ups times and add to cart. */
	static void add(View item, int ups) {
		item.performClick();
		idle();
		Dialog d = ShadowDialog.getLatestDialog();
		// The loop starts at 0, so ups adds units on top of the dialog's starting quantity of 1;
		// add(view, 1) puts 2 in the cart.
		for (int i = 0; i < ups; i++)
			d.findViewById(R.id.decrement).performClick();
		d.findViewById(R.id.addtocart).performClick();
		idle();
	}

	@Test
	public void homeGreetsShowsHotDealsAndAddsOrUpdatesCartLines() {
		Main_Drawer main = home("Ravi", "5557001");
		assertEquals("Hi, Ravi", text(Main_Drawer.topToolBar, R.id.toolbar_title));
		int[] slots = { R.id.category, R.id.category1, R.id.category2 };
		// The three deal slots show the first three hot deals in order.
		String[] deals = { "Green Apple", "Extra Virgin Olive Oil", "Mango Pulp" };
		for (int i = 0; i < 3; i++)
			assertEquals(deals[i], text(main.findViewById(slots[i]), R.id.txt_prdct_name));
		assertEquals("5400", text(main.findViewById(R.id.category1), R.id.txt_special_price_value));

		main.findViewById(R.id.category1).performClick();
		idle();
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals("Extra Virgin Olive Oil", text(d.getWindow().getDecorView(), R.id.prdct_name));
		// The dialog opens at quantity 1 with a 5400 unit price. Two decrements and one increment
		// leave 2, and the cost follows as 2 × 5400 = 10800.
		assertEquals("1 5400", text(d.getWindow().getDecorView(), R.id.textno) + " " + text(d.getWindow().getDecorView(), R.id.costPrice));
		d.findViewById(R.id.decrement).performClick();
		d.findViewById(R.id.decrement).performClick();
		d.findViewById(R.id.increment).performClick();
		assertEquals("2 10800", text(d.getWindow().getDecorView(), R.id.textno) + " " + text(d.getWindow().getDecorView(), R.id.costPrice));
		((TextView) d.findViewById(R.id.textno)).setText("0");
		d.findViewById(R.id.addtocart).performClick();
		assertEquals("Please fill any value ", toast());
		assertNull(cartRows());
		((TextView) d.findViewById(R.id.textno)).setText("2");
		d.findViewById(R.id.addtocart).performClick();
		idle();
		assertEquals("Product Added Successfully", toast());
		// A successful add closes the dialog, and the toolbar badge counts cart lines.
		assertFalse(d.isShowing());
		assertEquals("Extra Virgin Olive Oil 2 10800", cartRows());
		assertEquals("1", text(Main_Drawer.topToolBar, R.id.txt_item_valuee));

		// Adding the same deal again updates its line: 2 + 1 gives 3 bottles, 16200. Green Apple
		// with one raise gives 2 at 1450 each, 2900. The badge rises only to 2, one per line.
		add(main.findViewById(R.id.category1), 0);
		add(main.findViewById(R.id.category), 1);
		assertEquals("Extra Virgin Olive Oil 3 16200, Green Apple 2 2900", cartRows());
		assertEquals("2", text(Main_Drawer.topToolBar, R.id.txt_item_valuee));
	}

	@Test
	public void moreDealsListsHotDealsToAddToCart() {
		Main_Drawer main = home("Mina", "5557002");
		click(main, R.id.btn_more_product);
		Deal_Activity deals = next();
		ListView list = (ListView) deals.findViewById(R.id.offer_list_view);
		// Five hot deals are listed. Position 2 is Mango Pulp, and one raise gives 2 × 2200 =
		// 4400.
		assertEquals(5, list.getAdapter().getCount());
		list.performItemClick(null, 2, 2);
		idle();
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals("Mango Pulp", text(d.getWindow().getDecorView(), R.id.prdct_name));
		d.findViewById(R.id.decrement).performClick();
		d.findViewById(R.id.addtocart).performClick();
		assertEquals("Product Added Successfully", toast());
		assertEquals("Mango Pulp 2 4400", cartRows());
	}

	@Test
	public void buildOrderOpensCreateOrderAndHelpDeskCalls() {
		Main_Drawer main = signIn("Asha", "5557003");
		click(main, R.id.relative_layout2);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Call Help Desk?", shadowOf(ask).getMessage().toString());
		// Agreeing to the prompt starts an ACTION_CALL intent with a tel: URI.
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:1-800-555-0100", call.getDataString());

		click(main, R.id.btn_build_order);
		// Build order swaps the Create Order tabs into the main container.
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container) instanceof Create_Order_Tab_Fragment);
	}

	@Test
	public void searchFindsProductsByNameToAddToCart() {
		Main_Drawer main = home("Ravi", "5557004");
		drawer(main, 2);
		click(main, R.id.fab);
		Filter_Product filter = next();
		ListView list = (ListView) filter.findViewById(R.id.listView1);
		// The floating button on Create Order opens the filter with all 22 products. The search
		// runs asynchronously, and the test waits for exactly 2 matches. Position 1 is Tomato
		// Ketchup, added at the default quantity of 1 for 1320.
		assertEquals(22, list.getAdapter().getCount());
		filter.findViewById(R.id.ed_search_item).requestFocus();
		type(filter, R.id.ed_search_item, "TOMATO");
		waitFor("the search", () -> list.getAdapter().getCount() == 2);
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals("Tomato Ketchup", text(list.getAdapter().getView(1, null, list), R.id.product_name));
		list.performItemClick(null, 1, 1);
		idle();
		Dialog d = ShadowDialog.getLatestDialog();
		d.findViewById(R.id.addtocart).performClick();
		assertEquals("Tomato Ketchup 1 1320", cartRows());
	}
}
