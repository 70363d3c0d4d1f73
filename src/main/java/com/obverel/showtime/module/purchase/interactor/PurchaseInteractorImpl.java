/*
 * Reads a ticket setting and loads an item or a default point of interest off the main thread.
 * Each fetch starts an AsyncTask whose result is passed to the caller's callback on the main
 * thread. Tasks run on the shared thread pool, so several fetches can run at the same time.
 */
package com.obverel.showtime.module.purchase.interactor;

import android.os.AsyncTask;

import com.obverel.juice.model.Application;
import com.obverel.juice.model.Item;
import com.obverel.juice.model.Poi;
import com.obverel.juice.store.ContentStore;
import com.obverel.showtime.common.util.Pois;
import com.obverel.showtime.store.SettingStore;

public class PurchaseInteractorImpl implements PurchaseInteractor {

    private final Application mApplication;
    private final ContentStore mContentStore;
    private final SettingStore mSettingStore;

    public PurchaseInteractorImpl(final Application application,
                                  final ContentStore contentStore,
                                  final SettingStore settingStore) {
        mApplication = application;
        mContentStore = contentStore;
        mSettingStore = settingStore;
    }

    @Override
    public boolean isTicketInAppEnabled() {
        // The stored value may be absent, so it is read as a nullable Boolean.
        final Boolean ticketInAppEnabled = mSettingStore.getValue(SettingStore.Key.TICKET_IN_APP_ENABLED, Boolean.class);
        // A missing setting counts as disabled: null gives false, and only a stored true gives
        // true.
        return (ticketInAppEnabled != null) && ticketInAppEnabled;
    }

    @Override
    public void fetchItemById(final int itemId, final PurchaseInteractorCallback callback) {
        // doInBackground runs the database query on a pool thread. onPostExecute then passes the
        // result to the callback on the main thread.
        new AsyncTask<Void, Void, Item>() {

            @Override
            protected Item doInBackground(Void... voids) {
                return Item.PIVOT.queryForId(itemId);
            }

            @Override
            protected void onPostExecute(Item item) {
                callback.onFetchItemFinished(item);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void fetchLocation(final Item item, final String venueCode, final PurchaseInteractorCallback callback) {
        // Location lookup follows the same pattern as fetchItemById: the default point of interest
        // for the item and venue code is computed in the background, and the callback receives it
        // on the main thread.
        new AsyncTask<Void, Void, Poi>() {

            @Override
            protected Poi doInBackground(Void... voids) {
                return Pois.getDefaultPoi(mApplication, mContentStore, item, venueCode);
            }

            @Override
            protected void onPostExecute(Poi poi) {
                callback.onFetchLocationFinished(poi);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
