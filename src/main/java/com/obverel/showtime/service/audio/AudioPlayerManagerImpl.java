/*
 * Drives one MediaPlayer over a playlist map keyed by item id, keeps a media-style notification in
 * step with playback, and reports listening time to analytics. Callers must set the playlist and
 * item id before init, because init reads the current entry. init prepares asynchronously, and the
 * prepared listener calls play, which posts the notification and starts the foreground service the
 * first time. playNext and playPrevious stop the player, move the id through the map's iteration
 * order with wrap-around, re-init and fire the callback. pause, seekTo and stop share startingTime
 * and totalMilliSecondsListened to count milliseconds listened, which stop reports as whole
 * seconds.
 */
package com.obverel.showtime.service.audio;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.obverel.juice.app.JuiceApplication;
import com.obverel.juice.model.Application;
import com.obverel.juice.model.Customer;
import com.obverel.juice.service.analytics.AnalyticsManager;
import com.obverel.juice.store.ContentStore;
import com.obverel.juice.store.CustomerStore;
import com.obverel.showtime.R;
import com.obverel.showtime.common.util.Analytics;
import com.obverel.showtime.common.util.Bitmaps;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.vipercomponent.audioplayer.audioplayerpresenter.model.AudioPlaylist;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AudioPlayerManagerImpl implements AudioPlayerManager {

    private final AnalyticsManager mAnalyticsManager;
    private final ContentStore mContentStore;
    private final Context mContext;
    private final CustomerStore mCustomerStore;
    private final ThemeManager mThemeManager;
    /**
     * Key into playList; getCurrentAudio looks the current entry up with it.
     */
    private int itemId;
    private Map<Integer, AudioPlaylist> playList;
    /**
     * Milliseconds listened since the last stop; stop sends it and then resets it to 0.
     */
    private int totalMilliSecondsListened;
    /**
     * Null before init and after stop; play, pause and seekTo call it without a null check, so
     * they must follow init.
     */
    private MediaPlayer mediaPlayer;
    private AudioPlayerContentCallback mCallback;
    /**
     * Set by the prepared listener only after play has returned, and cleared by stop.
     */
    private boolean mpPrepared = false;
    /**
     * Playback position from which the next listened span is measured.
     */
    private int startingTime;
    private Handler handler;
    /**
     * Keeps play from sending the foreground start intent again until stop(true) clears it.
     */
    private boolean isForegroundServiceRunning;
    /**
     * Last notification built, which startForegroundService hands to the service.
     */
    private Notification notification;

    public AudioPlayerManagerImpl(AnalyticsManager analyticsManager,
                                  ContentStore contentStore,
                                  Context ctx,
                                  CustomerStore customerStore,
                                  ThemeManager themeManager) {
        mAnalyticsManager = analyticsManager;
        mContentStore = contentStore;
        mContext = ctx;
        mCustomerStore = customerStore;
        mThemeManager = themeManager;
    }

    @Override
    public void init() {
        // Releases any previous player through stop(false). This also sends the old item's
        // listening event and resets the counters, but keeps the foreground service running.
        if (mediaPlayer != null) {
            stop(false);
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // play runs before mpPrepared is set, so isPrepared is still false while play runs.
        mediaPlayer.setOnPreparedListener(mediaPlayer -> {
            play();
            mpPrepared = true;
        });
        // Returning true marks the error as handled, so MediaPlayer does not go on to call the
        // completion listener.
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {

            switch (what) {
                case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
                    Log.e("MediaPlayer Error", "MEDIA ERROR NOT VALID FOR PROGRESSIVE PLAYBACK " + extra);
                    break;
                case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                    Log.e("MediaPlayer Error", "MEDIA ERROR SERVER DIED " + extra);
                    break;
                case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                    Log.e("MediaPlayer Error", "MEDIA ERROR UNKNOWN " + extra);
                    break;
            }

            return true;
        });
        try {
            // If itemId is missing from the map, getCurrentAudio returns null and the resulting
            // exception is caught below, leaving the player unprepared.
            String audio_url = getCurrentAudio().getAudioPath();
            File prepared = new File(audio_url);
            // Only an existing local file is loaded; otherwise nothing is prepared and the
            // prepared listener never calls play.
            if (prepared.isFile() && prepared.exists()) {
                mediaPlayer.setDataSource(mContext, Uri.fromFile(prepared));
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.prepareAsync();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setPlayList(Map<Integer, AudioPlaylist> playList) {
        this.playList = playList;
    }

    @Override
    public void setAudioItemToPlay(int itemId) {
        this.itemId = itemId;
    }

    @Override
    public void play() {
        // Starts playback, switches the notification's middle button to Pause, and starts the
        // foreground service only if it is not already running.
        mediaPlayer.start();
        generateAudioPlayerNotification(true);

        if (!isForegroundServiceRunning) {
            startForegroundService();
            isForegroundServiceRunning = true;
        }
    }

    /**
     * Builds and posts the media notification for the current item; isPlayer picks a Pause button
     * (true) or a Play button (false) between Previous and Next.
     */
    private void generateAudioPlayerNotification(boolean isPlayer) {
        Intent cancelIntent;
        Intent startIntent;
        Intent previousIntent;
        Intent nextIntent;

        // Set up PendingIntent for actions buttons
        previousIntent = new Intent(mContext, AudioPlayerNotificationService.class);
        previousIntent.setAction("previous_action");
        // All four PendingIntents share request code 0 but differ in action, so Android keeps them
        // as separate intents.
        PendingIntent pendingRewindIntent = PendingIntent.getService(mContext, 0,
                previousIntent, PendingIntent.FLAG_IMMUTABLE);

        startIntent = new Intent(mContext, AudioPlayerNotificationService.class);
        startIntent.setAction("play_action");
        PendingIntent pendingPlayIntent = PendingIntent.getService(mContext, 0,
                startIntent, PendingIntent.FLAG_IMMUTABLE);

        cancelIntent = new Intent(mContext, AudioPlayerNotificationService.class);
        cancelIntent.setAction("pause_action");
        PendingIntent pendingPauseIntent = PendingIntent.getService(mContext, 0,
                cancelIntent, PendingIntent.FLAG_IMMUTABLE);

        nextIntent = new Intent(mContext, AudioPlayerNotificationService.class);
        nextIntent.setAction("next_action");
        PendingIntent pendingForwardIntent = PendingIntent.getService(mContext, 0,
                nextIntent, PendingIntent.FLAG_IMMUTABLE);

        // mContext must be a JuiceApplication for this cast to succeed.
        Class<?> toLaunch = ((JuiceApplication) mContext).getNotificationTargetActivity();
        Intent notificationIntent = new Intent(mContext, toLaunch);
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        @SuppressLint("NewApi") NotificationCompat.Builder builder =
                new NotificationCompat.Builder(mContext, mContext.getResources().getString(R.string.foreground_audioplayer_channel_id))
                        .setSmallIcon(R.drawable.icon)
                        .setContentIntent(pendingIntent)
                        .setContentTitle(getCurrentAudio().getTitle())
                        .setContentText(getCurrentAudio().getSubtitle())
                        .setSubText(getCurrentAudio().getName())
                        .setOngoing(true)
                        .setOnlyAlertOnce(true)
                        .setColor(ContextCompat.getColor(mContext, R.color.app_notification_iconColor))
                        .setColorized(true)
                        .setShowWhen(false)
                        .setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                                .setShowActionsInCompactView(0, 1, 2, 3));

        builder.addAction(android.R.drawable.ic_media_previous, "Previous", pendingRewindIntent);

        if (isPlayer) {
            builder.addAction(android.R.drawable.ic_media_pause, "Pause", pendingPauseIntent);
        } else {
            builder.addAction(android.R.drawable.ic_media_play, "Play", pendingPlayIntent);
        }

        builder.addAction(android.R.drawable.ic_media_next, "Next", pendingForwardIntent);

        // Stored before any image loads so that startForegroundService can pass it on right away.
        notification = builder.build();

        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        String imagePath = getCurrentAudio().getImagePath();
        // Without an image path the themed placeholder is posted at once. Otherwise the cover is
        // decoded off the main thread and posted only if decoding succeeds, so a failed decode
        // leaves this call without a posted notification.
        if (imagePath == null) {
            Drawable cover = mThemeManager.getDrawable("tour_audioPlayer_placeholderImage");
            notification.largeIcon = Bitmaps.drawableToBitmap(cover);
            notificationManager.notify(AudioPlayerNotificationService.NOTIFICATION_ID,
                    notification);
        } else {
            new LoadImageTask(notificationManager, builder).execute(imagePath);
        }
    }

    private void startForegroundService() {
        Intent startIntent = new Intent(mContext, AudioPlayerNotificationService.class);
        // The service's "foreground_service" branch calls startForeground with the notification
        // sent in this extra.
        startIntent.setAction("foreground_service");
        startIntent.putExtra("notification", notification);
        ContextCompat.startForegroundService(mContext, startIntent);
    }

    private void stopForegroundService() {
        Intent stopIntent = new Intent(mContext, AudioPlayerNotificationService.class);
        // The service's "stop_action" branch removes the foreground notification and stops the
        // service.
        stopIntent.setAction("stop_action");
        mContext.startService(stopIntent);
    }

    @Override
    public void playNext() {
        // Stopping first reports the finished item's time while itemId still points at it.
        stop(false);
        // Order follows the map's iteration order, so the map type decides which item counts as
        // next.
        List<Map.Entry<Integer, AudioPlaylist>> listOfEntry = new ArrayList<>(playList.entrySet());
        for (int i = 0; i < listOfEntry.size(); i++) {
            // getKey is unboxed before the comparison, so values are compared. Example: keys [3,
            // 7, 9] with itemId 9 is the last index, so playback wraps to 3. If itemId is absent,
            // nothing plays after the stop.
            if (listOfEntry.get(i).getKey() == itemId) {
                if (i != listOfEntry.size() - 1) {
                    setAudioItemToPlay(listOfEntry.get(i + 1).getKey());
                } else {
                    setAudioItemToPlay(listOfEntry.get(0).getKey());
                }
                init();
                // Requires onFinish to have set mCallback beforehand.
                mCallback.onUpdateContent();
                // Posts the notification now; when the asynchronous prepare finishes, play posts
                // it again.
                generateAudioPlayerNotification(true);
                return;
            }
        }
    }

    @Override
    public void playPrevious() {
        stop(false);
        List<Map.Entry<Integer, AudioPlaylist>> listOfEntry = new ArrayList<>(playList.entrySet());
        for (int i = 0; i < listOfEntry.size(); i++) {
            if (listOfEntry.get(i).getKey() == itemId) {
                // Wrap to the end. Example: keys [3, 7, 9] with itemId 3 at i 0 sets i to 3, so
                // index 2 is chosen and 9 plays.
                if (i == 0) {
                    i = listOfEntry.size();
                }
                setAudioItemToPlay(listOfEntry.get(i - 1).getKey());
                init();
                mCallback.onUpdateContent();
                generateAudioPlayerNotification(true);
                return;
            }
        }
    }

    @Override
    public void pause() {
        // Adds the span since startingTime and then moves startingTime to the pause point, so a
        // resume counts only from there. Example: startingTime 0, paused at 12000 gives total
        // +12000 and startingTime 12000.
        mediaPlayer.pause();
        generateAudioPlayerNotification(false);
        updateTotalSecondsListened();
        updateStartingTime(mediaPlayer.getCurrentPosition());
    }

    @Override
    public void stop(boolean stopForegroundService) {
        if (mediaPlayer != null) {
            // Counting must happen before release, because the position cannot be read afterwards.
            updateTotalSecondsListened();
            updateStartingTime(mediaPlayer.getCurrentPosition());
            if (totalMilliSecondsListened > 0) {
                sendEvent();
            }
            mediaPlayer.stop();
            mediaPlayer.release();
            // Clearing the player makes isPlaying, hasBeenInitialized and the getters report the
            // stopped state.
            mediaPlayer = null;
            mpPrepared = false;
            // Only stop(true) ends the service; init, playNext and playPrevious pass false to keep
            // it running.
            if (stopForegroundService) {
                stopForegroundService();
                isForegroundServiceRunning = false;
            }
        }
        // Counters reset even when there was no player.
        totalMilliSecondsListened = 0;
        startingTime = 0;
    }

    private void updateTotalSecondsListened() {
        // Adds position minus startingTime in milliseconds. Example: startingTime 5000 and
        // position 20000 add 15000.
        int elapsedTime = mediaPlayer.getCurrentPosition() - startingTime;
        totalMilliSecondsListened += elapsedTime;
    }

    private void updateStartingTime(int aStartingTime) {
        startingTime = aStartingTime;
    }

    @Override
    public void seekTo(int milliseconds) {
        // Counts only while playing, because a paused player already had its span counted in
        // pause.
        if (mediaPlayer.isPlaying()) {
            updateTotalSecondsListened();
        }
        // The seek target becomes the new start; a non-positive target counts as 0. Example:
        // playing from 0 and seeking at 30000 to 10000 adds 30000 and sets startingTime to 10000.
        if (milliseconds > 0) {
            updateStartingTime(milliseconds);
        } else {
            startingTime = 0;
        }
        mediaPlayer.seekTo(milliseconds);
    }

    @Override
    public int getCurrentAudioDuration() {
        if (mediaPlayer == null) {
            return 0;
        }
        return mediaPlayer.getDuration();
    }

    @Override
    public int getCurrentTimeInterval() {
        if (mediaPlayer == null) {
            return 0;
        }
        return mediaPlayer.getCurrentPosition();
    }

    @Override
    public boolean hasBeenInitialized(int id) {
        // True for any id in the playlist once a player exists, not just for the current item.
        return mediaPlayer != null && playList.containsKey(id);
    }

    @Override
    public boolean isPlaying() {
        if (mediaPlayer == null) {
            return false;
        }
        return mediaPlayer.isPlaying();
    }

    @Override
    public boolean isPrepared() {
        return mpPrepared;
    }

    @Override
    public int getCurrentItemId() {
        return itemId;
    }

    @Override
    public void onFinish(AudioPlayerContentCallback aCallback) {
        mCallback = aCallback;
        // The completion listener is attached to the current player only; a player created later
        // by init has none until onFinish is called again.
        if (mediaPlayer != null)
            mediaPlayer.setOnCompletionListener(mp -> {
                // Counts the span up to the end. The seek to 0 then resets startingTime without
                // counting again, because the player is no longer playing.
                updateTotalSecondsListened();
                seekTo(0);
                handler = new Handler();
                // After a 1000 ms delay, playNext stops the player, reports time and advances. The
                // callback then fires twice: once inside playNext and once here.
                Runnable runnable = () -> {
                    playNext();
                    handler.removeCallbacksAndMessages(null);
                    mCallback.onUpdateContent();
                };
                handler.postDelayed(runnable, 1000);
            });
    }

    private void sendEvent() {
        Bundle bundle = new Bundle();
        Application application = mContentStore.loadApplication();
        Customer customer = mCustomerStore.load(application);
        // customer_id is left out when no customer loads.
        if (customer != null) bundle.putInt("customer_id", customer.getPk());
        bundle.putInt("audio_id", getCurrentAudio().getAudioPk());
        bundle.putString("lang", Locale.getDefault().getLanguage());
        // Integer division drops the remainder: 12999 ms is reported as 12 seconds.
        bundle.putInt("seconds", totalMilliSecondsListened / 1000);
        mAnalyticsManager.trackEvent(Analytics.Event.AUDIO_SECONDS_LISTENED, bundle);
    }

    private AudioPlaylist getCurrentAudio() {
        // Returns null when itemId is not a key of playList.
        return playList.get(itemId);
    }

    /**
     * A static nested class keeps no reference to the manager. It decodes the cover from a file
     * path in the background and posts the notification with that image.
     */
    static class LoadImageTask extends AsyncTask<String, Void, Bitmap> {

        final NotificationManager manager;
        final NotificationCompat.Builder notification;

        public LoadImageTask(NotificationManager manager, NotificationCompat.Builder notification) {
            this.manager = manager;
            this.notification = notification;
        }

        @Override
        protected Bitmap doInBackground(String... strings) {
            if (strings == null || strings.length == 0) {
                return null;
            } else {
                try {
                    // Only the first path is used; decodeFile returns null when the file cannot be
                    // decoded.
                    return BitmapFactory.decodeFile(strings[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap != null && manager != null && notification != null) {
                // Builds a new notification from the builder, so the large icon is set on that
                // notification and not on the manager's stored field.
                Notification notification = this.notification.build();
                notification.largeIcon = bitmap;
                manager.notify(AudioPlayerNotificationService.NOTIFICATION_ID, notification);
            }
        }
    }
}
