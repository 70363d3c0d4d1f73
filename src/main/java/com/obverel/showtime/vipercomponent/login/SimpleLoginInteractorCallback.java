/*
 * Adapter base class whose content callback ignores the result, so subclasses override
 * onFetchContentFinished only when they need the loaded login content.
 */
package com.obverel.showtime.vipercomponent.login;

import com.obverel.showtime.common.interactor.FetchContentResult;
import com.obverel.showtime.vipercomponent.login.loginpresenter.model.LoginPresenterModel;

/**
 * SimpleLoginInteractorCallback base class
 *
 */
public abstract class SimpleLoginInteractorCallback implements LoginInteractorCallback {

    @Override
    public void onFetchContentFinished(FetchContentResult<LoginPresenterModel> result) {
        // Do nothing...
    }
}
