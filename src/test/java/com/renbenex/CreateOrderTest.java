/*
 * Drives the Create Order tabs under Robolectric. A customer is signed in, the product sync is
 * awaited and drawer section 2 is opened. Tests then read the pager page on screen, tap products
 * to get their add-to-cart dialog, and check toasts, cart rows and started screens. The helpers
 * build on each other: product and addToCart need the page view that page returns.
 */
package com.renbenex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.renbenex.models.ProductDetails;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class CreateOrderTest extends AppTestBase {

	/** Signs a new customer in, waits for the product sync and opens Create Order from the drawer. */
	static Main_Drawer createOrder(String phone) {
		Main_Drawer main = signIn("Ravi", phone);
		waitForSync();
		drawer(main, 2);
		return main;
	}

	/** The page the pager shows. */
	static View page(Main_Drawer main) {
		// Idling first lets pending layout and page switches finish, so the children's positions
		// are current.
		idle();
		ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
		// Pages sit side by side at multiples of the pager width. The child whose left edge equals
		// currentItem times width is on screen, so item 1 of a 480-wide pager is the child at left
		// 480.
		for (int i = 0; i < pager.getChildCount(); i++)
			if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth())
				return pager.getChildAt(i);
		throw new AssertionError("no page shown");
	}

	static List<String> products(View page) {
		ListView list = (ListView) page.findViewById(R.id.listView1);
		List<String> names = new ArrayList<>();
		for (int i = 0; i < list.getCount(); i++)
			names.add(((ProductDetails) list.getItemAtPosition(i)).getName());
		return names;
	}

	/** Taps the product on the page and returns its add-to-cart dialog. */
	static Dialog product(View page, String name) {
		ListView list = (ListView) page.findViewById(R.id.listView1);
		// The name must be listed on the page; its position is passed as both position and id.
		int i = products(page).indexOf(name);
		list.performItemClick(null, i, i);
		idle();
		return ShadowDialog.getLatestDialog();
	}

	/** Adds the product to the cart, raising the dialog's quantity from 1 to the given number. */
	static void addToCart(View page, String name, int quantity) {
		Dialog d = product(page, name);
		// Starts at 1 because the dialog opens at quantity 1: quantity 3 taps twice, and quantity
		// 1 taps not at all.
		for (int i = 1; i < quantity; i++)
			d.findViewById(R.id.decrement).performClick();
		d.findViewById(R.id.addtocart).performClick();
		idle();
	}

	@Test
	public void browseSearchPickAndAddToCart() {
		Main_Drawer main = createOrder("5559001");
		// The tab strip is the first child of the tabs view. It holds 12 tabs, and the first page
		// lists all 22 products.
		ViewGroup strip = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(0);
		assertEquals(12, strip.getChildCount());
		assertEquals(22, products(page(main)).size());
		page(main).findViewById(R.id.cart_layout).performClick();
		assertEquals("Cart is Empty", toast());

		strip.getChildAt(1).performClick();
		View fruits = page(main);
		assertEquals(Arrays.asList("Green Apple", "Fresh Kiwi"), products(fruits));
		((TextView) fruits.findViewById(R.id.ed_search_item)).setText("KIWI");
		// Filtering runs asynchronously, so the test polls. The upper-case query still matching
		// "Fresh Kiwi" shows that the match ignores case.
		waitFor("the search", () -> products(fruits).size() == 1);

		fruits.findViewById(R.id.cart).performClick();
		// The picker dialog's content is a bare ListView, with "All Products" first and
		// "Vegetables" last.
		ListView picker = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("All Products", picker.getItemAtPosition(0));
		int veg = picker.getCount() - 1;
		assertEquals("Vegetables", picker.getItemAtPosition(veg));
		picker.performItemClick(null, veg, veg);
		idle();
		assertEquals(Arrays.asList("Baby Corn", "Button Mushroom"), products(page(main)));

		Dialog d = product(page(main), "Button Mushroom");
		assertEquals("Button Mushroom", text(d.getWindow().getDecorView(), R.id.prdct_name));
		((TextView) d.findViewById(R.id.textno)).setText("0");
		d.findViewById(R.id.addtocart).performClick();
		assertEquals("Please fill any value ", toast());
		d.findViewById(R.id.decrement).performClick();
		assertEquals("1800", text(d.getWindow().getDecorView(), R.id.costPrice));
		d.findViewById(R.id.addtocart).performClick();
		// A second add of the same product merges into its line: 1 + 2 gives 3 mushrooms at 1800,
		// so 5400. With one Baby Corn at 1440, the total is 6840, the item count 4 and the line
		// count 2.
		addToCart(page(main), "Button Mushroom", 2);
		addToCart(page(main), "Baby Corn", 1);
		assertEquals("The item has been added", toast());

		assertEquals("Button Mushroom 3 5400, Baby Corn 1 1440", cartRows());
		View shown = page(main);
		assertEquals("6840", text(shown, R.id.total));
		assertEquals("4", text(shown, R.id.item1));
		assertEquals("2", text(shown, R.id.txt_total_item));

		shown.findViewById(R.id.cart_layout).performClick();
		// With a filled cart, the cart layout starts the final cart screen and the floating button
		// starts the product filter.
		assertEquals(FinalCart_Order.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		shown.findViewById(R.id.fab).performClick();
		assertEquals(Filter_Product.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void searchingAllProductsKeepsThePickersCategories() {
		Main_Drawer main = createOrder("5559016");
		View all = page(main);
		all.findViewById(R.id.cart).performClick();
		ShadowDialog.getLatestDialog().dismiss();
		((TextView) all.findViewById(R.id.ed_search_item)).setText("KIWI");
		waitFor("the search", () -> products(all).size() == 1);
		all.findViewById(R.id.cart).performClick();
		ListView picker = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(12, picker.getCount());
		assertEquals("Vegetables", picker.getItemAtPosition(11));
		picker.performItemClick(null, 11, 11);
		idle();
		assertEquals(Arrays.asList("Baby Corn", "Button Mushroom"), products(page(main)));
	}
}
