package com.obverel.showtime.vipercomponent.list.cardlistview.model;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The filter values view: its title and the values to choose from, listed under their headers in
 * the map's order.
 */
public class CardListFilterValuesViewModel {

    private String title;
    /**
     * A LinkedHashMap keeps the headers in the order they were put. A map passed to
     * setFilterValues replaces this one, and its own iteration order is used from then on.
     */
    private Map<String, List<CardListFilterViewModel>> filterValues = new LinkedHashMap<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Map<String, List<CardListFilterViewModel>> getFilterValues() {
        return filterValues;
    }

    public void setFilterValues(Map<String, List<CardListFilterViewModel>> filterValues) {
        this.filterValues = filterValues;
    }
}
