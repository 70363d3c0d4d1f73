/*
 * Builds the map screen model for one item and the list of points to plot for it.
 */
package com.obverel.showtime.module.map.view.model;

import com.obverel.juice.model.Item;
import com.obverel.juice.model.Poi;

import java.util.List;

public interface MapViewModelFactory {

    MapViewModel create(Item item, List<Poi> poiList);
}
