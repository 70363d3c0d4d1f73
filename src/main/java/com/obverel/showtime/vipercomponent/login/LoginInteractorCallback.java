/*
 * Single callback through which the login interactor delivers loaded content as a
 * FetchContentResult that holds either the presenter model or the failure.
 */
package com.obverel.showtime.vipercomponent.login;

import com.obverel.showtime.common.interactor.FetchContentResult;
import com.obverel.showtime.vipercomponent.login.loginpresenter.model.LoginPresenterModel;

/**
 * LoginInteractorCallback interface
 *
 */
public interface LoginInteractorCallback {

    void onFetchContentFinished(FetchContentResult<LoginPresenterModel> result);
}
