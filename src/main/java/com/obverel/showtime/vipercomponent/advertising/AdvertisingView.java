/*
 * Renders one advertising view model, built for a single banner item.
 */
package com.obverel.showtime.vipercomponent.advertising;

import com.obverel.showtime.vipercomponent.advertising.advertisingview.model.AdvertisingViewModel;

public interface AdvertisingView
{
    void renderViewModel(AdvertisingViewModel viewModel);
}
