/*
 * Handles Firebase Cloud Messaging callbacks for the app: token refreshes and incoming data
 * messages. onNewToken looks up the stored customer, if any, and starts device registration with
 * the new token and that customer's key. onMessageReceived acts only on messages that carry both a
 * non-empty message and a non-empty data string. If the data has an image URL, the raw data goes
 * to a background worker; otherwise a default notification is posted, which can open an item. Each
 * step reaches its stores and classes through the JuiceApplication component, which must implement
 * every component interface it is cast to.
 */
package com.obverel.juice.service.customer;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.text.TextUtils;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.obverel.juice.R;
import com.obverel.juice.app.ContentApplicationComponent;
import com.obverel.juice.app.CustomNotificationApplicationComponent;
import com.obverel.juice.app.CustomerApplicationComponent;
import com.obverel.juice.app.JuiceApplication;
import com.obverel.juice.model.Customer;
import com.obverel.juice.store.CustomerStore;
import com.obverel.juice.util.Log;
import com.obverel.juice.util.Notifications;

import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageService extends FirebaseMessagingService {

    private static final String TAG = PushMessageService.class.getSimpleName();

    /**
     * Keys of the incoming data map, reused as keys of the worker's input Data.
     */
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_DATA = "data";
    /**
     * Properties read from the JSON object stored under KEY_DATA.
     */
    private static final String PROPERTY_ITEM_PK = "itemPk";
    private static final String PROPERTY_IMAGE_URL = "imageUrl";

    @Override
    public void onNewToken(String token) {
        Log.d(TAG, token);
        JuiceApplication juiceApplication = (JuiceApplication)getApplicationContext();
        // The same component object is cast to two interfaces, so it must implement both or the
        // cast throws.
        CustomerApplicationComponent customerComponent
                = (CustomerApplicationComponent) juiceApplication.getComponent();
        ContentApplicationComponent contentComponent =
                (ContentApplicationComponent) juiceApplication.getComponent();
        CustomerStore customerStore = customerComponent.getCustomerStore();
        Customer customer = customerStore.load(contentComponent.getContentStore().loadApplication());
        // With no stored customer, the token is registered with a null customer key.
        Integer customerPk = customer == null ? null : customer.getPk();
        DeviceRegistrationService.startService(this, token, customerPk);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        String message = data.get(KEY_MESSAGE);

        // Messages without text, or with text but no data string, post nothing.
        if (!TextUtils.isEmpty(message)) {

            Log.d(TAG, "%s = %s", KEY_MESSAGE, message);

            String stringData = data.get(KEY_DATA);

            if (!TextUtils.isEmpty(stringData)) {
                Log.d(TAG, "%s = %s", KEY_DATA, stringData);
                Integer itemPk = null;
                String imageUrl = null;
                try {
                    JSONObject jsonData = new JSONObject(stringData);

                    // isNull is true for both missing and JSON-null keys, so either case leaves
                    // the value null. For example, {"itemPk": 12} gives itemPk 12 and no image
                    // URL, which leads to a default notification.
                    if (!jsonData.isNull(PROPERTY_ITEM_PK))
                        itemPk = jsonData.getInt(PROPERTY_ITEM_PK);
                    if (!jsonData.isNull(PROPERTY_IMAGE_URL))
                        imageUrl = jsonData.getString(PROPERTY_IMAGE_URL);
                } catch (JSONException ex) {
                    // A JSON error keeps whatever values were read before it; with no image URL,
                    // the message falls back to a default notification.
                    Log.w(TAG, "Unexpected JSON data from push message", ex);
                }

                if (!TextUtils.isEmpty(imageUrl)) {
                    startCustomNotificationWorker(message, stringData);
                } else {
                    createNotification(itemPk, message);
                }
            }
        }
    }

    protected final void startCustomNotificationWorker(String message, String stringData) {
        JuiceApplication juiceApplication = (JuiceApplication) getApplicationContext();
        CustomNotificationApplicationComponent component =
                (CustomNotificationApplicationComponent) juiceApplication.getComponent();
        // The worker class comes from the application component and receives the message and the
        // unparsed data string.
        Class cls = component.getCustomNotificationWorker();
        Data input = new Data.Builder()
                .putString(KEY_MESSAGE, message)
                .putString(KEY_DATA, stringData)
                .build();
        OneTimeWorkRequest workRequest =
                new OneTimeWorkRequest.Builder(cls).setInputData(input).build();
        WorkManager workManager = WorkManager.getInstance(getApplicationContext());
        // The name includes the current time in milliseconds, so each push normally enqueues new
        // work. KEEP matters only when two requests get the same name within one millisecond, and
        // then the later one is dropped.
        String uniqueWorkName = cls.getSimpleName() + "-" + System.currentTimeMillis();
        workManager.enqueueUniqueWork(
                uniqueWorkName, ExistingWorkPolicy.KEEP, workRequest);
    }

    private void createNotification(Integer itemPk, String message) {
        JuiceApplication juiceApplication = (JuiceApplication)getApplicationContext();
        Class notificationTargetActivity =juiceApplication.getNotificationTargetActivity();

        Intent intent = new Intent(this, notificationTargetActivity);
        if (itemPk != null) {
            intent.putExtra("itemPk", itemPk);
        }

        ContentApplicationComponent contentComponent =
        (ContentApplicationComponent) juiceApplication.getComponent();

        // A random id seeded from the clock keeps each notification separate, so new ones do not
        // replace earlier ones.
        Random random = new Random(System.nanoTime());
        int notificationId = random.nextInt();

        Notification notification = Notifications.createDefaultNotificationBuilder(this,
                contentComponent.getContentStore().loadApplication().getName(), notificationId, itemPk,
                message, R.string.push_channel_id).build();
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            //tag for the notification derived from the message text
            String tag = String.valueOf(message.hashCode());
            // A notification is identified by tag and id together. With a random id, two pushes
            // with the same text, such as "Hello" with tag "69609650", still show as two
            // notifications.
            notificationManager.notify(tag, notificationId, notification);
        }
    }
}
