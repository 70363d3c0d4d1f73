/*
 * Gives every booking-manager callback method a body that only writes a verbose log line naming
 * the method. A subclass can then override just the notifications it needs and leave the rest as
 * logging no-ops. No state is kept, and the results, codes and error messages passed in are
 * ignored here.
 */
package com.obverel.juice.service.booking;

import com.obverel.juice.model.Booking;
import com.obverel.juice.model.Place;
import com.obverel.juice.model.PlaceGroup;
import com.obverel.juice.util.Log;

/**
 * Simple implementation of the {@link BookingManagerCallback} interface. Use this class as ancestor
 * for other classes so that they can override only relevant methods.
 * 
 */
public abstract class SimpleBookingManagerCallback implements BookingManagerCallback {
    /**
     * Serves both as the log tag and as the prefix of each message, so every line reads as the
     * class name followed by the method name.
     */
    private static final String TAG = SimpleBookingManagerCallback.class.getSimpleName();

    @Override
    public void onGetBookingsFinished(final Booking[] bookings) {
        // The bookings array is not read, so an override loses nothing by skipping the super call.
        Log.v(TAG, TAG + ".onGetBookingsFinished called");
    }

    @Override
    public void onInsertBookingFinished(final Booking booking,
            final BookingManager.ResultCode result, final String errorMessage) {
        Log.v(TAG, TAG + ".onInsertBookingFinished called");
    }

    @Override
    public void onUpdateBookingFinished(final Booking booking, final BookingManager.ResultCode result,
            final String errorMessage) {
        Log.v(TAG, TAG + ".onUpdateBookingFinished called");
    }

    @Override
    public void onDeleteBookingFinished(final Booking booking, final BookingManager.ResultCode result,
            final String errorMessage) {
    	Log.v(TAG, TAG + ".onDeleteBookingFinished called");
    }
    
    @Override
    public void onGetPlaceGroupsFinished(final PlaceGroup[] placeGroups,
            final BookingManager.ResultCode result, final String errorMessage) {
        Log.v(TAG, TAG + ".onGetPlaceGroupsFinished called");
    }

    @Override
    public void onGetPlacesFinished(final Place[] places, final BookingManager.ResultCode result,
            final String errorMessage) {
        Log.v(TAG, TAG + ".onGetPlacesFinished called");
    }
}
