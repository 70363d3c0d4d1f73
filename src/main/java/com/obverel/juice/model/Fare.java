/*
 * Plain data object for a fare, read from and written to JSON by Jackson. Place has its own nested
 * Fare with only price and metadata.
 */
package com.obverel.juice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Map;

/**
 * A fare of a seat or zone; the total price is in cents and the metadata holds the providerId.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Fare {
    private String name;
    private String description;
    /**
     * Whole cents in an int: 1250 stands for 12.50, and a missing price reads 0.
     */
    private int totalPrice;
    /**
     * Loosely typed JSON map; callers read the providerId entry by key and cast the value
     * themselves.
     */
    private Map<String, Object> metadata;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    public Map<String, Object> getMetadata() {
        return metadata;
    }

    public void setMetadata(Map<String, Object> metadata) {
        this.metadata = metadata;
    }
}
