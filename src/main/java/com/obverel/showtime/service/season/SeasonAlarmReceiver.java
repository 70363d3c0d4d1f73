/*
 * Turns a season local-notification intent into a posted notification that opens the app's
 * notification target activity when tapped. The message text depends on the intent's free-show
 * flag, title and date. After posting, it records an analytics event and sends a foreground
 * broadcast carrying the season update command. Other actions are ignored.
 */
package com.obverel.showtime.service.season;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.obverel.juice.app.JuiceApplication;
import com.obverel.juice.service.analytics.AnalyticsManager;
import com.obverel.juice.service.metadata.MetaData;
import com.obverel.juice.store.ContentStore;
import com.obverel.showtime.R;
import com.obverel.showtime.app.Application;
import com.obverel.showtime.common.util.Analytics;
import com.obverel.showtime.common.util.Dates;
import com.obverel.showtime.common.util.Notifications;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;

import java.util.Calendar;
import java.util.Date;
import java.util.Random;

import javax.inject.Inject;

public class SeasonAlarmReceiver extends com.obverel.juice.service.season.SeasonAlarmReceiver {

    /**
     * Command value placed in the foreground broadcast after each posted notification.
     */
    public static final String UPDATE_SEASON = "com.obverel.showtime.UPDATE_SEASON";

    @Inject
    ContentStore mContentStore;
    @Inject
    AnalyticsManager mAnalyticsManager;
    @Inject
    ResourceManager mResourceManager;
    @Inject
    ThemeManager mThemeManager;
    @Inject
    MetaData mMetaData;

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Injection happens only inside this branch, so for other actions the injected fields stay
        // unset.
        if ("com.obverel.juice.intent.SEASONLOCALNOTIFICATION".equals(intent.getAction())) {

            ((Application) context.getApplicationContext()).getComponent().inject(this);

            final Class targetClass = ((JuiceApplication) context.getApplicationContext()).getNotificationTargetActivity();

            // Seconds since the epoch, truncated to int, passed to the builder as its time value.
            final int when = (int) (Calendar.getInstance().getTime().getTime() / 1000);
            // Falls back to 0 when the theme yields no value for the notification icon color.
            final int color = mThemeManager.getColor("app_notification_iconColor", 0);
            boolean seasonFree = intent.getBooleanExtra("SEASON_FREE_SHOW", false);
            String title = intent.getStringExtra("SEASON_TITLE");
            Date showDate = (Date) intent.getSerializableExtra("SEASON_DATE");
            // A missing date gives an empty string, so the message is still built; otherwise the
            // date reads as weekday name, day number and full month name.
            String showDateFormat = showDate == null ? "" : Dates.createSimpleDateFormat("EEEE d MMMM").format(showDate);

            String message;
            // Free shows use the choosable-show text and all others the fixed-show text; both take
            // the title and the formatted date as arguments.
            if (seasonFree) {
                message = mResourceManager.getString("season_notification_message_choosableShow", title, showDateFormat);
            } else {
                message = mResourceManager.getString("season_notification_message_fixedShow", title, showDateFormat);
            }

            final String subTitle = mContentStore.loadApplication().getName();

            final NotificationCompat.Builder notificationBuilder = Notifications.createDefaultNotificationBuilder(context, subTitle, color, when, null, message, R.string.alarm_channel_id);
            // A random id, seeded from nanoTime, keeps separate alarms from replacing each other's
            // notification. It is also the PendingIntent request code, so each tap intent stays
            // distinct.
            final Random rnd = new Random(System.nanoTime());
            final int notificationId = rnd.nextInt();
            final Intent notificationIntent = new Intent(context, targetClass);
            notificationIntent.putExtra("showSeason", true);
            // Recent Android versions require an explicit mutability flag on PendingIntents.
            final PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
            notificationBuilder.setContentIntent(contentIntent);
            final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Without a notification service, nothing is posted, tracked or broadcast.
            if (notificationManager != null) {
                // The tag is the message hash, so identical messages share a tag but still differ
                // by id.
                notificationManager.notify(String.valueOf(message.hashCode()), notificationId, notificationBuilder.build());

                mAnalyticsManager.trackEvent(Analytics.Event.SEASON_ALERT_RECEIVED);
                sendUpdateSeasonBroadcast(context);
            }
        }
    }

    /**
     * Sends an implicit broadcast with the foreground action, whose command extra is
     * UPDATE_SEASON.
     */
    private void sendUpdateSeasonBroadcast(Context context) {
        Intent updateSeason = new Intent("com.obverel.ntfi.FOREGROUND_ACTION");
        updateSeason.putExtra("com.obverel.ntfi.FOREGROUND_COMMAND", UPDATE_SEASON);
        context.sendBroadcast(updateSeason);
    }
}
