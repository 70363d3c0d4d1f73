package com.obverel.showtime.vipercomponent.detail.carddetailview.model;

import com.obverel.showtime.common.util.Dates;
import com.obverel.showtime.common.widget.date.DateWidgetView;

import java.util.Date;

/**
 * One time slot of a day in the date widget; the id is its position in the day's list.
 */
public class CardDetailTimeViewModel implements DateWidgetView.TimeItem {

    /**
     * Set by the factory to the slot's position among its day's times, and returned as the item
     * id.
     */
    private int index;
    private Date date;
    private boolean selectable;

    public void setIndex(int index) {
        this.index = index;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    @Override
    public int getId() {
        return index;
    }

    /**
     * Formatted with TIME_FORMAT, which getSelectedDate of the widget parses back.
     */
    @Override
    public String getTime() {
        // A new format is made on each call, and date must be set before this is used. TIME_FORMAT
        // comes from the TimeItem interface.
        return Dates.createSimpleDateFormat(TIME_FORMAT).format(date);
    }

    @Override
    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }
}
