/*
 * Holds the banner list and the interval value for an advertising module, both fixed at
 * construction and read back through getters.
 */
package com.obverel.showtime.vipercomponent.advertising.advertisingpresenter.model;

import java.util.ArrayList;
import java.util.List;

public class AdvertisingPresenterModel {
    /**
     * The constructor replaces this empty list with the caller's list reference, so a null
     * argument leaves the getter returning null.
     */
    private List<AdvertisingItemPresenterModel> itemPresenterModels = new ArrayList<>();
    private Integer advertisingTickSecs;

    public AdvertisingPresenterModel(Integer advertisingTickSecs, List<AdvertisingItemPresenterModel> itemPresenterModels) {
        this.advertisingTickSecs = advertisingTickSecs;
        this.itemPresenterModels = itemPresenterModels;
    }

    public Integer getAdvertisingTickSecs() {
        return advertisingTickSecs;
    }

    public List<AdvertisingItemPresenterModel> getItemPresenterModels() {
        return itemPresenterModels;
    }
}
