/*
 * Address form that sends the entered fields as JSON, with fixed extras, to the address endpoint,
 * using the stored member id and token as request headers. The parallel arrays tie each EditText
 * to its JSON key and to its required-field message, and RESULTS gives the toast for each server
 * result. On success the handler closes the screen. Unless the static hand-off flag was 1 at
 * launch, it first opens Order_Summary with the entered contact and address.
 */
package com.renbenex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.renbenex.http.CommonPostRequestThread;
import com.renbenex.http.IHttpExceptionListener;
import com.renbenex.http.IHttpResponseListener;

import org.json.JSONObject;

public class Update_Customer_Addreess extends Activity {
	/**
	 * Set by the caller before starting this activity. onCreate copies it into shiffing and resets
	 * it to 0, so each launch sees the value only once.
	 */
	public static int shiffing_value = 0;
	static final int[] IDS = { R.id.ed_name, R.id.ed_cntct_person_value, R.id.ed_add1_value, R.id.ed_add2_value,
			R.id.ed_city_value, R.id.ed_state_value, R.id.ed_pincode_value, R.id.ed_phone_value, R.id.ed_email_value };
	static final String[] KEYS = { "Name", "ContactPerson", "AddressLine1", "AddressLine2", "City", "State",
			"Pincode", "Phone", "EmailId" };
	static final String[] CHECKS = { "Please enter name", "Please enter contact person", "Please enter address", null,
			"Please enter city", "Please enter state", "Please enter pincode", "Please enter phone number", null };
	/**
	 * Indexed by the handler's message code. Server results 0 to 5 use the same index, and -1 uses
	 * index 6.
	 */
	static final String[] RESULTS = { "Excepion..", "Shipping Address Added Successfully..", "Invalid Address type..",
			"Invalid Customer", " Invalid AddressId", "Null Inputs", "Unauthnticate" };
	EditText[] ed = new EditText[IDS.length];
	Button btn_save;
	Typeface Font, Font1;
	Dialog dialog;
	SharedPreferences pref;
	String AuthorityToken, cid;
	int shiffing;

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				if (dialog != null && dialog.isShowing())
					dialog.dismiss();
				Toast.makeText(Update_Customer_Addreess.this, RESULTS[msg.what], Toast.LENGTH_LONG).show();
				if (msg.what != 1)
					return;
				if (shiffing != 1) {
					Intent intent = new Intent(Update_Customer_Addreess.this, Order_Summary.class);
					intent.putExtra("name", text(1));
					intent.putExtra("addressLine", text(2));
					intent.putExtra("city", text(4));
					intent.putExtra("state", text(5));
					intent.putExtra("pincode", text(6));
					intent.putExtra("phone", text(7));
					startActivity(intent);
				}
				finish();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	IHttpResponseListener responseListener = new IHttpResponseListener() {
		@Override
		public void handleResponse(String response) {
			try {
				if (response != null && response.length() != 0) {
					Log.e("", "response" + response);
					// Example: {"result":1} sends 1 and shows the success text, and -1 sends 6.
					// Any other value sends no message, so no toast shows and the dialog is not
					// dismissed.
					int res = new JSONObject(response).getInt("result");
					if (res >= 0 && res <= 5)
						handler.sendEmptyMessage(res);
					else if (res == -1)
						handler.sendEmptyMessage(6);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	IHttpExceptionListener exceptionListener = new IHttpExceptionListener() {
		@Override
		public void handleException(String message) {
			try {
				if (dialog != null && dialog.isShowing())
					dialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Returns the untrimmed text of field i, so the JSON keeps spaces that the required-field
	 * check ignores.
	 */
	String text(int i) {
		return ed[i].getText().toString();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update__customer__addreess);
		shiffing = shiffing_value;
		shiffing_value = 0;
		pref = getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
		AuthorityToken = pref.getString("token", "");
		cid = Integer.toString(pref.getInt("member_id", 0));
		Log.e("", "cid:-" + cid);
		Font1 = Typeface.createFromAsset(getAssets(), "fonts/BebasNeue Regular.otf");
		Font = Typeface.createFromAsset(getAssets(), "fonts/Mark Simonson - Proxima Nova Regular.otf");
		for (int i = 0; i < IDS.length; i++) {
			ed[i] = (EditText) findViewById(IDS[i]);
			ed[i].setTypeface(Font);
		}
		btn_save = (Button) findViewById(R.id.btn_save);
		btn_save.setTypeface(Font1);

		btn_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				for (int i = 0; i < IDS.length; i++) {
					// Stops at the first empty required field in array order, so only one message
					// shows per tap. A field holding only whitespace counts as empty.
					if (CHECKS[i] != null && text(i).trim().length() == 0) {
						Toast.makeText(getApplicationContext(), CHECKS[i], Toast.LENGTH_LONG).show();
						return;
					}
				}
				dialog = new Dialog(Update_Customer_Addreess.this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setCancelable(true);
				dialog.setContentView(R.layout.cusotm_dialog_layout);
				TextView title = (TextView) dialog.findViewById(R.id.title);
				title.setTypeface(Font);
				TextView txt_loading_message = (TextView) dialog.findViewById(R.id.txt_loading_message);
				txt_loading_message.setTypeface(Font);
				txt_loading_message.setText("Checking. Please wait...");
				dialog.show();
				JSONObject json = new JSONObject();
				try {
					for (int i = 0; i < KEYS.length; i++)
						json.put(KEYS[i], text(i));
					json.put("AddressTypeId", 2);
					json.put("BussinessTypeId", 0);
					json.put("Country", "India");
					json.put("Website", "");
					json.put("PAN", "");
					json.put("TIN", "");
					json.put("id", 0);
					Log.d("", " innerJson:-" + json.toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Sends the member id, token and token type 3 as headers. A member id of 0 is
				// still sent, since only empty strings are left out.
				new CommonPostRequestThread(Constants.URL + Constants.Update_Customer_Addreess_URL, json.toString(),
						responseListener, exceptionListener, cid, AuthorityToken, "3").start();
			}
		});
	}
}
