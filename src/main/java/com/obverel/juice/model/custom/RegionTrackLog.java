package com.obverel.juice.model.custom;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.obverel.juice.model.LocationRegion;

/**
 * The server's record of a check-in, naming the region checked in to.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RegionTrackLog {
    /**
     * The only field read from the record. Any other fields in the reply are skipped.
     */
    private LocationRegion region;

    public LocationRegion getRegion() {
        return region;
    }

    public void setRegion(LocationRegion region) {
        this.region = region;
    }
}
