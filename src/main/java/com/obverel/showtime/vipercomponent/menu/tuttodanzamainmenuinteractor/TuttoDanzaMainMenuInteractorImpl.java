/*
 * Supplies a fixed three-entry main menu without reading any store: fetchContent builds the items
 * on a pool thread in doInBackground, and onPostExecute then passes the result to the callback on
 * the main thread.
 */
package com.obverel.showtime.vipercomponent.menu.tuttodanzamainmenuinteractor;

import android.os.AsyncTask;

import com.obverel.juice.model.Item;
import com.obverel.showtime.common.interactor.FetchContentResult;
import com.obverel.showtime.vipercomponent.menu.MainMenuInteractorCallback;
import com.obverel.showtime.vipercomponent.menu.mainmenuinteractor.MainMenuInteractorImpl;

import java.util.Arrays;
import java.util.List;

public class TuttoDanzaMainMenuInteractorImpl extends MainMenuInteractorImpl {

    @Override
    public void fetchContent(final MainMenuInteractorCallback callback) {

        // executeOnExecutor with THREAD_POOL_EXECUTOR lets this task run alongside other
        // AsyncTasks instead of queuing behind them on the default serial executor.
        new AsyncTask<Void, Void, FetchContentResult<List<Item>>>(){

            @Override
            protected FetchContentResult<List<Item>> doInBackground(Void... voids) {

                // Each item uses the same number for pk and type, and these three codes are the
                // ones TuttoDanzaMainMenuViewModelFactoryImpl switches on; orderNum 0.0, 1.0 and
                // 2.0 place news, shows and companies in that order.
                Item newsItem = new Item();
                newsItem.setPk(1301);
                newsItem.setOrderNum(0.0);
                newsItem.setType(1301);

                Item showsItem = new Item();
                showsItem.setPk(1012);
                showsItem.setOrderNum(1.0);
                showsItem.setType(1012);

                Item companiesItem = new Item();
                companiesItem.setPk(1302);
                companiesItem.setOrderNum(2.0);
                companiesItem.setType(1302);

                // Arrays.asList returns a fixed-size list, so a consumer that adds or removes
                // entries gets an UnsupportedOperationException.
                List<Item> menuItems = Arrays.asList(newsItem, showsItem, companiesItem);

                return new FetchContentResult<>(menuItems, null);
            }

            @Override
            protected void onPostExecute(FetchContentResult<List<Item>> itemsFetchResult) {
                callback.onFetchContentFinished(itemsFetchResult);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
