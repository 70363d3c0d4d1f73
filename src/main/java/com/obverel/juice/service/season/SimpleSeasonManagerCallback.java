/*
 * Gives callers a SeasonManagerCallback whose every method only writes a verbose log line naming
 * itself, so a subclass overrides just the results it cares about. The class is abstract although
 * it declares no abstract methods, so it is used through anonymous or named subclasses. The result
 * codes, error messages and bookable cards passed in are ignored.
 */
package com.obverel.juice.service.season;

import com.obverel.juice.util.Log;

/**
 * A simple implementation of the SeasonManagerCallback which does nothing but display a VERBOSE log
 * message indicating the callback method that was called.
 *
 */
public abstract class SimpleSeasonManagerCallback implements SeasonManagerCallback {

    private static final String TAG = SimpleSeasonManagerCallback.class.getSimpleName();

    @Override
    public void onFetchAndCacheSeasonItemFinished(SeasonManager.ResultCode resultCode, String errorMessage) {
        Log.v(TAG, TAG + ".onFetchAndCacheSeasonItemFinished called");
    }

    @Override
    public void onFetchAndCacheSeasonBookingsFinished(SeasonManager.ResultCode resultCode,
                                                      String errorMessage) {
        Log.v(TAG, TAG + ".onFetchAndCacheSeasonBookingsFinished called");
    }

    /**
     * SeasonManagerImpl passes a null cards array for offline and failed fetches; this default
     * ignores the array in every case.
     */
    @Override
    public void onFetchBookableCardsFinished(final Object[] bookableCardGraph,
                                             final SeasonManager.ResultCode resultCode,
                                             final String errorMessage) {
        Log.v(TAG, TAG + ".onFetchBookableCardsFinished called");
    }

    @Override
    public void onInsertSeasonBookingItemFinished(final SeasonManager.ResultCode resultCode,
                                                  final String errorMessage) {
        Log.v(TAG, TAG + ".onInsertSeasonBookingItemFinished called");
    }

    @Override
    public void onInsertSeasonBookingRerunFinished(final SeasonManager.ResultCode resultCode,
                                                   final String errorMessage) {
        Log.v(TAG, TAG + ".onInsertSeasonBookingRerunFinished called");
    }

    @Override
    public void onDeleteBookingsFinished(final SeasonManager.ResultCode resultCode,
                                         final String errorMessage) {
        Log.v(TAG, TAG + ".onDeleteBookingsFinished called");
    }
}
