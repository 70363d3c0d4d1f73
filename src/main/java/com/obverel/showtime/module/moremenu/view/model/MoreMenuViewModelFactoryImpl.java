/*
 * Builds the more menu view models from presenter data and upper-cases the title and item labels
 * according to ThemeManager flags. The menu create sends each item presenter model through the
 * private item create. It sends the social presenter list through the private list create, which
 * uses getChannel to map keys to channels. The profile create treats a non-null customer as logged
 * in, turns the unread count into text and decides whether the badge shows.
 */
package com.obverel.showtime.module.moremenu.view.model;

import android.text.TextUtils;

import com.obverel.juice.model.Customer;
import com.obverel.juice.model.Item;
import com.obverel.showtime.common.presenter.model.InfoBarSocialPresenterModel;
import com.obverel.showtime.common.view.infobar.InfoBarView;
import com.obverel.showtime.common.view.infobar.model.InfoBarSocialViewModel;
import com.obverel.showtime.module.moremenu.presenter.model.MoreMenuItemPresenterModel;
import com.obverel.showtime.module.moremenu.presenter.model.MoreMenuPresenterModel;
import com.obverel.showtime.service.theme.ThemeManager;

import java.util.ArrayList;
import java.util.List;

public class MoreMenuViewModelFactoryImpl implements MoreMenuViewModelFactory {

    private ThemeManager mThemeManager;

    public MoreMenuViewModelFactoryImpl(ThemeManager themeManager) {
        mThemeManager = themeManager;
    }

    @Override
    public MoreMenuViewModel create(MoreMenuPresenterModel presenterModel, boolean moreMenuBottomBarVisible) {
        MoreMenuViewModel viewModel = new MoreMenuViewModel();

        String title = presenterModel.getTitle();
        // The flag is read even when the title is empty; a null or empty title leaves the view
        // model title null.
        boolean titleCaps = mThemeManager.getBoolean(
                "moreMenu_navigationBar_titleCaps");
        if (!TextUtils.isEmpty(title)) {
            title = titleCaps ? title.toUpperCase() : title;
            viewModel.setTitle(title);
        }
        viewModel.setMoreMenuBottomBarVisible(moreMenuBottomBarVisible);

        boolean textCaps = mThemeManager.getBoolean("moreMenu_cell_textCaps");
        // Without item presenter models the view model keeps its initial empty list.
        if (presenterModel.hasItemPresenterModels()) {
            List<MoreMenuItemViewModel> itemViewModels = new ArrayList<>();
            for (MoreMenuItemPresenterModel itemPresenterModel :
                    presenterModel.getItemPresenterModels()) {
                MoreMenuItemViewModel itemViewModel = create(itemPresenterModel, textCaps);
                itemViewModels.add(itemViewModel);
            }
            viewModel.setMenuItems(itemViewModels);
        }

        // The social list is always replaced, by an empty list when no entry has a URL.
        viewModel.setSocialViewModels(create(presenterModel.getSocialPresenterModels()));

        return viewModel;
    }

    @Override
    public MoreMenuProfileViewModel create(Customer customer, boolean showUnreadChatBadge, int unreadChatCount) {
        MoreMenuProfileViewModel profileViewModel = new MoreMenuProfileViewModel();
        boolean customerLoggedIn = false;
        if (customer != null) {
            customerLoggedIn = true;
        }
        profileViewModel.setCustomerLogged(customerLoggedIn);
        // A count of 3 becomes "3"; a count of 0 or below leaves the text empty.
        String unreadCount = "";
        if (unreadChatCount > 0) {
            unreadCount = unreadCount + unreadChatCount;
        }
        profileViewModel.setChatPushMessageCount(unreadCount);

        // The badge shows only when all three hold: a customer, a positive count and the caller's
        // flag. For example, with a customer, a count of 2 and the flag false, no badge shows.
        boolean showUserBadge = customerLoggedIn && !TextUtils.isEmpty(unreadCount) && showUnreadChatBadge;
        profileViewModel.setShowUserBadge(showUserBadge);
        // The login check keeps getPictureUrl from being called on a null customer; the URL then
        // stays null, so hasProfileImage returns false.
        if (customerLoggedIn) {
            profileViewModel.setProfileImageUrl(customer.getPictureUrl());
        }
        return profileViewModel;
    }

    /**
     * The label is the translated title, upper-cased when capitalizeLabel is true. A null title
     * throws only in that case, and a null item always throws.
     */
    private MoreMenuItemViewModel create(MoreMenuItemPresenterModel presenterModel, boolean capitalizeLabel) {
        MoreMenuItemViewModel viewModel = new MoreMenuItemViewModel();

        Item item = presenterModel.getItem();
        viewModel.setId(item.getPk());
        viewModel.setType(item.getType());

        String translatedTitle = item.getTranslatedTitle();
        translatedTitle = capitalizeLabel ? translatedTitle.toUpperCase() : translatedTitle;
        viewModel.setLabel(translatedTitle);

        return viewModel;
    }

    /**
     * Keeps only entries with a non-empty URL, in their original order.
     */
    private List<InfoBarSocialViewModel> create(List<InfoBarSocialPresenterModel> presenterModels) {
        List<InfoBarSocialViewModel> viewModels = new ArrayList<>();
        for (InfoBarSocialPresenterModel presenterModel : presenterModels) {
            if (!TextUtils.isEmpty(presenterModel.getUrl())) {
                InfoBarSocialViewModel viewModel = new InfoBarSocialViewModel();
                viewModel.setChannel(getChannel(presenterModel.getKey()));
                viewModel.setUrl(presenterModel.getUrl());

                viewModels.add(viewModel);
            }
        }

        return viewModels;
    }

    /**
     * Maps six fixed keys to channels. Any other key, null included, yields null, and the caller
     * still adds that entry without a channel.
     */
    private InfoBarView.Channel getChannel(String key) {
        InfoBarView.Channel channel = null;

        if ("fbSocialUrl".equals(key)) {
            channel = InfoBarView.Channel.FACEBOOK;
        } else if ("twitterSocialUrl".equals(key)) {
            channel = InfoBarView.Channel.TWITTER;
        } else if ("instagramSocialUrl".equals(key)) {
            channel = InfoBarView.Channel.INSTAGRAM;
        } else if ("youTubeSocialUrl".equals(key)) {
            channel = InfoBarView.Channel.YOUTUBE;
        } else if ("webSiteSocialUrl".equals(key)) {
            channel = InfoBarView.Channel.WEB;
        } else if ("emailSocialUrl".equals(key)) {
            channel = InfoBarView.Channel.EMAIL;
        }

        return channel;
    }

}
