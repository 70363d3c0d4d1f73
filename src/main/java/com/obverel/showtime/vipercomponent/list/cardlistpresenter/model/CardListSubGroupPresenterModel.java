/*
 * Holds a titled, numbered run of items within a group; items are appended with add or replaced
 * wholesale with setItems. The copy constructor puts the same item objects into a new list, so
 * adding or removing items in the copy does not change the source.
 */
package com.obverel.showtime.vipercomponent.list.cardlistpresenter.model;

import java.util.ArrayList;
import java.util.List;

public class CardListSubGroupPresenterModel {

    private int id;
    private String title;
    private List<CardListItemPresenterModel> itemList;

    public CardListSubGroupPresenterModel() {
        super();
        this.itemList = new ArrayList<>();
    }

    public CardListSubGroupPresenterModel(CardListSubGroupPresenterModel subGroup) {
        this.id = subGroup.id;
        this.title = subGroup.title;
        this.itemList = new ArrayList<>(subGroup.getItems());
    }

    public CardListSubGroupPresenterModel(int id, String title) {
        super();
        this.id = id;
        this.title = title;
        this.itemList = new ArrayList<>();
    }

    public void add(CardListItemPresenterModel item) {
        this.itemList.add(item);
    }

    public List<CardListItemPresenterModel> getItems() {
        return this.itemList;
    }

    public void setItems(List<CardListItemPresenterModel> items) {
        // Stores the given list itself, so later changes by the caller appear here and getItems
        // returns that same list.
        this.itemList = items;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return this.title;
    }

}
