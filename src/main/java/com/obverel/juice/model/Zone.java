package com.obverel.juice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;
import java.util.Map;

/**
 * A sector of a rerun sold without a seat map, with the seats left, the most that can be bought at
 * once and its fares. The metadata holds the providerId.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Zone {
    private String name;
    /**
     * Seats left. Like maxBuy, it reads 0 when the JSON omits it.
     */
    private int availability;
    private int maxBuy;
    private Map<String, Object> metadata;
    /**
     * A List where Seat uses an array. Jackson fills either one from a JSON array.
     */
    private List<Fare> fares;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAvailability() {
        return availability;
    }

    public void setAvailability(int availability) {
        this.availability = availability;
    }

    public int getMaxBuy() {
        return maxBuy;
    }

    public void setMaxBuy(int maxBuy) {
        this.maxBuy = maxBuy;
    }

    public Map<String, Object> getMetadata() {
        return metadata;
    }

    public void setMetadata(Map<String, Object> metadata) {
        this.metadata = metadata;
    }

    public List<Fare> getFares() {
        return fares;
    }

    public void setFares(List<Fare> fares) {
        this.fares = fares;
    }
}
