package com.obverel.juice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The seats of one rerun on a width by height grid, with the stage side and the legend of the seat
 * states.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SeatMap {
    /**
     * Each entry's id corresponds to a Seat.Status value.
     */
    private Legend[] legend;
    private Seat[] seats;
    /**
     * Seat x and y lie on this grid, but nothing here checks that they fall inside it.
     */
    private int width;
    private int height;
    /**
     * Reads 0 when the JSON omits it.
     */
    private int stagePosition;

    public Legend[] getLegend() {
        return legend;
    }

    public void setLegend(Legend[] legend) {
        this.legend = legend;
    }

    public Seat[] getSeats() {
        return seats;
    }

    public void setSeats(Seat[] seats) {
        this.seats = seats;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getStagePosition() {
        return stagePosition;
    }

    public void setStagePosition(int stagePosition) {
        this.stagePosition = stagePosition;
    }
}
