/*
 * Sets up the process at start-up. It configures the Twitter SDK with a logging HTTP client,
 * builds the Dagger ApplicationComponent around a prebuilt foreground-service notification, and
 * then registers the app's notification channels. onCreate fixes that order, and the component it
 * stores is what getComponent() hands out afterwards. The notification has a tap action that
 * reopens MainActivity in a fresh task, and a stop action that opens it with the
 * monitoring-disable extra.
 */
package com.obverel.showtime.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.multidex.MultiDex;

import com.obverel.juice.app.JuiceApplication;
import com.obverel.juice.manager.ManagerFactory;
import com.obverel.showtime.R;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterApiClient;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterConfig;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterSession;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class Application extends ManagerFactory implements JuiceApplication {

	/**
	 * Key of the boolean extra, set to true, that the notification's stop action puts on the
	 * intent opening the target activity.
	 */
	public static final String EXTRA_DISABLE_MONITORING = "com.obverel.ntfi.monitoring.stop";

	/**
	 * Request codes 100 and 200 keep the two PendingIntents apart. Both intents target the same
	 * activity, and PendingIntent matching ignores extras, so with a shared code
	 * FLAG_CANCEL_CURRENT on the second would cancel the first.
	 */
	private static final int FOREGROUND_SERVICE_NOTIFICATION_ID = 100;
	private static final int FOREGROUND_SERVICE_NOTIFICATION_STOP_ID = 200;
	/**
	 * Id handed to ApplicationModule together with the notification from generateNotification().
	 */
	private static final int NOTIFICATION_ID = 456;

	/**
	 * Null until onCreate() assigns it; getComponent() returns it as is.
	 */
	private ApplicationComponent mApplicationComponent;

	public void onCreate() {
		initTwitter();
		// Built before super.onCreate(), so getComponent() already returns the component during
		// the superclass's start-up. Building the notification only records the channel id, so the
		// channels need not exist yet.
		mApplicationComponent = DaggerApplicationComponent
				.builder()
				.applicationModule(new ApplicationModule(this, NOTIFICATION_ID, generateNotification()))
				.build();
		super.onCreate();
		createNotificationChannels();
	}

	private void initTwitter() {
		String consumerKey = this.getString(R.string.twitter_consumer_key);
		String consumerSecret = this.getString(R.string.twitter_consumer_secret);

		HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
		loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
		OkHttpClient client = new OkHttpClient.Builder()
				.addInterceptor(loggingInterceptor).build();

		TwitterAuthConfig config = new TwitterAuthConfig(consumerKey, consumerSecret);
		Twitter.initialize(new TwitterConfig.Builder(this).twitterAuthConfig(config).build());
		// Must run after Twitter.initialize(); it returns a session saved from an earlier login,
		// or null if there is none.
		TwitterSession activeSession = TwitterCore.getInstance().getSessionManager().getActiveSession();

		// With a saved session, requests go out as that user; without one, a guest client is
		// registered instead. Both reuse the OkHttpClient that logs BASIC request and response
		// lines.
		if (activeSession != null) {
			TwitterApiClient TwitterApiClient = new TwitterApiClient(activeSession, client);
			TwitterCore.getInstance().addApiClient(activeSession, TwitterApiClient);
		} else {
			TwitterApiClient TwitterApiClient = new TwitterApiClient(client);
			TwitterCore.getInstance().addGuestApiClient(TwitterApiClient);
		}
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Runs right after the base context is attached, so secondary dex files are loadable
		// before onCreate() executes.
		MultiDex.install(this);
	}

	public ApplicationComponent getComponent() {
		return mApplicationComponent;
	}

	@Override
	public Class<?> getNotificationTargetActivity() {
		return MainActivity.class;
	}

	public Notification generateNotification() {

		// Create pending intent to focus to the app
		Intent resultIntent = new Intent(this, getNotificationTargetActivity());
		// NEW_TASK together with CLEAR_TASK discards the existing task and starts the target
		// activity as its new root.
		resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

		// Android 12 and later require an explicit mutability flag; FLAG_CANCEL_CURRENT replaces
		// any earlier PendingIntent with the same code.
		PendingIntent resultPendingIntent = PendingIntent
				.getActivity(
						this,
						FOREGROUND_SERVICE_NOTIFICATION_ID,
						resultIntent,
						PendingIntent.FLAG_CANCEL_CURRENT
								| PendingIntent.FLAG_IMMUTABLE);

		// No task flags here, so the stop action opens the activity with the default launch
		// behaviour and only adds the extra.
		Intent stopIntent = new Intent(this, getNotificationTargetActivity());
		stopIntent.putExtra(EXTRA_DISABLE_MONITORING, true);

		PendingIntent stopPendingIntent = PendingIntent
				.getActivity(
						this,
						FOREGROUND_SERVICE_NOTIFICATION_STOP_ID,
						stopIntent,
						PendingIntent.FLAG_CANCEL_CURRENT
								| PendingIntent.FLAG_IMMUTABLE);

		// Directly build the notification (a simple notification contains everything)
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this, getResources().getString(R.string.foreground_localization_channel_id))
				.setContentTitle(getResources().getString(R.string.app_name))
				.setColor(getResources().getColor(R.color.app_notification_iconColor))
				.setContentText(getResources().getString(R.string.location_regionMonitoring_notification_message))
				.setContentIntent(resultPendingIntent)
				.setSmallIcon(R.drawable.icon)
				.addAction(0, getString(R.string.location_regionMonitoring_notification_stopButton), stopPendingIntent)
				.setColorized(true)
				.setStyle(new NotificationCompat.BigTextStyle().bigText(getResources().getString(R.string.location_regionMonitoring_notification_message)));

		// Action icon 0 means the stop button has no icon. The message is repeated in BigTextStyle
		// so the expanded notification shows it in full.
		return builder.build();

	}

	private void createNotificationChannels() {
		// NotificationChannel exists only from API 26; earlier versions have no channels to
		// create.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// The three arrays are parallel: entry i of each describes one channel. They must keep
			// the same order, and none may be shorter than channelIds.
			int[] channelIds = {
					com.obverel.showtime.R.string.alarm_channel_id,
					com.obverel.showtime.R.string.localization_channel_id,
					com.obverel.showtime.R.string.push_channel_id,
					R.string.foreground_localization_channel_id,
					R.string.foreground_audioplayer_channel_id
			};
			int[] channelNames = {
					com.obverel.showtime.R.string.alarm_channel_name,
					com.obverel.showtime.R.string.localization_channel_name,
					com.obverel.showtime.R.string.push_channel_name,
					R.string.foreground_localization_channel_name,
					R.string.foreground_audioplayer_channel_name
			};
			int[] channelDescriptions = {
					com.obverel.showtime.R.string.alarm_channel_description,
					com.obverel.showtime.R.string.localization_channel_description,
					com.obverel.showtime.R.string.push_channel_description,
					R.string.foreground_localization_channel_description,
					R.string.foreground_audioplayer_channel_description
			};
			for (int i = 0; i < channelIds.length; i++) {
				// The two foreground channels, at indices 3 and 4, are silent: low importance, no
				// badge and no sound. The other three get default importance.
				boolean silent =
						channelIds[i] == R.string.foreground_localization_channel_id ||
							channelIds[i] == R.string.foreground_audioplayer_channel_id;
				NotificationChannel channel = new NotificationChannel(
						getString(channelIds[i]), getString(channelNames[i]),
						silent ? NotificationManager.IMPORTANCE_LOW : NotificationManager.IMPORTANCE_DEFAULT
				);
				if (silent) {
					channel.setShowBadge(false);
					channel.setSound(null, null);
				}
				channel.setDescription(getString(channelDescriptions[i]));
				NotificationManager notificationManager = getSystemService(NotificationManager.class);
				if (notificationManager != null) {
					// For a channel id that already exists, this call updates the name and
					// description but keeps the sound and badge settings from first creation.
					notificationManager.createNotificationChannel(channel);
				}
			}
		}
	}
}
