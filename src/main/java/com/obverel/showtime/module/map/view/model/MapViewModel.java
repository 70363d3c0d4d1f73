package com.obverel.showtime.module.map.view.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The venue map as the view draws it: the toolbar title, the address of the app's own venue, the
 * marker that directions lead to and every marker of the map.
 */
public class MapViewModel {

    private String title;
    private String address;
    /**
     * The app's own venue ("sht"); null when the map has none, and then no directions are offered.
     */
    private MapItemViewModel directionsMapItem;
    private List<MapItemViewModel> mapItemViewModels = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public MapItemViewModel getDirectionsMapItem() {
        return directionsMapItem;
    }

    public void setDirectionsMapItem(MapItemViewModel directionsMapItem) {
        this.directionsMapItem = directionsMapItem;
    }

    public List<MapItemViewModel> getMapItemViewModels() {
        return mapItemViewModels;
    }

    public void addMapItemViewModel(MapItemViewModel mapItemViewModel) {
        mapItemViewModels.add(mapItemViewModel);
    }
}
