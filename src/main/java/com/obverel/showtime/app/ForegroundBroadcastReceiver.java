/*
 * Passes every broadcast it receives to one registered Callback, or drops it when none is set.
 * Registering a callback replaces the previous one, and unregistering clears it.
 */
package com.obverel.showtime.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Forwards received broadcasts to the currently registered {@link Callback}, if any.
 */
public class ForegroundBroadcastReceiver extends BroadcastReceiver {
	public interface Callback {
		void onForegroundIntentReceived(Intent intent);
	}

	public static final String COMMAND = "com.obverel.ntfi.FOREGROUND_COMMAND";
	public static final String ACTION = "com.obverel.ntfi.FOREGROUND_ACTION";
	private Callback mCallback;

	@Override
	public void onReceive(Context context, Intent intent) {
		// Reading the field once means the null check and the call use the same callback, even if
		// unregisterCallback runs in between.
		Callback callback = mCallback;
		if (callback != null) {
			callback.onForegroundIntentReceived(intent);
		}
	}

	public void registerCallback(Callback callback) {
		mCallback = callback;
	}

	public void unregisterCallback() {
		mCallback = null;
	}
}
