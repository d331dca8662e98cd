/*
 * Broadcasts a text message in an Intent with a fixed action, so any receiver registered for that
 * action can read it from the message extra.
 */
package com.renbenex;

import android.content.Context;
import android.content.Intent;

public final class CommonUtilities {
	static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
	public static final String DISPLAY_MESSAGE_ACTION = "com.renbenex.DISPLAY_MESSAGE";
	public static final String EXTRA_MESSAGE = "message";

	static void displayMessage(Context context, String message) {
		Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
		intent.putExtra(EXTRA_MESSAGE, message);
		context.sendBroadcast(intent);
	}
}
