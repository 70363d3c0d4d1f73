/*
 * Builds the view model for the in-app disclosure pop-up. It carries the app name, the
 * beacon-region flag and a single OK call to action, which the presenter answers by dismissing the
 * pop-up and asking for location permissions. The other factory arguments are not read.
 */
package com.obverel.showtime.vipercomponent.popup.inappdisclosurepopupviewmodelfactory;

import com.obverel.showtime.vipercomponent.popup.PopUpViewModelFactory;
import com.obverel.showtime.vipercomponent.popup.popuppresenter.model.PopUpPresenterModel;
import com.obverel.showtime.vipercomponent.popup.popupview.model.PopUpCtaViewModel;
import com.obverel.showtime.vipercomponent.popup.popupview.model.PopUpViewModel;

public class InAppDisclosurePopUpViewModelFactoryImpl implements PopUpViewModelFactory {

    public PopUpViewModel createViewModel(PopUpPresenterModel popUpPresenterModel, String htmlTemplate, String popUpMessage, String popUpImageUrl, String campaignName, String appName, String tourFilesDimension, boolean hasBeaconRegions) {
        PopUpViewModel popUpViewModel = new PopUpViewModel();

        // A null presenter model gives back an empty PopUpViewModel with no call to action, rather
        // than null.
        if (null != popUpPresenterModel) {
            popUpViewModel.setAppName(appName);

            PopUpCtaViewModel popUpCtaViewModel = new PopUpCtaViewModel();
            popUpCtaViewModel.setType(PopUpCtaViewModel.Type.OK);
            popUpViewModel.setPrimaryCtaViewModel(popUpCtaViewModel);
            popUpViewModel.setHasBeaconRegions(hasBeaconRegions);
        }

        return popUpViewModel;
    }
}
