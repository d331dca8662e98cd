package com.renbenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.renbenex.database.Product_List_Data;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONArray;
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

	@Test
	public void signedOutOpensSignUpAndSyncsTheCatalogue() throws Exception {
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

	/** Offline: a toast, no sync. Then Confirm's sync pages through the whole catalogue before saving Time (issue 6, slip 5). */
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
}
