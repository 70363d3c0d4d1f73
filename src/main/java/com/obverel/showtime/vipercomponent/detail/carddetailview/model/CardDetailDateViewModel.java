/*
 * Wraps one calendar day of the card detail date widget and gives the widget its id, month and day
 * labels, a today check, a selectable flag and the time items for that day. Year, labels and the
 * today check are computed from date on each call using the default calendar, so date must be set
 * before any of them is read. Instances sort by date through compareTo.
 */
package com.obverel.showtime.vipercomponent.detail.carddetailview.model;

import com.obverel.showtime.common.util.Dates;
import com.obverel.showtime.common.widget.date.DateWidgetView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CardDetailDateViewModel implements DateWidgetView.DateItem, Comparable<CardDetailDateViewModel> {

    private int index;
    private boolean show;
    private Date date;
    private List<CardDetailTimeViewModel> timeViewModelList = new ArrayList<>();
    /**
     * Starts at -1, outside any valid list position, until a caller sets an index.
     */
    private int timeItemFirsSelectedIndex = -1;

    public int getIndex() {
        return index;
    }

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

    @Override
    public int getTimeItemFirsSelectedIndex() {
        return timeItemFirsSelectedIndex;
    }

    public void setTimeItemFirsSelectedIndex(int timeItemFirsSelectedIndex) {
        this.timeItemFirsSelectedIndex = timeItemFirsSelectedIndex;
    }

    /**
     * Two days match only when both the year and the day-of-year agree in the default time zone;
     * comparing day-of-year alone would treat the same date in different years as equal.
     */
    @Override
    public boolean isToday() {
        Calendar todayCal = Calendar.getInstance();
        Calendar dateCal = Calendar.getInstance();
        dateCal.setTime(date);
        return (todayCal.get(Calendar.YEAR) == dateCal.get(Calendar.YEAR) &&
        todayCal.get(Calendar.DAY_OF_YEAR) == dateCal.get(Calendar.DAY_OF_YEAR));
    }

    @Override
    public String getMonth() {
        return Dates.formatMonth(date).toUpperCase();
    }

    @Override
    public String getDay() {
        return Dates.formatDay(date);
    }

    /**
     * Returns the backing list itself, so times added later through add show up in the widget's
     * view of this day.
     */
    @Override
    public List<? extends DateWidgetView.TimeItem> getTimeItemList() {
        return timeViewModelList;
    }

    public List<CardDetailTimeViewModel> getTimeViewModelList() {
        return timeViewModelList;
    }

    public void add(CardDetailTimeViewModel timeViewModel) {
        timeViewModelList.add(timeViewModel);
    }

    @Override
    public boolean isSelectable() {
        return show;
    }

    @Override
    public int getYear() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR);
    }

    public boolean hasShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    /**
     * Orders by date only, earliest first; two items at the same instant compare equal even if
     * their indexes differ.
     */
    @Override
    public int compareTo(CardDetailDateViewModel another) {
        return date.compareTo(another.date);
    }
}
