/*
 * Drives a cart through the saved-order (draft) flow against the test backend. A product from
 * drawer section 1 is cut to three cases and put in the cart, the cart is saved as a draft, and
 * section 4 must list it with its total, case count and today's date. The same draft is then
 * opened three times through savedRow and openDraft: once to confirm it into an order with a new
 * address, once to put it back in the cart, and once to delete it. After the delete the section
 * reports itself empty.
 */
package com.renbenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SavedOrderTest extends AppTestBase {

	/** Opens the Saved Order section and returns its first row. */
	static View savedRow(Main_Drawer main) {
		drawer(main, 4);
		ListView list = (ListView) main.findViewById(R.id.listView1);
		// The first row is built straight from the adapter, so this works before the list is laid
		// out, but it expects at least one saved order.
		return list.getAdapter().getView(0, null, list);
	}

	static DraftListActivity openDraft(Main_Drawer main) {
		savedRow(main).findViewById(R.id.btnViewDetails).performClick();
		return next();
	}

	@Test
	public void cartSavedAsDraftIsListedOpenedConfirmedPutInCartAndDeleted() throws Exception {
		Main_Drawer main = signIn("Sara", "7150001");
		finishRequests();
		drawer(main, 1);
		click(main, R.id.category);
		Dialog deal = ShadowDialog.getLatestDialog();
		int unit = Integer.parseInt(text(deal.getWindow().getDecorView(), R.id.costPrice));
		deal.findViewById(R.id.decrement).performClick();
		// For the later checks to hold, the dialog must open at five cases: two decrements leave
		// 3, so a unit price of 40 would give a saved total of 120.
		deal.findViewById(R.id.decrement).performClick();
		deal.findViewById(R.id.addtocart).performClick();
		Main_Drawer.topToolBar.findViewById(R.id.relative_layout).performClick();
		FinalCart_Order cart = next();
		click(cart, R.id.btnsave);
		yes();
		main = next();

		View row = savedRow(main);
		assertEquals("" + 3 * unit, text(row, R.id.totalprice));
		assertEquals("3", text(row, R.id.totalcase));
		assertEquals(new SimpleDateFormat("dd/MM/yy").format(new Date()), text(row, R.id.time));
		drawer(main, 1);
		click(main, R.id.category);
		// A second product goes into the live cart here, yet the order placed from the draft must
		// still hold only the draft's single line of three.
		ShadowDialog.getLatestDialog().findViewById(R.id.addtocart).performClick();

		DraftListActivity draft = openDraft(main);
		assertEquals("" + 3 * unit, text(draft, R.id.txt_price_value));
		assertEquals("3", text(draft, R.id.txt_case_value));
		click(draft, R.id.btnconfirm);
		Dialog address = ShadowDialog.getLatestDialog();
		assertTrue(address.isShowing());
		address.findViewById(R.id.btn_add_new).performClick();
		Update_Customer_Addreess form = next();
		assertEquals("" + 3 * unit, prefs().getString("case_total_price", null));
		for (int id : Update_Customer_Addreess.IDS)
			type(form, id, "1");
		click(form, R.id.btn_save);
		// The address save leads to another screen whose confirm button places the order; the test
		// then expects to be back on the main screen.
		click(next(), R.id.btn_confirm);
		assertTrue(next() instanceof Main_Drawer);
		JSONArray lines = CheckoutTest.orders().getJSONObject(0).getJSONArray("ls_db_orderItemDC");
		assertEquals(1, lines.length());
		assertEquals(3, lines.getJSONObject(0).getInt("Quantity"));

		// The draft is still listed after being confirmed, so a fresh launch can open it again.
		draft = openDraft(launch());
		click(draft, R.id.btnaddProduct);
		cart = next();
		assertEquals("" + 3 * unit, text(cart, R.id.txt2));
		assertEquals("3", text(cart, R.id.txt_case));

		draft = openDraft(launch());
		click(draft, R.id.delete_data);
		yes();
		assertEquals("Delete Oder Item successfully..", toast());
		drawer(next(), 4);
		assertEquals("Saved Order List Empty", toast());
	}
}
