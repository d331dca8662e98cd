/*
 * Handles Google Cloud Messaging callbacks. On registration the ID goes to the server through
 * ServerUtilities and is also saved in shared preferences. On each incoming push, onMessage reads
 * order fields from the intent extras into a fresh Notification_Model and picks the notification
 * text by OrderStatusId. It then appends the model to the static all_notification_list and writes
 * it through Notification_Data. Other callbacks log and forward a message through
 * CommonUtilities.displayMessage, and onMessage and onDeletedMessages share generateNotification
 * to post the system notification.
 */
package com.renbenex;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;
import com.renbenex.database.Notification_Data;
import com.renbenex.models.Notification_Model;

import java.util.ArrayList;

public class GCMIntentService extends GCMBaseIntentService {
	private static final String TAG = "GCMIntentService";
	/**
	 * Created anew in each onMessage and closed right after its single insert, so no connection
	 * stays open between pushes.
	 */
	Notification_Data database;
	/**
	 * Replaced on every message; earlier instances live on only in all_notification_list.
	 */
	Notification_Model modal;
	/**
	 * Public and static, so any code in the process sees it; it grows by one entry per received
	 * message and nothing here removes entries.
	 */
	public static ArrayList<Notification_Model> all_notification_list = new ArrayList<Notification_Model>();

	public GCMIntentService() {
		// The sender ID handed to the base class decides which sender this device registers with.
		super(CommonUtilities.SENDER_ID);
	}

	@Override
	protected void onRegistered(Context context, String registrationId) {
		Log.i(TAG, "Device registered: regId = " + registrationId);
		CommonUtilities.displayMessage(context,
				"Your device registred with GCM");

		ServerUtilities.register(context, registrationId);
		
		Log.d("", "..................registrationId............"+registrationId);
		
		// Saving the ID under "regid" in "app_preferences" lets other code read it without
		// registering again; commit writes synchronously before returning.
		SharedPreferences pref = getSharedPreferences("app_preferences",
				MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		
		editor.putString("regid", registrationId);
		editor.commit();

	}

	@Override
	protected void onUnregistered(Context context, String registrationId) {
		Log.i(TAG, "Device unregistered");
		CommonUtilities.displayMessage(context,
				getString(R.string.gcm_unregistered));
		ServerUtilities.unregister(context, registrationId);

	}

	@Override
	protected void onMessage(Context context, Intent intent) {
		Log.i(TAG, "Received message");
		
		// a missing extra reads as "", since every Notification column is not null
		Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
		String push_type = extras.getString("PushType", "");
		String CustomerPhoneName = extras.getString("CustomerPhoneName", "");
		String order_id = extras.getString("OrderId", "");
		String OrderNumber = extras.getString("OrderNumber", "");
		String OrderStatusId = extras.getString("OrderStatusId", "");
		String CustomerPhoneId = extras.getString("CustomerPhoneId", "");
		String OrderDateStr = extras.getString("OrderDateStr", "");
		String TotalPrice = extras.getString("TotalPrice", "");
		
		String TotalQty = extras.getString("TotalQty", "");
		String Phone = extras.getString("Phone", "");
		String Transport = extras.getString("Transport", "");
		
		String LRNumber = extras.getString("LRNumber", "");
		
		CommonUtilities.displayMessage(context, CustomerPhoneName);
		CommonUtilities.displayMessage(context, push_type);
		CommonUtilities.displayMessage(context, order_id);
		CommonUtilities.displayMessage(context, OrderNumber);
		CommonUtilities.displayMessage(context, OrderStatusId);
		CommonUtilities.displayMessage(context, CustomerPhoneId);
		CommonUtilities.displayMessage(context, OrderDateStr);
		CommonUtilities.displayMessage(context, TotalPrice);
		CommonUtilities.displayMessage(context, TotalQty);
		CommonUtilities.displayMessage(context, Phone);
		
		CommonUtilities.displayMessage(context, Transport);
		CommonUtilities.displayMessage(context, LRNumber);
		
		Log.i(TAG, "push_type message:-" + push_type);
		Log.i(TAG, "message message:-" + CustomerPhoneName);
		Log.i(TAG, "order_id message:-" + order_id);
		Log.i(TAG, "order_id message:-" + OrderNumber);
		Log.i(TAG, "OrderStatusId message:-" + OrderStatusId);
		Log.i(TAG, "CustomerPhoneId message:-" + CustomerPhoneId);
		Log.i(TAG, "OrderDateStr message:-" + OrderDateStr);
		
		Log.i(TAG, "TotalPrice message:-" + TotalPrice);
		Log.i(TAG, "TotalQty message:-" + TotalQty);
		Log.i(TAG, "Phone message:-" + Phone);
		
		Log.i(TAG, "Phone message:-" + Transport);
		Log.i(TAG, "Phone message:-" + LRNumber);

		// A new model per message keeps the list entries from sharing one object.
		modal = new Notification_Model();
		
		
		modal.setPushType(push_type);
		modal.setCustomerPhoneName(CustomerPhoneName);
		modal.setOrderId(order_id);
		modal.setOrderStatusId(OrderStatusId);
		modal.setCustomerPhoneId(CustomerPhoneId);
		modal.setOrderDateStr(OrderDateStr);
		modal.setTotalPrice(TotalPrice);
		modal.setTotalQty(TotalQty);
		modal.setPhone(Phone);
		modal.setTransport(Transport);
		modal.setLRNumber(LRNumber);
		modal.setOrderNumber(OrderNumber);
		
		
		
		// OrderStatusId picks both the notification text and the short pushMessage stored with the
		// model: 1 received, 2 in process, 3 cancelled, 4 dispatched. Any other value, including
		// the "" read for a missing extra, falls into the refund branch.
		if (OrderStatusId.equals("1")) {
			
			
			
			generateNotification(
					context,
					"Hi,"
							+ CustomerPhoneName
							+ ", your order no# "
							+ OrderNumber
							+ " of Amount-"
							+ TotalPrice
							+ " for "
							+ TotalQty
							+ " cases, has been received.We shall update you as your order is processed.Thank you");
			// The stored pushMessage is a short label, separate from the longer notification text
			// shown to the user.
			modal.setPushMessage("Order Completed Successfully");
		} else if (OrderStatusId.equals("2")) {
			generateNotification(
					context,
					" Hi,"
							+ CustomerPhoneName
							+ ", your order no#"
							+ OrderNumber
							+ " of Amount-"
							+ TotalPrice
							+ " for "
							+ TotalQty
							+ " cases, is being processed. Once the order is dispatched, we will send the shipping information. Thank you.");

			modal.setPushMessage("Order in Process");
		} else if (OrderStatusId.equals("3")) {
			generateNotification(
					context,
					"Hi,"
							+ CustomerPhoneName
							+ ", your order no#"
							+ OrderNumber
							+ " of Amount-"
							+ TotalPrice
							+ " for "
							+ TotalQty
							+ " cases, has been cancelled. Kindly call 18005550100 if you have any queries.");
			modal.setPushMessage("Order Cancel");

		} else if (OrderStatusId.equals("4")) {
			// Only status 4 puts Transport and LRNumber into the text, e.g. Transport "X" and
			// LRNumber "42" end the message with "dispatched via X, bearing LR# 42. Thank you."
			generateNotification(
					context,
					"Hi,"
							+ CustomerPhoneName
							+ ", your order no#"
							+ OrderNumber
							+ " of Amount-"
							+ TotalPrice
							+ " for "
							+ TotalQty
							+ " cases, has been dispatched via "
							+ Transport
							+ ", bearing LR# "
							+ LRNumber
							+ ". Thank you.");
			modal.setPushMessage("Order Dispatched");

		} else {
			generateNotification(context, " Order Refund ");
			modal.setPushMessage("Order Refund");

		}
		
		
		// The in-memory list is updated before the database write, so the entry is present there
		// even if the insert throws.
		all_notification_list.add(modal);
		Log.e("LIST SIZE", "-----" + all_notification_list.size());
		
		
		// getApplicationContext is passed rather than the callback's context, and the database is
		// opened just for this one insert.
		database = new Notification_Data(getApplicationContext());
		database.open();
		database.createproductModal(modal);
		database.close();
	}

	@Override
	protected void onDeletedMessages(Context context, int total) {
		Log.i(TAG, "Received deleted messages notification");
		// The string resource is formatted with the count of messages the server dropped.
		String message = getString(R.string.gcm_deleted, total);
		CommonUtilities.displayMessage(context, message);

		generateNotification(context, message);
	}

	@Override
	public void onError(Context context, String errorId) {
		Log.i(TAG, "Received error: " + errorId);
		CommonUtilities.displayMessage(context,
				getString(R.string.gcm_error, errorId));
	}

	@Override
	protected boolean onRecoverableError(Context context, String errorId) {
		Log.i(TAG, "Received recoverable error: " + errorId);
		CommonUtilities.displayMessage(context,
				getString(R.string.gcm_recoverable_error, errorId));
		// Whether to retry is left to the base class's decision.
		return super.onRecoverableError(context, errorId);
	}

	/**
	 * Posts a notification titled with the app name; tapping it opens Main_Drawer.
	 */
	private static void generateNotification(Context context, String message) {
		int icon = R.drawable.logo;
		long when = System.currentTimeMillis();
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		String title = context.getString(R.string.app_name);
		Intent notificationIntent = new Intent(context, Main_Drawer.class);
		// set intent so it does not start a new activity
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// Request code 0 and flags 0 make every call reuse the same PendingIntent for Main_Drawer.
		PendingIntent intent = PendingIntent.getActivity(context, 0,
				notificationIntent, 0);
		android.app.Notification notification = new android.support.v4.app.NotificationCompat.Builder(context)
				.setSmallIcon(icon).setTicker(message).setWhen(when).setContentTitle(title)
				.setContentText(message).setContentIntent(intent).build();
		// AUTO_CANCEL removes the notification once tapped; sound and vibration are added to the
		// builder's defaults.
		notification.flags |= android.app.Notification.FLAG_AUTO_CANCEL;
		notification.defaults |= android.app.Notification.DEFAULT_SOUND;
		notification.defaults |= android.app.Notification.DEFAULT_VIBRATE;
		// Every call uses id 0, so a new notification replaces the previous one instead of
		// stacking.
		notificationManager.notify(0, notification);
	}

	
}
