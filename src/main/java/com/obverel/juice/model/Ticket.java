/*
 * Carries one ticket as plain Jackson data, a getter and setter per field with no checks or logic,
 * and unknown JSON properties are skipped.
 */
package com.obverel.juice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Map;

/**
 * One ticket of a transaction. The metadata holds the provider ids (providerSeatId,
 * providerZoneId, providerFareId); the price is in cents.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Ticket {
    /**
     * An int of cents, so 1250 stands for 12.50 and a missing price reads as 0.
     */
    private int price;
    private String seatName;
    private String fareName;
    /**
     * Null when the JSON has no barcode.
     */
    private String barcode;
    /**
     * Untyped values, so callers must cast what they read.
     */
    private Map<String, Object> metadata;

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getSeatName() {
        return seatName;
    }

    public void setSeatName(String seatName) {
        this.seatName = seatName;
    }

    public String getFareName() {
        return fareName;
    }

    public void setFareName(String fareName) {
        this.fareName = fareName;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public Map<String, Object> getMetadata() {
        return metadata;
    }

    public void setMetadata(Map<String, Object> metadata) {
        this.metadata = metadata;
    }
}
