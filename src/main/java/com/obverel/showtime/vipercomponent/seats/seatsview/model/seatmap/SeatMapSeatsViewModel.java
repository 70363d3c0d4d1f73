/*
 * A mutable holder with no logic: each setter stores its value and each getter returns it
 * unchanged. The seat and legend arrays are kept by reference, so a caller that changes an array
 * after setting it also changes what this model holds.
 */
package com.obverel.showtime.vipercomponent.seats.seatsview.model.seatmap;

import com.obverel.juice.model.Legend;
import com.obverel.juice.model.Seat;

/**
 * The data that the seat map page draws, written as JSON into its drawMap call: stage title,
 * seats, grid size, stage position, legend colours and background colour.
 */
public class SeatMapSeatsViewModel {

    private String title;
    private Seat[] seats;
    /**
     * Nothing here checks that width and height are positive or that the seats fit within them.
     */
    private int width;
    private int height;
    private int stagePosition;
    private Legend[] legend;
    /**
     * Kept as an int, unlike the legend item's colour string; it is stored and returned as given.
     */
    private int backgroundColor;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public Legend[] getLegend() {
        return legend;
    }

    public void setLegend(Legend[] legend) {
        this.legend = legend;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
}
