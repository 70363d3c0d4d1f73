package com.obverel.juice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Map;

/**
 * One seat of a seat map, at column x and row y, with the fares it can be bought at. The
 * metadata holds the provider ids (providerId, providerZoneId); status is a Status value.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Seat {

    /**
     * Number of columns of the seat map legend.
     */
    public static final int LEGEND_COLUMN_COUNT = 2;

    /**
     * Seat states; the value is the id of the matching SeatMap legend entry.
     */
    public enum Status {
        SELECTED(0),
        AVAILABLE(1),
        UNAVAILABLE(2);

        /**
         * Seats are matched by this number, not by ordinal. The numbers, not the declaration
         * order, must match the legend ids.
         */
        public final int value;

        Status(int value) {
            this.value = value;
        }
    }

    private String name;
    private String zoneName;
    private int x;
    private int y;
    /**
     * Holds a Status value, not the enum, so compare with Status.AVAILABLE.value. Other ints pass
     * through unchecked.
     */
    private int status;
    private Map<String, Object> metadata;
    /**
     * Null, not empty, when the JSON has no fares field.
     */
    private Fare[] fares;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Map<String, Object> getMetadata() {
        return metadata;
    }

    public void setMetadata(Map<String, Object> metadata) {
        this.metadata = metadata;
    }

    public Fare[] getFares() {
        return fares;
    }

    public void setFares(Fare[] fares) {
        this.fares = fares;
    }
}
