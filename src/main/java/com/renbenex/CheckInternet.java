/*
 * Reports whether a Wi-Fi or mobile network is connected, by scanning every network the
 * ConnectivityManager lists and matching each one's type name.
 */
package com.renbenex;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CheckInternet {

	public CheckInternet(Context context) {
		mContext = context;
	}
	boolean mhaveConnectedWifi = false;
	boolean mhaveConnectedMobile = false;
	private Context mContext;
	
	public boolean checkInet() {
		ConnectivityManager cm = (ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo[] netInfo = cm.getAllNetworkInfo();
		// Both flags are cleared on each call, so a reused instance reports only the current scan;
		// other network types, such as Ethernet, never make the result true.
		mhaveConnectedWifi = mhaveConnectedMobile = false;
		for (NetworkInfo ni : netInfo) {
			if (ni.getTypeName().equalsIgnoreCase("WIFI"))
				if (ni.isConnected())
					mhaveConnectedWifi = true;
			if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
				if (ni.isConnected())
					mhaveConnectedMobile = true;
		}
		return mhaveConnectedWifi || mhaveConnectedMobile;
	}

}
