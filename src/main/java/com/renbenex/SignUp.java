/*
 * Sign-up screen. The button checks that name and phone are non-empty and that the CheckInternet
 * check passes, shows a wait dialog, and posts both values as JSON on a CommonPostRequestThread.
 * The reply's result reaches responseListener, which turns it into a message for handler. On a
 * positive result the handler saves name and phone to preferences, opens Confirm and closes this
 * screen. The name and phone fields carry the values from the click to the handler, so they must
 * be set before the request starts.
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

public class SignUp extends Activity {
	EditText ed_name, ed_phone;
	Button btn_signup;
	Typeface Font, Font2;
	Dialog dialog;
	SharedPreferences pref;
	/**
	 * Set on each click and read later by the handler when saving, so they hold the last submitted
	 * values.
	 */
	String name, phone;

	/**
	 * Created on the main thread along with the activity, so its messages run there and may touch
	 * the UI. What 1 means success, -2 is the server's null-input reply, and any other value only
	 * closes the dialog.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				if (dialog != null && dialog.isShowing())
					dialog.dismiss();
				if (msg.what == 1) {
					pref.edit().putString(Confirm.PHONENO, phone).putString("Name", name).commit();
					Toast.makeText(getApplicationContext(), "Verification code sent to your phone..", Toast.LENGTH_LONG).show();
					startActivity(new Intent(SignUp.this, Confirm.class));
					finish();
				} else if (msg.what == -2) {
					Toast.makeText(getApplicationContext(), "Null Input", Toast.LENGTH_LONG).show();
				}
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
					// Every positive result collapses to 1, so 3 and 1 both count as success. Zero
					// and negatives pass through unchanged; for example -2 shows the null-input
					// toast. A null or empty reply sends no message.
					int res = new JSONObject(response).getInt("result");
					handler.sendEmptyMessage(res > 0 ? 1 : res);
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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign_up);
		pref = getSharedPreferences(Constants.GoldenCrown_APP_PREFERENCES, Context.MODE_PRIVATE);
		Font = Typeface.createFromAsset(getAssets(), "fonts/BebasNeue Regular.otf");
		Font2 = Typeface.createFromAsset(getAssets(), "fonts/Proxima Nova Condensed Regular.otf");
		ed_name = (EditText) findViewById(R.id.ed_name);
		ed_name.setTypeface(Font);
		ed_phone = (EditText) findViewById(R.id.ed_phone);
		ed_phone.setTypeface(Font);
		btn_signup = (Button) findViewById(R.id.btn_signup);
		btn_signup.setTypeface(Font);

		btn_signup.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				name = ed_name.getText().toString().trim();
				phone = ed_phone.getText().toString().trim();
				if (name.length() == 0) {
					Toast.makeText(getApplicationContext(), "Please enter your name", Toast.LENGTH_LONG).show();
				} else if (phone.length() == 0) {
					Toast.makeText(getApplicationContext(), "Please enter phone number", Toast.LENGTH_LONG).show();
				} else if (new CheckInternet(SignUp.this).checkInet()) {
					dialog = new Dialog(SignUp.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setCancelable(true);
					dialog.setContentView(R.layout.cusotm_dialog_layout);
					TextView title = (TextView) dialog.findViewById(R.id.title);
					title.setTypeface(Font2);
					TextView txt_loading_message = (TextView) dialog.findViewById(R.id.txt_loading_message);
					txt_loading_message.setTypeface(Font2);
					txt_loading_message.setText("Registering. Please wait..");
					dialog.show();
					JSONObject json = new JSONObject();
					try {
						json.put("Name", name);
						json.put("Phone", phone);
					} catch (Exception e) {
						e.printStackTrace();
					}
					// The three empty strings leave out the UserId, TOKEN and TOKENTYPE headers,
					// because the thread adds each one only when it is non-empty.
					new CommonPostRequestThread(Constants.URL + Constants.USER_LOGIN, json.toString(),
							responseListener, exceptionListener, "", "", "").start();
				} else {
					Toast.makeText(getApplicationContext(), "Please check your internet connection", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
}
