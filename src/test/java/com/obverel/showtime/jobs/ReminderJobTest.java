/*
 * Drives the main activity through a signed-up customer hearting two shows, then uses
 * Robolectric's shadows to check that exactly two alarms were scheduled, fires each one and reads
 * the resulting notifications' titles and texts. The expected start time comes from the first
 * alarm's trigger time plus an hour, formatted in the default locale, so the check holds in
 * whatever zone the test machine runs. Finally, launching the Hamlet reminder's saved content
 * intent has to reach that show's card.
 */
package com.obverel.showtime.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.obverel.showtime.R;
import com.obverel.showtime.app.MainActivityTestCase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * J14: hearting two shows sets an alarm for each; going off, each reminds of its show, and the
 * reminder opens the show's card.
 */
public class ReminderJobTest extends MainActivityTestCase {

    @Test
    public void favouriteShowsRemindBeforeTheyStart() throws Exception {
        launch(null);
        signUp("reminders@showtime.example");
        click("Shows");
        // Each show is opened from the list, hearted on its detail and backed out of, so the next
        // one is again picked from the list.
        for (String show : new String[] {"Hamlet", "The Mistress of the Inn"}) {
            clickItem(show);
            screen().findViewById(R.id.card_detail_favourite).performClick();
            settle();
            activity.onBackPressed();
            settle();
        }
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        assertEquals(2, alarms.getScheduledAlarms().size());
        // Both shows start at 19:00 UTC, shown in the device's zone; the alarm goes off the manifest's 60 minutes before
        String start = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(
                alarms.getScheduledAlarms().get(0).getTriggerAtMs() + 60 * 60000));
        // The loop walks a copy of the scheduled alarms, so it does not depend on whether firing
        // changes the shadow's own list.
        for (ShadowAlarmManager.ScheduledAlarm alarm : new ArrayList<>(alarms.getScheduledAlarms())) {
            alarms.fireAlarm(alarm);
        }
        settle();
        List<Notification> reminders = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        List<String> texts = new ArrayList<>();
        // Each entry is the title, a colon and the body; for example, on a device at UTC+1 it
        // reads "Hamlet: The show starts at 20:00".
        for (Notification reminder : reminders) {
            texts.add(reminder.extras.getString(Notification.EXTRA_TITLE) + ": " + reminder.extras.getString(Notification.EXTRA_TEXT));
        }
        assertEquals(texts.toString(), 2, texts.size());
        assertTrue(texts.toString(), texts.contains("Hamlet: The show starts at " + start));
        assertTrue(texts.toString(), texts.contains("The Mistress of the Inn: The show starts at " + start));

        // The first to go off, Hamlet's, opens its card
        Notification hamlet = reminders.get(texts.indexOf("Hamlet: The show starts at " + start));
        // The texts were built in the same order as the notifications, so the index found in texts
        // picks the matching notification.
        launch(shadowOf(hamlet.contentIntent).getSavedIntent());
        List<String> detail = texts(screen());
        assertTrue(detail.toString(), detail.contains("Hamlet") && detail.contains("by William Shakespeare"));
    }
}
