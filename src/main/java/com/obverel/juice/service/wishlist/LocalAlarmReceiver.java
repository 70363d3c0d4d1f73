/*
 * Turns a wish-list alarm broadcast into a user notification. onReceive drops intents with any
 * other action, reads the favourite's id, type, title and start date from the extras, and computes
 * whole minutes until the start. Only a start still in the future yields a notification. Its text
 * is a tomorrow or general body string plus the start time as HH:mm, and tapping it opens the
 * activity the application names as notification target, carrying the id and type.
 */
package com.obverel.juice.service.wishlist;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.obverel.juice.R;
import com.obverel.juice.app.JuiceApplication;
import com.obverel.juice.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class LocalAlarmReceiver extends BroadcastReceiver {

    private static final String TAG = "LocalAlarmReceiver";

    public static final String INTENT_ACTION = "com.obverel.juice.intent.LOCALNOTIFICATION";

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.w(TAG, "Local Alarm Receiver called");
        if (!INTENT_ACTION.equals(intent.getAction())) return;

        String id = intent.getStringExtra("FAVOURITE_ID");
        String type = intent.getStringExtra("FAVOURITE_TYPE");
        String title = intent.getStringExtra("FAVOURITE_TITLE");
        Date favouriteDate = (Date) intent.getSerializableExtra("FAVOURITE_DATE");

        // Create notification text and intent
        String notificationText = null;
        Date now = Calendar.getInstance().getTime();
        // Integer division truncates toward zero: a start 90.5 minutes away gives 90, while one 40
        // seconds away gives 0 and, failing the check below, shows nothing.
        long timeToStart = (favouriteDate.getTime() - now.getTime()) / 60000;
        if (timeToStart > 0L) {
            // Is the favourite item happening tomorrow (always 24*60-1)?
            if (timeToStart >= 1439 && timeToStart < 2880) {
                notificationText = context.getString(R.string.localNotificationBodyTomorrow)
                        + ' ' + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(favouriteDate);
            } else {
                notificationText = context.getString(R.string.localNotificationBody)
                        + ' ' + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(favouriteDate);
            }
            Intent appIntent = getNotificationIntent(context);
            appIntent.putExtra("FAVOURITE_ID", id);
            appIntent.putExtra("FAVOURITE_TYPE", type);
            // The current time in seconds serves both as the PendingIntent request code and, with
            // the title as tag, as the notification id, so notifications posted in the same second
            // with the same title replace each other.
            int requestCode = (int) (now.getTime() / 1000);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, appIntent, PendingIntent.FLAG_IMMUTABLE);
            Notification notification = new NotificationCompat.Builder(context, context.getString(R.string.alarm_channel_id))
                    .setSmallIcon(R.drawable.icon)
                    .setColor(ContextCompat.getColor(context,R.color.notification_icon_color))
                    .setTicker(notificationText)
                    .setContentTitle(title)
                    .setContentText(notificationText)
                    .setContentIntent(pendingIntent)
                    .setWhen(System.currentTimeMillis())
                    .setDefaults(Notification.DEFAULT_SOUND)
                    .setAutoCancel(true)
                    .build();
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.notify(title, requestCode, notification);
        }
    }

    protected Intent getNotificationIntent(Context context) {
        Context application = context.getApplicationContext();
        // The cast requires the application object to be a JuiceApplication; any other application
        // class throws ClassCastException here.
        Class<?> notificationActivity = ((JuiceApplication) application).getNotificationTargetActivity();
        return new Intent(context, notificationActivity);
    }

}
