/*
 * Receives the dialog show and dismiss requests that DialogHandler decodes from messages.
 */
package com.obverel.showtime.app;

import android.os.Bundle;

interface DialogHandlerCallback {
	void showDialogFromHandler(DialogHandler.Type type, Bundle extras);

	void dismissDialogFromHandler(DialogHandler.Type type);
}
