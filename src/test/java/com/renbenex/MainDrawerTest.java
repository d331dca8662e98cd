/*
 * Exercises the main screen. It maps drawer entries 1 to 7 onto section fragments and reads the
 * profile header, which is the drawer adapter's first row. It also opens the drawer from the
 * toolbar icon, covers Exit and the double Back press, and checks that the cart icon opens the
 * cart only when it holds a line. Static section fields are reset before each test, because a
 * later launch in the same test must open Home.
 */
package com.renbenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.renbenex.fragment.Add_Address_Fragment;
import com.renbenex.fragment.Business_Address_Fragment;
import com.renbenex.fragment.Create_Order_Tab_Fragment;
import com.renbenex.fragment.HomeFragment;
import com.renbenex.fragment.NotificationFragment;
import com.renbenex.fragment.PreviousFragment;
import com.renbenex.fragment.SaveFragment;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The main screen (job 6): drawer, menu icon, Exit, profile header, cart icon and Back. */
public class MainDrawerTest extends AppTestBase {
	@Before
	public void freshProcess() {
		// Restores the static section state a new process starts with.
		Main_Drawer.fragment_position = 1;
		Main_Drawer.fragment_value = 0;
	}

	static Fragment shown(Main_Drawer main) {
		return main.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container);
	}

	static AlertDialog exit(Main_Drawer main) {
		// Drawer entry 8 is Exit. The helper checks the prompt's text before handing the dialog
		// back.
		drawer(main, 8);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do You want to Exit?", shadowOf(d).getMessage().toString());
		return d;
	}

	@Test
	public void headerShowsProfileAndDrawerOpensSections() {
		Main_Drawer main = signIn("Mina", "5556001");
		ListView drawer = (ListView) main.findViewById(R.id.left_drawer);
		// Adapter position 0 is the profile header. Sign-in gave only a name and phone, and the
		// business-name row is gone.
		View header = drawer.getAdapter().getView(0, null, drawer);
		assertEquals("Mina", text(header, R.id.profile_name));
		assertEquals("5556001", text(header, R.id.profile_phone));
		assertEquals(View.GONE, header.findViewById(R.id.profile_business_name).getVisibility());
		Class<?>[] sections = { HomeFragment.class, Create_Order_Tab_Fragment.class, PreviousFragment.class, SaveFragment.class,
				Business_Address_Fragment.class, Add_Address_Fragment.class, NotificationFragment.class };
		// Entries 1 to 7 map onto the array in order. Walking down from 7 makes every tap change
		// the shown section, ending on Home.
		for (int i = 7; i >= 1; i--) {
			drawer(main, i);
			assertEquals(sections[i - 1], shown(main).getClass());
		}
	}

	@Test
	public void menuIconOpensDrawer() {
		Main_Drawer main = signIn("Omar", "5556004");
		Toolbar toolbar = (Toolbar) main.findViewById(R.id.toolbar);
		assertNotNull(toolbar.getNavigationIcon());
		// The navigation icon is the toolbar's ImageButton child, so tapping every such child taps
		// the icon.
		for (int i = 0; i < toolbar.getChildCount(); i++)
			if (toolbar.getChildAt(i) instanceof ImageButton)
				toolbar.getChildAt(i).performClick();
		// Robolectric doesn't draw, so the test runs the drawer's slide to its end.
		DrawerLayout layout = (DrawerLayout) main.findViewById(R.id.drawer_layout);
		// After a second of animation time, computeScroll applies the drawer's final position.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		layout.computeScroll();
		idle();
		assertTrue(layout.isDrawerOpen(main.findViewById(R.id.left_drawer)));
	}

	@Test
	public void exitAsksAndBackTwiceLeaves() {
		Main_Drawer main = signIn("Ravi", "5556002");
		main.onBackPressed();
		assertEquals("Please click BACK again to exit", toast());
		// Two seconds later the first press has lapsed, so the second press does not finish the
		// screen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		main.onBackPressed();
		assertFalse(main.isFinishing());
		exit(main).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(main.isFinishing());
		exit(main).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(main.isFinishing());

		// A fresh launch opens Home, and two Back presses in a row finish it.
		main = launch();
		assertTrue(shown(main) instanceof HomeFragment);
		main.onBackPressed();
		main.onBackPressed();
		assertTrue(main.isFinishing());
		// and the next launch opens Home again
		assertTrue(shown(launch()) instanceof HomeFragment);
	}

	@Test
	public void cartIconOpensCartOnlyWhenFilled() {
		Main_Drawer main = HomeTest.home("Asha", "5556003");
		// With an empty cart, the toolbar cart shows a toast and starts nothing. After one Mango
		// Pulp is added, it starts FinalCart_Order.
		click(main, R.id.relative_layout);
		assertEquals("Cart is Empty", toast());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		HomeTest.add(main.findViewById(R.id.category2), 0);
		click(main, R.id.relative_layout);
		assertTrue(next() instanceof FinalCart_Order);
	}
}
