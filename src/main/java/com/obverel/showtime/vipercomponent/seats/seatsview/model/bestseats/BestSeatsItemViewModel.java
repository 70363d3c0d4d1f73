/*
 * Holds the data for one row of the best seats list: a zone's name and id, the remaining tickets
 * as display text, two selection counts and a purchase limit. Every member is a plain getter or
 * setter with no validation.
 */
package com.obverel.showtime.vipercomponent.seats.seatsview.model.bestseats;

/**
 * A class that represents the view model of an item in the best seats list.
 */
public class BestSeatsItemViewModel {

    private String zoneName;
    private int zoneId;
    /**
     * Stored as a String and not an int, so whatever produces it decides how the remaining count
     * is worded and formatted.
     */
    private String ticketsRemaining;
    /**
     * This and currentSelectedTickets are separate counts; nothing here keeps them equal or
     * related, so callers must keep them consistent.
     */
    private int selectedTickets;
    private int currentSelectedTickets;
    /**
     * Nothing here enforces this limit: the setters accept any selection count, including one
     * above maxBuy.
     */
    private int maxBuy;

    /**
     * Constructor.
     */
    public BestSeatsItemViewModel() {
        // Empty constructor.
    }

    public int getZoneId() {
        return zoneId;
    }

    public void setZoneId(int zoneId) {
        this.zoneId = zoneId;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getTicketsRemaining() {
        return ticketsRemaining;
    }

    public void setTicketsRemaining(String ticketsRemaining) {
        this.ticketsRemaining = ticketsRemaining;
    }

    public int getSelectedTickets() {
        return selectedTickets;
    }

    public void setSelectedTickets(int selectedTickets) {
        this.selectedTickets = selectedTickets;
    }

    public int getCurrentSelectedTickets() {
        return currentSelectedTickets;
    }

    public void setCurrentSelectedTickets(int currentSelectedTickets) {
        this.currentSelectedTickets = currentSelectedTickets;
    }

    public int getMaxBuy() {
        return maxBuy;
    }

    public void setMaxBuy(int maxBuy) {
        this.maxBuy = maxBuy;
    }
}
