package com.obverel.showtime.vipercomponent.list.cardlistview.model;

import com.obverel.showtime.vipercomponent.list.cardlistview.GroupItemStyle;
import com.obverel.showtime.vipercomponent.list.cardlistview.GroupWidgetView;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of a card list, shown as a tab of the group widget, with the subgroups that are its
 * filters.
 */
public class CardListGroupViewModel implements GroupWidgetView.GroupItem {

    /**
     * Zero until set. It is the id the group widget reads through GroupItem.
     */
    private int id;
    private String label;
    private GroupItemStyle style;
    /**
     * Shown instead of the plain empty text when the group has no cards, e.g. when its cards are
     * sorted by distance and the location is not known.
     */
    private String customEmptyMessageSubtitle;
    /**
     * Final, so the subgroups are never swapped out. They are only added through add or through
     * the returned list, and they stay in the order they were added.
     */
    private final List<CardListSubgroupViewModel> filterViewModelList = new ArrayList<>();

    @Override
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public GroupItemStyle getStyle() {
        return style;
    }

    public void setStyle(GroupItemStyle style) {
        this.style = style;
    }

    public String getCustomEmptyMessageSubtitle() {
        return customEmptyMessageSubtitle;
    }

    public void setCustomEmptyMessageSubtitle(String customEmptyMessageSubtitle) {
        this.customEmptyMessageSubtitle = customEmptyMessageSubtitle;
    }

    public void add(CardListSubgroupViewModel subgroupViewModel) {
        filterViewModelList.add(subgroupViewModel);
    }

    /**
     * Returns the live list, not a copy. Changes made through it change this group.
     */
    public List<CardListSubgroupViewModel> getFilterViewModelList() {
        return filterViewModelList;
    }
}
