package com.obverel.showtime.vipercomponent.popup;

import com.obverel.juice.model.Customer;
import com.obverel.juice.service.customer.CustomerManagerCallback;

/**
 * An Interactor provides data that could be simple wrapper and usually is coming
 * from back end services.
 *
 * Please use a {@link PopUpRouter} to navigate between views.
 */
public interface PopUpInteractor {

    /**
     * Results arrive through the callback, not as a return value.
     */
    void fetchContent(String modelId, PopUpInteractorCallback callback);

    void fetchPrivacyPolicy(PopUpInteractorCallback callback);

    void updateCustomer(Customer customer, CustomerManagerCallback customerManagerCallback);

    void logout();

    String getAppName();

    /**
     * Returns the number of megabytes still to download, as text.
     */
    String getTourFilesDimension();

    boolean hasBeaconRegions();

}
