/*
 * Turns queued messages into dialog show or dismiss calls on a DialogHandlerCallback. The dialog
 * Type, the Operation and an optional extras Bundle are read from the message data under the ARG
 * keys below. The pausing and weak callback handling come from BaseHandler.
 */
package com.obverel.showtime.app;

import android.os.Message;

public class DialogHandler extends BaseHandler<DialogHandlerCallback> {
	public enum Type {
		ALERT_DIALOG, PROGRESS_DIALOG, LOGIN_DIALOG, LOGOUT_DIALOG
	}

	public enum Operation {
		SHOW, DISMISS
	}

	static final String ARG_TYPE = "type";
	static final String ARG_OPERATION = "operation";
	static final String ARG_EXTRA_DATA = "extraData";

	DialogHandler(DialogHandlerCallback callback) {
		super(callback);
	}

	@Override
	void handleMessage(Message msg, DialogHandlerCallback callback) {
		final Type type = (Type) msg.getData().getSerializable(ARG_TYPE);
		final Operation operation = (Operation) msg.getData().getSerializable(ARG_OPERATION);

		// Switching on a null enum would throw a NullPointerException, so a message without an
		// operation is dropped here. A missing type is not checked and reaches the callback as
		// null.
		if (operation == null) {
			return;
		}

		switch (operation) {
			case SHOW:
				callback.showDialogFromHandler(type, msg.getData().getBundle(ARG_EXTRA_DATA));
				break;
			case DISMISS:
				callback.dismissDialogFromHandler(type);
				break;
		}
	}
}
