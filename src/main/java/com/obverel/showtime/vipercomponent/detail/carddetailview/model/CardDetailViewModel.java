/*
 * Holds everything one card detail screen renders: titles, up to four value strings, images, dates
 * with their times, call-to-action buttons, links, audio and a bottom widget. It is filled through
 * setters and add methods, then read through getters plus has/can predicates that derive
 * visibility from the stored data: an optional object counts as present when non-null, a string
 * when non-empty, and a list when it has elements. The most involved rule is canSelectTimes, which
 * combines both call-to-action types with the timesSelectable flag. Lists start empty and getters
 * return the same instances, so changes made through a getter's result are seen by later
 * predicates.
 */
package com.obverel.showtime.vipercomponent.detail.carddetailview.model;

import android.text.TextUtils;

import com.obverel.showtime.common.widget.carousel.model.CardCarouselViewModel;
import com.obverel.showtime.common.widget.expandable.model.ExpandableWidgetViewModel;
import com.obverel.showtime.vipercomponent.detail.CardDetailCallToAction;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CardDetailViewModel {

    /**
     * Marks that no date is selected; selectedDateIndex starts with this value.
     */
    public static final int NO_SELECTION = -1;

    /**
     * Chooses which widget fills the bottom area; a null bottomWidgetType means none, as
     * canShowBottomWidget reports.
     */
    public enum BottomWidgetType{
        EXPANDABLE_DATES,
        EXPANDABLE_CAROUSEL
    }

    private String id;
    private String mainTitle;
    private String secondaryTitle;
    private String value1;
    private String value2;
    private String value3;
    private String value4;
    private String description;
    private boolean showGallery;
    /**
     * Starts false until setMultipleDates is called; adding entries to the date list does not
     * change it.
     */
    private boolean multipleDates = false;
    private boolean showConcluded;
    private boolean sharable;
    private boolean isFavourited;
    private List<String> imageUrls = new ArrayList<>();
    private List<CardDetailDateViewModel> detailDateViewModelList = new ArrayList<>();
    private CardDetailCtaViewModel primaryCta;
    private CardDetailCtaViewModel secondaryCta;
    private CardDetailAudioWidgetViewModel audioWidget;
    private BottomWidgetType bottomWidgetType;
    private CardDetailLeftLinkViewModel leftLinkViewModel;
    private CardDetailRightLinkViewModel rightLinkViewModel;
    private List<CardDetailLinkViewModel> linkViewModels = new ArrayList<>();
    private ExpandableWidgetViewModel expandableWidgetViewModel;
    private CardCarouselViewModel carouselViewModel;
    private String linksTitle;
    /**
     * The background key has no presence check, unlike foregroundColorThemeKey, which has
     * hasForegroundColorThemeKey.
     */
    private String backgroundColorThemeKey;
    private String foregroundColorThemeKey;
    /**
     * Boxed so that null can mean no margin was given; check hasLinkedCardsMarginTop before
     * unboxing the getter's result, since unboxing null throws NullPointerException.
     */
    private Integer linkedCardsMarginTop;
    private String favouriteId;
    private int type;
    private Date defaultDate;
    private int poiId;
    private boolean customerLogged;
    private boolean sectionColorsEnabled;
    private int selectedDateIndex = NO_SELECTION;
    private boolean ticketServiceNative;
    /**
     * Starts true, and only the secondary call-to-action branch of canSelectTimes reads it.
     */
    private boolean timesSelectable = true;

    public boolean canShowGallery() {
        return showGallery;
    }

    public void setShowGallery(boolean showGallery) {
        this.showGallery = showGallery;
    }

    public boolean hasMultipleDates() {
        return multipleDates;
    }

    public void setMultipleDates(boolean multipleDates) {
        this.multipleDates = multipleDates;
    }

    public boolean isShowConcluded() {
        return showConcluded;
    }

    public void setShowConcluded(boolean showConcluded) {
        this.showConcluded = showConcluded;
    }

    public boolean canBeShared() {
        return sharable;
    }

    public void setSharable(boolean sharable) {
        this.sharable = sharable;
    }

    /**
     * Derived from favouriteId, not from the isFavourited flag: an item with a non-empty favourite
     * id can be favourited whether or not it already is.
     */
    public boolean isFavouritable() {
        return !TextUtils.isEmpty(favouriteId);
    }

    public boolean isFavourited() {
        return isFavourited;
    }

    public void setFavourited(boolean favourited) {
        isFavourited = favourited;
    }

    /**
     * Private, so outside code can change the flag only through setTimesSelectable and sees its
     * effect only through canSelectTimes.
     */
    private boolean isTimesSelectable() {
        return timesSelectable;
    }

    public void setTimesSelectable(boolean timesSelectable) {
        this.timesSelectable = timesSelectable;
    }

    /**
     * Returns true when a shown call-to-action has type BUY or BOOK. The primary call-to-action
     * qualifies on its type alone, while the secondary also needs timesSelectable. For example, a
     * primary BUY with timesSelectable false gives true. No primary, a secondary BOOK and
     * timesSelectable false gives false, and the same case with timesSelectable true gives true.
     * Each branch checks presence first, so a null call-to-action is skipped rather than
     * dereferenced.
     */
    public boolean canSelectTimes() {
        return ( this.canShowPrimaryCta()
                && (this.getPrimaryCta().getType() == CardDetailCallToAction.Type.BUY
                || this.getPrimaryCta().getType() == CardDetailCallToAction.Type.BOOK) )
                || ( this.canShowSecondaryCta()
                && (this.getSecondaryCta().getType() == CardDetailCallToAction.Type.BUY
                || this.getSecondaryCta().getType() == CardDetailCallToAction.Type.BOOK)
                && isTimesSelectable() );
    }

    public boolean isCustomerLogged() {
        return customerLogged;
    }

    public void setCustomerLogged(boolean customerLogged) {
        this.customerLogged = customerLogged;
    }

    public boolean isSectionColorsEnabled() {
        return sectionColorsEnabled;
    }

    public void setSectionColorsEnabled(boolean sectionColorsEnabled) {
        this.sectionColorsEnabled = sectionColorsEnabled;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getPoiId() {
        return poiId;
    }

    public void setPoiId(int poiId) {
        this.poiId = poiId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Checks only for null; the date is not matched against the entries in
     * detailDateViewModelList.
     */
    public boolean hasDefaultDate() {
        return defaultDate != null;
    }

    public Date getDefaultDate() {
        return defaultDate;
    }

    public void setDefaultDate(Date defaultDate) {
        this.defaultDate = defaultDate;
    }

    public boolean hasForegroundColorThemeKey() {
        return !TextUtils.isEmpty(foregroundColorThemeKey);
    }

    public String getForegroundColorThemeKey() {
        return foregroundColorThemeKey;
    }

    public void setForegroundColorThemeKey(String foregroundColorThemeKey) {
        this.foregroundColorThemeKey = foregroundColorThemeKey;
    }

    public String getBackgroundColorThemeKey() {
        return backgroundColorThemeKey;
    }

    public void setBackgroundColorThemeKey(String backgroundColorThemeKey) {
        this.backgroundColorThemeKey = backgroundColorThemeKey;
    }

    public boolean hasLinkedCardsMarginTop() {
        return linkedCardsMarginTop != null;
    }

    public Integer getLinkedCardsMarginTop() {
        return linkedCardsMarginTop;
    }

    public void setLinkedCardsMarginTop(Integer linkedCardsMarginTop) {
        this.linkedCardsMarginTop = linkedCardsMarginTop;
    }

    public String getFavouriteId() {
        return favouriteId;
    }

    public void setFavouriteId(String favouriteId) {
        this.favouriteId = favouriteId;
    }

    public boolean hasMainTitle() {
        return !TextUtils.isEmpty(mainTitle);
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public boolean hasSecondaryTitle() {
        return !TextUtils.isEmpty(secondaryTitle);
    }

    public String getSecondaryTitle() {
        return secondaryTitle;
    }

    public void setSecondaryTitle(String secondaryTitle) {
        this.secondaryTitle = secondaryTitle;
    }

    public boolean hasValue1() {
        return !TextUtils.isEmpty(value1);
    }

    public String getValue1() {
        return value1;
    }

    public void setValue1(String value1) {
        this.value1 = value1;
    }

    public boolean hasValue2() {
        return !TextUtils.isEmpty(value2);
    }

    public String getValue2() {
        return value2;
    }

    public void setValue2(String value2) {
        this.value2 = value2;
    }

    public boolean hasValue3() {
        return !TextUtils.isEmpty(value3);
    }

    public String getValue3() {
        return value3;
    }

    public void setValue3(String value3) {
        this.value3 = value3;
    }

    public boolean hasValue4() {
        return !TextUtils.isEmpty(value4);
    }

    public String getValue4() {
        return value4;
    }

    public void setValue4(String value4) {
        this.value4 = value4;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLinksTitle() {
        return linksTitle;
    }

    public void setLinksTitle(String linksTitle) {
        this.linksTitle = linksTitle;
    }

    /**
     * Whether the primary call-to-action object is present decides visibility; its enabled flag is
     * not consulted here.
     */
    public boolean canShowPrimaryCta() {
        return primaryCta != null;
    }

    public CardDetailCtaViewModel getPrimaryCta() {
        return primaryCta;
    }

    public void setPrimaryCta(CardDetailCtaViewModel primaryCta) {
        this.primaryCta = primaryCta;
    }

    public CardDetailAudioWidgetViewModel getAudioWidget() {
        return audioWidget;
    }

    public void setAudioWidget(CardDetailAudioWidgetViewModel audioWidget) {
        this.audioWidget = audioWidget;
    }

    /**
     * Audio counts as present whenever an audio widget object has been set, without any check of
     * its contents.
     */
    public boolean isAudioPresent() {
        return audioWidget != null;
    }

    public boolean canShowSecondaryCta() {
        return secondaryCta != null;
    }

    public CardDetailCtaViewModel getSecondaryCta() {
        return secondaryCta;
    }

    public void setSecondaryCta(CardDetailCtaViewModel secondaryCta) {
        this.secondaryCta = secondaryCta;
    }

    /**
     * Returns the live list, so entries added through it count for the image predicates just like
     * those added by addImageUrl.
     */
    public List<String> getImageUrls() {
        return imageUrls;
    }

    public void addImageUrl(String imageUrl) {
        imageUrls.add(imageUrl);
    }

    public boolean hasAtLeastOneImage() {
        return !imageUrls.isEmpty();
    }

    /**
     * True only for two or more images; for example, one image gives true from hasAtLeastOneImage
     * but false here.
     */
    public boolean hasMoreThanOneImage() {
        return !imageUrls.isEmpty() && imageUrls.size() > 1;
    }

    /**
     * True when at least one date view model is present, regardless of each date's show flag or
     * the multipleDates setting.
     */
    public boolean canShowDateWidget() {
        return !detailDateViewModelList.isEmpty();
    }

    public List<CardDetailDateViewModel> getDetailDateViewModelList() {
        return detailDateViewModelList;
    }

    /**
     * Appends in call order with no sorting or duplicate check; CardDetailDateViewModel is
     * Comparable if callers need the list in date order.
     */
    public void add(CardDetailDateViewModel dateViewModel) {
        detailDateViewModelList.add(dateViewModel);
    }

    /**
     * Stores the given list itself instead of a copy, so later changes to that list are seen here;
     * passing null makes canShowDateWidget and add throw NullPointerException.
     */
    public void setDetailDateViewModelList(List<CardDetailDateViewModel> detailDateViewModelList) {
        this.detailDateViewModelList = detailDateViewModelList;
    }

    public int getSelectedDateIndex() {
        return selectedDateIndex;
    }

    /**
     * No range check is made: any int is stored, and NO_SELECTION restores the unselected state.
     */
    public void setSelectedDateIndex(int selectedDateIndex) {
        this.selectedDateIndex = selectedDateIndex;
    }

    public boolean canShowBottomWidget() {
        return bottomWidgetType != null;
    }

    public BottomWidgetType getBottomWidgetType() {
        return bottomWidgetType;
    }

    public void setBottomWidgetType(BottomWidgetType bottomWidgetType) {
        this.bottomWidgetType = bottomWidgetType;
    }

    public boolean hasLeftLink() {
        return leftLinkViewModel != null;
    }

    public CardDetailLeftLinkViewModel getLeftLinkViewModel() {
        return leftLinkViewModel;
    }

    public void setLeftLinkViewModel(CardDetailLeftLinkViewModel leftLinkViewModel) {
        this.leftLinkViewModel = leftLinkViewModel;
    }

    public boolean hasRightLink() {
        return rightLinkViewModel != null;
    }

    public CardDetailRightLinkViewModel getRightLinkViewModel() {
        return rightLinkViewModel;
    }

    public void setRightLinkViewModel(CardDetailRightLinkViewModel rightLinkViewModel) {
        this.rightLinkViewModel = rightLinkViewModel;
    }

    public boolean hasLinkedViewModels() {
        return !linkViewModels.isEmpty();
    }

    public List<CardDetailLinkViewModel> getLinkViewModels() {
        return linkViewModels;
    }

    /**
     * Stores the given list itself; a null list makes hasLinkedViewModels throw
     * NullPointerException.
     */
    public void setLinkViewModels(List<CardDetailLinkViewModel> linkViewModels) {
        this.linkViewModels = linkViewModels;
    }

    public boolean hasExpandableWidgetViewModel() {
        return expandableWidgetViewModel != null;
    }

    public ExpandableWidgetViewModel getExpandableWidgetViewModel() {
        return expandableWidgetViewModel;
    }

    public void setExpandableWidgetViewModel(ExpandableWidgetViewModel expandableWidgetViewModel) {
        this.expandableWidgetViewModel = expandableWidgetViewModel;
    }

    public boolean hasCarouselViewModel() {
        return carouselViewModel != null;
    }

    public CardCarouselViewModel getCarouselViewModel() {
        return carouselViewModel;
    }

    public void setCarouselViewModel(CardCarouselViewModel carouselViewModel) {
        this.carouselViewModel = carouselViewModel;
    }

    public boolean isTicketServiceNative() {
        return ticketServiceNative;
    }

    public void setTicketServiceNative(boolean ticketServiceNative) {
        this.ticketServiceNative = ticketServiceNative;
    }

}
