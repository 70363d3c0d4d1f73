/*
 * Declares what the list-map presenter reacts to: a rendered view model, group and item selection,
 * direction requests, location permission and closing the choice or the modal. It also takes
 * content, profile, login and permission-result duties from the interfaces it extends.
 */
package com.obverel.showtime.vipercomponent.listmap;

import com.obverel.showtime.common.misc.ContentSupplier;
import com.obverel.showtime.common.misc.LoginProvider;
import com.obverel.showtime.common.misc.PermissionResultCallback;
import com.obverel.showtime.common.misc.ProfileUpdateProvider;

public interface ListMapPresenter extends ContentSupplier, ProfileUpdateProvider, LoginProvider, PermissionResultCallback {

    void onViewModelRendered();
    void onCardGroupSelected(int groupPosition);

    void showSelectedItem(String id, int position);
    void showDirections(double latitude, double longitude);
    void showCardGroupSelection();

    void askPermissionToUpdateMyLocation();

    void onCloseChoiceButtonClick();

    void removeModalListMap();

}
