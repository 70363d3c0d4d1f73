/*
 * Builds the display-ready view models for a card list screen out of presenter models, theme
 * settings, string resources and configuration templates. The main create call sets list-level
 * flags from the integer list type, picks the empty-state message and header, then walks each
 * group, its subgroups and their items in order, so every card's text, colour, image and
 * placeholder are resolved here. Theme keys and booleans come from the ThemeManager, and per-card
 * text comes from the ViewModelConfigurationManager fed with a Bundle of item fields. Two more
 * create overloads build the profile badge model and the filter-value picker model separately.
 */
package com.obverel.showtime.vipercomponent.list.cardlistviewmodelfactory;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;

import com.obverel.juice.model.Customer;
import com.obverel.juice.util.Log;
import com.obverel.showtime.R;
import com.obverel.showtime.common.util.Dates;
import com.obverel.showtime.common.util.Images;
import com.obverel.showtime.common.util.Items;
import com.obverel.showtime.common.view.card.model.CardViewModel;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.service.viewmodel.ViewModelConfigurationManager;
import com.obverel.showtime.vipercomponent.list.CardList;
import com.obverel.showtime.vipercomponent.list.CardListViewModelFactory;
import com.obverel.showtime.vipercomponent.list.cardlistpresenter.model.CardListFilterPresenterModel;
import com.obverel.showtime.vipercomponent.list.cardlistpresenter.model.CardListGroupPresenterModel;
import com.obverel.showtime.vipercomponent.list.cardlistpresenter.model.CardListItemPresenterModel;
import com.obverel.showtime.vipercomponent.list.cardlistpresenter.model.CardListPresenterModel;
import com.obverel.showtime.vipercomponent.list.cardlistpresenter.model.CardListSubGroupPresenterModel;
import com.obverel.showtime.vipercomponent.list.cardlistview.GroupItemStyle;
import com.obverel.showtime.vipercomponent.list.cardlistview.model.CardListFilterValuesViewModel;
import com.obverel.showtime.vipercomponent.list.cardlistview.model.CardListFilterViewModel;
import com.obverel.showtime.vipercomponent.list.cardlistview.model.CardListGroupViewModel;
import com.obverel.showtime.vipercomponent.list.cardlistview.model.CardListProfileViewModel;
import com.obverel.showtime.vipercomponent.list.cardlistview.model.CardListSubgroupViewModel;
import com.obverel.showtime.vipercomponent.list.cardlistview.model.CardListViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CardListViewModelFactoryImpl implements CardListViewModelFactory {
    protected final ResourceManager mResourceManager;
    protected final ThemeManager mThemeManager;
    /**
     * Pattern "d MMM", used only to label dated groups that have no title of their own, e.g. a
     * group dated the 5th of March reads "5 Mar" in an English locale.
     */
    protected final SimpleDateFormat groupDateFormat;
    private final ViewModelConfigurationManager mViewModelConfigurationManager;

    //Cached for performances
    private final Drawable mPlaceholder;
    /**
     * Both placeholders are resolved once in the constructor and shared by every card; a past item
     * gets the grayscale one, any other item the normal one.
     */
    private final Drawable mPlaceholderGrayScale;

    public CardListViewModelFactoryImpl(ResourceManager resourceManager,
                                        ThemeManager themeManager,
                                        ViewModelConfigurationManager viewModelConfigurationManager) {
        // The formatter and the manager fields are assigned before the placeholders are fetched,
        // because the placeholder lookups below go through mThemeManager.
        groupDateFormat = Dates.createSimpleDateFormat("d MMM");
        mResourceManager = resourceManager;
        mThemeManager = themeManager;
        mViewModelConfigurationManager = viewModelConfigurationManager;

        mPlaceholder = mThemeManager.getDrawable("cardList_cell_placeholderImage");
        mPlaceholderGrayScale = mThemeManager.getDrawableGrayScale("cardList_cell_placeholderImage");
    }

    /**
     * Builds the whole list model in one pass: list-level flags first, then the empty-state
     * message and header, then one group model per presenter group in the presenter's order. Flags
     * hang on the integer type: -1 marks the wish list, 1011 home, 1013 recent, 1026 tour, 1023
     * shows the back button and 1027 shows the filter view.
     */
    @Override
    public CardListViewModel create(boolean isCustomerLogged, boolean isSearch, boolean anyFilterSelected, CardListPresenterModel cardListPresenterModel) {
        CardListViewModel cardListViewModel = new CardListViewModel();
        cardListViewModel.setCustomerLogged(isCustomerLogged);
        //section colors
        boolean colorsEnabled = mThemeManager.getBoolean("cardList_sectionColorsEnabled");
        cardListViewModel.setSectionColorEnabled(colorsEnabled);

        // The "$noImageList" tag also switches which theme key decides the card title caps in
        // createCardListGroupViewModel.
        boolean hasNoImageTag = Items.hasTags(cardListPresenterModel.getTags(), "$noImageList");
        cardListViewModel.setNoImageList(hasNoImageTag);

        int cardListType = cardListPresenterModel.getType();
        cardListViewModel.setForegroundColorThemeKey(getForegroundColorThemeKey(cardListType));
        cardListViewModel.setBackgroundColorThemeKey(getBackgroundColorThemeKey(cardListType));
        cardListViewModel.setHome(cardListType == 1011);

        cardListViewModel.setWishList(cardListType == -1);
        // The toolbar is hidden for type -1 and for IN_THEATRE items, whatever the type.
        cardListViewModel.setShowToolbar(cardListType != -1 && !cardListPresenterModel.getItemType().equals(CardList.ItemType.IN_THEATRE));
        // Group tabs are hidden for type -1 and for IN_THEATRE items, and for type 1027 they
        // appear only once a filter is selected. For example, type 1027 with no filter gives
        // false, and the same type with a filter and SHOW items gives true.
        cardListViewModel.setShowGroupView(cardListType != -1 && (cardListType != 1027 || anyFilterSelected) && !cardListPresenterModel.getItemType().equals(CardList.ItemType.IN_THEATRE));
        cardListViewModel.setShowFilterView(cardListType == 1027);
        cardListViewModel.setRecentList(cardListType == 1013);
        cardListViewModel.setTourList(cardListType == 1026);
        cardListViewModel.setShowBackButton(cardListType == 1023);
        cardListViewModel.setTitle(getTitle(cardListPresenterModel, mThemeManager.getBoolean("cardList_navigationBar_titleCaps")));

        // setEmptyListMessage reads the same colorsEnabled flag, so its image tint follows the
        // section colour exactly when the groups do.
        setEmptyListMessage(cardListViewModel, cardListPresenterModel, anyFilterSelected, isSearch, colorsEnabled);
        setHeader(cardListViewModel, cardListPresenterModel);

        cardListViewModel.setSelectedGroupId(cardListPresenterModel.getFirstSelectedGroupId());

        List<CardListGroupViewModel> groups = new ArrayList<>();
        for (CardListGroupPresenterModel cardListGroupPresenterModel : cardListPresenterModel.getGroups()) {
            // When section colours are off an empty key is passed, and createGroupItemStyle then
            // falls back to the generic segment colour keys.
            CardListGroupViewModel cardListGroupViewModel = createCardListGroupViewModel(cardListType, hasNoImageTag, colorsEnabled ? cardListViewModel.getForegroundColorThemeKey() : "", cardListGroupPresenterModel);
            groups.add(cardListGroupViewModel);
        }
        cardListViewModel.setGroupViewModelList(groups);
        cardListViewModel.setTourCodeInsertionEnabled(cardListPresenterModel.isTourCodeInsertionEnabled());
        return cardListViewModel;
    }

    /**
     * Maps one presenter group to its view model: style, label, optional location message, then
     * every subgroup and every card inside it. The caps flags are read once per group and reused
     * for all of its cards.
     */
    private CardListGroupViewModel createCardListGroupViewModel(int cardListType,
                                                                boolean hasNoImageTag,
                                                                String foregroundColorThemeKey,
                                                                CardListGroupPresenterModel cardListGroupPresenterModel) {
        boolean segmentsTitleCaps = mThemeManager.getBoolean("cardList_groups_segments_textCaps");
        boolean subTitleCaps = mThemeManager.getBoolean("cardList_groups_filters_textCaps");

        boolean titleCaps;
        if (hasNoImageTag) {
            // Lists tagged "$noImageList" take their title caps from a separate theme key, so
            // image-less cells can be cased differently.
            titleCaps = mThemeManager.getBoolean("cardList_cell_noImage_titleCaps");
        } else {
            titleCaps = mThemeManager.getBoolean("cardList_cell_titleCaps");
        }

        boolean subTitleCap = mThemeManager.getBoolean("cardList_cell_subtitleCaps");
        boolean valuesCaps = mThemeManager.getBoolean("cardList_cell_valuesCaps");
        CardListGroupViewModel cardListGroupViewModel = new CardListGroupViewModel();
        cardListGroupViewModel.setId(cardListGroupPresenterModel.getId());

        Date groupDate = cardListGroupPresenterModel.getDate();
        // The "today" test drives both the style, which switches to the "today" theme keys, and
        // the fallback label.
        boolean dateToday = Dates.areOnSameDay(new Date(), groupDate);

        int groupColor = mThemeManager.getColor("cardList_groups_segments_lineColor", 0);
        boolean groupLineVisible = mThemeManager.getBoolean("cardList_groups_segments_lineVisible");
        GroupItemStyle groupStyle = createGroupItemStyle(foregroundColorThemeKey, groupColor, groupLineVisible, dateToday);
        cardListGroupViewModel.setStyle(groupStyle);

        String groupTitle = cardListGroupPresenterModel.getTitle();
        // A title from the presenter always wins; only an untitled group that has a date gets
        // "today" or a formatted date, and an untitled group with no date keeps a null label.
        if (groupTitle == null && groupDate != null) {
            if (dateToday) {
                groupTitle = mResourceManager.getString(R.string.cardList_groups_today);
            } else {
                groupTitle = groupDateFormat.format(groupDate);
            }
        }

        // Caps are applied after the fallback, so the "today" string and the formatted date are
        // upper-cased too when the setting is on.
        if (segmentsTitleCaps && groupTitle != null) {
            groupTitle = groupTitle.toUpperCase();
        }
        cardListGroupViewModel.setLabel(groupTitle);
        if (cardListGroupPresenterModel.hasCustomEmptyMessage()) {
            // The location-needed subtitle is set only when the group has a custom empty message
            // and carries "$sortByLocation"; it embeds the already-cased group title.
            boolean hasSortByLocationTag = Items.hasTags(cardListGroupPresenterModel.getTags(), "$sortByLocation");
            if (hasSortByLocationTag) {
                cardListGroupViewModel.setCustomEmptyMessageSubtitle(mResourceManager.getString("cardList_locationNeededForGroup", new Object[]{groupTitle}));
            }
        }
        // A group with no subgroups is returned with its label and style only, and holds no cards.
        if (!cardListGroupPresenterModel.getSubGroups().isEmpty()) {
            List<CardListSubGroupPresenterModel> cardListSubGroupPresenterModels = cardListGroupPresenterModel.getSubGroups();
            for (int i = 0; i < cardListSubGroupPresenterModels.size(); i++) {
                CardListSubGroupPresenterModel cardListSubGroupViewModel = cardListSubGroupPresenterModels.get(i);
                CardListSubgroupViewModel subgroupViewModel = new CardListSubgroupViewModel();
                subgroupViewModel.setId(cardListSubGroupViewModel.getId());
                String subgroupTitle = cardListSubGroupViewModel.getTitle();

                if (subgroupTitle != null && subTitleCaps) {
                    subgroupTitle = subgroupTitle.toUpperCase();
                }
                subgroupViewModel.setLabel(subgroupTitle);

                List<CardListItemPresenterModel> cardListItemPresenterModels = cardListSubGroupViewModel.getItems();
                // Type 1013 never gets a list top position, so its subgroups keep whatever default
                // CardListSubgroupViewModel has.
                if (cardListType != 1013) {
                    subgroupViewModel.setListTopPosition(getListTopPosition(cardListItemPresenterModels));
                }

                for (int j = 0; j < cardListItemPresenterModels.size(); j++) {
                    CardListItemPresenterModel cardListItemPresenterModel = cardListItemPresenterModels.get(j);
                    // The item's position inside its subgroup is passed as the index, and the
                    // label caps flag is read from the theme again for each card.
                    CardViewModel cardViewModel = create(j, titleCaps, subTitleCap, valuesCaps, mThemeManager.getBoolean("cardList_cell_label_textCaps"), cardListItemPresenterModel);
                    subgroupViewModel.add(cardViewModel);
                }
                cardListGroupViewModel.add(subgroupViewModel);
            }

        }

        return cardListGroupViewModel;
    }

    /**
     * Builds the profile button model: a null customer means logged out. The badge shows only when
     * logged in, the badge setting is on and the count is positive; e.g. a count of 3 gives "3"
     * and a badge, while a count of 0 or less gives "" and no badge.
     */
    @Override
    public CardListProfileViewModel create(Customer customer, boolean profileBadgeEnabled, int cardListPushMessageCount) {
        CardListProfileViewModel cardListProfileViewModel = new CardListProfileViewModel();
        boolean isCustomerLogged = customer != null;
        cardListProfileViewModel.setCustomerLogged(isCustomerLogged);
        String cardListPushMessageCountString = "";
        if (cardListPushMessageCount > 0) {
            cardListPushMessageCountString = "" + cardListPushMessageCount;
        }
        cardListProfileViewModel.setChatPushMessageCount(cardListPushMessageCountString);
        boolean showUserBadge = isCustomerLogged && !TextUtils.isEmpty(cardListPushMessageCountString) && profileBadgeEnabled;
        cardListProfileViewModel.setShowUserBadge(showUserBadge);

        // The picture URL is set only for a logged-in customer, so a logged-out model keeps its
        // default image URL.
        if (isCustomerLogged) {
            cardListProfileViewModel.setProfileImageUrl(customer.getPictureUrl());
        }

        return cardListProfileViewModel;
    }

    /**
     * Builds one card: identity and wish-list fields straight from the presenter item, then date
     * flags, label colour, image, placeholder, and last the configured text slots.
     */
    protected CardViewModel create(int index, boolean titleCaps, boolean subTitleCaps, boolean valuesCaps, boolean labelCaps, CardListItemPresenterModel cardListItemPresenterModel) {
        CardViewModel cardViewModel = new CardViewModel();
        cardViewModel.setId(cardListItemPresenterModel.getId());

        cardViewModel.setType(cardListItemPresenterModel.getType());
        cardViewModel.setWishListId(cardListItemPresenterModel.getWishListId());
        cardViewModel.setWishListType(cardListItemPresenterModel.getWishListType());
        cardViewModel.setFinished(cardListItemPresenterModel.isPast());

        // Every card gets the same aspect ratio from the theme, whatever the item.
        float aspectRatio = mThemeManager.getFloat("cardList_cell_smallAspectRatio");
        cardViewModel.setAspectRatio(aspectRatio);

        List<Date> dates = cardListItemPresenterModel.getDates();
        // A null date list is treated like an empty one here, giving false.
        boolean atLeastOneDate = dates != null && !dates.isEmpty();
        cardViewModel.setAtLeastOneDate(atLeastOneDate);

        // Only the first and last dates are compared, so dates spread over several days but
        // starting and ending on the same day count as a single date; a one-date list is never
        // multiple.
        if (dates != null && dates.size() > 1) {
            boolean multipleDates = !Dates.areOnSameDay(dates.get(0), dates.get(dates.size() - 1));
            cardViewModel.setMultipleDates(multipleDates);
        } else {
            cardViewModel.setMultipleDates(false);
        }

        cardViewModel.setLabelBackgroundColor(getSubGroupColor(cardListItemPresenterModel));
        cardViewModel.setImageUrl(getImageUrl(cardListItemPresenterModel));
        Drawable placeholder = cardListItemPresenterModel.isPast() ? mPlaceholderGrayScale : mPlaceholder;
        cardViewModel.setPlaceholder(placeholder);
        applyViewModelConfiguration(titleCaps, subTitleCaps, valuesCaps, labelCaps, cardViewModel, cardListItemPresenterModel);
        return cardViewModel;
    }

    /**
     * Fills the nine text slots of a card by resolving a configuration key against the item's
     * Bundle, with the matching caps flag for each slot. value1 to value5 and the separator all
     * share valuesCaps.
     */
    protected void applyViewModelConfiguration(boolean titleCaps, boolean subTitleCaps, boolean valuesCaps, boolean labelCaps, CardViewModel cardViewModel, CardListItemPresenterModel cardListItemPresenterModel) {
        // The Bundle is built once per card and reused for all nine lookups.
        Bundle extras = getPresenterModelData(cardListItemPresenterModel);

        String primaryLabel = getViewModelConfigurationValue("cardList.cell.mainTitle", extras, titleCaps );
        cardViewModel.setMainTitle(primaryLabel);

        String secondaryLabel = getViewModelConfigurationValue("cardList.cell.secondaryTitle", extras, subTitleCaps );
        cardViewModel.setSecondaryTitle(secondaryLabel);

        String label = getViewModelConfigurationValue("cardList.cell.label", extras, labelCaps);
        cardViewModel.setLabel(label);

        String value1 = getViewModelConfigurationValue("cardList.cell.value1", extras, valuesCaps);
        cardViewModel.setValue1(value1);

        String value2 = getViewModelConfigurationValue("cardList.cell.value2", extras, valuesCaps);
        cardViewModel.setValue2(value2);

        String value3 = getViewModelConfigurationValue("cardList.cell.value3", extras, valuesCaps);
        cardViewModel.setValue3(value3);

        String value4 = getViewModelConfigurationValue("cardList.cell.value4", extras, valuesCaps);
        cardViewModel.setValue4(value4);

        String value5 = getViewModelConfigurationValue("cardList.cell.value5", extras, valuesCaps);
        cardViewModel.setValue5(value5);

        String separator = getViewModelConfigurationValue("cardList.cell.separator", extras, valuesCaps);
        cardViewModel.setSeparator(separator);
    }

    /**
     * Only type 1011 gets a logo and header title; the title lookup passes no item Bundle, since
     * no card data applies at list level.
     */
    protected void setHeader(CardListViewModel cardListViewModel, CardListPresenterModel cardListPresenterModel) {
        if (cardListPresenterModel.getType() == 1011) {
            cardListViewModel.setLogoDrawable(mThemeManager.getDrawable("cardList_navigationBar_logoImage"));

            String title = getViewModelConfigurationValue("homeList.header.title", null, mThemeManager.getBoolean("cardList_sectionHeader_titleCaps"));
            cardListViewModel.setHeaderTitle(title);
        }
    }

    /**
     * Resolves a configuration value for the given key and Bundle; a null result stays null and is
     * never upper-cased, so callers must accept null.
     */
    protected final String getViewModelConfigurationValue(String key, Bundle bundle, boolean withCaps) {
        String value = mViewModelConfigurationManager.getViewModelValue(key, bundle);
        return value != null && withCaps ? value.toUpperCase() : value;
    }

    /**
     * Packs the card's fields under the names the configuration templates can refer to. Location
     * and subgroup title are each stored under two keys, so a template using either name gets the
     * same value.
     */
    protected final Bundle getPresenterModelData(CardListItemPresenterModel cardListItemPresenterModel) {
        Bundle result = new Bundle();
        result.putString("card.title", cardListItemPresenterModel.getTitle());
        result.putString("card.subtitle", cardListItemPresenterModel.getSubtitle());
        // Start and end dates may be stored as null; see getDateViewModelConfigurationValue for
        // when that happens.
        result.putSerializable("card.startDate", getDateViewModelConfigurationValue("card.startDate", cardListItemPresenterModel));
        result.putSerializable("card.endDate", getDateViewModelConfigurationValue("card.endDate", cardListItemPresenterModel));
        result.putString("card.duration", cardListItemPresenterModel.getDurationString());
        result.putString("location.title", cardListItemPresenterModel.getLocation());
        result.putString("card.location", cardListItemPresenterModel.getLocation());
        result.putString("filter.title", cardListItemPresenterModel.getSubGroupTitle());
        result.putString("card.subgroupTitle", cardListItemPresenterModel.getSubGroupTitle());
        result.putString("card.freefield1", cardListItemPresenterModel.getFreeField1());
        result.putString("card.freefieldA", cardListItemPresenterModel.getFreeFieldA());
        return result;
    }

    /**
     * Picks the date for a card date key. An empty date list gives null for every key.
     * "card.endDate" gives the last date only when there are at least two, e.g. three dates give
     * the third and one date gives null. Any other key gives the item's own start date, not the
     * first list entry.
     */
    private Date getDateViewModelConfigurationValue(String key, CardListItemPresenterModel cardListItemPresenterModel) {
        List<Date> dates = cardListItemPresenterModel.getDates();
        if (dates.isEmpty()) {
            return null;
        }

        Date result;
        switch (key) {
            case "card.endDate":
                if (dates.size() > 1) {
                    result = dates.get(dates.size() - 1);
                } else {
                    result = null;
                }
                break;
            default:
                result = cardListItemPresenterModel.getStartDate();
        }
        return result;
    }

    /**
     * Overridable hook; the default takes the small image URL from the item's image list through
     * Images.
     */
    protected String getImageUrl(CardListItemPresenterModel cardListItemPresenterModel) {
        return Images.getSmallImageUrl(cardListItemPresenterModel.getImages());
    }

    /**
     * Builds the theme keys for one group tab. The normal and selected text keys switch to the
     * "today" variants for a group dated today. The selected image colour and selected line colour
     * use the section foreground key whenever one is passed, even on the today tab, and fall back
     * to the segment keys only when it is empty.
     */
    protected final GroupItemStyle createGroupItemStyle(String foregroundColorThemeKey, int groupColor, boolean groupLineVisible, boolean dateToday) {
        GroupItemStyle groupItemStyle = new GroupItemStyle();
        groupItemStyle.setLineVisible(groupLineVisible);
        groupItemStyle.setLineColor(groupColor);
        groupItemStyle.setBackgroundColorThemeKey(dateToday ? "cardList_groups_segments_today_backgroundColor" : "cardList_groups_segments_backgroundColor");
        groupItemStyle.setTextFontThemeKey(dateToday ? "cardList_groups_segments_today_textFont" : "cardList_groups_segments_textFont");

        String textColor;
        // On the today tab the text colour ignores the section foreground colour; on other tabs
        // the foreground key wins whenever it is non-empty.
        if (dateToday) {
            textColor = "cardList_groups_segments_today_textColor";
        } else {
            textColor = TextUtils.isEmpty(foregroundColorThemeKey) ? "cardList_groups_segments_textColor" : foregroundColorThemeKey;
        }
        groupItemStyle.setTextColorThemeKey(textColor);

        groupItemStyle.setTextSizeThemeKey(dateToday ? "cardList_groups_segments_today_textSize" : "cardList_groups_segments_textSize");
        groupItemStyle.setSelectedBackgroundColorThemeKey(dateToday ? "cardList_groups_segments_today_selectedBackgroundColor" : "cardList_groups_segments_selectedBackgroundColor");
        groupItemStyle.setSelectedTextFontThemeKey(dateToday ? "cardList_groups_segments_today_selectedTextFont" : "cardList_groups_segments_selectedTextFont");
        groupItemStyle.setSelectedTextColorThemeKey(dateToday ? "cardList_groups_segments_today_selectedTextColor" : "cardList_groups_segments_selectedTextColor");
        groupItemStyle.setSelectedTextSizeThemeKey(dateToday ? "cardList_groups_segments_today_selectedTextSize" : "cardList_groups_segments_selectedTextSize");
        // The selected image key is the same for today and for other days.
        groupItemStyle.setSelectedImageThemeKey("cardList_groups_segments_selectedImage");

        String imageColor;
        if (TextUtils.isEmpty(foregroundColorThemeKey)) {
            imageColor = "cardList_groups_segments_selectedImageColor";
        } else {
            imageColor = foregroundColorThemeKey;
        }

        groupItemStyle.setSelectedImageColorThemeKey(imageColor);

        String lineColor;
        if (TextUtils.isEmpty(foregroundColorThemeKey)) {
            lineColor = "cardList_groups_segments_selected_lineColor";
        } else {
            lineColor = foregroundColorThemeKey;
        }
        groupItemStyle.setSelectedLineColorThemeKey(lineColor);

        return groupItemStyle;
    }

    /**
     * Turns the subgroup extra info into a colour int for the card label. Android's
     * Color.parseColor accepts forms such as "#FF0000", giving 0xFFFF0000. Empty info, or text it
     * can't parse, gives 0; a parse failure is logged, not thrown.
     */
    private int getSubGroupColor(CardListItemPresenterModel cardListItemPresenterModel) {
        int result = 0;
        String extraInfo = cardListItemPresenterModel.getSubGroupExtraInfo();
        if (!TextUtils.isEmpty(extraInfo)) {
            try {
                result = Color.parseColor(extraInfo);
            } catch (IllegalArgumentException e) {
                Log.e(getClass().getSimpleName(), "Error on parsing extra info: " + extraInfo);
                result = 0;
            }
        }
        return result;
    }

    /**
     * A null or empty title becomes "", so the list title is never null; otherwise it is
     * upper-cased only when caps are enabled.
     */
    protected final String getTitle(CardListPresenterModel cardListPresenterModel, boolean capsEnabled) {
        String title = cardListPresenterModel.getTitle();
        String verifiedTitle;

        if (TextUtils.isEmpty(title)) {
            verifiedTitle = "";
        } else {
            verifiedTitle = capsEnabled ? title.toUpperCase() : title;
        }

        return verifiedTitle;
    }

    /**
     * Returns the index of the first item that has no dates or is not past, so the list can open
     * there. Items with no dates count as a stop point even if flagged past. For example, items
     * [past, past, upcoming] give 2. If every item is past and dated, the loop ends on the last
     * index, and an empty list gives 0.
     */
    protected final int getListTopPosition(List<CardListItemPresenterModel> cardListItemPresenterModels) {
        int listTopPosition = 0;

        for (int i = 0; i < cardListItemPresenterModels.size(); i++) {
            CardListItemPresenterModel itemPresenterModel = cardListItemPresenterModels.get(i);
            if (itemPresenterModel.getDates().isEmpty() || !itemPresenterModel.isPast()) {
                listTopPosition = i;
                break;
            } else {
                listTopPosition = i;
            }
        }
        return listTopPosition;
    }

    /**
     * Picks the empty-state content with a fixed priority: a search comes first, then type 1027
     * with no filter selected, then a title chosen by item type. Only the first two branches set
     * an image, and only a search gets a subtitle and a highlighted title.
     */
    protected void setEmptyListMessage(CardListViewModel cardListViewModel, CardListPresenterModel cardListPresenterModel, boolean anyFilterSelected, boolean isSearch, boolean colorsEnabled) {
        cardListViewModel.setHighlightEmptyMessageTitle(isSearch);
        String colorThemeKey;
        if (isSearch) {
            // With section colours on, the no-result image is tinted with the list's foreground
            // colour key; otherwise it uses its own colour key.
            colorThemeKey = colorsEnabled ? getForegroundColorThemeKey(cardListPresenterModel.getType()) : "cardList_search_noResultImageColor";
            cardListViewModel.setEmptyDrawable(mThemeManager.getDrawable("cardList_search_noResultImage", colorThemeKey));

            cardListViewModel.setEmptyMessageSubtitle(mResourceManager.getString(R.string.cardList_spelling));
            cardListViewModel.setEmptyMessageTitle(mResourceManager.getString(R.string.cardList_noResults));
        } else if (cardListPresenterModel.getType() == 1027 && !anyFilterSelected) {
            // Same colour rule as the search branch, applied to the filter start image.
            colorThemeKey = colorsEnabled ? getForegroundColorThemeKey(cardListPresenterModel.getType()) : "cardList_filter_startMessageImageColor";
            cardListViewModel.setEmptyDrawable(mThemeManager.getDrawable("cardList_filter_startMessageImage", colorThemeKey));
            cardListViewModel.setEmptyMessageTitle(mResourceManager.getString(R.string.cardList_emptyFilter_province));
        } else {
            cardListViewModel.setEmptyMessageTitle(getEmptyListMessageTitle(cardListPresenterModel.getItemType()));
        }
    }

    /**
     * Maps the item type to its "nothing here" string. FEATURED and any type not listed share the
     * same activities message.
     */
    private String getEmptyListMessageTitle(CardList.ItemType itemType) {
        String emptyMessageTitle;
        switch (itemType) {
            case SHOW:
                emptyMessageTitle = mResourceManager.getString(R.string.cardList_emptyText_noShows);
                break;
            case GIGS:
                emptyMessageTitle = mResourceManager.getString(R.string.cardList_emptyText_noGigs);
                break;
            case EVENTS:
                emptyMessageTitle = mResourceManager.getString(R.string.cardList_emptyText_noEvents);
                break;
            case FAVOURITES:
                emptyMessageTitle = mResourceManager.getString(R.string.cardList_emptyText_noFavourited);
                break;
            case INFO:
                emptyMessageTitle = mResourceManager.getString(R.string.cardList_emptyText_noInfos);
                break;
            case RECENTS:
                emptyMessageTitle = mResourceManager.getString(R.string.cardList_emptyText_noRecents);
                break;
            case PROMO:
                emptyMessageTitle = mResourceManager.getString(R.string.cardList_emptyText_noPromos);
                break;
            case FEATURED:
                emptyMessageTitle = mResourceManager.getString(R.string.cardList_emptyText_noActivities);
                break;
            case NEWS:
                emptyMessageTitle = mResourceManager.getString(R.string.cardList_emptyText_noNews);
                break;
            case ARTWORKS:
                emptyMessageTitle = mResourceManager.getString(R.string.cardList_emptyText_noArtWorks);
                break;
            case ROOMS:
                emptyMessageTitle = mResourceManager.getString(R.string.cardList_emptyText_noRooms);
                break;
            case PLACES:
                emptyMessageTitle = mResourceManager.getString(R.string.cardList_emptyText_noPlaces);
                break;
            default:
                emptyMessageTitle = mResourceManager.getString(R.string.cardList_emptyText_noActivities);
        }
        return emptyMessageTitle;
    }

    /**
     * Builds the filter picker: one list of option models per map key, each option marked selected
     * when its value is in selectedProvinces. The LinkedHashMap keeps the keys in the order the
     * input map yields them.
     */
    @Override
    public CardListFilterValuesViewModel create(Map<String, List<CardListFilterPresenterModel>> provincePresenterModels, Set<String> selectedProvinces) {
        Map<String, List<CardListFilterViewModel>> map = new LinkedHashMap<>();

        for (Map.Entry<String, List<CardListFilterPresenterModel>> entry : provincePresenterModels.entrySet()) {
            List<CardListFilterViewModel> provinces = new ArrayList<>();

            for (CardListFilterPresenterModel provincePresenterModel : entry.getValue()) {
                CardListFilterViewModel provinceViewModel = new CardListFilterViewModel();
                provinceViewModel.setValue(provincePresenterModel.value);
                provinceViewModel.setLabel(provincePresenterModel.label);
                // Selection is matched on the option's value, not on its label.
                provinceViewModel.setSelected(selectedProvinces.contains(provincePresenterModel.value));
                provinces.add(provinceViewModel);
            }

            map.put(entry.getKey(), provinces);
        }

        CardListFilterValuesViewModel result = new CardListFilterValuesViewModel();
        // The picker title is always the province-selection string, whatever the keys of the map
        // are.
        result.setTitle(mResourceManager.getString(R.string.cardList_filterList_selectProvince));
        result.setFilterValues(map);
        return result;
    }

    /**
     * Maps the list type to its section foreground colour key; any type not listed, such as 1023
     * or 1027, falls back to the menu section key.
     */
    private String getForegroundColorThemeKey(int cardListType) {
        String result;
        switch (cardListType) {
            case 1011:
                result = "cardList_homeSection_foregroundColor";
                break;
            case 1014:
                result = "cardList_eventsSection_foregroundColor";
                break;
            case 1013:
                result = "cardList_recentSection_foregroundColor";
                break;
            case 1026:
                result = "cardList_tourSection_foregroundColor";
                break;
            case 1012:
                result = "cardList_showsSection_foregroundColor";
                break;
            case -1:
                result = "cardList_wishListSection_foregroundColor";
                break;
            default:
                result = "cardList_menuSection_foregroundColor";
        }
        return result;
    }

    /**
     * Uses the same type-to-section mapping as getForegroundColorThemeKey, returning the
     * background key; unlisted types again get the menu section key.
     */
    private String getBackgroundColorThemeKey(int cardListType) {
        String result;
        switch (cardListType) {
            case 1011:
                result = "cardList_homeSection_backgroundColor";
                break;
            case 1014:
                result = "cardList_eventsSection_backgroundColor";
                break;
            case 1013:
                result = "cardList_recentSection_backgroundColor";
                break;
            case 1026:
                result = "cardList_tourSection_backgroundColor";
                break;
            case 1012:
                result = "cardList_showsSection_backgroundColor";
                break;
            case -1:
                result = "cardList_wishListSection_backgroundColor";
                break;
            default:
                result = "cardList_menuSection_backgroundColor";
        }
        return result;
    }
}
