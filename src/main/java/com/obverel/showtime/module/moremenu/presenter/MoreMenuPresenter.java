package com.obverel.showtime.module.moremenu.presenter;

import com.obverel.showtime.common.misc.ContentSupplier;
import com.obverel.showtime.common.misc.LoginProvider;
import com.obverel.showtime.common.misc.ProfileUpdateProvider;

/**
 * Presenter of the more menu: its entries, the social links and credits of its bottom bar, and
 * the profile button.
 */
public interface MoreMenuPresenter extends ContentSupplier, ProfileUpdateProvider, LoginProvider {

    String TAG = MoreMenuPresenter.class.getSimpleName();

    /**
     * Opens the entry; its type decides what it opens.
     */
    void showMenuItem(int itemId, int itemType);

    /**
     * @param socialKeyUrl the settings key of the link, e.g. "fbSocialUrl"
     */
    void openSocialUrl(String socialKeyUrl);

    void showCredits();
}
