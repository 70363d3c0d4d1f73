/*
 * Contract for the more-menu screen: one overload draws the menu content, the other draws the
 * toolbar's profile picture and chat badge.
 */
package com.obverel.showtime.module.moremenu.view;

import com.obverel.showtime.module.moremenu.view.model.MoreMenuProfileViewModel;
import com.obverel.showtime.module.moremenu.view.model.MoreMenuViewModel;

public interface MoreMenuView {

    String TAG = MoreMenuView.class.getSimpleName();

    void renderViewModel(MoreMenuViewModel moreMenuViewModel);

    void renderViewModel(MoreMenuProfileViewModel menuProfileViewModel);

}
