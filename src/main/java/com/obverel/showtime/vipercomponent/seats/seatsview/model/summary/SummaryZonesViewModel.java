/*
 * Wraps the list of zone summaries; the list stays null until the setter is called.
 */
package com.obverel.showtime.vipercomponent.seats.seatsview.model.summary;

import java.util.List;

public class SummaryZonesViewModel {
    private List<SummaryZoneViewModel> zoneViewModels;

    public List<SummaryZoneViewModel> getZoneViewModels() {
        return zoneViewModels;
    }

    public void setZoneViewModels(final List<SummaryZoneViewModel> zoneViewModels) {
        this.zoneViewModels = zoneViewModels;
    }
}
