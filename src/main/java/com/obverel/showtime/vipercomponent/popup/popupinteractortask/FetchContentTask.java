/*
 * Loads the data behind a pop-up on a background thread and returns it to a callback on the main
 * thread. A card is looked up by example, using the key parsed from the card id, a card type, or
 * both. Its ancestor type, translated title, subtitle, HTML body and images are then combined with
 * the loaded customer and the add-on campaign setting into a PopUpPresenterModel. An
 * IllegalStateException thrown along the way is caught and stored in the FetchContentResult; in
 * that case the model in the result is null.
 */
package com.obverel.showtime.vipercomponent.popup.popupinteractortask;

import android.os.AsyncTask;

import com.obverel.juice.model.Customer;
import com.obverel.juice.model.Item;
import com.obverel.juice.service.customer.CustomerManager;
import com.obverel.showtime.common.interactor.FetchContentResult;
import com.obverel.showtime.common.util.Items;
import com.obverel.showtime.store.SettingStore;
import com.obverel.showtime.vipercomponent.popup.PopUpInteractorCallback;
import com.obverel.showtime.vipercomponent.popup.popuppresenter.model.PopUpPresenterModel;

import java.util.ArrayList;
import java.util.List;

public class FetchContentTask extends AsyncTask<Void, Void, FetchContentResult<PopUpPresenterModel>> {

    /**
     * Set only by the card-id constructor. doInBackground clears it when no stored card matches,
     * so the presenter model then carries a null id.
     */
    private String cardId;
    /**
     * Set only by the card-type constructor; when it is null, no type is put on the example item.
     */
    private Integer cardType;
    private PopUpInteractorCallback callback;
    private SettingStore settingStore;
    private CustomerManager customerManager;

    /**
     * Shared by both public constructors, each of which then sets exactly one of cardId or
     * cardType.
     */
    private FetchContentTask(SettingStore settingStore,
                             CustomerManager customerManager,
                             PopUpInteractorCallback callback) {
        this.settingStore = settingStore;
        this.customerManager = customerManager;
        this.callback = callback;
    }

    public FetchContentTask(String cardId,
                            SettingStore settingStore,
                            CustomerManager customerManager,
                            PopUpInteractorCallback callback) {
        this(settingStore, customerManager, callback);
        this.cardId = cardId;
    }

    public FetchContentTask(Integer cardType,
                            SettingStore settingStore,
                            CustomerManager customerManager,
                            PopUpInteractorCallback callback) {
        this(settingStore, customerManager, callback);
        this.cardType = cardType;
    }

    protected FetchContentResult<PopUpPresenterModel> doInBackground(Void... params) {
        PopUpPresenterModel popUpPresenterModel = null;
        IllegalStateException error = null;

        try {
            Integer cardPk = Items.getId(cardId);
            // These defaults reach the presenter model unchanged when no query runs or nothing
            // matches: empty texts, no images and type 0.
            List images = new ArrayList<>();
            String title = "";
            String subtitle = "";
            String bodyHTML = "";
            int cardType = 0;

            Item item = new Item();
            // Only non-null criteria are written into the example item, so a missing key or type
            // is left unset rather than matched as a value.
            if (cardPk != null) {
                item.setPk(cardPk);
            }
            if (this.cardType != null) {
                item.setType(this.cardType);
            }
            // With neither a key nor a type there is nothing to match, so the query is skipped,
            // the defaults are kept and cardId stays as given.
            if (cardPk != null || this.cardType != null) {
                Item cardItem = item.queryFirstByExample();
                if (cardItem != null) {
                    cardType = Items.getAncestorType(cardItem);
                    title = cardItem.getTranslatedTitle();
                    subtitle = cardItem.getTranslatedSubtitle();
                    bodyHTML = cardItem.getTranslatedHtml();
                    images = cardItem.getImages();
                } else {
                    cardId = null;
                }
            }

            // A setting that is absent (null) is treated the same as false.
            Boolean addOnCampaignEnabled = settingStore.getValue(SettingStore.Key.ADD_ON_CAMPAIGN_ENABLED, Boolean.class);
            Customer customer = customerManager.loadCustomer();
            popUpPresenterModel = new PopUpPresenterModel(cardId, cardType, title, subtitle, bodyHTML, images, customer, addOnCampaignEnabled != null && addOnCampaignEnabled);
        } catch(IllegalStateException e) {
            error = e;
        }

        return new FetchContentResult<>(popUpPresenterModel, error);
    }

    /**
     * Runs on the main thread after doInBackground, and forwards the result even when it holds an
     * error.
     */
    protected void onPostExecute(FetchContentResult<PopUpPresenterModel> result) {
        callback.onFetchContentFinished(result);
    }
}
