/*
 * Sends push messages straight to PushMessageService and inspects the notifications it posts. A
 * message without data posts nothing. One with an itemPk posts a notification titled Showtime
 * whose content intent, once launched, opens that item's card. A message that also names an image
 * URL is posted later, with the image as its picture, so the test waits for it.
 */
package com.obverel.showtime.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.obverel.showtime.app.MainActivityTestCase;
import com.obverel.showtime.service.customer.PushMessageService;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** J33: a push message, with or without an image, becomes a notification that opens its card. */
public class PushJobTest extends MainActivityTestCase {

    private static void push(String message, String data) {
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT");
        intent.putExtra("message", message);
        if (data != null) {
            intent.putExtra("data", data);
        }
        // Each call builds and creates a fresh service, then delivers the intent through
        // startCommand with no flags and start id 1.
        Robolectric.buildService(PushMessageService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void pushShowsANotificationThatOpensItsCard() throws Exception {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        push("Without data", null);
        // The data is a JSON object; itemPk 40 is the item whose card must show Hamlet.
        push("Hamlet tonight", "{\"itemPk\":40}");

        List<Notification> notifications = shadowOf(manager).getAllNotifications();
        assertEquals("only the push with data is shown", 1, notifications.size());
        Notification notification = notifications.get(0);
        assertEquals("Hamlet tonight", shadowOf(notification).getContentText().toString());
        assertEquals("Showtime", shadowOf(notification).getContentTitle().toString());

        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        launch(opened);
        List<String> texts = texts(screen());
        assertTrue("the card of the push in " + texts, texts.contains("Hamlet"));

        // Clears the first notification, so the wait below sees only the gala one.
        manager.cancelAll();
        push("Gala night: last seats", "{\"itemPk\":42,\"imageUrl\":\"http://127.0.0.1:18080/images/ntfi/gala.png\"}");
        // Settles at most 30 times and stops as soon as a notification appears, because the one
        // with an image is not posted at once.
        for (int i = 0; i < 30 && shadowOf(manager).getAllNotifications().isEmpty(); i++) {
            settle();
        }
        Notification gala = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Gala night: last seats", shadowOf(gala).getContentText().toString());
        // The picture extra must be filled, which shows that the image URL was loaded into the
        // notification.
        assertTrue("the worker's picture from the server", gala.extras.get(Notification.EXTRA_PICTURE) != null);
        launch(shadowOf(gala.contentIntent).getSavedIntent());
        assertTrue("the card of the push with an image", texts(screen()).contains("Swan Lake"));
    }
}
