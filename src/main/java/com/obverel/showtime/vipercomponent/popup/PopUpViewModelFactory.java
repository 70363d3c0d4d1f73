package com.obverel.showtime.vipercomponent.popup;

import com.obverel.showtime.vipercomponent.popup.popuppresenter.model.PopUpPresenterModel;
import com.obverel.showtime.vipercomponent.popup.popupview.model.PopUpViewModel;

/**
 * A view model factory takes a presenter model and converts into a view model
 *
 * ViewModel should be created in the presenter() and typically implemented as
 * a private inner static class inside the presenter().
 *
 * In some cases ViewModel creation can be extracted out of the presenter()
 * into this factory.
 */
public interface PopUpViewModelFactory {
    /**
     * The campaign and message strings are passed through to the view model. isBackgroundViewAlpha
     * selects a translucent background.
     */
    PopUpViewModel createViewModel(PopUpPresenterModel model, String campaignName,
                                    String moduleType, String modelId,
                                    String imageUrl, String message, String pinpointCampaignId,
                                    boolean isBackgroundViewAlpha);
}
