/*
 * Turns a single banner item's presenter model into the view model that AdvertisingView renders.
 */
package com.obverel.showtime.vipercomponent.advertising;

import com.obverel.showtime.vipercomponent.advertising.advertisingpresenter.model.AdvertisingItemPresenterModel;
import com.obverel.showtime.vipercomponent.advertising.advertisingview.model.AdvertisingViewModel;

public interface AdvertisingViewModelFactory
{
    AdvertisingViewModel create(AdvertisingItemPresenterModel presenterModel);
}
