/*
 * Holds everything a card list screen renders: display flags, empty-state content, titles and
 * theme keys, and a list of groups, each carrying its own filter entries with their cards and
 * scroll position. Selection is kept as a group id and a filter id, where NO_SELECTION means the
 * first group or the first filter. The derived getters resolve those ids against the lists on
 * every call, so a changed list or id takes effect on the next read with no refresh step. An id
 * that matches nothing gives null or 0 rather than falling back to the first entry.
 */
package com.obverel.showtime.vipercomponent.list.cardlistview.model;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.obverel.showtime.common.view.card.model.CardViewModel;
import com.obverel.showtime.common.view.infobar.model.InfoBarSocialViewModel;

import java.util.ArrayList;
import java.util.List;

public class CardListViewModel {

    /**
     * Sentinel for both selected ids; ids are compared against it directly, so a group or filter
     * whose id is -1 would be confused with no selection.
     */
    public static final int NO_SELECTION = -1;

    /**
     * Starts empty rather than null so that hasGroups and the lookups work before any setter is
     * called.
     */
    private List<CardListGroupViewModel> groupViewModelList = new ArrayList<>();
    /**
     * Kept apart from the selection ids; none of the derived getters read it.
     */
    private List<CardListFilterViewModel> selectedFilterViewModelList = new ArrayList<>();
    private List<InfoBarSocialViewModel> socialViewModels = new ArrayList<>();

    /**
     * Both ids start at the sentinel, so a new model resolves to the first group and its first
     * filter.
     */
    private int selectedGroupId = NO_SELECTION;
    private int selectedFilterId = NO_SELECTION;

    private boolean showToolbar;
    private boolean home;
    private boolean wishList;
    private boolean recentList;
    private boolean tourList;
    private boolean showBackButton;
    private boolean customerLogged;
    private boolean showGroupView;
    private boolean showFilterView;
    private boolean infoVisible;
    private boolean searchWidgetAdvanced;
    private boolean sectionColorEnabled;
    private boolean isNoImageList;
    private boolean isTourCodeInsertionEnabled;

    private Drawable emptyDrawable;
    private String emptyMessageTitle;
    private String emptyMessageSubtitle;
    private boolean highlightEmptyMessageTitle;
    private String title;
    private String foregroundColorThemeKey;
    private String backgroundColorThemeKey;
    private String headerTitle;
    private Drawable logoDrawable;

    public CardListViewModel() {
    }

    public boolean canShowToolbar() {
        return showToolbar;
    }

    public void setShowToolbar(boolean showToolbar) {
        this.showToolbar = showToolbar;
    }

    public boolean canShowGroupView() {
        return showGroupView;
    }

    public void setShowGroupView(boolean showGroupView) {
        this.showGroupView = showGroupView;
    }

    public boolean canShowFilterView() {
        return showFilterView;
    }

    public void setShowFilterView(boolean showFilterView) {
        this.showFilterView = showFilterView;
    }

    public boolean isSectionColorEnabled() {
        return sectionColorEnabled;
    }

    public void setSectionColorEnabled(boolean sectionColorEnabled) {
        this.sectionColorEnabled = sectionColorEnabled;
    }

    public boolean isHome() {
        return home;
    }

    public void setHome(boolean home) {
        this.home = home;
    }

    public boolean isWishList() {
        return wishList;
    }

    public void setWishList(boolean isWishList) {
        this.wishList = isWishList;
    }

    public boolean isRecentList() {
        return recentList;
    }

    public void setRecentList(boolean recentList) {
        this.recentList = recentList;
    }

    public boolean isTourList() {
        return tourList;
    }

    public void setTourList(boolean tourList) {
        this.tourList = tourList;
    }

    public boolean canShowBackButton() {
        return showBackButton;
    }

    public void setShowBackButton(boolean showBackButton) {
        this.showBackButton = showBackButton;
    }

    public boolean isCustomerLogged() {
        return customerLogged;
    }

    public void setCustomerLogged(boolean customerLogged) {
        this.customerLogged = customerLogged;
    }

    public boolean isInfoVisible() {
        return infoVisible;
    }

    public void setInfoVisible(boolean infoVisible) {
        this.infoVisible = infoVisible;
    }

    public boolean isSearchWidgetAdvanced() {
        return searchWidgetAdvanced;
    }

    public void setSearchWidgetAdvanced(boolean searchWidgetAdvanced) {
        this.searchWidgetAdvanced = searchWidgetAdvanced;
    }

    /**
     * A null drawable means the empty state has no image.
     */
    public boolean hasEmptyDrawable() {
        return emptyDrawable != null;
    }

    public Drawable getEmptyDrawable() {
        return emptyDrawable;
    }

    public void setEmptyDrawable(Drawable emptyDrawable) {
        this.emptyDrawable = emptyDrawable;
    }

    public String getEmptyMessageTitle() {
        return emptyMessageTitle;
    }

    public void setEmptyMessageTitle(String emptyMessageTitle) {
        this.emptyMessageTitle = emptyMessageTitle;
    }

    public String getEmptyMessageSubtitle() {
        return emptyMessageSubtitle;
    }

    public void setEmptyMessageSubtitle(String emptyMessageSubtitle) {
        this.emptyMessageSubtitle = emptyMessageSubtitle;
    }

    public boolean isHighlightEmptyMessageTitle() {
        return highlightEmptyMessageTitle;
    }

    public void setHighlightEmptyMessageTitle(boolean highlightEmptyMessageTitle) {
        this.highlightEmptyMessageTitle = highlightEmptyMessageTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    /**
     * False for both null and empty text.
     */
    public boolean hasHeaderTitle() {
        return !TextUtils.isEmpty(headerTitle);
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public Drawable getLogoDrawable() {
        return logoDrawable;
    }

    public void setLogoDrawable(Drawable logoDrawable) {
        this.logoDrawable = logoDrawable;
    }

    /**
     * Resolution order, e.g. with two groups where the selected one has three filters the hint is
     * the selected filter's label. If that group had one filter it would be the group's label, and
     * with a single group of one filter it is the header title on home and the title elsewhere.
     */
    public String getSearchHint() {
        CardListGroupViewModel selectedGroupViewModel = getSelectedCardListGroupViewModel();
        // This check must come first, because the selected group is null when there are no groups
        // or the selected id matches none of them, and would otherwise be dereferenced.
        if (!hasGroups() || selectedGroupViewModel == null) {
            return getTitle();
        } else if (hasMoreThanOneFilter(selectedGroupViewModel.getId())) {
            return getSelectedCardListFilterViewModelLabel();
        } else if (hasMoreThanOneGroup()) {
            return selectedGroupViewModel.getLabel();
        } else if (isHome()) {
            return getHeaderTitle();
        }
        return getTitle();
    }

    public boolean hasGroups() {
        return !groupViewModelList.isEmpty();
    }

    private boolean hasMoreThanOneGroup() {
        return groupViewModelList.size() > 1;
    }

    public List<CardListGroupViewModel> getGroupViewModelList() {
        return groupViewModelList;
    }

    public void setGroupViewModelList(List<CardListGroupViewModel> groupViewModelList) {
        this.groupViewModelList = groupViewModelList;
    }

    public int getSelectedGroupId() {
        return selectedGroupId;
    }

    /**
     * Stored as given without checking it against the groups; an id with no match makes the list
     * getters return null or 0.
     */
    public void setSelectedGroupId(int selectedGroupId) {
        this.selectedGroupId = selectedGroupId;
    }

    /**
     * True only for the sentinel; an id matching no group still counts as selected here, even
     * though getSelectedCardListGroupViewModel returns null for it.
     */
    public boolean isNoGroupSelected() {
        return selectedGroupId == NO_SELECTION;
    }

    /**
     * No groups gives null, the sentinel gives the first group, and any other id gives the first
     * group with that id or null. E.g. with groups 4 and 7: the sentinel gives 4, 7 gives 7, 9
     * gives null.
     */
    public CardListGroupViewModel getSelectedCardListGroupViewModel() {
        if (!hasGroups()) {
            return null;
        }

        if (selectedGroupId == CardListViewModel.NO_SELECTION) {
            return groupViewModelList.get(0);
        }

        for (CardListGroupViewModel cardListGroupViewModel : groupViewModelList) {
            if (cardListGroupViewModel.getId() == selectedGroupId) {
                return cardListGroupViewModel;
            }
        }

        return null;
    }

    public List<CardListFilterViewModel> getSelectedFilterViewModelList() {
        return selectedFilterViewModelList;
    }

    public void setSelectedFilterViewModelList(
            List<CardListFilterViewModel> selectedFilterViewModelList) {
        this.selectedFilterViewModelList = selectedFilterViewModelList;
    }

    /**
     * Looks only at the first group with the given id; an unknown id counts as not having more
     * than one filter.
     */
    private boolean hasMoreThanOneFilter(int groupId) {
        for (CardListGroupViewModel cardListGroupViewModel : groupViewModelList) {
            if (cardListGroupViewModel.getId() == groupId) {
                return cardListGroupViewModel.getFilterViewModelList().size() > 1;
            }
        }
        return false;
    }

    public int getSelectedFilterId() {
        return selectedFilterId;
    }

    /**
     * Not reset when the group id changes; if the newly selected group has no filter with this id,
     * the list getters return null or 0.
     */
    public void setSelectedFilterId(int selectedFilterId) {
        this.selectedFilterId = selectedFilterId;
    }

    /**
     * The selected group is used without a null check, so this may only run once that group is
     * known to exist, as getSearchHint ensures. The sentinel gives the first filter's label; an
     * unmatched id gives null.
     */
    private String getSelectedCardListFilterViewModelLabel() {
        CardListGroupViewModel cardListGroupViewModel = getSelectedCardListGroupViewModel();
        List<CardListSubgroupViewModel> listSubgroupViewModels = cardListGroupViewModel.getFilterViewModelList();
        if (selectedFilterId == NO_SELECTION && !listSubgroupViewModels.isEmpty()) {
            return listSubgroupViewModels.get(0).getLabel();
        }
        for (CardListSubgroupViewModel cardListSubgroupViewModel : listSubgroupViewModels) {
            if (cardListSubgroupViewModel.getId() == selectedFilterId) {
                return cardListSubgroupViewModel.getLabel();
            }
        }

        return null;
    }

    /**
     * Treats a null list, from a missing group or an unmatched filter, the same as an empty one.
     */
    public boolean hasListItems() {
        List<CardViewModel> listItemViewModels = getListItemViewModels();
        return listItemViewModels != null && !listItemViewModels.isEmpty();
    }

    /**
     * Resolves the filter the same way as getListItemViewModels, turning the sentinel into the
     * first filter's id, then returns that filter's stored position. Falls back to 0 when no group
     * is selected or no filter matches, e.g. filter id 5 in a group whose filters are 1 and 2.
     */
    public int getListTopPosition() {
        CardListGroupViewModel selectedGroup = getSelectedCardListGroupViewModel();
        if (selectedGroup == null) {
            return 0;
        }

        List<CardListSubgroupViewModel> listSubgroupViewModels = selectedGroup.getFilterViewModelList();
        int filterId = selectedFilterId;
        if (filterId == NO_SELECTION && !listSubgroupViewModels.isEmpty()) {
            filterId = listSubgroupViewModels.get(0).getId();
        }
        for (CardListSubgroupViewModel cardListSubgroupViewModel : selectedGroup.getFilterViewModelList()) {
            if (cardListSubgroupViewModel.getId() == filterId) {
                return cardListSubgroupViewModel.getListTopPosition();
            }
        }

        return 0;
    }

    /**
     * Returns null rather than an empty list when there is no selected group or no filter with the
     * resolved id. An empty filter list with the sentinel also gives null, since no filter can
     * match.
     */
    public List<CardViewModel> getListItemViewModels() {
        CardListGroupViewModel cardListGroupViewModel = getSelectedCardListGroupViewModel();
        if (cardListGroupViewModel != null) {
            List<CardListSubgroupViewModel> listSubgroupViewModels = cardListGroupViewModel.getFilterViewModelList();
            int filterId = selectedFilterId;
            if (filterId == NO_SELECTION && !listSubgroupViewModels.isEmpty()) {
                filterId = listSubgroupViewModels.get(0).getId();
            }
            for (CardListSubgroupViewModel cardListSubgroupViewModel : cardListGroupViewModel.getFilterViewModelList()) {
                if (cardListSubgroupViewModel.getId() == filterId) {
                    return cardListSubgroupViewModel.getListItemViewModels();
                }
            }
        }
        return null;
    }

    public List<InfoBarSocialViewModel> getSocialViewModels() {
        return socialViewModels;
    }

    public void setSocialViewModels(List<InfoBarSocialViewModel> socialViewModels) {
        this.socialViewModels = socialViewModels;
    }

    public boolean isNoImageList() {
        return isNoImageList;
    }

    public void setNoImageList(boolean noImageList) {
        isNoImageList = noImageList;
    }

    public boolean isTourCodeInsertionEnabled() {
        return isTourCodeInsertionEnabled;
    }

    public void setTourCodeInsertionEnabled(boolean tourCodeInsertionEnabled) {
        isTourCodeInsertionEnabled = tourCodeInsertionEnabled;
    }
}
