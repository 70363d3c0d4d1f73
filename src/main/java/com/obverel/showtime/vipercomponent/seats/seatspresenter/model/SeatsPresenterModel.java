/*
 * Immutable holder of the seats screen header data: an item, a date, a location name and an image
 * URL, all fixed in the constructor. The Date is kept and returned by reference, so changes to it
 * are shared.
 */
package com.obverel.showtime.vipercomponent.seats.seatspresenter.model;

import com.obverel.juice.model.Item;

import java.util.Date;

public class SeatsPresenterModel {

    private final Item item;
    private final Date date;
    private final String locationName;
    private final String imageUrl;

    public SeatsPresenterModel(Item item, Date date, String locationName, String imageUrl) {
        this.item = item;
        this.date = date;
        this.locationName = locationName;
        this.imageUrl = imageUrl;
    }

    public Item getItem() {
        return item;
    }

    public Date getDate() {
        return date;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
