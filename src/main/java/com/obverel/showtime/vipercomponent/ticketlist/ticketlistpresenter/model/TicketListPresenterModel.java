/*
 * Carries the outcome of one ticket fetch: the per-ticket presenter models, a TicketManager result
 * code and an error message. The presenter reads the models only when the result code is OK. All
 * three references are stored as passed, with no copy or null check, so the list is shared with
 * whoever built it.
 */
package com.obverel.showtime.vipercomponent.ticketlist.ticketlistpresenter.model;

import com.obverel.juice.service.ticket.TicketManager;

import java.util.List;

public class TicketListPresenterModel
{
    //region Fields

    private final List< TicketPresenterModel > presenterModels;
    private final TicketManager.ResultCode     resultCode;
    private final String                       errorMessage;

    //endregion


    //region Constructors

    public TicketListPresenterModel( List< TicketPresenterModel > presenterModels,
                                     TicketManager.ResultCode resultCode,
                                     String errorMessage )
    {
        this.presenterModels = presenterModels;
        this.resultCode = resultCode;
        this.errorMessage = errorMessage;
    }

    //endregion

    //region Public Methods

    public List< TicketPresenterModel > getPresenterModels()
    {
        return presenterModels;
    }

    public TicketManager.ResultCode getResultCode()
    {
        return resultCode;
    }

    public String getErrorMessage()
    {
        return errorMessage;
    }

    //endregion
}
