package com.obverel.juice.service.location;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.obverel.juice.app.Constants;

/**
 * Foreground service that keeps the app alive for region monitoring while it is in the
 * background, showing the notification it is started with. GeofenceMonitor starts it and
 * MainActivity stops it.
 */
public class LocalNotificationService extends Service {

    /**
     * Drawn from the shared counter so this id differs from other ids taken from the same
     * generator.
     */
    private static final int NOTIFICATION_ID = Constants.SERVICE_ID_GENERATOR.incrementAndGet();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The starting intent must carry the notification, since startForeground shows it.
        Notification notification = intent.getParcelableExtra(Constants.INTENT_EXTRA_NOTIFICATION);
        startForeground(NOTIFICATION_ID, notification);
        // Not restarted by the system: only GeofenceMonitor knows the notification to show.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started and stopped, never bound.
        return null;
    }
}
