/*
 * Holds what the seat map view needs: a legend list, the map itself as text, extra map data as
 * text and a separate flag saying whether a map exists.
 */
package com.obverel.showtime.vipercomponent.seats.seatsview.model.seatmap;

import android.text.TextUtils;

import java.util.List;

/**
 * A class that represents the view model for the seat map view.
 */
public class SeatMapViewModel {
    private List<SeatMapLegendItemViewModel> legend;
    private String seatMap;
    private String seatMapData;
    private boolean hasMap;

    /**
     * Constructor.
     */
    public SeatMapViewModel() {
        // Empty constructor.
    }

    public List<SeatMapLegendItemViewModel> getLegend() {
        return this.legend;
    }

    public void setLegend(final List<SeatMapLegendItemViewModel> legend) {
        this.legend = legend;
    }

    public String getSeatMap() {
        return this.seatMap;
    }

    public void setSeatMap(final String seatMap) {
        this.seatMap = seatMap;
    }

    /**
     * Derived from the seatMap text: it returns false for both null and "" because
     * TextUtils.isEmpty treats both as empty. This is separate from hasMap(), which returns a
     * stored flag, so the two can disagree.
     */
    public boolean hasSeatMap() {
        return !TextUtils.isEmpty(seatMap);
    }

    public String getSeatMapData() {
        return this.seatMapData;
    }

    public void setSeatMapData(final String seatMapData) {
        this.seatMapData = seatMapData;
    }

    public boolean hasMap() {
        return hasMap;
    }

    /**
     * Only stores the flag; it is not checked against seatMap.
     */
    public void setHasMap(boolean hasMap) {
        this.hasMap = hasMap;
    }
}
