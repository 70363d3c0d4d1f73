/*
 * Holds one ticket's data for the presenter layer: the item, its date and duration, a location
 * name, and the order and card ids. Values are fixed at construction and are only read back
 * through getters.
 */
package com.obverel.showtime.vipercomponent.ticketlist.ticketlistpresenter.model;

import com.obverel.juice.model.Item;

import java.util.Date;

public class TicketPresenterModel
{
    //region Fields

    private final Item   item;
    private final Date   date;
    private final int    duration;
    private final String locationName;
    private final int    orderId;
    private final String cardId;

    //endregion


    //region Constructors

    public TicketPresenterModel( Item item,
                                 Date date,
                                 int duration,
                                 String locationName,
                                 int orderId,
                                 String cardId )
    {
        this.item = item;
        // The Date is stored and returned as the same mutable object, so changing it through
        // either side changes this model too.
        this.date = date;
        this.duration = duration;
        this.locationName = locationName;
        // orderId is an int and cardId a String, matching the parameter types of the presenter's
        // onTicketDetailsClick and onCardDetailClick.
        this.orderId = orderId;
        this.cardId = cardId;
    }

    //endregion


    //region Public Methods

    public Item getItem()
    {
        return item;
    }

    public Date getDate()
    {
        return date;
    }

    public int getDuration()
    {
        return duration;
    }

    public String getLocationName()
    {
        return locationName;
    }

    public int getOrderId()
    {
        return orderId;
    }

    public String getCardId()
    {
        return cardId;
    }

    //endregion
}
