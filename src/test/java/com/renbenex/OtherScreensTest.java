/*
 * Opens screens directly by explicit intent from a signed-in Main_Drawer whose sync has finished.
 * It checks the product lists and their name filters, the standalone CreateOrder cart flow, and
 * OderList's paged sync. It also covers the previous-orders list, SingleItemView and
 * Start_create_order. The helper open starts the intent and returns whatever activity next()
 * reports, cast to the caller's type. Static page sizes changed by a test are restored in finally.
 */
package com.renbenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.renbenex.fragment.Start_create_order;
import com.renbenex.models.ProductDetails;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

public class OtherScreensTest extends AppTestBase {

	/** Signs a new customer in and lets the product sync finish. */
	private static Main_Drawer signedIn(String phone) {
		Main_Drawer main = signIn("Kiran", phone);
		waitForSync();
		return main;
	}

	/** Starts a screen by an explicit intent, as the manifest allows. */
	private static <T extends Activity> T open(Activity from, Intent intent) {
		// next() returns the started activity typed as the caller's T, so the variable it is
		// assigned to must match the screen started.
		from.startActivity(intent);
		return next();
	}

	private static String names(ListView list) {
		StringBuilder s = new StringBuilder();
		// Each name is followed by ';', so two matches read "A;B;".
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			s.append(((ProductDetails) list.getItemAtPosition(i)).getName()).append(';');
		return s.toString();
	}

	@Test
	public void signupNewListsStoredProductsAndNarrowsThemByName() {
		Main_Drawer main = signedIn("5552301");
		SignupNew screen = open(main, new Intent(main, SignupNew.class));
		ListView list = (ListView) screen.findViewById(R.id.listView1);
		assertEquals(22, list.getAdapter().getCount());
		type(screen, R.id.myTextBox, "CHONG");
		// The filter runs asynchronously, so the test waits for the count to move off 22 before
		// reading names.
		waitFor("the filter", () -> list.getAdapter().getCount() != 22);
		assertEquals("Pou Chong Soya Sauce;Pou Chong Hakka Noodles;", names(list));
	}

	@Test
	public void createOrderSearchesAddsToCartAndOpensCart() {
		Main_Drawer main = signedIn("5552302");
		CreateOrder screen = open(main, new Intent(main, CreateOrder.class));
		ListView list = (ListView) screen.findViewById(R.id.listView1);
		type(screen, R.id.myTextBox, "tomato");
		waitFor("the search", () -> list.getAdapter().getCount() != 22);
		assertEquals("Tomato Puree;Tomato Ketchup;", names(list));
		// Picking a row fills the product fields on the same screen. One decrement raises the
		// quantity to 2, so 2 × 1320 = 2640.
		list.performItemClick(null, 1, 1);
		assertEquals("Tomato Ketchup", text(screen, R.id.txtProductname));
		click(screen, R.id.decrement);
		click(screen, R.id.addtocart);
		assertEquals("Product Added Successfully", toast());
		assertEquals("2 2640", text(screen, R.id.item1) + " " + text(screen, R.id.total));
		click(screen, R.id.ln);
		FinalCart_Order cart = next();
		assertEquals(1, ((ListView) cart.findViewById(R.id.listView1)).getAdapter().getCount());
	}

	@Test
	public void createOrderSearchButtonsWorkWithNothingFocused() {
		Main_Drawer main = signedIn("5552306");
		CreateOrder screen = open(main, new Intent(main, CreateOrder.class));
		// Typing with no view focused, then tapping OK and close, must not fail; close empties the
		// box.
		type(screen, R.id.myTextBox, "tomato");
		click(screen, R.id.btn_ok);
		click(screen, R.id.close);
		assertEquals("", text(screen, R.id.myTextBox));
	}

	@Test
	public void oderListWelcomesThenSyncsAndGoesToMainDrawer() {
		Main_Drawer main = signedIn("5552303");
		// An old Time is stored first. After the welcome screen's requests finish, tapping on
		// opens Main_Drawer and finishes OderList. Time is replaced, which shows that the sync
		// ended. The second visit repeats this with Time reset.
		prefs().edit().putString("Time", "2013-01-01 00:00:00").commit();
		OderList screen = open(main, new Intent(main, OderList.class));
		assertEquals("Welcome", text(screen, R.id.txtwelcome));
		finishRequests();
		click(screen, R.id.image_view);
		assertTrue(next() instanceof Main_Drawer);
		assertTrue(screen.isFinishing());
		assertNotEquals("2013-01-01 00:00:00", prefs().getString("Time", null));

		prefs().edit().putString("Time", "2013-01-01 00:00:00").commit();
		screen = open(main, new Intent(main, OderList.class));
		finishRequests();
		click(screen, R.id.image_view);
		assertNotEquals("2013-01-01 00:00:00", prefs().getString("Time", null));
	}

	/** OderList syncs a page a visit and saves Time after the last one; a tap before its page has arrived neither moves the sync on nor saves Time. */
	@Test
	public void oderListPagesThroughTheCatalogueOverVisits() {
		Main_Drawer main = signedIn("7170002");
		prefs().edit().putString("Time", "2013-01-01 00:00:00").commit();
		finishRequests();
		OderList screen;
		// Holding the backend's lock keeps every answer back, so the tap lands before the first
		// page arrives, and Time must stay unchanged.
		synchronized (backend) { // the stand-in answers one request at a time, so none until this block ends
			screen = open(main, new Intent(main, OderList.class));
			click(screen, R.id.image_view);
		}
		// Takes the Main_Drawer start caused by that early tap.
		next();
		int size = OderList.PageSize;
		OderList.PageSize = 10;
		try {
			// Pages of 10 over 22 products take three visits (10, 10, 2). Time is unchanged before
			// each visit and replaced only after the third.
			for (int visit = 1; visit <= 3; visit++) {
				finishRequests();
				assertEquals("2013-01-01 00:00:00", prefs().getString("Time", null));
				screen = open(main, new Intent(main, OderList.class));
				finishRequests();
				click(screen, R.id.image_view);
				next();
			}
			assertNotEquals("2013-01-01 00:00:00", prefs().getString("Time", null));
		} finally {
			OderList.PageSize = size;
		}
	}

	@Test
	public void previousOrderListOpensAnOrdersItems() throws Exception {
		Main_Drawer main = signedIn("5552304");
		// Creates one order line of 3 × 1320, sent as a 3960 total.
		api("OrderCP/AddOrderCP", "{\"CustomerPhoneId\":\"" + prefs().getInt("member_id", 0) + "\",\"TotalAmount\":3960,"
				+ "\"ls_db_orderItemDatacontarct\":[{\"ProductId\":\"118\",\"Quantity\":3,\"SalePrice\":1320}]}");

		Previous_Order_List screen = open(main, new Intent(main, Previous_Order_List.class));
		ListView list = (ListView) screen.findViewById(R.id.listView1);
		// Orders load asynchronously; the adapter stays null until they arrive.
		waitFor("the orders", () -> list.getAdapter() != null);
		ViewGroup row = (ViewGroup) list.getAdapter().getView(0, null, list);
		assertEquals("3960", text(row, R.id.time));
		StringBuilder headings = new StringBuilder();
		// Each column of a row shares its id with a heading on the screen, so looking the row's
		// child ids up on the screen reads the headings.
		for (int i = 0; i < row.getChildCount(); i++)
			headings.append(text(screen, row.getChildAt(i).getId())).append(';');
		assertEquals("S.No;Order No;Date;Cases;Amount;", headings.toString());
		list.performItemClick(row, 0, 0);
		PreviousOrderItems items = next();
		assertEquals(1, ((ListView) items.findViewById(R.id.listView1)).getAdapter().getCount());
		// The items screen shows today's date as dd/MM/yy, and 3 cases from the order's quantity.
		assertEquals(new SimpleDateFormat("dd/MM/yy").format(new Date()), text(items, R.id.txt_date_value));
		assertEquals("3", text(items, R.id.txt_case_value));
	}

	@Test
	public void singleItemViewShowsRankAndStartCreateOrderOpens() {
		Main_Drawer main = signedIn("5552305");
		SingleItemView item = open(main, new Intent(main, SingleItemView.class).putExtra("position", 1)
				.putExtra("rank", new String[] { "1", "2", "3" }));
		assertEquals("2", text(item, R.id.title));
		Start_create_order start = open(main, new Intent(main, Start_create_order.class));
		assertFalse(start.isFinishing());
	}
}
