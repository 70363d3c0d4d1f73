/*
 * Gives empty bodies for both PopUpInteractorCallback methods, so a caller overrides only the
 * result it waits for. It is abstract despite having no abstract methods, so it can only be used
 * through a subclass.
 */
package com.obverel.showtime.vipercomponent.popup;

import com.obverel.juice.model.Item;
import com.obverel.showtime.common.interactor.FetchContentResult;
import com.obverel.showtime.vipercomponent.popup.popuppresenter.model.PopUpPresenterModel;

public abstract class SimplePopUpInteractorCallback implements PopUpInteractorCallback {

    @Override
    public void onFetchContentFinished(FetchContentResult<PopUpPresenterModel> result) {
    }

    @Override
    public void onFetchPrivacyPolicyFinished(FetchContentResult<Item> result) {

    }
}
