/*
 * A mutable holder for the seats screen's header data, read back through plain getters. Only the
 * header text has a presence check; the image URL, title, subtitle and group list are returned
 * exactly as set, null included.
 */
package com.obverel.showtime.vipercomponent.seats.seatsview.model;

import android.text.TextUtils;

import com.obverel.showtime.vipercomponent.list.cardlistview.model.CardListGroupViewModel;

import java.util.List;

/**
 * Header of the seats screen: toolbar text, show image, title and date, and the tabs (seat map and
 * best seats) as groups.
 */
public class SeatsViewModel {

    private String header;
    private String imageUrl;
    private String title;
    private String subtitle;
    private List<CardListGroupViewModel> groupViewModelList;

    public boolean hasHeader() {
        // Treats null and the empty string alike, so a header set to "" counts as absent.
        return !TextUtils.isEmpty(header);
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public List<CardListGroupViewModel> getGroupViewModelList() {
        return groupViewModelList;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through
     * getGroupViewModelList.
     */
    public void setGroupViewModelList(List<CardListGroupViewModel> groupViewModelList) {
        this.groupViewModelList = groupViewModelList;
    }
}
