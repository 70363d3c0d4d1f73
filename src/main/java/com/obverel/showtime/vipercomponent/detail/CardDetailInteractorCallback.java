/*
 * Receives the outcome of the interactor's content fetch and of its rerun availability lookup,
 * which also carries a ticket result code and an item id.
 */
package com.obverel.showtime.vipercomponent.detail;

import com.obverel.juice.model.RerunAvailability;
import com.obverel.juice.service.ticket.TicketManager;
import com.obverel.showtime.common.interactor.FetchContentResult;
import com.obverel.showtime.vipercomponent.detail.carddetailpresenter.model.CardDetailPresenterModel;

public interface CardDetailInteractorCallback {
    void onFetchContentFinished(FetchContentResult<CardDetailPresenterModel> result);
    void onGetRerunAvailabilityFinished(RerunAvailability[] reruns, TicketManager.ResultCode resultCode, String itemId);
}
