/*
 * Tests push messaging end to end under Robolectric. A push intent is broadcast to the app's
 * receiver, and each service that receiver starts is then run directly. The tests check device
 * registration after sign-in, the posted notification, and the rows stored in the Notification
 * table. They also check that the notification list shows the newest message first and that
 * viewing it clears the Main_Drawer badge. A static list in GCMIntentService persists across tests
 * and is cleared where counts matter.
 */
package com.renbenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.widget.ListView;
import android.widget.TextView;

import com.renbenex.database.DataBaseHelper;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class PushTest extends AppTestBase {
	/** Delivers a push intent as the platform does: a broadcast to the manifest's receiver, then the services it started. */
	private static void push(Intent intent) {
		// Category and package restrict the broadcast to this app's receiver.
		RuntimeEnvironment.getApplication().sendBroadcast(intent.addCategory("com.renbenex").setPackage("com.renbenex"));
		serve();
	}

	/** Runs, as the platform would, each service the app's receiver has started. */
	private static void serve() {
		// Idling first lets the receiver run and queue its services. The loop then drains that
		// queue, running each one synchronously through handleIntent.
		idle();
		for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null;)
			Robolectric.buildIntentService(GCMIntentService.class, started).create().handleIntent();
	}

	private static Intent message(String status, String number) {
		Intent i = new Intent("com.google.android.c2dm.intent.RECEIVE");
		// Extras are read two at a time as key and value. The number sets OrderId and "CP" +
		// number as OrderNumber.
		String[] kv = { "PushType", "1", "CustomerPhoneName", "Ravi", "OrderId", number, "OrderNumber", "CP" + number,
				"OrderStatusId", status, "CustomerPhoneId", "1", "OrderDateStr", "2024-05-0" + number + " 10:00:00",
				"TotalPrice", "500", "TotalQty", "5", "Phone", "5552101", "Transport", "Blue Dart", "LRNumber", "LR9" };
		for (int k = 0; k < kv.length; k += 2)
			i.putExtra(kv[k], kv[k + 1]);
		return i;
	}

	private static String row(ListView list, int position) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.notification_status)).getText().toString();
	}

	@Test
	public void signInRegistersDeviceWithServerAndMessageIsNotifiedAndStored() {
		signIn("Ravi", "5552101");
		Application app = RuntimeEnvironment.getApplication();
		// Running the queued services performs registration. The stored regid must be the only one
		// the backend holds for this member.
		serve();
		SharedPreferences pref = prefs();
		String regId = pref.getString("regid", "");
		assertFalse(regId.isEmpty());
		assertEquals(Arrays.asList(regId), backend.regIds(pref.getInt("member_id", 0)));
		launch();
		idle();
		// A relaunch with regid already saved starts no service.
		assertNull(shadowOf(app).getNextStartedService());

		// Status 4 yields the dispatched text, and one row stored as "Order Dispatched".
		push(message("4", "2"));
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertTrue(shadowOf(shadowOf(nm).getNotification(0)).getContentText().toString()
				.endsWith("order no#CP2 of Amount-500 for 5 cases, has been dispatched via Blue Dart, bearing LR# LR9. Thank you."));
		Cursor c = new DataBaseHelper(app).getReadableDatabase().rawQuery("select message, OrderNumber, lrnumber from Notification", null);
		assertTrue(c.moveToFirst());
		assertEquals("Order Dispatched CP2 LR9", c.getString(0) + " " + c.getString(1) + " " + c.getString(2));
		assertEquals(1, c.getCount());
		c.close();
	}

	/** A message without an order status, or without any extras, is still notified and stored. */
	@Test
	public void messageWithoutStatusOrExtrasIsNotifiedAndStored() {
		launch();
		Intent noStatus = message("1", "3");
		noStatus.removeExtra("OrderStatusId");
		push(noStatus);
		// A bare intent is also notified and stored, giving 2 rows in all.
		push(new Intent("com.google.android.c2dm.intent.RECEIVE"));
		Application app = RuntimeEnvironment.getApplication();
		assertNotNull(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0));
		assertEquals(2, DatabaseUtils.queryNumEntries(new DataBaseHelper(app).getReadableDatabase(), "Notification"));
	}

	@Test
	public void notificationsListNewestFirstAndClearBadge() {
		signIn("Mina", "5552201");
		GCMIntentService.all_notification_list.clear();
		push(message("1", "1"));
		push(message("4", "2"));
		Application app = RuntimeEnvironment.getApplication();
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		try {
			// Sending the content intent starts Main_Drawer, which is rebuilt from that very
			// intent.
			shadowOf(nm).getNotification(0).contentIntent.send();
		} catch (PendingIntent.CanceledException e) {
			throw new AssertionError(e);
		}
		ActivityController<Main_Drawer> c = Robolectric.buildActivity(Main_Drawer.class,
				shadowOf(app).getNextStartedActivity()).setup();
		Main_Drawer main = c.get();
		TextView badge = (TextView) main.findViewById(R.id.notification);
		assertEquals("1", badge.getText().toString());

		click(main, R.id.notification_image);
		// Pausing here lets the later resume re-read the badge after the list is closed.
		c.pause();
		Notification screen = next();
		ListView list = screen.findViewById(R.id.notification_list);
		// Newest first: the status 4 message sits above the status 1 message.
		assertEquals("Order Dispatched", row(list, 0));
		assertEquals("Order Completed Successfully", row(list, 1));
		click(screen, R.id.close);
		assertTrue(screen.isFinishing());
		c.resume();
		assertEquals("0", badge.getText().toString());

		push(message("2", "3"));
		// Resume re-reads the badge. Drawer entry 7 shows the same 3 messages with status 2
		// newest, and viewing it clears the badge.
		c.pause().resume();
		assertEquals("1", badge.getText().toString());
		drawer(main, 7);
		list = (ListView) main.findViewById(R.id.main_fragment_container).findViewById(R.id.notification_list);
		assertEquals("Order in Process", row(list, 0));
		assertEquals(3, list.getAdapter().getCount());
		c.pause().resume();
		assertEquals("0", badge.getText().toString());
	}
}
