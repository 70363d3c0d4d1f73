/*
 * Completion hooks for SeasonManager operations, with one method per operation, each receiving a
 * ResultCode and a String.
 */
package com.obverel.juice.service.season;

@SuppressWarnings("all")
public interface SeasonManagerCallback {

    public void onInsertSeasonBookingRerunFinished(SeasonManager.ResultCode resultCode, String s);

    public void onInsertSeasonBookingItemFinished(SeasonManager.ResultCode resultCode, String s);

    public void onFetchAndCacheSeasonBookingsFinished(SeasonManager.ResultCode resultCode, String s);

    public void onFetchAndCacheSeasonItemFinished(SeasonManager.ResultCode resultCode, String s);

    /**
     * Only this completion also passes a result array, for the bookable cards.
     */
    public void onFetchBookableCardsFinished(Object[] result, SeasonManager.ResultCode resultCode, String s);

    public void onDeleteBookingsFinished(SeasonManager.ResultCode resultCode, String s);

}
