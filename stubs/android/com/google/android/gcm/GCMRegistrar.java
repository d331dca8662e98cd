// A stand-in for the push client's com.google.android.gcm.GCMRegistrar: push can't be had here, so this plays the push service and hands the app a new registration through the manifest's receiver.
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public final class GCMRegistrar {

	public static void register(Context context, String... senderIds) {
		Intent intent = new Intent("com.google.android.c2dm.intent.REGISTRATION");
		intent.addCategory(context.getPackageName()).setPackage(context.getPackageName());
		context.sendBroadcast(intent.putExtra("registration_id", UUID.randomUUID().toString()));
	}
}
