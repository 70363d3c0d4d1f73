/*
 * Carries everything the list/map view renders for one state: toolbar title, whether the carousel
 * and group navigation are shown, map camera hints (bounds, zoom, location), POI markers, the
 * selected POI and card group, and the nested profile, carousel and expandable header models.
 * Numeric fields use sentinels instead of nullable types: a selected POI id of 0, or a zoom or
 * nearby limit of 0 or less, means unset. Null bounds or a null carousel mean absent.
 */
package com.obverel.showtime.vipercomponent.listmap.listmapview.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.obverel.showtime.common.widget.carousel.model.CardCarouselViewModel;
import com.obverel.showtime.common.widget.expandable.model.ExpandableWidgetViewModel;

import java.util.ArrayList;
import java.util.List;

public class ListMapViewModel {

    private boolean showCarousel;
    private String toolbarTitle;
    private LatLng location;
    private LatLngBounds mapBounds;
    private float mapZoom;
    private int nearbyLimit;
    /**
     * 0 doubles as "nothing selected", so a POI whose id is 0 can never be reported as selected.
     */
    private int selectedPoiId;

    /**
     * Index into cardGroupNames, which lists the groups in the presenter's group order.
     */
    private int selectedCardGroupIndex;
    private List<String> cardGroupNames;

    private boolean navigationBarSelectionEnabled;

    private ListMapProfileViewModel profile;

    /**
     * Starts empty rather than null, so the view can iterate it even when no POIs were added.
     */
    private List<ListMapPoiViewModel> poiList = new ArrayList<>();

    private CardCarouselViewModel cardCarousel;

    private ExpandableWidgetViewModel expandableWidgetViewModel;


    public boolean hasSelectedPoiId() {
        return selectedPoiId != 0;
    }

    public int getSelectedPoiId() {
        return selectedPoiId;
    }

    public void setSelectedPoiId(int selectedPoiId) {
        this.selectedPoiId = selectedPoiId;
    }

    public int getSelectedCardGroupIndex() {
        return selectedCardGroupIndex;
    }

    public void setSelectedCardGroupIndex(int selectedCardGroupIndex) {
        this.selectedCardGroupIndex = selectedCardGroupIndex;
    }

    public boolean isNavigationBarSelectionEnabled() {
        return navigationBarSelectionEnabled;
    }

    public void setNavigationBarSelectionEnabled(boolean navigationBarSelectionEnabled) {
        this.navigationBarSelectionEnabled = navigationBarSelectionEnabled;
    }

    public boolean canShowCarousel() {
        return showCarousel;
    }

    public void setShowCarousel(boolean showCarousel) {
        this.showCarousel = showCarousel;
    }

    public String getToolbarTitle() {
        return toolbarTitle;
    }

    public void setToolbarTitle(String toolbarTitle) {
        this.toolbarTitle = toolbarTitle;
    }

    public LatLngBounds getMapBounds() {
        return mapBounds;
    }

    public boolean hasMapBounds() {
        return mapBounds != null;
    }

    public void setMapBounds(LatLngBounds mapBounds) {
        this.mapBounds = mapBounds;
    }

    public ListMapProfileViewModel getProfile() {
        return profile;
    }

    public void setProfile(ListMapProfileViewModel profile) {
        this.profile = profile;
    }

    /**
     * Returns the internal list itself, so changes made through it alter this model.
     */
    public List<ListMapPoiViewModel> getPoiList() {
        return poiList;
    }

    /**
     * Appends without checking ids; the factory's POI-detail path avoids duplicates itself with a
     * SparseArray.
     */
    public void add(ListMapPoiViewModel viewModel) {
        poiList.add(viewModel);
    }

    public List<String> getCardGroupNames() {
        return cardGroupNames;
    }

    public void setCardGroupNames(List<String> cardGroupNames) {
        this.cardGroupNames = cardGroupNames;
    }

    public boolean hasCardCarousel() {
        return cardCarousel != null;
    }

    public CardCarouselViewModel getCardCarousel() {
        return cardCarousel;
    }

    public void setCardCarousel(CardCarouselViewModel cardCarousel) {
        this.cardCarousel = cardCarousel;
    }

    public ExpandableWidgetViewModel getExpandableWidgetViewModel() {
        return expandableWidgetViewModel;
    }

    public void setExpandableWidgetViewModel(ExpandableWidgetViewModel expandableWidgetViewModel) {
        this.expandableWidgetViewModel = expandableWidgetViewModel;
    }

    /**
     * The factory sets 14.2 for a single POI and leaves 0 when it fits bounds instead, so it sets
     * at most one of zoom and bounds.
     */
    public boolean hasMapZoom() {
        return mapZoom > 0;
    }

    public float getMapZoom() {
        return mapZoom;
    }

    public void setMapZoom(float mapZoom) {
        this.mapZoom = mapZoom;
    }

    /**
     * Filled from the presenter's limit in metres; it stays 0 when the presenter gave none.
     */
    public boolean hasNearbyLimit() {
        return nearbyLimit > 0;
    }

    public int getNearbyLimit() {
        return nearbyLimit;
    }

    public void setNearbyLimit(int nearbyLimit) {
        this.nearbyLimit = nearbyLimit;
    }

    public LatLng getLocation() {
        return location;
    }

    public void setLocation(LatLng location) {
        this.location = location;
    }
}
