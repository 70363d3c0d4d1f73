/*
 * Holds the three values that GetPlacesTask turns into the JSON body of getPlaces. Jackson reads
 * them through the getters, so each getter name fixes a property name in that body.
 */
package com.obverel.juice.service.booking;

import com.obverel.juice.model.Application;
import com.obverel.juice.model.Customer;
import com.obverel.juice.model.PlaceGroup;

/**
 * Payload of getPlaces: the place group whose places are wanted.
 */
public class GetPlacesRequest {
    private PlaceGroup placeGroup;
    /**
     * Sent along with the place group; a null value is still written into the body by the default
     * mapper.
     */
    private Customer customer;
    private Application application;

    public PlaceGroup getPlaceGroup() {
        return placeGroup;
    }

    public void setPlaceGroup(PlaceGroup placeGroup) {
        this.placeGroup = placeGroup;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }
}
