/*
 * Contract for turning more menu presenter data into a screen view model, and a customer with an
 * unread chat count into a profile view model.
 */
package com.obverel.showtime.module.moremenu.view.model;

import com.obverel.juice.model.Customer;
import com.obverel.showtime.module.moremenu.presenter.model.MoreMenuPresenterModel;

public interface MoreMenuViewModelFactory {

    MoreMenuViewModel create(MoreMenuPresenterModel moreMenuPresenterModel,
                             boolean moreMenuBottomBarVisible);

    MoreMenuProfileViewModel create(Customer customer, boolean customerLoggedIn, int unreadChatCount);
}
