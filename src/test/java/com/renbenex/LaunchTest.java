package com.renbenex;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;

public class LaunchTest extends AppTestBase {
	@Test
	public void newCustomerSignsUpAndReachesMainDrawer() {
		Main_Drawer main = signIn("Asha", "5550001");
		assertNotNull(main);
	}
}
