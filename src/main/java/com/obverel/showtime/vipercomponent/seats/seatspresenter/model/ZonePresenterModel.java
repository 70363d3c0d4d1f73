/*
 * Immutable pair of a Zone and a flag saying whether that zone is selected, both fixed in the
 * constructor.
 */
package com.obverel.showtime.vipercomponent.seats.seatspresenter.model;

import com.obverel.juice.model.Zone;

public class ZonePresenterModel {

    private final Zone zone;
    private final boolean selected;

    public ZonePresenterModel(Zone zone, boolean selected) {
        this.zone = zone;
        this.selected = selected;
    }

    public Zone getZone() {
        return zone;
    }

    public boolean isSelected() {
        return selected;
    }
}
