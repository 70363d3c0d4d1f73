/*
 * Describes a whole card list screen: its type, the initially selected group, the item type, a
 * title, tags and the list of groups. Feature flags, a header title and social info bar models are
 * set afterwards through setters. The copy constructor makes a new group list with each group
 * copied, so groups and sub-group lists in the copy can be edited without touching the source,
 * while the tag set stays shared. Only some of the setter-driven fields are carried into a copy.
 */
package com.obverel.showtime.vipercomponent.list.cardlistpresenter.model;

import com.obverel.showtime.common.presenter.model.InfoBarSocialPresenterModel;
import com.obverel.showtime.vipercomponent.list.CardList;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class CardListPresenterModel {

    private int type;
    private int firstSelectedGroupId;
    private CardList.ItemType itemType;
    private String title;
    private Set<String> tags;
    private List<CardListGroupPresenterModel> groups;
    private boolean isAddOnBeaconEnabled;
    private boolean isAddOnChatEnabled;
    private boolean addOnSeasonEnabled;
    private String headerTitle;
    /**
     * Starts as an empty list, so getSocialPresenterModels returns null only if a caller sets
     * null.
     */
    private List<InfoBarSocialPresenterModel> socialPresenterModels = new ArrayList<>();
    private boolean isTourCodeInsertionEnabled;

    /**
     * The groups list is kept as passed, not copied; all flags start false, headerTitle null and
     * the social models empty.
     */
    public CardListPresenterModel(int type,
                                  int firstSelectedGroupId,
                                  CardList.ItemType itemType,
                                  String title,
                                  Set<String> tags,
                                  List<CardListGroupPresenterModel> groups) {
        super();
        this.type = type;
        this.firstSelectedGroupId = firstSelectedGroupId;
        this.itemType = itemType;
        this.title = title;
        this.tags = tags;
        this.groups = groups;
    }

    public CardListPresenterModel(CardListPresenterModel model) {
        super();

        // Beacon, chat and tour-code flags and the header title are copied, but addOnSeasonEnabled
        // and the social models are not: the copy has the season flag false and a fresh empty
        // social list.
        this.isAddOnBeaconEnabled = model.isAddOnBeaconEnabled;
        this.isAddOnChatEnabled = model.isAddOnChatEnabled;
        this.type = model.type;
        this.firstSelectedGroupId = model.firstSelectedGroupId;
        this.itemType = model.itemType;
        this.title = model.title;
        this.headerTitle = model.headerTitle;
        this.tags = model.tags;
        this.groups = new ArrayList<>();
        // Iterates the source's groups directly, so a source whose groups list is null makes this
        // throw a NullPointerException.
        for (CardListGroupPresenterModel group : model.groups) {
            this.groups.add(new CardListGroupPresenterModel(group));
        }
        this.isTourCodeInsertionEnabled = model.isTourCodeInsertionEnabled;
    }

    public boolean isAddOnBeaconEnabled() {
        return isAddOnBeaconEnabled;
    }

    public void setAddOnBeaconEnabled(boolean addOnBeaconEnabled) {
        isAddOnBeaconEnabled = addOnBeaconEnabled;
    }

    public boolean isAddOnChatEnabled() {
        return isAddOnChatEnabled;
    }

    public void setAddOnChatEnabled(boolean addOnChatEnabled) {
        isAddOnChatEnabled = addOnChatEnabled;
    }

    public boolean isAddOnSeasonEnabled() { return addOnSeasonEnabled; }

    public void setAddOnSeasonEnabled(boolean addOnSeasonEnabled) { this.addOnSeasonEnabled = addOnSeasonEnabled; }

    public int getType() {
        return type;
    }

    public int getFirstSelectedGroupId() {
        return firstSelectedGroupId;
    }
    public CardList.ItemType getItemType() {
        return itemType;
    }

    public String getTitle() {
        return title;
    }

    public Set<String> getTags() {
        return tags;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public List<CardListGroupPresenterModel> getGroups() {
        return groups;
    }

    public List<InfoBarSocialPresenterModel> getSocialPresenterModels() {
        return socialPresenterModels;
    }

    public void setSocialPresenterModels(List<InfoBarSocialPresenterModel> socialPresenterModels) {
        this.socialPresenterModels = socialPresenterModels;
    }

    public boolean isTourCodeInsertionEnabled() {
        return isTourCodeInsertionEnabled;
    }

    public void setTourCodeInsertionEnabled(boolean tourCodeInsertionEnabled) {
        isTourCodeInsertionEnabled = tourCodeInsertionEnabled;
    }
}
