package com.obverel.showtime.common.util;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.obverel.juice.app.JuiceApplication;
import com.obverel.showtime.R;

/**
 * Notification helpers of the app.
 */
public class Notifications {

    /**
     * Extra of a push notification intent that carries the push message for the campaign popup.
     * MainActivity removes it once the popup is shown, so the popup appears once per push.
     */
    public static final String EXTRA_DEFAULT_PUSH_MESSAGE = "defaultPushMessage";

    /**
     * A notification that opens the notification target activity, with the item pk as "itemPk"
     * when there is one.
     *
     * @param color          accent colour of the small icon
     * @param requestId      request code of the content intent, so each notification keeps its own
     * @param channelIdResId string resource with the id of the channel
     */
    public static NotificationCompat.Builder createDefaultNotificationBuilder(Context context, String title, int color,
                                                                              int requestId, Integer pk, String message,
                                                                              int channelIdResId) {
        // The application must be a JuiceApplication, because it supplies the activity that the
        // notification opens.
        Class<?> target = ((JuiceApplication) context.getApplicationContext()).getNotificationTargetActivity();
        Intent intent = new Intent(context, target);
        if (pk != null) {
            intent.putExtra("itemPk", pk);
        }
        // Pending intents that differ only in extras count as the same one. A shared request code
        // would hand every notification the first item pk.
        PendingIntent contentIntent = PendingIntent.getActivity(context, requestId, intent,
                PendingIntent.FLAG_IMMUTABLE);

        // On Android O and later the channel must already exist, or the notification is not shown.
        return new NotificationCompat.Builder(context, context.getString(channelIdResId))
                .setSmallIcon(R.drawable.icon)
                .setColor(color)
                .setTicker(message)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(contentIntent)
                .setWhen(System.currentTimeMillis())
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setDefaults(Notification.DEFAULT_SOUND)
                .setAutoCancel(true);
    }

    /**
     * True when the intent comes from a push that has a message for the campaign popup, and the
     * campaign add-on is enabled. An unset add-on counts as disabled.
     */
    public static boolean canShowNotificationPopup(Intent intent, Boolean campaignEnabled) {
        // The null check comes first, because unboxing a null Boolean throws.
        return campaignEnabled != null && campaignEnabled && intent != null
                && !TextUtils.isEmpty(intent.getStringExtra(EXTRA_DEFAULT_PUSH_MESSAGE));
    }
}
