package com.obverel.showtime.vipercomponent.list.cardlistview.model;

import com.obverel.showtime.common.view.card.model.CardViewModel;
import com.obverel.showtime.vipercomponent.list.cardlistview.GroupWidgetView;

import java.util.ArrayList;
import java.util.List;

/**
 * A subgroup of a card list group, shown as a filter of the group widget: its cards and the row
 * the list opens at.
 */
public class CardListSubgroupViewModel implements GroupWidgetView.GroupItem {

    private int id;
    private String label;
    /**
     * Zero until set, so by default the list opens at its first row.
     */
    private int listTopPosition;
    /**
     * Final, so cards are only ever added, through add or through the list returned below, and
     * they keep the order they were added in.
     */
    private final List<CardViewModel> listItemViewModels = new ArrayList<>();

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

    public int getListTopPosition() {
        return listTopPosition;
    }

    public void setListTopPosition(int listTopPosition) {
        this.listTopPosition = listTopPosition;
    }

    public void add(CardViewModel cardViewModel) {
        listItemViewModels.add(cardViewModel);
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<CardViewModel> getListItemViewModels() {
        return listItemViewModels;
    }
}
