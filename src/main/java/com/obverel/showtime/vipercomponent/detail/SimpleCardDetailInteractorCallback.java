/*
 * Implements both CardDetailInteractorCallback methods with empty bodies. A caller can subclass it
 * and override only the result it needs, and any result it does not override is dropped without
 * effect.
 */
package com.obverel.showtime.vipercomponent.detail;

import com.obverel.juice.model.RerunAvailability;
import com.obverel.juice.service.ticket.TicketManager;
import com.obverel.showtime.common.interactor.FetchContentResult;
import com.obverel.showtime.vipercomponent.detail.carddetailpresenter.model.CardDetailPresenterModel;

public class SimpleCardDetailInteractorCallback implements CardDetailInteractorCallback {
    @Override
    public void onFetchContentFinished(FetchContentResult<CardDetailPresenterModel> result) {

    }

    @Override
    public void onGetRerunAvailabilityFinished(RerunAvailability[] reruns, TicketManager.ResultCode resultCode, String itemId) {

    }
}
