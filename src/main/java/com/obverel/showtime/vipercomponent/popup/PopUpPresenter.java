package com.obverel.showtime.vipercomponent.popup;

import android.os.Bundle;

import com.obverel.showtime.common.misc.ContentSupplier;
import com.obverel.showtime.vipercomponent.popup.popupview.model.PopUpCtaViewModel;

/**
 * A Presenter provides data to its view, the data could be a result of user
 * actions performed on the current view, but it should be data only, please
 * use a {@link PopUpRouter} to navigate between views.
 */
public interface PopUpPresenter extends ContentSupplier {

    /**
     * Bundle keys for the pop-up arguments; changing a value breaks any caller that already sets
     * the old key.
     */
    String ARG_CAMPAIGN_NAME = "campaignName";
    String ARG_MODULE_TYPE = "moduleType";
    String ARG_MODEL_ID = "popUpModelId";
    String ARG_POP_UP_IMAGE_URL = "popUpImageUrl";
    String ARG_POP_UP_MESSAGE = "popUpMessage";

    /**
     * The args are optional extras whose use depends on the call-to-action type.
     */
    void performCallToAction(PopUpCtaViewModel.Type type, Bundle... args);

    void closePopUp();

    void performShowPrivacyPolicy();

    void disableViewTransition();
}
