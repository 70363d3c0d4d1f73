/*
 * Holds the more menu screen state: an optional title, whether the bottom bar is visible, the menu
 * item view models and the social channel view models. Both lists start empty, so their getters
 * return a list even when no setter runs.
 */
package com.obverel.showtime.module.moremenu.view.model;

import com.obverel.showtime.common.view.infobar.model.InfoBarSocialViewModel;

import java.util.ArrayList;
import java.util.List;

public class MoreMenuViewModel {

    private String title;
    private boolean moreMenuBottomBarVisible;
    private List<MoreMenuItemViewModel> menuItems = new ArrayList<>();
    private List<InfoBarSocialViewModel> socialViewModels = new ArrayList<>();

    public boolean isMoreMenuBottomBarVisible() {
        return moreMenuBottomBarVisible;
    }

    public void setMoreMenuBottomBarVisible(boolean moreMenuBottomBarVisible) {
        this.moreMenuBottomBarVisible = moreMenuBottomBarVisible;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Expects menuItems to be non-null; passing null to setMenuItems makes this throw
     * NullPointerException.
     */
    public boolean hasMenuItems() {
        return !menuItems.isEmpty();
    }

    public List<MoreMenuItemViewModel> getMenuItems() {
        return menuItems;
    }

    /**
     * Stores the caller's list reference without copying it, so later changes to that list show
     * through.
     */
    public void setMenuItems(List<MoreMenuItemViewModel> menuItems) {
        this.menuItems = menuItems;
    }

    public List<InfoBarSocialViewModel> getSocialViewModels() {
        return socialViewModels;
    }

    public void setSocialViewModels(List<InfoBarSocialViewModel> socialViewModels) {
        this.socialViewModels = socialViewModels;
    }
}
