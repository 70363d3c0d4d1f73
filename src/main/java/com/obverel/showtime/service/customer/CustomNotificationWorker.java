package com.obverel.showtime.service.customer;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.obverel.juice.app.JuiceApplication;
import com.obverel.juice.service.analytics.AnalyticsManager;
import com.obverel.juice.store.ContentStore;
import com.obverel.juice.util.Log;
import com.obverel.showtime.R;
import com.obverel.showtime.app.Application;
import com.obverel.showtime.common.util.Notifications;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.store.SettingStore;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

import javax.inject.Inject;

/**
 * Posts a push notification with its image. The push service hands over the "message" and the
 * "data" JSON (itemPk, imageUrl and the campaign name); the image is downloaded here, off the
 * push callback. Opening the notification starts the notification target activity with the
 * message, the image URL, the item pk and the campaign name as extras, for the campaign popup.
 */
public class CustomNotificationWorker extends Worker {

    private static final String TAG = "CustomNotificationWorker";

    private static final String KEY_MESSAGE = "message";
    private static final String KEY_DATA = "data";
    private static final String PROPERTY_ITEM_PK = "itemPk";
    private static final String PROPERTY_IMAGE_URL = "imageUrl";
    private static final String PROPERTY_NAME = "name";

    private static final int HTTP_TIMEOUT_MILLIS = 15000;

    @Inject
    ContentStore mContentStore;
    @Inject
    AnalyticsManager mAnalyticsManager;
    @Inject
    SettingStore mSettingStore;
    @Inject
    ThemeManager mThemeManager;

    public CustomNotificationWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        ((Application) context.getApplicationContext()).getComponent().inject(this);
    }

    @NonNull
    @Override
    public Result doWork() {
        String message = getInputData().getString(KEY_MESSAGE);
        String data = getInputData().getString(KEY_DATA);
        if (TextUtils.isEmpty(message) || TextUtils.isEmpty(data)) {
            return Result.failure();
        }

        Integer itemPk = null;
        String imageUrl = null;
        String campaignName = null;
        try {
            JSONObject jsonData = new JSONObject(data);
            if (!jsonData.isNull(PROPERTY_ITEM_PK)) {
                itemPk = jsonData.getInt(PROPERTY_ITEM_PK);
            }
            if (!jsonData.isNull(PROPERTY_IMAGE_URL)) {
                imageUrl = jsonData.getString(PROPERTY_IMAGE_URL);
            }
            if (!jsonData.isNull(PROPERTY_NAME)) {
                campaignName = jsonData.getString(PROPERTY_NAME);
            }
        } catch (JSONException e) {
            Log.w(TAG, "Unexpected JSON data from push message", e);
        }

        Context context = getApplicationContext();
        Intent intent = new Intent(context, ((JuiceApplication) context).getNotificationTargetActivity());
        intent.putExtra(KEY_MESSAGE, message);
        intent.putExtra(Notifications.EXTRA_DEFAULT_PUSH_MESSAGE, message);
        intent.putExtra(PROPERTY_IMAGE_URL, imageUrl);
        if (itemPk != null) {
            intent.putExtra(PROPERTY_ITEM_PK, itemPk.intValue());
        }
        if (campaignName != null) {
            intent.putExtra(PROPERTY_NAME, campaignName);
        }

        // Random ids make each push its own notification rather than replacing an earlier one.
        int notificationId = new Random(System.nanoTime()).nextInt();
        PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = Notifications.createDefaultNotificationBuilder(context,
                mContentStore.loadApplication().getName(),
                mThemeManager.getColor("app_notification_iconColor", 0),
                notificationId, itemPk, message, R.string.push_channel_id)
                .setContentIntent(contentIntent);

        // Without the image the notification is still posted, as a plain one.
        Bitmap image = downloadImage(imageUrl);
        if (image != null) {
            builder.setLargeIcon(image)
                    .setStyle(new NotificationCompat.BigPictureStyle()
                            .bigPicture(image)
                            .setSummaryText(message));
        }

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.notify(String.valueOf(message.hashCode()), notificationId, builder.build());
        }
        return Result.success();
    }

    private Bitmap downloadImage(String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            return null;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(imageUrl).openConnection();
            connection.setConnectTimeout(HTTP_TIMEOUT_MILLIS);
            connection.setReadTimeout(HTTP_TIMEOUT_MILLIS);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.w(TAG, "HTTP error %d while downloading %s", connection.getResponseCode(), imageUrl);
                return null;
            }
            try (InputStream input = connection.getInputStream()) {
                return BitmapFactory.decodeStream(input);
            }
        } catch (IOException e) {
            Log.w(TAG, e, "Error downloading push image %s", imageUrl);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
