/*
 * Converts an advertising presenter model into a fresh view model by copying its image URL and
 * site URL. A null presenter model still yields a non-null view model, whose fields are simply
 * left unset.
 */
package com.obverel.showtime.vipercomponent.advertising.advertsisingviewmodelfactory;

import com.obverel.showtime.vipercomponent.advertising.AdvertisingViewModelFactory;
import com.obverel.showtime.vipercomponent.advertising.advertisingpresenter.model.AdvertisingItemPresenterModel;
import com.obverel.showtime.vipercomponent.advertising.advertisingview.model.AdvertisingViewModel;

public class AdvertisingViewModelFactoryImpl implements AdvertisingViewModelFactory {
    @Override
    public AdvertisingViewModel create(AdvertisingItemPresenterModel model) {

        AdvertisingViewModel viewModel = new AdvertisingViewModel();

        if (model != null) {
            viewModel.setImageUrl(model.getImageUrl());
            viewModel.setSiteUrl(model.getSiteUrl());
        }

        return viewModel;
    }
}
