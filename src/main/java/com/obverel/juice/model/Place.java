/*
 * Plain data object for one bookable place, read from JSON by Jackson. The field fare uses the
 * nested Place.Fare, which shadows the top-level Fare of the same package inside this class. The
 * nested Fare has only price and metadata.
 */
package com.obverel.juice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Map;

/**
 * A bookable place of a place group, at column x and row y, with its status and fare.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Place {

    /**
     * The price of a place; the total price is in cents.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Fare {
        /**
         * Whole cents: 1250 stands for 12.50; it reads 0 when absent.
         */
        private int totalPrice;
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
     * Column of the place; y below is its row, and both read 0 when absent.
     */
    private int x;
    private int y;
    private String name;
    /**
     * Primitive status code, 0 when the JSON carries none.
     */
    private int status;
    private Map<String, Object> metadata;
    /**
     * Refers to Place.Fare, not the top-level Fare class.
     */
    private Fare fare;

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

    public Fare getFare() {
        return fare;
    }

    public void setFare(Fare fare) {
        this.fare = fare;
    }
}
