/*
 * Implements the season interactor on top of the local SeasonStore, ContentStore and SettingStore
 * and the remote SeasonManager. Booked content is shown from the cache first. If a season exists,
 * SeasonManager then syncs the bookings and a second LoadCacheTask builds the fresh model.
 * Bookable content comes straight from SeasonManager, and each returned Item or Rerun is turned
 * into a card with fully loaded item data. Inserting parses the card id into a model class and a
 * pk. Deleting resolves ids to stored bookings through LoadBookingsTask before calling
 * SeasonManager. Every result is reported through the SeasonInteractorCallback the caller passes
 * in.
 */
package com.obverel.showtime.vipercomponent.season.seasoninteractor;

import android.text.TextUtils;

import com.obverel.juice.model.Item;
import com.obverel.juice.model.Rerun;
import com.obverel.juice.service.season.SeasonManager;
import com.obverel.juice.service.season.SimpleSeasonManagerCallback;
import com.obverel.juice.store.ContentStore;
import com.obverel.juice.store.SeasonStore;
import com.obverel.juice.store.StoreLoadingException;
import com.obverel.juice.store.descriptor.LoadItemDescriptor;
import com.obverel.juice.util.Log;
import com.obverel.showtime.common.util.Dates;
import com.obverel.showtime.common.util.Items;
import com.obverel.showtime.store.SettingStore;
import com.obverel.showtime.vipercomponent.season.SeasonInteractor;
import com.obverel.showtime.vipercomponent.season.SeasonInteractorCallback;
import com.obverel.showtime.vipercomponent.season.seasonpresenter.model.SeasonCardPresenterModel;
import com.obverel.showtime.vipercomponent.season.seasonpresenter.model.SeasonPresenterModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SeasonInteractorImpl implements SeasonInteractor {

    private static final String TAG = SeasonInteractorImpl.class.getSimpleName();

    private final SeasonStore mSeasonStore;
    private final SeasonManager mSeasonManager;
    private final ContentStore mContentStore;
    private final SettingStore mSettingStore;

    public SeasonInteractorImpl(SeasonManager seasonManager,
            SeasonStore seasonStore,
            ContentStore contentStore, SettingStore settingStore) {
        mContentStore = contentStore;
        mSeasonStore = seasonStore;
        mSeasonManager = seasonManager;
        mSettingStore = settingStore;
    }

    @Override
    public String loadSeasonBookingEmail() {
        // Read synchronously on each call and not cached, so a changed setting is seen the next
        // time content is fetched.
        return mSettingStore.getValue(SettingStore.Key.SEASON_BOOKING_EMAIL, String.class);
    }

    @Override
    public void fetchBookedContent(SeasonInteractorCallback seasonInteractorCallback) {
        // Read once on the calling thread and reused for both the cached pass and the fresh pass.
        final String seasonBookingEmail = loadSeasonBookingEmail();
        new LoadCacheTask(mSeasonStore, mContentStore, seasonBookingEmail,
                seasonPresenterModel -> {
                    // The cached model is always delivered first, even when it reports no season.
                    seasonInteractorCallback.onFetchBookedContentCacheResult(seasonPresenterModel);
                    // The server sync runs only when a season item is stored. Without one,
                    // onFetchBookedContentFreshResult is never called.
                    if (seasonPresenterModel.isSeasonPresent()) {
                        mSeasonManager
                                .fetchAndCacheSeasonBookings(new SimpleSeasonManagerCallback() {
                                    @Override
                                    public void onFetchAndCacheSeasonBookingsFinished(
                                            SeasonManager.ResultCode resultCode,
                                            String errorMessage) {
                                        // On success the cache is read again, so the fresh model
                                        // reflects what the sync stored. The sync's resultCode and
                                        // errorMessage are passed through with it.
                                        if (resultCode == SeasonManager.ResultCode.OK) {
                                            new LoadCacheTask(mSeasonStore, mContentStore, seasonBookingEmail,
                                                    freshSeasonPresenterModel -> seasonInteractorCallback
                                                            .onFetchBookedContentFreshResult
                                                                    (freshSeasonPresenterModel,
                                                                            resultCode,
                                                                            errorMessage)).execute();
                                        } else {
                                            // On failure no model is built; the callback gets null
                                            // together with the failure code and message.
                                            seasonInteractorCallback
                                                    .onFetchBookedContentFreshResult(null,
                                                            resultCode, errorMessage);
                                        }
                                    }

                                });
                    }

                }).execute();
    }

    @Override
    public void fetchBookableContent(SeasonInteractorCallback seasonInteractorCallback) {
        // Each result, whether success or failure, is converted by createPresenterModel and
        // forwarded with the original code and message.
        mSeasonManager.fetchBookableCards(new SimpleSeasonManagerCallback() {
            @Override
            public void onFetchBookableCardsFinished(Object[] cards, SeasonManager.ResultCode resultCode,
                    String errorMessage) {
                seasonInteractorCallback.onFetchBookableContentResult(
                        createPresenterModel(cards, resultCode),
                        resultCode, errorMessage);
            }
        });
    }

    /**
     * Produces one of three shapes. With no stored season item, the model reports no season. With
     * a non-OK result, it has the season titles but null cards and a false flag. With an OK
     * result, it has a card for each item that could be built.
     */
    private SeasonPresenterModel createPresenterModel(
            Object[] items, SeasonManager.ResultCode resultCode) {
        String seasonBookingEmail = loadSeasonBookingEmail();

        Item seasonItem = mSeasonStore.loadSeasonItem();
        if (seasonItem == null) {
            return new SeasonPresenterModel(false, null,
                    null, null, false, null);
        }

        if (resultCode != SeasonManager.ResultCode.OK) {
            return new SeasonPresenterModel(true,
                    seasonItem.getTranslatedTitle(), seasonItem.getTranslatedSubtitle(),
                    null, false, seasonBookingEmail);
        }

        List<SeasonCardPresenterModel> cards = new ArrayList<>();
        if (items != null) {
            // Elements are expected to be Item or Rerun. Anything that is not an Item is cast to
            // Rerun, and null entries are skipped by both overloads.
            for (Object object : items) {
                SeasonCardPresenterModel cardPresenterModel = object instanceof Item ?
                        createCardPresenterModel((Item) object) :
                        createCardPresenterModel((Rerun) object);
                if (cardPresenterModel != null) {
                    cards.add(cardPresenterModel);
                }
            }
        }

        return new SeasonPresenterModel(true,
                seasonItem.getTranslatedTitle(), seasonItem.getTranslatedSubtitle(),
                cards, !TextUtils.isEmpty(seasonItem.getExtra5()), seasonBookingEmail);
    }

    /**
     * Reloads the item with all fields by its pk before building the card. The booking type is
     * null here, unlike cards built from Booking objects in LoadCacheTask.
     */
    private SeasonCardPresenterModel createCardPresenterModel(Item item) {
        if (item == null) {
            return null;
        }

        try {
            item = mContentStore.loadItemByPk(item.getPk(), LoadItemDescriptor.ALL_FIELDS);
            return new SeasonCardPresenterModel(
                    Items.createModelId(Item.class, item.getPk().intValue()), item.getOrderNum(), null,
                    Items.getGroupTitle(item), item.getTranslatedTitle(),
                    item.getTranslatedSubtitle(),
                    new ArrayList<>(Dates.getDatesSorted(item)), Items.getDurationInSeconds(item),
                    item.getImages());
        } catch (StoreLoadingException e) {
            Log.e(TAG, "Error occurred while loading item", e);
            return null;
        }
    }

    private SeasonCardPresenterModel createCardPresenterModel(Rerun rerun) {
        if (rerun == null) {
            return null;
        }

        // The rerun is refreshed so that its parent item can be read. A rerun without a parent
        // is skipped.
        rerun.refresh();
        Item parentItem = rerun.getItem();
        if (parentItem == null) {
            return null;
        }

        try {
            // The card's id is the rerun's, but its order, titles, images and duration come from
            // the parent item. Its only date is the rerun's own.
            Item item = mContentStore.loadItemByPk(parentItem.getPk(), LoadItemDescriptor.ALL_FIELDS);
            return new SeasonCardPresenterModel(
                    Items.createModelId(
                            Rerun.class, rerun.getPk().intValue()), item.getOrderNum(), null,
                    Items.getGroupTitle(item), item.getTranslatedTitle(),
                    item.getTranslatedSubtitle(),
                    Collections.singletonList(rerun.getDate()), Items.getDurationInSeconds(item),
                    item.getImages());
        } catch (StoreLoadingException e) {
            Log.e(TAG, "Error occurred while loading item", e);
            return null;
        }
    }

    @Override
    public void insertCard(String id, SeasonInteractorCallback seasonInteractorCallback) {
        // The id is split into a pk and a model class name. A null pk reaches SeasonManager as a
        // null Item or Rerun.
        Integer cardId = Items.getId(id);
        String modelClass = Items.getModelClass(id);
        try {
            // Model classes other than Item and Rerun do nothing and no callback fires. A store
            // failure is likewise only logged, without calling onInsertCardResult.
            if ("Item".equals(modelClass)) {
                insertSeasonItem(cardId != null ?
                        mContentStore.loadItemByPk(cardId, LoadItemDescriptor.ALL_FIELDS) : null,
                        seasonInteractorCallback);
            } else if ("Rerun".equals(modelClass)) {
                insertSeasonRerun(cardId != null ?
                        mContentStore.loadRerun(cardId) : null, seasonInteractorCallback);
            }
        } catch (StoreLoadingException e) {
            Log.e(TAG, "Error occurred while loading item", e);
        }
    }

    /**
     * Both insert paths report through the same onInsertCardResult, so the presenter handles items
     * and reruns alike.
     */
    private void insertSeasonItem(Item item, SeasonInteractorCallback seasonInteractorCallback) {
        mSeasonManager.insertSeasonBookingItem(item, new SimpleSeasonManagerCallback() {
            @Override
            public void onInsertSeasonBookingItemFinished(SeasonManager.ResultCode resultCode,
                    String errorMessage) {
                seasonInteractorCallback.onInsertCardResult(resultCode, errorMessage);
            }
        });
    }

    private void insertSeasonRerun(Rerun rerun, SeasonInteractorCallback seasonInteractorCallback) {
        mSeasonManager.insertSeasonBookingRerun(rerun, new SimpleSeasonManagerCallback() {
            @Override
            public void onInsertSeasonBookingRerunFinished(SeasonManager.ResultCode resultCode,
                    String errorMessage) {
                seasonInteractorCallback.onInsertCardResult(resultCode, errorMessage);
            }
        });
    }

    @Override
    public void deleteCard(String id, SeasonInteractorCallback seasonInteractorCallback) {
        // A single deletion goes through the batch path and is reported through
        // onDeleteCardsResult.
        deleteCards(Collections.singletonList(id), seasonInteractorCallback);
    }

    @Override
    public void deleteCards(List<String> ids, SeasonInteractorCallback seasonInteractorCallback) {
        // Ids are first resolved to stored bookings in the background. Ids without a stored
        // booking are dropped, so deleteSeasonBookings may receive fewer bookings than ids, or an
        // empty list.
        new LoadBookingsTask(mSeasonStore, bookings -> mSeasonManager.deleteSeasonBookings(bookings,
                new SimpleSeasonManagerCallback() {
                    @Override
                    public void onDeleteBookingsFinished(SeasonManager.ResultCode resultCode,
                            String errorMessage) {
                        seasonInteractorCallback.onDeleteCardsResult(resultCode, errorMessage);
                    }
                })).execute(ids.toArray(new String[ids.size()]));
    }

}
