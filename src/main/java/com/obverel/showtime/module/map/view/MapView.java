/*
 * View contract for the map screen: renders a view model, turns on my-location display and handles
 * back presses.
 */
package com.obverel.showtime.module.map.view;

import com.obverel.showtime.common.misc.OnBackPressedListener;
import com.obverel.showtime.module.map.view.model.MapViewModel;

public interface MapView extends OnBackPressedListener {

    String TAG = MapView.class.getSimpleName();

    void renderViewModel(MapViewModel viewModel);

    void renderMyLocation();
}
