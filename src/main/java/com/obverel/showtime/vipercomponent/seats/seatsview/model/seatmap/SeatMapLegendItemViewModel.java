package com.obverel.showtime.vipercomponent.seats.seatsview.model.seatmap;

/**
 * One entry of the seat map legend: the seat status id, its colour as a colour string and its
 * translated title.
 */
public class SeatMapLegendItemViewModel {

    private int id;
    private String color;
    private String title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getColor() {
        return color;
    }

    /**
     * Kept as text, not a parsed int, so a malformed colour only shows up where it is parsed.
     */
    public void setColor(String color) {
        this.color = color;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
