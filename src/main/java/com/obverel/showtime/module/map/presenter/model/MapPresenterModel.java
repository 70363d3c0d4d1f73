package com.obverel.showtime.module.map.presenter.model;

import com.obverel.juice.model.Item;
import com.obverel.juice.model.Poi;

import java.util.ArrayList;
import java.util.List;

/**
 * The venue map's content: the more-menu item that opened it and the POIs of the application.
 */
public class MapPresenterModel {

    private Item item;
    private List<Poi> poiList = new ArrayList<>();

    public Item getItem() {
        return item;
    }

    public void setItem(Item item) {
        this.item = item;
    }

    public List<Poi> getPoiList() {
        return poiList;
    }

    public void setPoiList(List<Poi> poiList) {
        this.poiList = poiList;
    }
}
