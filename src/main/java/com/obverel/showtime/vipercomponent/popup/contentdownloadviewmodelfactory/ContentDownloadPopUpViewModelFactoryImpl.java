/*
 * Builds the view model for the content-download pop-up. It carries the app name, the tour files
 * dimension and a single DOWNLOAD call to action. The message, image, campaign, template and
 * beacon arguments of the shared factory signature are not read.
 */
package com.obverel.showtime.vipercomponent.popup.contentdownloadviewmodelfactory;

import com.obverel.showtime.vipercomponent.popup.PopUpViewModelFactory;
import com.obverel.showtime.vipercomponent.popup.popuppresenter.model.PopUpPresenterModel;
import com.obverel.showtime.vipercomponent.popup.popupview.model.PopUpCtaViewModel;
import com.obverel.showtime.vipercomponent.popup.popupview.model.PopUpViewModel;

public class ContentDownloadPopUpViewModelFactoryImpl implements PopUpViewModelFactory {

    public PopUpViewModel createViewModel(PopUpPresenterModel popUpPresenterModel, String htmlTemplate, String popUpMessage, String popUpImageUrl, String campaignName, String appName, String tourFilesDimension, boolean hasBeaconRegions) {
        PopUpViewModel popUpViewModel = new PopUpViewModel();

        // A null presenter model still returns a PopUpViewModel, not null, but one with no app
        // name, dimension or call to action.
        if (null != popUpPresenterModel) {
            popUpViewModel.setAppName(appName);

            PopUpCtaViewModel popUpCtaViewModel = new PopUpCtaViewModel();
            popUpCtaViewModel.setType(PopUpCtaViewModel.Type.DOWNLOAD);
            popUpViewModel.setPrimaryCtaViewModel(popUpCtaViewModel);
            popUpViewModel.setTourFilesDimension(tourFilesDimension);
        }

        return popUpViewModel;
    }
}
