package com.renbenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.renbenex.database.DataBaseHelper;
import com.renbenex.database.Product_List_Data;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LaunchTest extends AppTestBase {

	/** Rows in table product, checked against the backend's catalogue. */
	static void assertCatalogueLoaded() throws Exception {
		Product_List_Data d = new Product_List_Data(RuntimeEnvironment.getApplication());
		d.open();
		int n = d.getAllProductModals().size();
		d.close();
		assertEquals(new JSONArray(new String(Files.readAllBytes(Paths.get("stubs/backend/products.json")))).length(), n);
	}

	/**
	 * Adds to the catalogue, after its products, one with no category (changed 2000-06-01) and one
	 * lacking its sename (changed 2000-01-01); only a sync from before 2000-01-01 gets both.
	 */
	static void addOddProducts() throws Exception {
		JSONArray all = new JSONArray(new String(Files.readAllBytes(Paths.get("stubs/backend/products.json"))));
		backend.addProduct(all.getJSONObject(2).put("pid", "901").put("lastupdateon", "2000-06-01 00:00:00")
				.put("lst_category", new JSONArray()));
		JSONObject p = all.getJSONObject(4).put("pid", "902").put("lastupdateon", "2000-01-01 00:00:00");
		p.remove("sename");
		backend.addProduct(p);
	}

	/** Rows in table product, and the category stored for pid 901 in quotes. */
	static String storedProducts() {
		SQLiteDatabase db = new DataBaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
		return DatabaseUtils.queryNumEntries(db, "product") + " '"
				+ DatabaseUtils.stringForQuery(db, "select cname from product where pid = '901'", null) + "'";
	}

	@Test
	public void signedOutOpensSignUpAndSyncsTheCatalogue() throws Exception {
		assertTrue(launch() instanceof SignUp);
		waitForSync();
		assertCatalogueLoaded();
	}

	/** A database left by an older version of the app is upgraded on the next start. */
	@Test
	public void olderDatabaseIsUpgradedAndSynced() throws Exception {
		DataBaseHelper older = new DataBaseHelper(RuntimeEnvironment.getApplication());
		older.getWritableDatabase().setVersion(5);
		older.close();
		assertTrue(launch() instanceof SignUp);
		waitForSync();
		assertCatalogueLoaded();
	}

	@Test
	public void signedInOpensMainDrawerAndSyncs() {
		signIn("Al", "7101001");
		finishRequests();
		prefs().edit().remove("Time").commit();
		assertTrue(launch() instanceof Main_Drawer);
		waitForSync();
	}

	/** Offline: a toast, no sync. Then Confirm's sync pages through the whole catalogue before saving Time. */
	@Test
	public void offlineLaunchToastsThenConfirmSyncsEveryPage() throws Exception {
		network(false);
		SignUp s = launch();
		assertEquals("Please check your internet connection", toast());
		finishRequests();
		assertNull(prefs().getString("Time", null));
		network(true);
		int size = Confirm.PageSize;
		Confirm.PageSize = 5;
		try {
			confirm(s, "Cy", "7101002");
			waitForSync();
			assertCatalogueLoaded();
		} finally {
			Confirm.PageSize = size;
		}
	}

	/**
	 * The sync stores a product without a category; a page that fails ends it without its Time, and
	 * the next launch's sync (as if one had ended on 2000-03-01) ends too.
	 */
	@Test
	public void syncStoresAProductWithoutCategoryAndEndsAfterAFailedPage() throws Exception {
		addOddProducts();
		prefs().edit().putString("Time", "1999-01-01 00:00:00").commit();
		int size = SplashScreen.PageSize;
		SplashScreen.PageSize = 10;
		try {
			launch();
			finishRequests();
			assertEquals("1999-01-01 00:00:00", prefs().getString("Time", null));
			prefs().edit().putString("Time", "2000-03-01 00:00:00").commit();
			launch();
			waitFor("the sync's Time", () -> !prefs().getString("Time", "").startsWith("2000"));
			assertEquals("23 ''", storedProducts());
		} finally {
			SplashScreen.PageSize = size;
		}
	}

	/** The same for Confirm's sync, with Confirm opened a second time. */
	@Test
	public void confirmSyncStoresAProductWithoutCategoryAndEndsAfterAFailedPage() throws Exception {
		addOddProducts();
		network(false);
		SignUp s = launch();
		network(true);
		prefs().edit().putString("Time", "1999-01-01 00:00:00").commit();
		int size = Confirm.PageSize;
		Confirm.PageSize = 10;
		try {
			confirm(s, "Flo", "7170001");
			finishRequests();
			assertEquals("1999-01-01 00:00:00", prefs().getString("Time", null));
			prefs().edit().putString("Time", "2000-03-01 00:00:00").commit();
			network(false);
			s = launch();
			network(true);
			confirm(s, "Flo", "7170001");
			waitFor("the sync's Time", () -> !prefs().getString("Time", "").startsWith("2000"));
			assertEquals("23 ''", storedProducts());
		} finally {
			Confirm.PageSize = size;
		}
	}
}
