// A stand-in for the push client's com.google.android.gcm.GCMBaseIntentService: push can't be had here, so this only hands the registration and message intents it is given to the app's callbacks.
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class GCMBaseIntentService extends IntentService {

	protected GCMBaseIntentService(String... senderIds) {
		super("GCMIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		String action = intent.getAction();
		if ("com.google.android.c2dm.intent.REGISTRATION".equals(action)) {
			// Registration errors go straight to onError here; the library first passes a
			// SERVICE_NOT_AVAILABLE error to onRecoverableError and retries with backoff.
			if (intent.getStringExtra("registration_id") != null)
				onRegistered(this, intent.getStringExtra("registration_id"));
			else if (intent.getStringExtra("unregistered") != null)
				onUnregistered(this, intent.getStringExtra("unregistered"));
			else if (intent.getStringExtra("error") != null)
				onError(this, intent.getStringExtra("error"));
		} else if ("com.google.android.c2dm.intent.RECEIVE".equals(action)) {
			if ("deleted_messages".equals(intent.getStringExtra("message_type")))
				onDeletedMessages(this, Integer.parseInt(intent.getStringExtra("total_deleted")));
			else
				onMessage(this, intent);
		}
	}

	protected abstract void onRegistered(Context context, String registrationId);

	protected abstract void onUnregistered(Context context, String registrationId);

	protected abstract void onMessage(Context context, Intent intent);

	protected abstract void onError(Context context, String errorId);

	protected void onDeletedMessages(Context context, int total) {
	}

	protected boolean onRecoverableError(Context context, String errorId) {
		return true;
	}
}
