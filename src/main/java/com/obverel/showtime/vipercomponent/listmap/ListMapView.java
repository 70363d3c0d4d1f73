/*
 * Renders the list-map screen: one overload draws the list-map view model, the other draws the
 * profile view model, and a third method shows the user's location. It also handles back presses.
 */
package com.obverel.showtime.vipercomponent.listmap;

import com.obverel.showtime.common.misc.OnBackPressedListener;
import com.obverel.showtime.vipercomponent.listmap.listmapview.model.ListMapProfileViewModel;
import com.obverel.showtime.vipercomponent.listmap.listmapview.model.ListMapViewModel;

public interface ListMapView extends OnBackPressedListener {

    void renderViewModel(ListMapViewModel viewModel);
    void renderViewModel(ListMapProfileViewModel viewModel);

    void renderMyLocation();
}
