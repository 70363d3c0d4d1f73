/*
 * Fetches the stored privacy-policy item on a background thread by querying the first item of that
 * type. The FetchContentResult is delivered to the callback's privacy-policy hook on the main
 * thread. An IllegalStateException is caught and becomes the result's error, and a query that
 * finds nothing yields a null item without an error.
 */
package com.obverel.showtime.vipercomponent.popup.popupinteractortask;

import android.os.AsyncTask;

import com.obverel.juice.model.Item;
import com.obverel.showtime.common.interactor.FetchContentResult;
import com.obverel.showtime.vipercomponent.popup.PopUpInteractorCallback;

public class FetchPrivacyPolicyTask extends AsyncTask<Void, Void, FetchContentResult<Item>> {

    private PopUpInteractorCallback callback;

    public FetchPrivacyPolicyTask(PopUpInteractorCallback callback) {
        this.callback = callback;
    }

    @Override
    protected FetchContentResult<Item> doInBackground(Void... params) {
        Item item = null;
        IllegalStateException error = null;

        try {
            Item exampleItem = new Item();
            // item type of the privacy policy
            exampleItem.setType(1101);
            item = exampleItem.queryFirstByExample();
        } catch(IllegalStateException e) {
            error = e;
        }

        return new FetchContentResult<>(item, error);
    }

    @Override
    protected void onPostExecute(FetchContentResult<Item> result) {
        callback.onFetchPrivacyPolicyFinished(result);
    }
}
