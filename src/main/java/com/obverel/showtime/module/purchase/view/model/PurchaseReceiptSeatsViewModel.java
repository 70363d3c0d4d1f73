/*
 * Holds the seat rows for one transaction on the purchase receipt; the factory fills the list with
 * one entry per ticket in that transaction.
 */
package com.obverel.showtime.module.purchase.view.model;

import java.util.List;

public class PurchaseReceiptSeatsViewModel {

    private List<PurchaseReceiptSeatViewModel> seatViewModelList;

    public List<PurchaseReceiptSeatViewModel> getSeatViewModelList() {
        return seatViewModelList;
    }

    public void setSeatViewModelList(List<PurchaseReceiptSeatViewModel> seatViewModelList) {
        this.seatViewModelList = seatViewModelList;
    }
}
