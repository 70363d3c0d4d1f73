/*
 * Loads the main menu buttons off the main thread: an AsyncTask finds the first item of type 1010,
 * queries every item whose parent is that item, sorts them with Item.ORDER_COMPARATOR and hands
 * the result to the callback back on the main thread.
 */
package com.obverel.showtime.vipercomponent.menu.mainmenuinteractor;

import android.os.AsyncTask;

import com.obverel.juice.model.Item;
import com.obverel.showtime.common.interactor.FetchContentResult;
import com.obverel.showtime.vipercomponent.menu.MainMenuInteractor;
import com.obverel.showtime.vipercomponent.menu.MainMenuInteractorCallback;

import java.util.Collections;
import java.util.List;

public class MainMenuInteractorImpl implements MainMenuInteractor {

    @Override
    public void fetchContent(final MainMenuInteractorCallback callback) {
        // Runs on the shared thread pool executor rather than the default serial one, so this
        // fetch does not wait behind other AsyncTasks.
        new AsyncTask<Void, Void, FetchContentResult<List<Item>>>() {
            @Override
            protected FetchContentResult<List<Item>> doInBackground(Void... params) {
                List<Item> content = null;
                IllegalStateException error = null;

                try {
                    // The main menu item (type 1010) is the parent of the menu buttons
                    Item itemExampleMainMenu = new Item();
                    itemExampleMainMenu.setType(1010);

                    Item mainMenu = itemExampleMainMenu.queryFirstByExample();

                    Item itemExampleMenuButtons = new Item();
                    itemExampleMenuButtons.setParentItem(mainMenu);
                    content = itemExampleMenuButtons.queryByExample();

                    Collections.sort(content, Item.ORDER_COMPARATOR);
                }
                catch (IllegalStateException caughtException) {
                    error = caughtException;
                }

                return new FetchContentResult<List<Item>>(content, error);
            }

            @Override
            protected void onPostExecute(FetchContentResult<List<Item>> fetchContentResult) {
                callback.onFetchContentFinished(fetchContentResult);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

}
