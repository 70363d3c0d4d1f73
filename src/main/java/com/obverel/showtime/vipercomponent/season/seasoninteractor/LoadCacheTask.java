/*
 * Builds a SeasonPresenterModel entirely from locally stored data, off the main thread, and
 * delivers it to its Callback on the main thread. It first reads the stored season item. If that
 * item is absent, it returns a model marked as having no season. Otherwise it turns each stored
 * booking into a card by reloading the booked item, or the rerun's parent item, with all fields
 * from the ContentStore. SeasonInteractorImpl runs this task once before a server sync and again
 * after a successful one.
 */
package com.obverel.showtime.vipercomponent.season.seasoninteractor;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.obverel.juice.model.Booking;
import com.obverel.juice.model.Item;
import com.obverel.juice.model.Rerun;
import com.obverel.juice.store.ContentStore;
import com.obverel.juice.store.SeasonStore;
import com.obverel.juice.store.StoreLoadingException;
import com.obverel.juice.store.descriptor.LoadItemDescriptor;
import com.obverel.juice.util.Log;
import com.obverel.showtime.common.util.Dates;
import com.obverel.showtime.common.util.Items;
import com.obverel.showtime.vipercomponent.season.seasonpresenter.model.SeasonCardPresenterModel;
import com.obverel.showtime.vipercomponent.season.seasonpresenter.model.SeasonPresenterModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

class LoadCacheTask extends AsyncTask<Void, Void, SeasonPresenterModel> {

    private final SeasonStore mSeasonStore;
    private final String mSeasonBookingEmail;
    private final ContentStore mContentStore;
    private final Callback mCallback;

    interface Callback {

        void onLoadCacheFinished(SeasonPresenterModel seasonPresenterModel);

    }

    LoadCacheTask(SeasonStore seasonStore, ContentStore contentStore,
            String seasonBookingEmail, Callback callback) {
        mContentStore = contentStore;
        mSeasonStore = seasonStore;
        mSeasonBookingEmail = seasonBookingEmail;
        mCallback = callback;
    }

    @Override
    protected SeasonPresenterModel doInBackground(Void... voids) {
        // With no stored season item, the model reports no season and carries no title, cards or
        // email. fetchBookedContent checks isSeasonPresent and stops there.
        Item seasonItem = mSeasonStore.loadSeasonItem();
        if (seasonItem == null) {
            return new SeasonPresenterModel(false, null,
                    null, null, false, null);
        }

        List<Booking> seasonBookings = mSeasonStore.loadSeasonBookings();
        List<SeasonCardPresenterModel> seasonCardPresenterModels = new ArrayList<>();
        // A null booking list gives an empty card list rather than null. Bookings whose card
        // cannot be built are dropped.
        if (seasonBookings != null) {
            for (Booking seasonBooking : seasonBookings) {
                SeasonCardPresenterModel seasonCardPresenterModel
                        = createCardPresenterModel(seasonBooking);
                if (seasonCardPresenterModel != null) {
                    seasonCardPresenterModels.add(seasonCardPresenterModel);
                }
            }
        }

        // The boolean just before the email is true only when the season item's extra5 value is
        // non-empty.
        return new SeasonPresenterModel(true,
                seasonItem.getTranslatedTitle(), seasonItem.getTranslatedSubtitle(),
                seasonCardPresenterModels,
                !TextUtils.isEmpty(seasonItem.getExtra5()), mSeasonBookingEmail);
    }

    @Override
    protected void onPostExecute(SeasonPresenterModel seasonPresenterModel) {
        // Runs on the main thread after doInBackground, so the callback may touch UI state.
        mCallback.onLoadCacheFinished(seasonPresenterModel);
    }

    /**
     * Returns null, so the card is dropped, when the booking has neither an item nor a rerun, when
     * a booked item cannot be reloaded, or when the store throws.
     */
    private SeasonCardPresenterModel createCardPresenterModel(Booking booking) {
        Item bookingItem = booking.getItem();
        Rerun bookingRerun = booking.getRerun();

        if (bookingItem == null && bookingRerun == null) {
            return null;
        }

        try {
            List<Date> dates = new ArrayList<>();
            Item item = null;
            long durationInSeconds = 0;
            // A booked item contributes all of its dates, sorted. A booked rerun contributes only
            // its own single date.
            if (bookingItem != null) {
                item = mContentStore.loadItemByPk(bookingItem.getPk(), LoadItemDescriptor.ALL_FIELDS);
                if (item == null) {
                    return null;
                }
                durationInSeconds = Items.getDurationInSeconds(item);
                dates.addAll(Dates.getDatesSorted(item));
            } else if (bookingRerun != null) {
                // The rerun is refreshed before its parent item is read. If there is no parent,
                // the card is still built, with order 0, empty titles, no dates, zero duration and
                // no images.
                bookingRerun.refresh();
                Item parentItem = bookingRerun.getItem();
                if (parentItem != null) {
                    item = mContentStore.loadItemByPk(parentItem.getPk(), LoadItemDescriptor.ALL_FIELDS);
                    durationInSeconds = Items.getDurationInSeconds(item);
                    dates.add(bookingRerun.getDate());
                }
            }

            // For a rerun booking, the id comes from the rerun's pk; otherwise it comes from the
            // reloaded item's pk. This uses the same key scheme as LoadBookingsTask, so a card's
            // id can later be resolved back to its booking for deletion.
            String modelId = bookingItem == null ?
                    Items.createModelId(Rerun.class, bookingRerun.getPk().intValue()) :
                    Items.createModelId(Item.class, item.getPk().intValue());

            return new SeasonCardPresenterModel(modelId,
                    item != null ? item.getOrderNum() : 0,
                    booking.getType(),
                    Items.getGroupTitle(item),
                    item != null ? item.getTranslatedTitle() : "",
                    item != null ? item.getTranslatedSubtitle() : "",
                    dates,
                    durationInSeconds,
                    item != null ? item.getImages() : Collections.emptyList());
        } catch (StoreLoadingException e) {
            // A store failure is logged and only this one card is dropped; the other bookings are
            // still turned into cards.
            Log.e(LoadCacheTask.class.getSimpleName(), "Error occurred while loading item", e);
            return null;
        }
    }

}
