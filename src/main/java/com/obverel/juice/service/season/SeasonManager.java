/*
 * This is the contract for season bookings: inserting a booking for an item or a rerun, fetching
 * and caching season items and bookings, fetching bookable cards, and deleting bookings. Every
 * operation except clear reports its outcome through a SeasonManagerCallback with a ResultCode
 * instead of returning a value.
 */
package com.obverel.juice.service.season;

import com.obverel.juice.model.Booking;
import com.obverel.juice.model.Item;
import com.obverel.juice.model.Rerun;

import java.util.List;

public interface SeasonManager {

    /**
     * Type tags are the fully qualified class names of Item and Rerun, and SeasonAlarmIntent
     * treats a missing type as ITEM.
     */
    interface SeasonEntryType {
        String ITEM = Item.class.getName();
        String RERUN = Rerun.class.getName();
    }

    enum ResultCode {
        OK,
        NETWORK_NOT_AVAILABLE,
        USER_NOT_ENABLED,
        USER_NOT_VALIDATED,
        GENERIC_ERROR,
        DEFAULT_ERROR,
        DUPLICATED_BOOKING_FOR_ITEM,
        DUPLICATED_BOOKING_FOR_RERUN,
        BOOKING_ITEM_AND_RERUN_MISSING,
        BOOKING_TYPE_INVALID
    }

    void insertSeasonBookingRerun(Rerun rerun, SeasonManagerCallback seasonManagerCallback);

    void insertSeasonBookingItem(Item item, SeasonManagerCallback seasonManagerCallback);

    void fetchAndCacheSeasonItem(SeasonManagerCallback seasonManagerCallback);

    void fetchAndCacheSeasonBookings(SeasonManagerCallback seasonManagerCallback);

    void fetchBookableCards(SeasonManagerCallback seasonManagerCallback);

    void deleteSeasonBookings(List<Booking> bookings, SeasonManagerCallback seasonManagerCallback);

    void clear();
}
