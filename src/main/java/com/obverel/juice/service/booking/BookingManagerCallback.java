/*
 * Receives the results of BookingManager calls, with one method per operation; apart from bookings
 * retrieval, each also gets a ResultCode and a message.
 */
package com.obverel.juice.service.booking;

import com.obverel.juice.model.Booking;
import com.obverel.juice.model.Place;
import com.obverel.juice.model.PlaceGroup;

public interface BookingManagerCallback {

    void onGetBookingsFinished(Booking[] bookings);

    /**
     * BookingManagerImpl passes a null booking with any result other than OK, and a null message
     * together with OK.
     */
    void onInsertBookingFinished(Booking booking,
                                 BookingManager.ResultCode resultCode, String message);

    void onUpdateBookingFinished(Booking booking,
                                 BookingManager.ResultCode resultCode, String message);

    void onDeleteBookingFinished(Booking booking,
                                 BookingManager.ResultCode resultCode, String message);

    void onGetPlaceGroupsFinished(PlaceGroup[] placeGroups,
                                  BookingManager.ResultCode resultCode, String message);

    void onGetPlacesFinished(Place[] places,
                             BookingManager.ResultCode resultCode, String message);
}
