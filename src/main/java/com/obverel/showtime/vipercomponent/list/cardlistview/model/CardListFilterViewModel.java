package com.obverel.showtime.vipercomponent.list.cardlistview.model;

/**
 * One value of the filter values view, e.g. a province: the label shown in the list, the value the
 * filter matches on and whether the user has ticked it.
 */
public class CardListFilterViewModel {

    private String label;
    private String value;
    /**
     * False until set, so a new value starts unticked.
     */
    private boolean selected;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * This is what the filter matches on; the label is only the text shown for it.
     */
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
