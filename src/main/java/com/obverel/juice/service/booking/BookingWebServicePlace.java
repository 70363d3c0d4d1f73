/*
 * Holds one place as getPlaces returns it, as plain Jackson data, and skips unknown JSON
 * properties. The nested BookingWebServiceFare carries the place's single price, unlike Seat,
 * which holds an array of Fare. No field is checked, so a place without a fare keeps fare null.
 */
package com.obverel.juice.service.booking;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Map;

/**
 * A place as getPlaces returns it; BookingManagerImpl copies it into a Place.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BookingWebServicePlace {

    /**
     * The fare of a place; the total price is in cents.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class BookingWebServiceFare {
        /**
         * Whole cents, so 1500 means 15.00; a missing totalPrice reads as 0.
         */
        private int totalPrice;
        /**
         * Untyped values, or null when absent.
         */
        private Map<String, Object> metadata;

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

    /**
     * The place's column and row on the group's grid; both read as 0 when absent.
     */
    private int x;
    private int y;
    private String name;
    /**
     * A plain int; this class neither names nor checks its values.
     */
    private int status;
    private Map<String, Object> metadata;
    /**
     * Null when the JSON has no fare.
     */
    private BookingWebServiceFare fare;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public BookingWebServiceFare getFare() {
        return fare;
    }

    public void setFare(BookingWebServiceFare fare) {
        this.fare = fare;
    }
}
