/*
 * Declares the booking operations the app can request. Each takes a BookingManagerCallback that
 * receives the outcome instead of a return value, so a call can finish after the method has
 * returned.
 */
package com.obverel.juice.service.booking;

import com.obverel.juice.model.Booking;
import com.obverel.juice.model.Item;
import com.obverel.juice.model.PlaceGroup;

import java.util.Date;

public interface BookingManager {

    /**
     * Outcome passed to callbacks: OK marks success, and the other values separate connectivity,
     * user, sold-out, provider-session and general failures.
     */
    public enum ResultCode {
        OK,
        NETWORK_NOT_AVAILABLE,
        USER_NOT_ENABLED,
        USER_NOT_VALIDATED,
        BOOKING_SOLD_OUT,
        PROVIDER_SESSION_INVALID,
        PROVIDER_SESSION_ACTIVE,
        PROVIDER_PLACES_NOT_AVAILABLE,
        GENERIC_ERROR,
        DEFAULT_ERROR
    }

    void getBookings(Item[] items, Date dateFrom, BookingManagerCallback callback);

    void insertBooking(Booking booking, BookingManagerCallback callback);

    void updateBooking(Booking booking, BookingManagerCallback callback);

    void deleteBooking(Booking booking, BookingManagerCallback callback);

    void getPlaceGroups(Item item, Date date, BookingManagerCallback callback);

    void getPlaces(PlaceGroup placeGroup, BookingManagerCallback callback);
}
