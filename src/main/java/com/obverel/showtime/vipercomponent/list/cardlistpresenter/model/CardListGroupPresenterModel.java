/*
 * Holds one group of a card list: an id, an optional title and date, a tag set and an ordered list
 * of sub-groups, which in turn hold the items. Sub-groups and tags are added after construction
 * through the add and addAll overloads. The getters return the live collections, so changes made
 * through them alter the group itself. The copy constructor builds a new sub-group list but keeps
 * the tag set shared.
 */
package com.obverel.showtime.vipercomponent.list.cardlistpresenter.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CardListGroupPresenterModel {

    private int id;
    private String title;
    private Date date;
    private final Set<String> tags;
    private final List<CardListSubGroupPresenterModel> subGroups;
    private boolean hasCustomEmptyMessage;

    public CardListGroupPresenterModel() {
        super();
        this.tags = new HashSet<>();
        this.subGroups = new ArrayList<>();
    }

    public CardListGroupPresenterModel(CardListGroupPresenterModel group) {
        this.id = group.id;
        this.title = group.title;
        this.date = group.date;
        // The tag set is shared rather than copied, so tags added to either group through
        // addAll(Set) appear in both.
        this.tags = group.tags;
        this.subGroups = new ArrayList<>();
        for (CardListSubGroupPresenterModel subGroup : group.getSubGroups()) {
            // Each sub-group is rebuilt by its own copy constructor, so adding or removing items
            // in the copy leaves the source's item lists alone, though the item objects themselves
            // are the same.
            this.subGroups.add(new CardListSubGroupPresenterModel(subGroup));
        }
        hasCustomEmptyMessage = group.hasCustomEmptyMessage;
    }

    /**
     * The Integer id is unboxed into an int field, so passing null throws a NullPointerException;
     * the two shorter constructors pass through here and inherit this rule.
     */
    public CardListGroupPresenterModel(Integer id, String title, Date date) {
        super();
        this.id = id;
        this.title = title;
        this.date = date;
        this.tags = new HashSet<>();
        this.subGroups = new ArrayList<>();
    }

    public CardListGroupPresenterModel(Integer id, Date date) {
        this(id, null, date);
    }

    public CardListGroupPresenterModel(Integer id, String title) {
        this(id, title, null);
    }

    public void add(CardListSubGroupPresenterModel item) {
        this.subGroups.add(item);
    }

    public void addAll(List<CardListSubGroupPresenterModel> items) {
        this.subGroups.addAll(items);
    }

    public List<CardListSubGroupPresenterModel> getSubGroups() {
        return this.subGroups;
    }

    public void addAll(Set<String> tags) {
        this.tags.addAll(tags);
    }

    public Set<String> getTags() {
        return this.tags;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return this.title;
    }

    public Date getDate() {
        return this.date;
    }

    public void setHasCustomEmptyMessage(boolean hasCustomEmptyMessage) {
        this.hasCustomEmptyMessage = hasCustomEmptyMessage;
    }

    public boolean hasCustomEmptyMessage() {
        return hasCustomEmptyMessage;
    }
}
