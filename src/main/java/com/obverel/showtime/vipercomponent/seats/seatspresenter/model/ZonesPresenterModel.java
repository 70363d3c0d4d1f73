/*
 * Immutable zone lookup result: a list of ZonePresenterModel entries together with the ticket
 * service's result code and an error message. The list is stored by reference and not copied, so
 * later changes made by whoever built it show through getZones.
 */
package com.obverel.showtime.vipercomponent.seats.seatspresenter.model;

import com.obverel.juice.service.ticket.TicketManager;

import java.util.List;

public class ZonesPresenterModel {

    private final List<ZonePresenterModel> zones;
    private final TicketManager.ResultCode resultCode;
    private final String errorMessage;

    public ZonesPresenterModel(List<ZonePresenterModel> zones, TicketManager.ResultCode resultCode, String errorMessage) {
        this.zones = zones;
        this.resultCode = resultCode;
        this.errorMessage = errorMessage;
    }

    public List<ZonePresenterModel> getZones() {
        return zones;
    }

    public TicketManager.ResultCode getResultCode() {return resultCode;}

    public String getErrorMessage() {
        return errorMessage;
    }
}
