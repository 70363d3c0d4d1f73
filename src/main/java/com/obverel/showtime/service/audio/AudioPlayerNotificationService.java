/*
 * Receives the manager's and notification buttons' intents and handles each by its action in
 * onStartCommand. The handlers call the injected player manager, raise the service to the
 * foreground with the notification from the extras, or stop it. Injection runs in onCreate, which
 * comes before onStartCommand, so the manager is available to every action. START_STICKY lets the
 * system recreate the service after it is killed, and a recreated service may receive a null
 * intent, which the null check skips.
 */
package com.obverel.showtime.service.audio;

import android.app.Notification;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import androidx.core.app.JobIntentService;

import com.obverel.showtime.app.Application;

import javax.inject.Inject;

public class AudioPlayerNotificationService extends JobIntentService {

    /**
     * Shared with the manager's notify calls, so their posts replace the foreground notification.
     */
    public static final int NOTIFICATION_ID = 2;
    @Inject
    AudioPlayerManager audioPlayerManager;

    @Override
    public void onCreate() {
        super.onCreate();
        ((Application) getApplication().getApplicationContext()).getComponent().inject(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    protected void onHandleWork(Intent intent) {

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();

            switch (action) {
                case "play_action":
                    audioPlayerManager.play();
                    break;

                case "foreground_service":
                    Bundle extras = intent.getExtras();
                    // The "foreground_service" intent must carry a Notification under the
                    // "notification" key, as startForegroundService in the manager supplies.
                    Notification notification = extras.getParcelable("notification");
                    startForeground(NOTIFICATION_ID, notification);
                    break;

                case "stop_action":
                    // true also removes the notification before the service stops itself.
                    stopForeground(true);
                    stopSelf();
                    break;

                case "next_action":
                    audioPlayerManager.playNext();
                    break;

                case "previous_action":
                    audioPlayerManager.playPrevious();
                    break;

                case "pause_action":
                    audioPlayerManager.pause();
                    break;

                default:
                    break;
            }
        }

        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
