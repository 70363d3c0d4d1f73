package com.obverel.showtime.module.moremenu.view.model;

/**
 * One entry of the more menu: the item it opens, whose type decides the route, and its label.
 */
public class MoreMenuItemViewModel {

    private int id;
    private int type;
    private String label;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
