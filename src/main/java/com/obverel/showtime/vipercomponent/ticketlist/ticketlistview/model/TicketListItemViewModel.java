package com.obverel.showtime.vipercomponent.ticketlist.ticketlistview.model;

import com.obverel.showtime.common.view.card.model.CardViewModel;

/**
 * One order in the ticket list: the card of the show, the date and venue texts, and the order
 * whose tickets the row opens.
 */
public class TicketListItemViewModel {

    private CardViewModel cardViewModel;
    private String date;
    private String location;
    private int orderId;

    public CardViewModel getCardViewModel() {
        return cardViewModel;
    }

    public void setCardViewModel(CardViewModel cardViewModel) {
        this.cardViewModel = cardViewModel;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getLocation() {
        return location;
    }

    /**
     * Venue text shown as is; the row holds no venue object for directions.
     */
    public void setLocation(String location) {
        this.location = location;
    }

    public int getOrderId() {
        return orderId;
    }

    /**
     * 0 until set, so a row built without setOrderId carries order id 0.
     */
    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }
}
