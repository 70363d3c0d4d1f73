/*
 * Builds a default notification whose content intent opens the activity the application names as
 * its notification target, passing an optional item pk as the "itemPk" extra. Callers can adjust
 * the returned builder before posting it.
 */
package com.obverel.juice.util;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.obverel.juice.R;
import com.obverel.juice.app.JuiceApplication;

public class Notifications {
    public static NotificationCompat.Builder createDefaultNotificationBuilder(Context context, String title, Integer requestId, Integer pk, String tickerText, int channelIdResId) {
        // The application context must be a JuiceApplication, or this cast throws
        // ClassCastException.
        Class<?> target = ((JuiceApplication)context.getApplicationContext()).getNotificationTargetActivity();

        Intent intent = new Intent(context, target);

        // Check for a specific item pk to be loaded or just a generic alert
        if (pk != null) {
            intent.putExtra("itemPk", pk);
        }

        // requestId is unboxed here, so null throws NullPointerException. Extras are not compared
        // when PendingIntents are matched, so distinct request codes keep notifications with
        // different pks apart.
        PendingIntent contentIntent = PendingIntent.getActivity(context, requestId, intent,
                PendingIntent.FLAG_IMMUTABLE);

        // channelIdResId names a string resource holding the channel id. The ticker text is reused
        // as both the collapsed and the expanded text.
        return new NotificationCompat.Builder(context, context.getString(channelIdResId))
                .setSmallIcon(R.drawable.icon)
                .setColor(ContextCompat.getColor(context, R.color.notification_icon_color))
                .setTicker(tickerText)
                .setContentTitle(title)
                .setContentText(tickerText)
                .setContentIntent(contentIntent)
                .setWhen(System.currentTimeMillis())
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(tickerText))
                .setDefaults(Notification.DEFAULT_SOUND)
                .setAutoCancel(true);
    }
}
