/*
 * Checks drawer section 6, which lists the signed-in customer's addresses from the backend. Each
 * row shows its address, and the popup menu's update opens the business or the shipping form
 * according to the address type. Delete removes a row both on screen and on the server, a non-JSON
 * delete reply still closes the progress dialog, and a shipping address added from the empty
 * section returns there. list waits for the loaded rows, row builds one row view from the adapter,
 * and opened reads which activity the app asked to start.
 */
package com.renbenex;

import static com.renbenex.BusinessAddressTest.fill;
import static com.renbenex.CheckoutTest.address;
import static com.renbenex.BusinessAddressTest.menu;
import static com.renbenex.BusinessAddressTest.resume;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class ShippingAddressTest extends AppTestBase {
	static ListView list(Main_Drawer main, int rows) {
		ListView list = (ListView) main.findViewById(R.id.listView1);
		// Addresses load after a server call, so this waits until the adapter is set and holds
		// exactly rows entries; any other count keeps it waiting.
		waitFor(rows + " addresses", () -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
		return list;
	}

	static View row(ListView list, int i) {
		return list.getAdapter().getView(i, null, list);
	}


	/** Opens the Shipping section's add form. */
	static Update_Customer_Addreess openForm(Main_Drawer main) {
		drawer(main, 6);
		waitFor("the empty section", () -> main.findViewById(R.id.btn_add_shipping).getVisibility() == View.VISIBLE);
		click(main, R.id.btn_add_shipping);
		return next();
	}

	static String opened() {
		// Robolectric takes the intent off its queue, so each call reports the next activity the
		// app asked for, without starting it.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void businessAndShippingAddressesListedEditedByTypeAndDeleted() throws Exception {
		Main_Drawer main = signIn("Gita", "7190001");
		api("CustomerPhone/AddUpdateCustomerPhoneAddress", address(1, "1 Mill St"));
		api("CustomerPhone/AddUpdateCustomerPhoneAddress", address(2, "9 Dock Rd"));
		drawer(main, 6);
		ListView list = list(main, 2);
		// The rows are built once and reused for the menus below, including the delete, which only
		// changes the adapter's count.
		View business = row(list, 0), shipping = row(list, 1);
		assertEquals("1 Mill St", text(business, R.id.txt_add1_value));
		assertEquals("9 Dock Rd", text(shipping, R.id.txt_add1_value));
		assertEquals("MH-411001", text(shipping, R.id.txt_state_value));

		menu(business.findViewById(R.id.image_udate), R.id.item_update);
		yes();
		assertEquals(Add_New_Business_address.class.getName(), opened());
		menu(shipping.findViewById(R.id.image_udate), R.id.item_update);
		yes();
		assertEquals(Update_Customer_Addreess.class.getName(), opened());

		menu(shipping.findViewById(R.id.image_udate), R.id.item_delete);
		yes();
		waitFor("the delete", () -> " Delete Address Successfully".equals(toast()));
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(0, api("CustomerPhone/GetCustomerPhoneShippingAddress", null).getJSONArray("lst_cpa").length());
	}

	@Test
	public void deleteAnsweredWithNonJsonClosesProgressDialog() throws Exception {
		Main_Drawer main = signIn("Uma", "7210001");
		api("CustomerPhone/AddUpdateCustomerPhoneAddress", address(2, "3 Hill Rd"));
		drawer(main, 6);
		ListView list = list(main, 1);
		// Only the next delete call gets this plain-text body, which the app cannot read as JSON;
		// the backend drops the entry once it has been used.
		backend.replies.put("api/CustomerPhone/DeleteCustomerPhoneAddress", "Runtime Error");
		menu(row(list, 0).findViewById(R.id.image_udate), R.id.item_delete);
		yes();
		Dialog progress = ShadowDialog.getLatestDialog();
		waitFor("the progress dialog to close", () -> !progress.isShowing());
		assertEquals(1, list.getAdapter().getCount());
	}

	@Test
	public void shippingAddressAddedFromSectionGoesBackThereAndIsListed() {
		Main_Drawer main = signIn("Hari", "7200001");
		Update_Customer_Addreess form = openForm(main);
		fill(form, Update_Customer_Addreess.IDS, "Hari", "Hari", "5 Lake Rd", "", "Pune", "MH", "411002", "7200001", "");
		click(form, R.id.btn_save);
		waitFor("the save", () -> form.isFinishing());
		assertEquals("Shipping Address Added Successfully..", toast());
		assertEquals(0, Update_Customer_Addreess.shiffing_value);
		// After the save the form only finishes and returns to the section, so no other screen is
		// started.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		resume(main);
		assertEquals("5 Lake Rd", text(row(list(main, 1), 0), R.id.txt_add1_value));
	}
}
