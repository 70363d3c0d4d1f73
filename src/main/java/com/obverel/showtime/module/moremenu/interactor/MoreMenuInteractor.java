package com.obverel.showtime.module.moremenu.interactor;

import com.obverel.juice.model.Customer;
import com.obverel.showtime.common.interactor.FetchContentResult;
import com.obverel.showtime.module.moremenu.presenter.model.MoreMenuPresenterModel;
import com.obverel.showtime.service.chat.ChatManager;

/**
 * Loads the more menu: its entries, the social links of its bottom bar and the customer shown on
 * the profile button.
 */
public interface MoreMenuInteractor {

    String TAG = "MoreMenuInteractor";

    /**
     * Receives the more menu content, on the main thread.
     */
    interface Callback {
        void onFetchContentFinished(FetchContentResult<MoreMenuPresenterModel> result);
    }

    void fetchContent(Callback callback);

    Customer fetchCustomer();

    void fetchChatContent(ChatManager.Callback callback);

    /**
     * @param socialKey the settings key of the link, e.g. "fbSocialUrl"
     * @return the link, or null when it is not set
     */
    String fetchSocialUrl(String socialKey);

    boolean isAddOnChatEnabled();

    boolean isCustomerLogged();
}
