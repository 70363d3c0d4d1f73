/*
 * Builds the two view models the list-map view renders. One is made from a presenter model with
 * optional marker size and item position. The other is a profile model made from a customer.
 */
package com.obverel.showtime.vipercomponent.listmap;

import com.obverel.juice.model.Customer;
import com.obverel.showtime.vipercomponent.listmap.listmappresenter.model.ListMapPresenterModel;
import com.obverel.showtime.vipercomponent.listmap.listmapview.model.ListMapProfileViewModel;
import com.obverel.showtime.vipercomponent.listmap.listmapview.model.ListMapViewModel;

public interface ListMapViewModelFactory {

    ListMapViewModel createViewModel(ListMapPresenterModel presenterModel, Integer markerSize, Integer itemPosition);
    /**
     * Unlike the other overload, this one takes the item position as a primitive int, so it cannot
     * be null.
     */
    ListMapProfileViewModel createViewModel(Customer model, boolean isNewProfile, int itemPosition) ;

}
