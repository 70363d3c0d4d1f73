/*
 * Resolves card ids to cached season Booking objects off the main thread, then hands the matches
 * to its Callback on the main thread. Every cached booking is indexed by the model id of its item,
 * or of its rerun when there is no item. Only the bookings whose ids were requested are kept.
 * SeasonInteractorImpl.deleteCards uses this task to turn ids into bookings before deleting them.
 */
package com.obverel.showtime.vipercomponent.season.seasoninteractor;

import android.os.AsyncTask;

import com.obverel.juice.model.Booking;
import com.obverel.juice.model.Item;
import com.obverel.juice.model.Rerun;
import com.obverel.juice.store.SeasonStore;
import com.obverel.showtime.common.util.Items;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class LoadBookingsTask extends AsyncTask<String[], Void, List<Booking>> {

    private SeasonStore mSeasonStore;
    private Callback mCallback;

    interface Callback {

        void onLoadBookingsTask(List<Booking> bookings);

    }

    LoadBookingsTask(SeasonStore seasonStore, Callback callback) {
        mSeasonStore = seasonStore;
        mCallback = callback;
    }

    @Override
    protected List<Booking> doInBackground(String[]... voids) {
        // execute passes a single String[] as the only varargs element, so only voids[0] is read.
        // An empty array yields an empty list.
        String[] ids = voids[0];
        List<Booking> bookings = new ArrayList<>();

        List<Booking> availableBookings = mSeasonStore.loadSeasonBookings();
        Map<String, Booking> availableBookingMapped = new HashMap<>();
        for (Booking booking : availableBookings) {
            Rerun rerun = booking.getRerun();
            Item item = booking.getItem();

            // The item takes precedence: a booking with both an item and a rerun is keyed by the
            // item's id, and a booking with neither can never match.
            if (item != null) {
                availableBookingMapped.put(Items.createModelId(Item.class, item.getPk().intValue()), booking);
            } else if (rerun != null) {
                availableBookingMapped.put(Items.createModelId(Rerun.class, rerun.getPk().intValue()), booking);
            }
        }

        // Results follow the order of the requested ids. Ids with no cached booking are skipped
        // without any error.
        for (String id : ids) {
            if (availableBookingMapped.containsKey(id)) {
                bookings.add(availableBookingMapped.get(id));
            }
        }

        return bookings;
    }

    @Override
    protected void onPostExecute(List<Booking> bookings) {
        mCallback.onLoadBookingsTask(bookings);
    }

}
