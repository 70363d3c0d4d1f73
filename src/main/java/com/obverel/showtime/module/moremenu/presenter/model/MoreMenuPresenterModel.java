/*
 * Bundles what the more-menu presenter hands on: a title, the menu entry models and the social
 * channel models. All three are fixed at construction and only read back through getters.
 */
package com.obverel.showtime.module.moremenu.presenter.model;

import com.obverel.showtime.common.presenter.model.InfoBarSocialPresenterModel;

import java.util.ArrayList;
import java.util.List;

public class MoreMenuPresenterModel {

    private String mTitle;

    /**
     * These empty-list initialisers are always overwritten by the constructor, so passing null for
     * a list makes its getter return null.
     */
    private List<MoreMenuItemPresenterModel> mItemPresenterModels = new ArrayList<>();
    private List<InfoBarSocialPresenterModel> mSocialPresenterModels = new ArrayList<>();

    public MoreMenuPresenterModel(String title,
                                  List<MoreMenuItemPresenterModel> itemPresenterModels,
                                  List<InfoBarSocialPresenterModel> socialPresenterModels) {
        mTitle = title;
        mItemPresenterModels = itemPresenterModels;
        mSocialPresenterModels = socialPresenterModels;
    }

    /**
     * Treats null and empty alike, returning true only when at least one entry exists.
     */
    public boolean hasItemPresenterModels() {
        return mItemPresenterModels != null && !mItemPresenterModels.isEmpty();
    }

    public String getTitle() {
        return mTitle;
    }

    public List<MoreMenuItemPresenterModel> getItemPresenterModels() {
        return mItemPresenterModels;
    }

    public List<InfoBarSocialPresenterModel> getSocialPresenterModels() {
        return mSocialPresenterModels;
    }

}
