/*
 * The popup interactor reports results through this interface: popup content arrives as a
 * presenter model, and the privacy policy arrives as an Item.
 */
package com.obverel.showtime.vipercomponent.popup;

import com.obverel.juice.model.Item;
import com.obverel.showtime.common.interactor.FetchContentResult;
import com.obverel.showtime.vipercomponent.popup.popuppresenter.model.PopUpPresenterModel;

public interface PopUpInteractorCallback {
    void onFetchContentFinished(FetchContentResult<PopUpPresenterModel> result);
    void onFetchPrivacyPolicyFinished(FetchContentResult<Item> result);
}
