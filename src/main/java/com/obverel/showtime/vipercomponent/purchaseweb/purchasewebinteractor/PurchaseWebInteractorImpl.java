/*
 * Loads the purchase page's settings and creates or updates orders, reporting each result to a
 * PurchaseWebInteractorCallback. fetchOrderSettings reads four keyed Settings rows on a background
 * AsyncTask and hands the filled PurchaseWebPresenterModel to the callback on the main thread.
 * insertOrder looks up the Item by primary key in the background, then passes a new Order for it
 * to the OrderManager. updateOrder forwards the order straight to the OrderManager, and both order
 * calls relay the manager's result to the caller unchanged.
 */
package com.obverel.showtime.vipercomponent.purchaseweb.purchasewebinteractor;

import android.os.AsyncTask;

import com.obverel.juice.model.Item;
import com.obverel.juice.model.Order;
import com.obverel.juice.model.Settings;
import com.obverel.juice.service.order.OrderManager;
import com.obverel.juice.service.order.SimpleOrderManagerCallback;
import com.obverel.juice.util.Log;
import com.obverel.showtime.vipercomponent.purchaseweb.PurchaseWebInteractor;
import com.obverel.showtime.vipercomponent.purchaseweb.PurchaseWebInteractorCallback;
import com.obverel.showtime.vipercomponent.purchaseweb.purchasewebpresenter.model.PurchaseWebPresenterModel;

public class PurchaseWebInteractorImpl implements PurchaseWebInteractor {

    /**
     * Supplied at construction and used for both insert and update; the interactor keeps no other
     * state.
     */
    private OrderManager mOrderManager;

    public PurchaseWebInteractorImpl(OrderManager orderManager) {
        mOrderManager = orderManager;
    }

    @Override
    public void fetchOrderSettings(final PurchaseWebInteractorCallback callback) {
        // Runs on THREAD_POOL_EXECUTOR rather than the default serial executor, so this lookup
        // does not queue behind other AsyncTasks; onPostExecute then delivers the model on the
        // main thread.
        new AsyncTask<Void, Void, PurchaseWebPresenterModel>() {
            @Override
            protected PurchaseWebPresenterModel doInBackground(final Void... voids) {
                PurchaseWebPresenterModel model = new PurchaseWebPresenterModel();
                // Each key is looked up separately, and any key with no row yields an empty string
                // instead of stopping the whole fetch.
                model.setNewOrderLoadedUrl(fetchSettingValue("newOrderLoadedUrl"));
                model.setNewOrderScrapingContent(fetchSettingValue("newOrderScrapingContent"));
                model.setCompleteOrderLoadedUrl(fetchSettingValue("completeOrderLoadedUrl"));
                model.setCompleteOrderScrapingContent(fetchSettingValue("completeOrderScrapingContent"));

                return model;
            }

            @Override
            protected void onPostExecute(final PurchaseWebPresenterModel presenterModel) {
                callback.onFetchOrderSettingsFinished(presenterModel);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /**
     * Finds the first Settings row whose key matches, using a Settings instance with only the key
     * set as the query example; when no row matches it logs an error and returns an empty string.
     */
    private String fetchSettingValue(final String key) {
        String value;

        Settings settings = new Settings();
        settings.setKey(key);
        // The example object is replaced by the query result, which is null when no row matches.
        settings = settings.queryFirstByExample();

        if (settings != null) {
            value = settings.getValue();
        } else {
            value = "";
            Log.e(getClass().getSimpleName(), "Error: queryFirstByExample result for setting with key " + key + " is null!");
        }

        return value;
    }

    @Override
    public void insertOrder(final int itemPk, final PurchaseWebInteractorCallback callback) {
        // Only the database lookup runs in the background; the Order is built and handed to the
        // OrderManager from onPostExecute on the main thread.
        new AsyncTask<Void, Void, Item>() {
            @Override
            protected Item doInBackground(final Void... voids) {
                return Item.PIVOT.queryForId(itemPk);
            }

            @Override
            protected void onPostExecute(final Item item) {
                Order newOrder = new Order();
                newOrder.setItem(item);
                // The manager's order, result code and connection message are passed through to
                // the caller's callback without inspection.
                mOrderManager.insertOrder(newOrder, new SimpleOrderManagerCallback() {
                    @Override
                    public void onInsertOrderFinished(final Order order, final OrderManager.ResultCode resultCode, final String errorConnectionMessage) {
                        callback.onInsertOrderFinished(order, resultCode, errorConnectionMessage);
                    }
                });
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    @Override
    public void updateOrder(final Order order, final PurchaseWebInteractorCallback callback) {
        // No AsyncTask is used here, so any threading is left to OrderManager.updateOrder.
        mOrderManager.updateOrder(order, new SimpleOrderManagerCallback() {
            @Override
            public void onUpdateOrderFinished(final Order order, final OrderManager.ResultCode resultCode, final String errorConnectionMessage) {
                callback.onUpdateOrderFinished(order, resultCode, errorConnectionMessage);
            }
        });
    }

}
