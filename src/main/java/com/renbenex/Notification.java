/*
 * Shows every stored notification, newest first. onCreate clears GCMIntentService's pending list,
 * which makes Main_Drawer's badge read 0 on its next resume. It then reads all rows from
 * Notification_Data into the static list, reverses them and binds them to the list view. The close
 * icon leaves the screen the same way the back key does.
 */
package com.renbenex;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renbenex.adapter.Notification_Adapter;
import com.renbenex.database.Notification_Data;
import com.renbenex.models.Notification_Model;

import java.util.ArrayList;
import java.util.Collections;

public class Notification extends Activity {

	TextView txt_notification;
	Typeface Font;
	ImageView close;
	ListView notification_list;
	Notification_Adapter adapter;
	/**
	 * Public static and replaced by a fresh database read on each onCreate.
	 */
	public static ArrayList<Notification_Model> notification_list_data = new ArrayList<Notification_Model>();
	Notification_Data database;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notification);

		notification_list = (ListView) findViewById(R.id.notification_list);

		// Clearing the shared list here marks notifications as seen even when the screen is
		// reached without going through Main_Drawer's icon.
		GCMIntentService.all_notification_list.clear();
		
		Log.d("list size", ""
				+ GCMIntentService.all_notification_list.size());

		Font = Typeface.createFromAsset(getAssets(),
				"fonts/BebasNeue Regular.otf");

		txt_notification = (TextView) findViewById(R.id.txt_notification);
		txt_notification.setTypeface(Font);

		close = (ImageView) findViewById(R.id.close);
		// The close icon takes the same path as the back key.
		close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		// Opened with the application context; every stored row is read into the static list.
		database = new Notification_Data(getApplication());
		database.open();

		notification_list_data = database.getAllProductModals();

		// newest notifications first
		Collections.reverse(notification_list_data);
		adapter = new Notification_Adapter(Notification.this,
				notification_list_data, getResources());

		notification_list.setAdapter(adapter);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
