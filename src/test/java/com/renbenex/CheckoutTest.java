/*
 * End-to-end checkout tests. Each signs a customer up, usually saves addresses directly through
 * the backend API, and fills the cart with Home's first hot deal. It then proceeds to
 * Bussiness_Address_List, picks an address and confirms on Order_Summary. Results are checked
 * through the toast, the screen shown, the cart table and the orders the backend recorded. Other
 * cases cover being offline, a refused order, adding an address during checkout, a cart edited
 * before ordering, and unreadable replies.
 */
package com.renbenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renbenex.fragment.HomeFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class CheckoutTest extends AppTestBase {
	@Before
	public void resetScreens() {
		// fragment_value is static, so it is set back to 0 before every test.
		Main_Drawer.fragment_value = 0;
	}

	@Test
	public void placesOrderToChosenAddress() throws Exception {
		Main_Drawer main = signIn("Ravi", "5554101");
		api("CustomerPhone/AddUpdateCustomerPhoneAddress", address(1, "12 Mall Road"));
		api("CustomerPhone/AddUpdateCustomerPhoneAddress", address(2, "7 Dock Street"));
		FinalCart_Order cart = toCart(main);
		click(cart, R.id.btn_add_cmnt);
		Dialog comment = ShadowDialog.getLatestDialog();
		((TextView) comment.findViewById(R.id.ed_add_cmnt)).setText("Back door");
		comment.findViewById(R.id.btn_done).performClick();
		ListView rows = proceed(cart).findViewById(R.id.list_list);
		// Both saved addresses are listed, and position 1 is the second one, "7 Dock Street".
		assertEquals(2, rows.getAdapter().getCount());
		rows.performItemClick(null, 1, 1);
		Order_Summary summary = next();
		assertEquals("7 Dock Street", text(summary, R.id.txt_address));
		// The single Green Apple from the hot deal makes the 1450 total.
		assertEquals("Total Amount: 1450", text(summary, R.id.txt_total_amount));
		click(summary, R.id.btn_confirm);
		Main_Drawer home = next();
		// Idling lets the new Main_Drawer post its toast and attach its fragment.
		idle();
		assertEquals("Order Placed Successfully", toast());
		assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container) instanceof HomeFragment);
		assertNull(cartRows());
		assertFalse(prefs().contains("comment"));
		JSONArray orders = orders();
		assertEquals(1, orders.length());
		// The recorded order's first item is the product behind the hot deal that toCart added.
		assertEquals("101", orders.getJSONObject(0).getJSONArray("ls_db_orderItemDC").getJSONObject(0).getString("ProductId"));
	}

	@Test
	public void refusedOrderShowsToastAndKeepsCart() throws Exception {
		Main_Drawer main = signIn("Meera", "5554102");
		api("CustomerPhone/AddUpdateCustomerPhoneAddress", address(2, "3 Hill Lane"));
		((ListView) proceed(toCart(main)).findViewById(R.id.list_list)).performItemClick(null, 0, 0);
		Order_Summary summary = next();
		network(false);
		// With Wi-Fi disconnected, confirming stops at the connection check and only shows a
		// toast.
		click(summary, R.id.btn_confirm);
		assertEquals("Please check your internet connection", toast());
		network(true);
		// The phone is signed up again through the API, and the test then expects the app's next
		// order to be refused with " Unauthenticate username".
		api("CustomerPhone/AddCustomerPhone", "{\"Name\":\"Meera\",\"Phone\":\"5554102\"}");
		click(summary, R.id.btn_confirm);
		waitFor("the refusal", () -> " Unauthenticate username".equals(toast()));
		assertEquals("Green Apple 1 1450", cartRows());
		// A refused order starts no activity and leaves the cart as it was.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
	}

	@Test
	public void newAddressFromCheckoutTakesTheOrder() throws Exception {
		Main_Drawer main = signIn("Kiran", "5554103");
		ShippingAddressTest.openForm(main).onBackPressed();
		Bussiness_Address_List list = proceed(toCart(main));
		// With no saved address, the list shows the add-shipping button.
		assertEquals(View.VISIBLE, list.findViewById(R.id.btn_add_shipping).getVisibility());
		click(list, R.id.btn_add_new_address);
		Update_Customer_Addreess form = next();
		// The nine values pair with Update_Customer_Addreess.IDS by position; the two left empty
		// do not block the save.
		BusinessAddressTest.fill(form, Update_Customer_Addreess.IDS, "Kiran Stores", "Kiran", "4 Lake Road", "", "Nagpur", "MH",
				"440001", "5550303", "");
		click(form, R.id.btn_save);
		// Saving the new address goes straight to Order_Summary with that address filled in.
		Order_Summary summary = next();
		assertEquals("Shipping Address Added Successfully..", toast());
		assertEquals("4 Lake Road", text(summary, R.id.txt_address));
		assertEquals("Kiran", text(summary, R.id.txt_name));
		JSONObject saved = api("CustomerPhone/GetCustomerPhoneShippingAddress", null).getJSONArray("lst_cpa").getJSONObject(0);
		assertEquals("4 Lake Road", saved.getString("AddressLine1"));
		click(summary, R.id.btn_confirm);
		assertTrue(next() instanceof Main_Drawer);
		assertEquals(1, orders().length());
	}

	@Test
	public void orderCarriesTheCartTotal() throws Exception {
		FinalCart_Order cart = CartTest.cart(CreateOrderTest.createOrder("5554104"), "Fresh Kiwi", 2, "Green Apple", 1);
		api("CustomerPhone/AddUpdateCustomerPhoneAddress", address(2, "3 Hill Lane"));
		((ListView) cart.findViewById(R.id.listView1)).performItemClick(null, 0, 0);
		Dialog edit = ShadowDialog.getLatestDialog();
		edit.findViewById(R.id.decrement).performClick();
		// The edit turns the kiwi line into 3 for 2940, so the summary shows 2940 + 1450 = 4390
		// and the backend keeps it with two decimals.
		edit.findViewById(R.id.btn_update).performClick();
		((ListView) proceed(cart).findViewById(R.id.list_list)).performItemClick(null, 0, 0);
		Order_Summary summary = next();
		assertEquals("Total Amount: 4390", text(summary, R.id.txt_total_amount));
		click(summary, R.id.btn_confirm);
		assertTrue(next() instanceof Main_Drawer);
		JSONObject order = orders().getJSONObject(0).getJSONObject("db_orderDC");
		assertEquals("4390.00", order.getString("TotalAmount"));
		assertEquals("4390.00", order.getString("NetAmount"));
	}

	@Test
	public void unreadableRepliesEndTheirWaits() throws Exception {
		Main_Drawer main = signIn("Asha", "5554105");
		api("CustomerPhone/AddUpdateCustomerPhoneAddress", address(2, "9 Bay Road"));
		FinalCart_Order cart = toCart(main);
		// Only the business-address lookup gets an unreadable reply; the list still closes its
		// dialog and still offers the saved address.
		backend.replies.put("api/CustomerPhone/GetCustomerPhoneBussinessAddress", "Runtime Error");
		Bussiness_Address_List list = proceed(cart);
		assertFalse(list.dialog.isShowing());
		((ListView) list.findViewById(R.id.list_list)).performItemClick(null, 0, 0);
		Order_Summary summary = next();
		assertEquals("9 Bay Road", text(summary, R.id.txt_address));
		// An unreadable order reply shows the message, closes the summary's dialog and leaves the
		// cart alone.
		backend.replies.put("api/OrderCP/AddOrderCP", "Runtime Error");
		click(summary, R.id.btn_confirm);
		waitFor("the message", () -> "Excepion..".equals(toast()));
		assertFalse(summary.dialog.isShowing());
		assertEquals("Green Apple 1 1450", cartRows());
	}

	/** Waits for the product sync, adds Home's first hot deal to the cart and opens the cart. */
	static FinalCart_Order toCart(Main_Drawer main) {
		// Home's hot deals come from the synced products, so the sync must finish first.
		waitForSync();
		// Drawer position 1 opens Home; the first hot deal's view has the id category, and its
		// dialog's addtocart button adds one unit.
		drawer(main, 1);
		main.findViewById(R.id.category).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.addtocart).performClick();
		// Main_Drawer.topToolBar is static, and its relative_layout opens the cart.
		Main_Drawer.topToolBar.findViewById(R.id.relative_layout).performClick();
		return next();
	}

	static Bussiness_Address_List proceed(FinalCart_Order cart) {
		click(cart, R.id.btnprocess);
		Bussiness_Address_List list = next();
		ListView rows = list.findViewById(R.id.list_list);
		// The list's item listener being set is taken as the sign that loading has ended, so a
		// list with no rows also ends the wait.
		waitFor("the addresses", () -> rows.getOnItemClickListener() != null);
		return list;
	}

	static String address(int type, String line) {
		// line is inserted without escaping, so it must contain no quote or backslash.
		return "{\"AddressTypeId\":" + type + ",\"Name\":\"Shop\",\"ContactPerson\":\"Anil\",\"AddressLine1\":\"" + line
				+ "\",\"City\":\"Pune\",\"State\":\"MH\",\"Pincode\":\"411001\",\"Phone\":\"5550101\"}";
	}

	static JSONArray orders() throws Exception {
		// The customer id comes from the member_id preference; a reply without ls_orderDC throws.
		return api("OrderCP/GetPreviousOrderCPByCustomerPhoneId?custPhnId=" + prefs().getInt("member_id", 0), null)
				.getJSONArray("ls_orderDC");
	}

}
