/*
 * Robolectric tests for the business-address section reached from Main_Drawer's drawer. Each test
 * signs up a fresh customer, opens Add_New_Business_address, fills and saves it, then checks two
 * things: the fields Main_Drawer shows and what the backend's HTTP API returns. The helpers are
 * meant to be chained as openForm, fill, save, then resume(main) so the main screen reloads what
 * was saved. Some tests put an unreadable body into backend.replies to check how the app handles a
 * failed reply. Media is registered under the media-store authority so camera and gallery picks
 * resolve to files the test writes.
 */
package com.renbenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.Spinner;

import androidx.test.platform.app.InstrumentationRegistry;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.ThreadPoolExecutor;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

public class BusinessAddressTest extends AppTestBase {
	/**
	 * Holds the seven required fields in the order the form checks them;
	 * formIsCheckedAndBusinessTypeFollowsChosenName depends on FORM[i] producing checks[i].
	 */
	static final int[] FORM = { R.id.ed_business_name, R.id.ed_cntct_person_value, R.id.ed_add1_value, R.id.ed_city_value,
			R.id.ed_state_value, R.id.ed_pincode_value, R.id.ed_phone_value };

	/** The screen comes back to the front, as when the screen it opened finishes. */
	static void resume(Activity a) {
		// Pausing and then resuming makes onResume run again, which is how Main_Drawer reloads
		// after the form finishes; idle then runs the work it posts.
		InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
		idle();
	}

	static void menu(View anchor, int item) {
		// Clicking the anchor shows a popup, and the item listener is then called directly with
		// the menu item, as a tap on that item would.
		anchor.performClick();
		PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
		shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
		idle();
	}

	static void fill(Activity a, int[] ids, String... values) {
		// Ids and values pair by position, so values needs at least ids.length entries (fewer
		// throws ArrayIndexOutOfBoundsException); any extra values are ignored.
		for (int i = 0; i < ids.length; i++)
			type(a, ids[i], values[i]);
	}

	static Add_New_Business_address openForm(Main_Drawer main) {
		// Drawer position 5 is the business section; the wait ends once its add button is visible,
		// meaning the section has loaded with no address.
		drawer(main, 5);
		waitFor("the empty business section", () -> main.findViewById(R.id.btn_add_new_address).getVisibility() == View.VISIBLE);
		click(main, R.id.btn_add_new_address);
		return next();
	}

	static void save(Activity form) {
		click(form, R.id.btn_save);
		// The form finishing marks that the save reply has arrived; only then is its toast
		// checked.
		waitFor("the save", () -> form.isFinishing());
		assertEquals("Business Address Added Successfully..", toast());
	}

	static JSONObject business() throws Exception {
		// Returns the first address, or null when lst_cpa is empty, which is what the delete test
		// expects; a reply without lst_cpa throws.
		return api("CustomerPhone/GetCustomerPhoneBussinessAddress", null).getJSONArray("lst_cpa").optJSONObject(0);
	}

	/** The media store: content://media/<file> has that file as its DATA column; a file scan keeps the file's uri. */
	public static class Media extends ContentProvider {
		public boolean onCreate() {
			return true;
		}

		public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
			MatrixCursor c = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			c.addRow(new Object[] { u.getPath() });
			return c;
		}

		public Bundle call(String method, String arg, Bundle extras) {
			Bundle b = new Bundle();
			b.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return b;
		}

		public String getType(Uri u) {
			return "image/jpeg";
		}

		public Uri insert(Uri u, ContentValues v) {
			return null;
		}

		public int delete(Uri u, String s, String[] a) {
			return 0;
		}

		public int update(Uri u, ContentValues v, String s, String[] a) {
			return 0;
		}
	}

	static Intent pick(Activity form, int option) {
		// Tapping the image opens a chooser dialog; clicking the given option starts an activity
		// for a result, whose intent is returned so the test can answer it with receiveResult.
		click(form, R.id.imageView1);
		ShadowDialog.getLatestDialog().findViewById(option).performClick();
		return shadowOf(form).getNextStartedActivityForResult().intent;
	}

	static void jpeg(File f, int width) throws Exception {
		// The camera's output directory may not exist yet, so it is created before writing.
		f.getParentFile().mkdirs();
		// Every picture is 30 px tall, and its width tells the uploads apart: 40 for the camera
		// and 48 for the gallery.
		ImageIO.write(new BufferedImage(width, 30, BufferedImage.TYPE_INT_RGB), "jpg", f);
	}

	@Test
	public void businessAddressShownAddedEditedAndDeleted() throws Exception {
		Main_Drawer main = signIn("Bina", "7160001");
		Add_New_Business_address form = openForm(main);
		fill(form, FORM, "Bina Foods", "Bina", "12 Market Rd", "Pune", "MH", "411001", "7160001");
		fill(form, new int[] { R.id.ed_website, R.id.ed_tin, R.id.ed_pan }, "bina.example", "TIN7", "PAN7");
		save(form);
		resume(main);
		waitFor("the address", () -> text(main, R.id.txt_business_name).equals("Bina Foods"));
		// The section shows state and pincode joined by a hyphen: MH and 411001 give MH-411001.
		assertEquals("MH-411001", text(main, R.id.txt_state_value));

		menu(main.findViewById(R.id.image_udate), R.id.item_update);
		// Update asks for confirmation first; yes then opens the form in update mode, filled with
		// the saved values.
		yes();
		form = next();
		assertEquals("Update", text(form, R.id.btn_save));
		assertEquals("12 Market Rd", text(form, R.id.ed_add1_value));
		type(form, R.id.ed_city_value, "Mumbai");
		save(form);
		resume(main);
		waitFor("the edited address", () -> text(main, R.id.txt_city_value).equals("Mumbai"));
		// Website, TIN and PAN are not shown on the main screen, so they are read back through the
		// API; each business() call is a separate request.
		assertEquals("bina.example TIN7 PAN7", business().getString("Website") + " " + business().getString("TIN") + " "
				+ business().getString("PAN"));

		menu(main.findViewById(R.id.image_udate), R.id.item_delete);
		yes();
		// The expected delete toast begins with a space and is compared exactly.
		waitFor("the delete", () -> " Delete Address Successfully".equals(toast()));
		assertEquals(View.VISIBLE, main.findViewById(R.id.btn_add_new_address).getVisibility());
		// Deleting also removes the BussinessName preference that saving stored.
		assertNull(prefs().getString("BussinessName", null));
		assertNull(business());
	}

	@Test
	public void formIsCheckedAndBusinessTypeFollowsChosenName() throws Exception {
		Main_Drawer main = signIn("Dev", "7170001");
		Add_New_Business_address form = openForm(main);
		String[] checks = { "Please enter Business name", "Please enter contact person", "Please enter address",
				"Please enter city", "Please enter state", "Please enter pincode", "Please enter phone number" };
		for (int i = 0; i < FORM.length; i++) {
			fill(form, FORM, "Dev Traders", "Dev", "3 Ring Rd", "Agra", "UP", "282001", "7170001");
			// Each pass refills every field and then sets field i to a single space. The expected
			// toast for i = 3 is "Please enter city", so a space counts as empty and the fields
			// before it pass.
			type(form, FORM[i], " ");
			click(form, R.id.btn_save);
			assertEquals(checks[i], toast());
		}
		// The last pass left the phone field blank, so it is filled again before the real save.
		type(form, R.id.ed_phone_value, "7170001");
		((Spinner) form.findViewById(R.id.spinner)).setSelection(2);
		idle();
		save(form);
		assertEquals(3, business().getInt("BussinessTypeId"));
		assertEquals("Dev Traders", prefs().getString("BussinessName", null));

		resume(main);
		waitFor("the address", () -> text(main, R.id.txt_business_name).equals("Dev Traders"));
		menu(main.findViewById(R.id.image_udate), R.id.item_update);
		yes();
		form = next();
		assertEquals("Distributor", ((Spinner) form.findViewById(R.id.spinner)).getSelectedItem());
		save(form);
		assertEquals(3, business().getInt("BussinessTypeId"));
	}

	@Test
	public void unreadableSaveReplyClosesTheProgress() {
		Add_New_Business_address form = openForm(signIn("Gita", "7190002"));
		fill(form, FORM, "Gita Mart", "Gita", "5 Fort Rd", "Goa", "GA", "403001", "7190002");
		// Only this path's reply is replaced, here with a body that cannot be parsed as JSON, so
		// the save fails after the progress dialog has been shown.
		backend.replies.put("api/CustomerPhone/AddUpdateCustomerPhoneAddress", "Runtime Error");
		click(form, R.id.btn_save);
		waitFor("the message", () -> "Excepion..".equals(toast()));
		// The form's progressDialog field is read directly to show it was dismissed.
		assertFalse(form.progressDialog.isShowing());
	}

	@Test
	public void profilePictureFromCameraOrGalleryIsUploadedAndShownInDrawer() throws Exception {
		// Registering Media under MediaStore.AUTHORITY sends the app's media-store queries and
		// calls to it.
		Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
		Add_New_Business_address form = openForm(signIn("Eli", "7180001"));
		Intent camera = pick(form, R.id.fromcameraup);
		// The camera intent names the file the app will read, and the test writes a JPEG there
		// before answering RESULT_OK.
		File shot = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		jpeg(shot, 40);
		shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
		// An upload counts as done once the image preference holds the file's name.
		waitFor("the camera upload", () -> shot.getName().equals(prefs().getString("image", "")));
		assertEquals("Profile picture has been uploaded successfully.", toast());

		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
		jpeg(file, 48);
		Intent gallery = pick(form, R.id.fromfileup);
		shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media" + file)));
		waitFor("the gallery upload", () -> "picked.jpg".equals(prefs().getString("image", "")));
		// launch() starts the app again to get a fresh Main_Drawer; a header bitmap 48 px wide
		// shows it loaded the gallery picture, not the 40 px camera one.
		ImageView header = (ImageView) launch().findViewById(R.id.imageView1);
		waitFor("the drawer's picture", () -> header.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) header.getDrawable()).getBitmap().getWidth() == 48);
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		// The upload to the server runs on AsyncTask's pool, so the test waits until the pool has
		// no active or queued task before asking the backend.
		waitFor("UpdateCustomerPhoneImage", () -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
		// Signing up and verifying again through the API returns the stored customer, whose Image
		// field shows which upload the backend kept.
		api("CustomerPhone/AddCustomerPhone", "{\"Name\":\"Eli\",\"Phone\":\"7180001\"}");
		assertEquals("picked.jpg", api("CustomerPhone/VerifyCustomerPhoneByACode?phone=7180001&acode=" + backend.activationCode("7180001"), null)
				.getString("Image"));
	}
}
