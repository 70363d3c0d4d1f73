package com.obverel.showtime.vipercomponent.seats.seatsview.model.popup;

import java.util.List;
import java.util.Map;

/**
 * Content of the fare popup: the sector and seat, how many tickets (one page each) and the fares
 * to choose from on each page, keyed by ticket index.
 */
public class SeatsChooseFareViewModel {

    private String title;
    private String subtitle;
    private int ticketsNumber;
    private Map<Integer, List<SeatsChooseFareItemViewModel>> itemViewModels;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Null for a zone, whose popup names no seat.
     */
    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getTicketsNumber() {
        return ticketsNumber;
    }

    /**
     * Number of popup pages, one per ticket; 0 until set.
     */
    public void setTicketsNumber(int ticketsNumber) {
        this.ticketsNumber = ticketsNumber;
    }

    public Map<Integer, List<SeatsChooseFareItemViewModel>> getItemViewModels() {
        return itemViewModels;
    }

    /**
     * Keys are ticket indexes, one list per page; nothing ties them to ticketsNumber, and a page
     * with no key gets null from get.
     */
    public void setItemViewModels(Map<Integer, List<SeatsChooseFareItemViewModel>> itemViewModels) {
        this.itemViewModels = itemViewModels;
    }
}
