package com.obverel.juice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One entry of a seat map legend: a Seat.Status value and the colour that shows it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Legend {
    /**
     * A Seat.Status value; 0 when the JSON omits it.
     */
    private int id;
    /**
     * Kept as the server's text; it is not parsed here.
     */
    private String color;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
