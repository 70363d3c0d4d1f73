package com.obverel.showtime.common.widget.expandable.model;

/**
 * Content of the expandable widget: the title of its header.
 */
public class ExpandableWidgetViewModel {

    /**
     * Null until setTitle is called.
     */
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
