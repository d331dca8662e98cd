/*
 * Tells the backend about a device registration id by sending a GET to one of two paths, register
 * or unregister, with the id percent-encoded into the query. Both share one helper that adds the
 * stored login headers and logs the reply body.
 */
package com.renbenex;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import java.io.IOException;

public final class ServerUtilities {
	private static final String TAG = "ServerUtilities";

	static void register(Context context, String regId) {
		get(context, "CustomerPhone/RegisterDevice?regId=" + Uri.encode(regId));
	}

	static void unregister(Context context, String regId) {
		get(context, "CustomerPhone/UnregisterDevice?regId=" + Uri.encode(regId));
	}

	/**
	 * Blocks the calling thread until the body is read. A missing token is sent as an empty header
	 * and a missing member id as 0. I/O failures are only logged and never reach the caller.
	 */
	private static void get(Context context, String path) {
		SharedPreferences pref = context.getSharedPreferences(Constants.GoldenCrown_APP_PREFERENCES, Context.MODE_PRIVATE);
		HttpGet get = new HttpGet(Constants.URL + path);
		get.setHeader("Accept", "application/json");
		get.setHeader("TOKEN", pref.getString(Constants.AUTHORITY_TOKEN, ""));
		get.setHeader("TOKENTYPE", "3");
		get.setHeader("UserId", Integer.toString(pref.getInt(Constants.MEMBER_ID, 0)));
		try {
			Log.v(TAG, EntityUtils.toString(new DefaultHttpClient().execute(get).getEntity()));
		} catch (IOException e) {
			Log.e(TAG, e.toString());
		}
	}
}
