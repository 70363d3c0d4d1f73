/*
 * Turns a card list presenter model into the list view model for the TuttoDanza screens. The
 * screen flags come from the presenter type: 1011 marks home, -1 marks the wish list, 1013 marks
 * the recent list and 1023 shows the back button. Caps settings are read from the theme. Groups
 * and sub-groups are mapped one to one, and each card is built by the overridden per-item create.
 * Cards that are not past but are flagged sponsored get their own aspect ratio, first image and
 * placeholder. Upcoming cards are tinted with one of five theme filter colours chosen by position,
 * and social links are mapped to info bar channels.
 */
package com.obverel.showtime.vipercomponent.list.tuttodanzacardlistviewmodelfactory;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.obverel.juice.model.Image;
import com.obverel.showtime.R;
import com.obverel.showtime.common.presenter.model.InfoBarSocialPresenterModel;
import com.obverel.showtime.common.util.Dates;
import com.obverel.showtime.common.util.Items;
import com.obverel.showtime.common.view.card.model.CardViewModel;
import com.obverel.showtime.common.view.infobar.InfoBarView;
import com.obverel.showtime.common.view.infobar.model.InfoBarSocialViewModel;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.service.viewmodel.ViewModelConfigurationManager;
import com.obverel.showtime.vipercomponent.list.CardList;
import com.obverel.showtime.vipercomponent.list.cardlistpresenter.model.CardListGroupPresenterModel;
import com.obverel.showtime.vipercomponent.list.cardlistpresenter.model.CardListItemPresenterModel;
import com.obverel.showtime.vipercomponent.list.cardlistpresenter.model.CardListPresenterModel;
import com.obverel.showtime.vipercomponent.list.cardlistpresenter.model.CardListSubGroupPresenterModel;
import com.obverel.showtime.vipercomponent.list.cardlistview.model.CardListGroupViewModel;
import com.obverel.showtime.vipercomponent.list.cardlistview.model.CardListSubgroupViewModel;
import com.obverel.showtime.vipercomponent.list.cardlistview.model.CardListViewModel;
import com.obverel.showtime.vipercomponent.list.cardlistviewmodelfactory.CardListViewModelFactoryImpl;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Card list view model factory.
 */
public class TuttoDanzaCardListViewModelFactoryImpl extends CardListViewModelFactoryImpl {

    /**
     * Sponsored placeholder
     */
    private Drawable mSponsoredPlaceholder;

    /**
     * Sponsored placeholder gray scale
     */
    private Drawable mSponsoredPlaceholderGrayScale;

    /**
     * Construct constructor.
     *
     * @param resourceManager The resource manager
     * @param themeManager The theme manager
     * @param viewModelConfigurationManager The view model configuration manager
     */
    public TuttoDanzaCardListViewModelFactoryImpl(ResourceManager resourceManager,
                                                  ThemeManager themeManager,
                                                  ViewModelConfigurationManager viewModelConfigurationManager) {
        super(resourceManager, themeManager, viewModelConfigurationManager);

        // Both placeholders are loaded once here and reused for every card built by this factory.
        mSponsoredPlaceholder =
                themeManager.getDrawable("cardList_cell_sponsoredPlaceholderImage");

        mSponsoredPlaceholderGrayScale =
                themeManager.getDrawableGrayScale("cardList_cell_sponsoredPlaceholderImage");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public CardListViewModel create(boolean isMenuItemSelected, boolean isErrorVisible,
                                    boolean isLoading, CardListPresenterModel presenterModel) {
        CardListViewModel model = new CardListViewModel();

        model.setCustomerLogged(isMenuItemSelected);

        model.setSearchWidgetAdvanced(true);

        // The "$noImageList" tag also switches the title caps setting to the no-image key further
        // down.
        boolean noImageList = Items.hasTags(presenterModel.getTags(), "$noImageList");

        model.setNoImageList(noImageList);

        int type = presenterModel.getType();

        // The recents interactor produces type 1013, so its model sets the recent list flag and,
        // further below, skips the list top position.
        model.setHome(type == 1011);
        model.setWishList(type == -1);
        // The toolbar and the group view are hidden for the wish list and for the in-theatre item
        // type, and shown for every other combination.
        model.setShowToolbar(!(type == -1) &&
                !presenterModel.getItemType().equals(CardList.ItemType.IN_THEATRE));
        model.setShowGroupView(!(type == -1) &&
                !presenterModel.getItemType().equals(CardList.ItemType.IN_THEATRE));
        model.setRecentList(type == 1013);
        model.setShowBackButton(type == 1023);

        boolean toolbarCaps =
                mThemeManager.getBoolean("cardList_navigationBar_titleCaps");

        model.setTitle(getTitle(presenterModel, toolbarCaps));

        setEmptyListMessage(model, presenterModel, isLoading, isErrorVisible, false);

        // The logo and header title are set only for the home and wish list types.
        if (type == 1011 || type == -1) {
            model.setLogoDrawable(
                    mThemeManager.getDrawable("cardList_navigationBar_logoImage"));
            model.setHeaderTitle(presenterModel.getHeaderTitle());
        }

        String titleCapsID =
                (noImageList) ? "cardList_cell_noImage_titleCaps" : "cardList_cell_titleCaps";

        boolean titleCaps = mThemeManager.getBoolean(titleCapsID);
        boolean secondaryTitleCaps =
                mThemeManager.getBoolean("cardList_cell_subtitleCaps");

        boolean valueCaps = mThemeManager.getBoolean("cardList_cell_valuesCaps");

        boolean segmentCaps = mThemeManager.getBoolean("cardList_groups_segments_textCaps");
        boolean filterCaps = mThemeManager.getBoolean("cardList_groups_filters_textCaps");

        List<CardListGroupPresenterModel> groups = presenterModel.getGroups();

        List<CardListGroupViewModel> groupViewModels = new ArrayList<>();

        CardListSubgroupViewModel subGroupViewModel;

        for (CardListGroupPresenterModel group : groups) {
            CardListGroupViewModel groupViewModel = new CardListGroupViewModel();

            groupViewModel.setId(group.getId());
            groupViewModel.setStyle(
                    createGroupItemStyle(null,
                            mThemeManager.getColor("cardList_groups_segments_lineColor", 0),
                            mThemeManager.getBoolean("cardList_groups_segments_lineVisible"), false)
            );

            String label = group.getTitle();

            // A group with no title falls back to its formatted date, and if it has neither, the
            // label stays null.
            if (label == null && group.getDate() != null) {
                label = groupDateFormat.format(group.getDate());
            }

            // Uppercasing is skipped for null or empty labels, so a missing label never throws
            // here.
            if (segmentCaps && !TextUtils.isEmpty(label)) {
                label = label.toUpperCase();
            }

            groupViewModel.setLabel(label);

            if (!group.getSubGroups().isEmpty()) {
                List<CardListSubGroupPresenterModel> subGroups = group.getSubGroups();

                for (int i = 0; i < subGroups.size(); i++) {
                    CardListSubGroupPresenterModel subGroupPresenterModel = subGroups.get(i);

                    subGroupViewModel = new CardListSubgroupViewModel();

                    subGroupViewModel.setId(subGroupPresenterModel.getId());

                    String subGroupLabel = subGroupPresenterModel.getTitle();

                    // Sub-group titles are uppercased only when present; a null title is passed
                    // through as the label.
                    if (!(subGroupLabel == null)) {
                        if (filterCaps) {
                            subGroupLabel = subGroupLabel.toUpperCase();
                        }
                    }

                    subGroupViewModel.setLabel(subGroupLabel);

                    List<CardListItemPresenterModel> items = subGroupPresenterModel.getItems();

                    // Card positions are shifted by this index: with firstId 2, items 0 to 3 get
                    // positions -2, -1, 0 and 1.
                    int firstId = getListTopPosition(items);

                    // Recent lists keep their default top position, but their card positions are
                    // still shifted by firstId.
                    if (type != 1013) {
                        subGroupViewModel.setListTopPosition(firstId);
                    }

                    for (int j = 0; j < items.size(); j++) {
                        CardListItemPresenterModel item = items.get(j);

                        boolean labelCaps =
                                mThemeManager.getBoolean("cardList_cell_label_textCaps");

                        CardViewModel itemViewModel = create(
                                j - firstId, titleCaps, secondaryTitleCaps, valueCaps, labelCaps,
                                item);

                        subGroupViewModel.add(itemViewModel);
                    }

                    groupViewModel.add(subGroupViewModel);
                }
            }

            groupViewModels.add(groupViewModel);
        }

        model.setGroupViewModelList(groupViewModels);

        model.setSocialViewModels(create(presenterModel.getSocialPresenterModels()));

        model.setInfoVisible(true);

        return model;
    }

    /**
     * Create social view models.
     *
     * @param socialPresenterModels The social presenter models
     */
    private List<InfoBarSocialViewModel> create(List<InfoBarSocialPresenterModel> socialPresenterModels) {
        List<InfoBarSocialViewModel> viewModels = new ArrayList<>();

        InfoBarSocialViewModel viewModel;

        // Entries with a null or empty URL are dropped. An unknown key still yields a view model,
        // but its channel is null.
        for (InfoBarSocialPresenterModel socialPresenterModel : socialPresenterModels) {
            String url = socialPresenterModel.getUrl();

            if (!TextUtils.isEmpty(url)) {
                viewModel = new InfoBarSocialViewModel();

                viewModel.setChannel(getChannel(socialPresenterModel.getKey()));
                viewModel.setUrl(url);

                viewModels.add(viewModel);
            }
        }

        return viewModels;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected CardViewModel create(int position,
                                   boolean titleCaps, boolean secondaryTitleCaps, boolean valuesCaps,
                                   boolean labelCaps, CardListItemPresenterModel model) {
        // Create some view models.
        CardViewModel viewModel =
                super.create(position, titleCaps, secondaryTitleCaps, valuesCaps, labelCaps, model);

        // A card counts as sponsored only if it is flagged sponsored and not yet past; getImageUrl
        // applies the same rule.
        boolean sponsored = !model.isPast() && model.isSponsored();

        viewModel.setAspectRatio(sponsored ?
                mThemeManager.getFloat("cardList_cell_sponsoredAspectRatio") :
                mThemeManager.getFloat("cardList_cell_smallAspectRatio"));

        // A null or empty title becomes "", so the uppercasing below cannot fail on null.
        String title = (!TextUtils.isEmpty(model.getTitle())) ?
                        model.getTitle() : "";

        viewModel.setMainTitle(titleCaps ? title.toUpperCase() : title);

        Date startDate = model.getStartDate();
        String secondaryTitle;

        // Today and tomorrow get their resource strings; any other date is shown as the formatted
        // day and month joined by a space.
        Dates.DateType dateType = Dates.getDateType(startDate);

        if (dateType == Dates.DateType.TODAY) {
            secondaryTitle = mResourceManager.getString(R.string.cell_todayTitle);
        } else if (dateType == Dates.DateType.TOMORROW) {
            secondaryTitle = mResourceManager.getString(R.string.cell_tomorrowTitle);
        } else {
            String day = Dates.formatDay(startDate);
            String month = Dates.formatMonth(startDate);

            secondaryTitle = day + " " + month;
        }

        viewModel.setSecondaryTitle(secondaryTitleCaps ? secondaryTitle.toUpperCase() : secondaryTitle);

        // Past cards keep whatever filter colour the base create set, so only upcoming cards are
        // tinted here.
        if (!model.isPast()) {
            viewModel.setFilterColor(getFilterColor(position));
        }

        // The placeholder is set only on sponsored cards, and it is chosen by the past flag.
        if (sponsored) {
            viewModel.setPlaceholder(model.isPast() ?
                    mSponsoredPlaceholderGrayScale : mSponsoredPlaceholder);
        }

        return viewModel;
    }

    /**
     * Overriden to return the first image if the model is a sponsored item.
     *
     * {@inheritDoc}
     */
    @Override
    protected String getImageUrl(CardListItemPresenterModel model) {
        // A sponsored card uses its first image directly. If the list is null or empty, or the
        // first entry is null, the result is null and the base image lookup is not used.
        boolean sponsored = !model.isPast() && model.isSponsored();

        if (sponsored) {
            List<Image> images = model.getImages();

            if (images != null && images.size() > 0) {
                Image image = images.get(0);

                if (image != null) {
                    return image.getRealImageUrl();
                }
            }

            return null;
        } else {
            return super.getImageUrl(model);
        }
    }

    /**
     * Gets the filter color for the specified layout count. The colors are cycled through.
     *
     * @param layoutCount The layout position
     */
    protected final Integer getFilterColor(int layoutCount) {
        // Positions cycle through five colours: position 7 gives 7 % 5 = 2, which is the third
        // colour. Java's remainder keeps the sign, so a negative position such as -1 gives -1,
        // matches no branch and returns 0.
        int filterCount = layoutCount % 5;

        if (filterCount == 0) {
            return mThemeManager.getColor("cardList_cell_firstFilterColor");
        } else if (filterCount == 1) {
            return mThemeManager.getColor("cardList_cell_secondFilterColor");
        } else if (filterCount == 2) {
            return mThemeManager.getColor("cardList_cell_thirdFilterColor");
        } else if (filterCount == 3) {
            return mThemeManager.getColor("cardList_cell_fourthFilterColor");
        } else if (filterCount == 4) {
            return mThemeManager.getColor("cardList_cell_fifthFilterColor");
        }

        return 0;
    }

    /**
     * Gets the channel from the social key.
     *
     * @param socialUrlId The social key
     */
    private InfoBarView.Channel getChannel(String socialUrlId) {
        // Calling equals on the literal means a null key simply fails every test; any unmatched
        // key returns null.
        if ("fbSocialUrl".equals(socialUrlId)) {
            return InfoBarView.Channel.FACEBOOK;
        } else if ("twitterSocialUrl".equals(socialUrlId)) {
            return InfoBarView.Channel.TWITTER;
        } else if ("instagramSocialUrl".equals(socialUrlId)) {
            return InfoBarView.Channel.INSTAGRAM;
        } else if ("youTubeSocialUrl".equals(socialUrlId)) {
            return InfoBarView.Channel.YOUTUBE;
        } else if ("webSiteSocialUrl".equals(socialUrlId)) {
            return InfoBarView.Channel.WEB;
        } else  if ("emailSocialUrl".equals(socialUrlId)) {
            return InfoBarView.Channel.EMAIL;
        }

        return null;
    }
}
