package com.obverel.showtime.vipercomponent.list.cardlistpresenter.model;

/**
 * Filter option to display on the filter values view.
 */
public class CardListFilterPresenterModel {

    /**
     * The label is the text shown for the option and the value is what the filter matches on; both
     * are fixed once the option is built.
     */
    public final String label;
    public final String value;

    public CardListFilterPresenterModel(String label, String value) {
        this.label = label;
        this.value = value;
    }

}
