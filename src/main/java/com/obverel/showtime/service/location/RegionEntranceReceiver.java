/*
 * Reacts to a first-region-entrance broadcast by showing a notification for the region, recording
 * analytics and relaying the entrance as an app foreground broadcast. The region is rebuilt from
 * intent extras, with its type read from LocationStore when the extra is missing. With the
 * beacon-events setting on, a region is notified at most once per two-hour window, and the message
 * describes the soonest running or upcoming event rerun at the region's POI, falling back to the
 * intent's message. Otherwise at most one notification per day is shown with the intent's message.
 * showNotification records the notification date in LocationStore, which both checks read.
 */
package com.obverel.showtime.service.location;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.obverel.juice.app.JuiceApplication;
import com.obverel.juice.model.Application;
import com.obverel.juice.model.Item;
import com.obverel.juice.model.LocationRegion;
import com.obverel.juice.model.Poi;
import com.obverel.juice.model.Rerun;
import com.obverel.juice.service.analytics.AnalyticsManager;
import com.obverel.juice.store.ContentStore;
import com.obverel.juice.store.CustomerStore;
import com.obverel.juice.store.LocationStore;
import com.obverel.juice.store.StoreLoadingException;
import com.obverel.juice.store.descriptor.LoadItemDescriptor;
import com.obverel.juice.util.Log;
import com.obverel.showtime.R;
import com.obverel.showtime.common.util.Analytics;
import com.obverel.showtime.common.util.Dates;
import com.obverel.showtime.common.util.Items;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.store.SettingStore;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class RegionEntranceReceiver extends BroadcastReceiver {

    private static final String TAG = RegionEntranceReceiver.class.getSimpleName();

    /**
     * 2 × 3,600,000 = 7,200,000 milliseconds.
     */
    private static final long BEACON_EVENTS_NOTIFICATION_INTERVAL = TimeUnit.HOURS.toMillis(2);

    @Inject
    AnalyticsManager mAnalyticsManager;

    @Inject
    Application mApplication;

    @Inject
    ContentStore mContentStore;

    @Inject
    CustomerStore mCustomerStore;

    @Inject
    LocationStore mLocationStore;

    @Inject
    SettingStore mSettingStore;

    @Inject
    ThemeManager mThemeManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Checked before injection so unrelated broadcasts do no work.
        if (!"com.obverel.juice.action.FIRST_REGION_ENTRANCE".equals(intent.getAction())) {
            return;
        }

        ((com.obverel.showtime.app.Application) context.getApplicationContext())
                .getComponent()
                .inject(this);

        // The -1 default means a missing pk ends processing with no notification or broadcast.
        int regionPk = intent.getIntExtra("com.obverel.juice.extras.REGION_PK", -1);
        if (regionPk < 0) {
            return;
        }

        LocationRegion region = new LocationRegion();
        region.setPk(regionPk);
        region.setName(intent.getStringExtra("com.obverel.juice.extras.REGION_NAME"));

        int regionType = intent.getIntExtra("com.obverel.juice.extras.REGION_TYPE", 0);
        // A missing or zero type triggers a store lookup; the loaded region is used only for its
        // type.
        if (regionType <= 0) {
            LocationRegion loadedRegion = mLocationStore.loadByPk(regionPk);
            regionType = loadedRegion.getType();
        }

        region.setType(regionType);

        Boolean eventsNotificationsEnabled = mSettingStore
                .getValue(SettingStore.Key.ADD_ON_BEACON_EVENTS_ENABLED, Boolean.class);

        // A null value, meaning the setting was never stored, counts as disabled.
        if (eventsNotificationsEnabled != null && eventsNotificationsEnabled) {
            // Behaviour for beacon event notifications enabled

            // Every 2 hours we will display an event status notification
            boolean hasRecentlyNotified =
                    mLocationStore.hasNotifiedInInterval(region, BEACON_EVENTS_NOTIFICATION_INTERVAL);

            // In this branch the foreground broadcast is sent only together with a notification; a
            // region notified within the window produces nothing at all.
            if (!hasRecentlyNotified) {
                // Update region details
                region.refresh();
                // The region was built from pk, name and type only; the POI is read after refresh.
                Poi poi = region.getPoi();

                Calendar currentDate = Calendar.getInstance();
                Rerun currentOrNextEventRerun =
                        getCurrentOrNextEventRerun(poi, currentDate);

                // A null rerun (no POI, no items, every item or rerun over, or a load error) falls
                // back to the intent's message, which may itself be null.
                String notificationMessage = ((currentOrNextEventRerun != null) ?
                        getEventNotificationMessage(context, poi, currentDate, currentOrNextEventRerun) :
                        intent.getStringExtra("com.obverel.juice.extras.REGION_MESSAGE"));

                region.setNotificationMessage(notificationMessage);
                showNotification(context, region,
                        (currentOrNextEventRerun != null) ? currentOrNextEventRerun.getItem() : null);
                trackNotification(region);
                sendForegroundBroadcast(context, region);
            }
        } else {
            // If beacon event notifications are not enabled fall back to the default JUICE behavior
            boolean hasNotifiedToday = mLocationStore.hasNotifiedToday(region);
            // Unlike the events branch, the foreground broadcast below is sent even when a
            // notification was already shown today.
            if (!hasNotifiedToday) {
                String notificationMessage =
                        intent.getStringExtra("com.obverel.juice.extras.REGION_MESSAGE");
                region.setNotificationMessage(notificationMessage);
                showNotification(context, region, null);
                trackNotification(region);
            }
            sendForegroundBroadcast(context, region);
        }
    }

    private void sendForegroundBroadcast(Context context, LocationRegion region) {
        Intent intent = new Intent("com.obverel.ntfi.FOREGROUND_ACTION");
        intent.putExtra("com.obverel.juice.extras.REGION_PK", region.getPk());
        intent.putExtra("com.obverel.juice.extras.REGION_TYPE", region.getType());

        String notificationMessage = region.getNotificationMessage();
        // The message extra is left out when null or empty, so receivers must handle its absence.
        if (!TextUtils.isEmpty(notificationMessage)) {
            intent.putExtra("com.obverel.juice.extras.REGION_MESSAGE", notificationMessage);
        }

        intent.putExtra("com.obverel.ntfi.FOREGROUND_COMMAND", "com.obverel.showtime.REGION_ENTRANCE");
        context.sendBroadcast(intent);
    }

    private void showNotification(Context context, LocationRegion region, Item eventItem) {
        JuiceApplication application = (JuiceApplication) context.getApplicationContext();
        Intent intent = new Intent(context, application.getNotificationTargetActivity());
        intent.putExtra("com.obverel.showtime.REGION_INFO_ITEM_TAG", "$region");
        intent.putExtra("com.obverel.juice.extras.REGION_TYPE", region.getType());
        intent.putExtra("com.obverel.juice.extras.REGION_PK", region.getPk());

        if (eventItem != null) {
            intent.putExtra("com.obverel.showtime.REGION_ITEM_PK", eventItem.getPk());
        }

        intent.putExtra("com.obverel.juice.extras.REGION_NAME", region.getName());

        // FLAG_IMMUTABLE needs API 23; older versions cancel and recreate the PendingIntent, so
        // extras from this call replace earlier ones either way.
        int intentFlags;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            intentFlags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        } else {
            intentFlags = PendingIntent.FLAG_CANCEL_CURRENT;
        }

        // The region pk as request code gives each region its own PendingIntent, while a later
        // entrance of the same region reuses its slot.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                context,
                region.getPk(),
                intent,
                intentFlags);

        String message = region.getNotificationMessage();

        // Falls back to 0 when the theme has no such color.
        Integer iconColor = mThemeManager.getColor("app_notification_iconColor", 0);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, context.getString(R.string.localization_channel_id));
        builder
                .setSmallIcon(R.drawable.icon)
                .setColor(iconColor)
                .setTicker(message)
                .setContentTitle(mApplication.getName())
                .setContentText(message)
                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis())
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setDefaults(Notification.DEFAULT_SOUND)
                .setAutoCancel(true);

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The date is stored only when the manager exists, so if the notification was not posted
        // the region stays eligible to be notified again.
        if (notificationManager != null) {
            // The region pk is the notification id, so a repeat for the same region replaces the
            // previous notification.
            notificationManager.notify(region.getPk(), builder.build());
            mLocationStore.setNotificationDate(region, Calendar.getInstance().getTimeInMillis());
        }
    }

    private void trackNotification(LocationRegion locationRegion) {
        // Track notification is being received for analytics.
        Bundle params = new Bundle();
        params.putString("region_name", locationRegion.getName());
        // Sends "true" or "false" depending on whether a customer is stored for this application.
        params.putString("logged", String.valueOf(mCustomerStore.load(mApplication) != null));
        params.putString(
                "notification_state",
                "Received");

        mAnalyticsManager.trackEvent(Analytics.Event.REGION, params);
    }

    /**
     * Returns the rerun with the earliest start date among the POI's items whose reruns have not
     * ended; a running rerun started earlier than any future one, so it comes first.
     */
    private Rerun getCurrentOrNextEventRerun(Poi poi, Calendar currentDate) {
        if (poi == null) {
            return null;
        }

        try {
            List<Item> items = mContentStore
                    .loadItemList(poi, LoadItemDescriptor.ALL_FIELDS);

            if (items.isEmpty()) {
                return null;
            }

            List<Rerun> reruns = new ArrayList<>();
            for (Item item : items) {
                // An item judged past over all its sorted dates is skipped before its reruns are
                // loaded.
                if (isPast(item, currentDate)) {
                    continue;
                }

                List<Rerun> itemReruns = mContentStore.loadRerunsByItemPk(item.getPk());

                // Keep only reruns that have not ended yet
                for (Rerun rerun : itemReruns) {
                    // Each rerun is checked alone with the item's duration, so one that started
                    // before now but is still within its duration is kept.
                    if (!Dates.isPast(Collections.singletonList(rerun.getDate()),
                            Items.getDuration(item.getExtra2()),
                            currentDate)) {
                        rerun.setItem(item);
                        reruns.add(rerun);
                    }
                }
            }

            if (reruns.isEmpty()) {
                return null;
            }

            // Ascending by date, so index 0 is the soonest.
            Collections.sort(reruns, (result, another) -> result.getDate().compareTo(another.getDate()));

            return reruns.get(0);
        } catch (StoreLoadingException e) {
            Log.e(TAG, "Error occurred while loading items", e);
        }

        return null;
    }

    private String getEventNotificationMessage(Context context, Poi poi, Calendar
            currentDate, Rerun rerun) {
        Item item = rerun.getItem();
        Date eventStartDate = rerun.getDate();

        // Check if the event is currently running
        if (currentDate.getTime().after(eventStartDate)) {
            // End time is start plus the duration in minutes: a rerun starting at 19:00 with a
            // 90-minute duration gives 20:30, the end time shown for a running event.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(eventStartDate);
            calendar.add(Calendar.MINUTE, Items.getDuration(item.getExtra2()));

            return context.getString(R.string.notifications_currentEvent_title,
                    poi.getTranslatedTitle(),
                    item.getTranslatedTitle(),
                    Dates.formatHoursAndMinutes(calendar.getTime()));
        } else {
            // An event that has not started yet shows its day and start time.
            return context.getString(R.string.notifications_nextEvent_title,
                    poi.getTranslatedTitle(),
                    item.getTranslatedTitle(),
                    Dates.formatDayOfWeekAndMonth(eventStartDate),
                    Dates.formatHoursAndMinutes(eventStartDate));
        }
    }

    /**
     * The item counts as past only when Dates.isPast judges all its sorted dates over, given the
     * duration from extra2.
     */
    private boolean isPast(Item item, Calendar currentDate) {
        return Dates.isPast(Dates.getDatesSorted(item), Items.getDuration(item.getExtra2()), currentDate);
    }
}
