/*
 * Top-level list-map data: a title, the ordered card groups, and an optional location with a
 * nearby limit in meters.
 */
package com.obverel.showtime.vipercomponent.listmap.listmappresenter.model;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public class ListMapPresenterModel {

    private final String title;
    private final List<ListMapCardGroupPresenterModel> cardGroups;
    private final LatLng location;
    private final Integer nearbyLimitMeters;

    public ListMapPresenterModel(
            final String title,
            final List<ListMapCardGroupPresenterModel> cardGroups) {
        // Leaves location and nearbyLimitMeters null, so getLocation and getNearbyLimitMeters
        // return null for models built this way.
        this(title, cardGroups, null, null);
    }

    public ListMapPresenterModel(
            final String title,
            final List<ListMapCardGroupPresenterModel> cardGroups,
            final LatLng location,
            final Integer nearbyLimitMeters) {
        this.title = title;
        this.cardGroups = cardGroups;
        this.location = location;
        this.nearbyLimitMeters = nearbyLimitMeters;
    }

    public String getTitle() {
        return title;
    }

    public List<ListMapCardGroupPresenterModel> getCardGroups() {
        return cardGroups;
    }

    public Integer getNearbyLimitMeters() {
        return nearbyLimitMeters;
    }

    public LatLng getLocation() {
        return location;
    }
}
