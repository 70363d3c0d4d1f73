package com.obverel.juice.service.wishlist;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obverel.juice.model.Item;
import com.obverel.juice.model.Rerun;
import com.obverel.juice.service.metadata.MetaData;
import com.obverel.juice.store.ContentStore;
import com.obverel.juice.store.StoreLoadingException;
import com.obverel.juice.store.WishListId;
import com.obverel.juice.store.WishListStore;
import com.obverel.juice.store.descriptor.LoadItemDescriptor;
import com.obverel.juice.util.AlarmManagerCompat;
import com.obverel.juice.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Observable;

/**
 * An implementation of the {@link WishListManager} that is for managing the wish list. (i.e. adding, editing or removing
 * of the entries from the list). Also sets up/cancels the alarms for the wish list entries based on the data provided
 * by the metadata service ({@link com.obverel.juice.service.metadata.MetaData}).
 */
public class WishListManagerImpl implements WishListManager {

    private static final String TAG = "WishListManagerImpl";

    /**
     * Extra dates use a two-digit year; for example "250624T2030" is parsed as 25 June 2024 at
     * 20:30 in the default time zone.
     */
    private static final String EXTRA_DATE_PATTERN = "ddMMyy'T'HHmm";
    /**
     * Tokens are separated by runs of whitespace and/or semicolons.
     */
    private static final String EXTRA_DATE_SEPARATOR = "[\\s;]+";

    private final Context context;
    private final ContentStore contentStore;
    private final WishListStore wishListStore;
    private final WishListObservable wishListObservable;
    private final MetaData metaData;

    public WishListManagerImpl(
            Context context,
            WishListStore wishListStore,
            ContentStore contentStore,
            MetaData metaData) {
        this.context = context;
        this.wishListStore = wishListStore;
        this.contentStore = contentStore;
        this.metaData = metaData;
        wishListObservable = new WishListObservable();
    }

    /**
     * Updates alarms for all entries in the wishlist.
     */
    @Override
    public void update() {
        // A store loading failure aborts the whole pass and is only logged, so any entries after
        // the failure keep their old alarms.
        try {
            List<WishListId> keys = wishListStore.getKeys();
            for (WishListId id : keys) {
                // Each entry's stored request code is reused, so a new alarm replaces the earlier
                // pending intent for the same entry.
                int requestCode = wishListStore.load(id);
                if (id.hasType(WishListEntryType.ITEM)) {
                    Item item = contentStore.loadItem(id.getFavouriteId(), LoadItemDescriptor.ALL_FIELDS);
                    // An entry whose content no longer exists is removed together with its alarm.
                    if (item == null) {
                        wishListStore.delete(id);
                        cancelAlarm(id, requestCode);
                    } else {
                        setAlarm(id, item, requestCode);
                    }
                } else if (id.hasType(WishListEntryType.RERUN)) {
                    Rerun rerun = contentStore.loadRerun(id.getFavouriteId());
                    if (rerun == null) {
                        wishListStore.delete(id);
                        cancelAlarm(id, requestCode);
                    } else {
                        setAlarm(id, rerun, requestCode);
                    }
                } else {
                    Log.w(TAG, "Unknown wish list entry type: %s", id.getType());
                }
            }
        } catch (StoreLoadingException e) {
            Log.e(TAG, "Error occurred while updating wish list", e);
        }
    }

    /**
     * Toggles an item in the wishlist. If it is already in the wishlist, it's removed from it and
     * the corresponding alarm is cancelled. If it is not in the wishlist, it's added and an alarm
     * is set.
     *
     * @param item the item to toggle to/from the wishlist
     * @return true if the item is in the wishlist after the operation
     */
    @Override
    public boolean toggle(Item item) {
        if (item == null) {
            Log.w(TAG, "Trying to toggle a null item!");
            return false;
        }
        // The id combines the type and favourite id, so an item and a rerun with the same
        // favourite id are separate entries.
        WishListId id = new WishListId(Item.class, item.getFavouriteId());
        WishListEntry toggling;
        if (wishListStore.contains(id)) {
            // The request code returned on delete is the one the alarm was set with, which is
            // needed to match and cancel that pending intent.
            int requestCode = wishListStore.delete(id);
            cancelAlarm(id, requestCode);
            toggling = new WishListEntry(item.getFavouriteId(), Boolean.FALSE);
        } else {
            int requestCode = wishListStore.save(id);
            setAlarm(id, item, requestCode);
            toggling = new WishListEntry(item.getFavouriteId(), Boolean.TRUE);
        }
        // Observers are notified after the store and alarm changes, so they see the new state.
        wishListObservable.notifyFavouriteSwitch(toggling);
        return wishListStore.contains(id);
    }

    /**
     * Toggles a rerun in the wishlist. If it is already in the wishlist, it's removed from it and
     * the corresponding alarm is cancelled. If it is not in the wishlist, it's added and an alarm
     * is set.
     *
     * @param rerun the rerun to toggle to/from the wishlist
     * @return true if the rerun is in the wishlist after the operation
     */
    @Override
    public boolean toggle(Rerun rerun) {
        if (rerun == null) {
            Log.w(TAG, "Trying to toggle a null rerun!");
            return false;
        }
        WishListId id = new WishListId(Rerun.class, rerun.getFavouriteId());
        WishListEntry toggling;
        if (wishListStore.contains(id)) {
            int requestCode = wishListStore.delete(id);
            cancelAlarm(id, requestCode);
            toggling = new WishListEntry(rerun.getFavouriteId(), Boolean.FALSE);
        } else {
            int requestCode = wishListStore.save(id);
            setAlarm(id, rerun, requestCode);
            toggling = new WishListEntry(rerun.getFavouriteId(), Boolean.TRUE);
        }
        wishListObservable.notifyFavouriteSwitch(toggling);
        return wishListStore.contains(id);
    }

    private void cancelAlarm(WishListId id, int requestCode) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The cancelling intent must match the one used in setAlarm for action, component and the
        // id and type extras, or the cancel does not find it.
        Intent intent = getAlarmIntent();
        intent.setAction(LocalAlarmReceiver.INTENT_ACTION);
        intent.putExtra("FAVOURITE_ID", id.getFavouriteId());
        intent.putExtra("FAVOURITE_TYPE", id.getType());
        // Retrieve and cancel the pending intent
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        am.cancel(pendingIntent);
    }

    private void setAlarm(WishListId id, Item item, int requestCode) {
        Date date = getDate(item);
        // Items with no usable date are kept in the wishlist but get no alarm.
        if (date == null) return;
        setAlarm(id, item.getTranslatedTitle(), date, requestCode);
    }

    private void setAlarm(WishListId id, Rerun rerun, int requestCode) {
        setAlarm(id, rerun.getItem().getTranslatedTitle(), rerun.getDate(), requestCode);
    }

    private void setAlarm(WishListId id, String title, Date date, int requestCode) {
        // The advance is in minutes; for example, an advance of 15 for an event at 20:30 schedules
        // the alarm for 20:15.
        int localNotificationAdvance = metaData.getValue("com.obverel.juice.localNotificationInAdvanceMins",
                Integer.class);
        Calendar notificationTime = Calendar.getInstance();
        notificationTime.setTime(date);
        notificationTime.add(Calendar.MINUTE, -localNotificationAdvance);

        // Alarms whose notification time has already passed are skipped, even if the event itself
        // is still ahead.
        if (notificationTime.after(Calendar.getInstance())) {
            // Do not create alarms for items from the past
            Intent intent = getAlarmIntent();
            intent.setAction(LocalAlarmReceiver.INTENT_ACTION);

            // Store item id, item type, item title and item date
            intent.putExtra("FAVOURITE_ID", id.getFavouriteId());
            intent.putExtra("FAVOURITE_TYPE", id.getType());
            intent.putExtra("FAVOURITE_TITLE", title);
            intent.putExtra("FAVOURITE_DATE", date);

            // Create pending intent and set the alarm
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode,
                    intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            AlarmManagerCompat.set(am, AlarmManager.RTC_WAKEUP,
                    notificationTime.getTime().getTime(), pendingIntent);
        }
    }

    /**
     * Returns the date for the given Item, either by extracting it from the Item.date field or,
     * if not set, by taking the earliest of the dates parsed from Item.extra1.
     *
     * @param item the item to extract the dates from
     * @return the date for the given Item, or null if none can be found
     */
    private Date getDate(Item item) {
        Date date = item.getDate();
        if (date == null) {
            // Earliest extra date wins, because parseExtraDates returns its dates in sorted order.
            List<Date> extras = parseExtraDates(item.getExtra1());
            // Item.date is not set but there are extra dates, register the first extra date
            if (!extras.isEmpty())
                date = extras.get(0);
        }
        return date;
    }

    /**
     * Parses and builds a sorted list of dates (if any) from the given input string. The input string
     * is a whitespace or semicolon separated string containing date tokens in the following format: ddMMyy'T'HHmm.
     * Tokens the format of which don't match, are ignored and will not appear in the result.
     *
     * @param input the string containing the delimited list of one or more extra dates.
     * @return the list of dates parsed or an empty list if no date tokens can be parsed.
     */
    private List<Date> parseExtraDates(String input) {
        if (TextUtils.isEmpty(input)) {
            return new ArrayList<>();
        }

        // Created on every call, since SimpleDateFormat is not thread-safe.
        DateFormat df = new SimpleDateFormat(EXTRA_DATE_PATTERN, Locale.getDefault());
        List<Date> dates = new ArrayList<>();
        String[] tokens = input.split(EXTRA_DATE_SEPARATOR);

        for (String token : tokens) {
            try {
                // A leading separator produces an empty first token, which fails to parse and is
                // only logged.
                dates.add(df.parse(token));
            } catch (ParseException ex) {
                Log.e(TAG, ex, "Error parsing extra date: %s", token);
            }
        }

        Collections.sort(dates);
        return dates;
    }

    protected Intent getAlarmIntent() {
        return new AlarmIntent(context, LocalAlarmReceiver.class);
    }

    /**
     * Tells whether an item is in the wishlist or not.
     *
     * @param item the item to look for in the wishlist
     * @return true if the item is in the wishlist
     */
    @Override
    public boolean isSelected(Item item) {
        if (item == null) {
            Log.w(TAG, "Trying to check selection of a null item!");
            return false;
        }
        return wishListStore.contains(new WishListId(Item.class, item.getFavouriteId()));
    }

    /**
     * Tells whether a rerun is in the wishlist or not.
     *
     * @param rerun the rerun to look for in the wishlist
     * @return true if the rerun is in the wishlist
     */
    @Override
    public boolean isSelected(Rerun rerun) {
        if (rerun == null) {
            Log.w(TAG, "Trying to check selection of a null rerun!");
            return false;
        }
        return wishListStore.contains(new WishListId(Rerun.class, rerun.getFavouriteId()));
    }

    /**
     * Registers the given wish list observer to be notified of any item changes in the wish list.
     *
     * @param observer an wish list observer
     */
    @Override
    public void registerFavouriteObserver(WishListObserver observer) {
        wishListObservable.addObserver(observer);
    }

    /**
     * Unregisters the given wish list observer from being notified of any item changes in the wish list.
     *
     * @param observer an wish list observer
     */
    @Override
    public void unregisterFavouriteObserver(WishListObserver observer) {
        wishListObservable.deleteObserver(observer);
    }

    /**
     * Returns a list containing all the saved items to wish list.
     * Items can be either Items or Reruns
     *
     * @return a list containing all the items saved in wishlist
     */
    @Override
    public List<Object> getWishListItems() {
        try {
            List<Object> items = new ArrayList<>();
            List<WishListId> keys = wishListStore.getKeys();
            for (WishListId id : keys) {
                if (id.hasType(WishListEntryType.ITEM)) {
                    Item item = contentStore.loadItem(id.getFavouriteId(), LoadItemDescriptor.ALL_FIELDS);
                    if (item != null)
                        items.add(item);
                } else if (id.hasType(WishListEntryType.RERUN)) {
                    Rerun rerun = contentStore.loadRerun(id.getFavouriteId());
                    if (rerun != null)
                        items.add(rerun);
                } else {
                    Log.w(TAG, "Unknown wish list entry type: %s", id.getType());
                }
            }
            return items;
        } catch (StoreLoadingException e) {
            Log.e(TAG, "Error occurred while getting wish list", e);
            return new ArrayList<>();
        }
    }

    /**
     * Clear all items in the wishlist
     */
    @Override
    public void clear() {
        // Works on a snapshot of the entries, and toggling each present entry removes it. Entries
        // whose content can no longer be loaded are not part of the snapshot and remain stored.
        List<Object> favourites = getWishListItems();
        for (Object fav : favourites) {
            if (fav instanceof Item) toggle((Item) fav);
            else if (fav instanceof Rerun) toggle((Rerun) fav);
            else Log.w(TAG, "Unknown wish list entry type: %s", fav.getClass().getName());
        }
    }

    /**
     * setChanged must be called first, because Observable only notifies observers after it.
     */
    private static class WishListObservable extends Observable {

        void notifyFavouriteSwitch(WishListEntry entry) {
            setChanged();
            notifyObservers(entry);
        }

    }
}
