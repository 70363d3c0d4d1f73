package com.obverel.showtime.vipercomponent.user;

import com.obverel.showtime.common.interactor.FetchContentResult;
import com.obverel.showtime.vipercomponent.user.userpresenter.model.UserPresenterModel;

/**
 * This interface describes a callback for the {@link UserInteractor}.
 * <p>
 */
public interface UserInteractorCallback {

    /**
     * Called once per fetch. The result carries the presenter model, or an error in its second
     * slot.
     */
    void onFetchContent(FetchContentResult<UserPresenterModel> result);
}
