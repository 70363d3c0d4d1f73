package com.obverel.showtime.vipercomponent.ticketdetail.ticketdetailpresenter.model;

import com.obverel.juice.service.ticket.TicketManager;

import java.util.List;

/**
 * Model used to represent a Ticket detail.
 */
public class TicketDetailPresenterModel {

    /**
     * The list, code and message describe one request's outcome and are stored as given, with no
     * copy and no null check.
     */
    private final List<TicketPresenterModel> presenterModels;
    private final TicketManager.ResultCode resultCode;
    private final String errorMessage;

    /**
     * Constructor of the Model class.
     *
     * @param presenterModels List of Tickets.
     * @param resultCode   Result code for the request to obtain the ticket detail.
     * @param errorMessage Error message of the request.
     */
    public TicketDetailPresenterModel(List<TicketPresenterModel> presenterModels, TicketManager.ResultCode resultCode,
            String errorMessage) {
        this.presenterModels = presenterModels;
        this.resultCode = resultCode;
        this.errorMessage = errorMessage;
    }

    /**
     * Returns the stored list itself, so changes made by a caller are seen by every other holder
     * of this model.
     */
    public List<TicketPresenterModel> getPresenterModels() {
        return presenterModels;
    }

    public TicketManager.ResultCode getResultCode() {
        return resultCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

}
