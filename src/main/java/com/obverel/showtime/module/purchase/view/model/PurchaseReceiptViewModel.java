package com.obverel.showtime.module.purchase.view.model;

import com.obverel.showtime.common.view.card.model.CardViewModel;

import java.util.List;

public class PurchaseReceiptViewModel {

    // Toolbar
    private String toolbarTitle;
    private int toolbarCloseButtonTextRes;

    // Payment
    private boolean paymentOk;
    private int orderId;
    private String time;
    private boolean ticketInAppEnabled;

    // Location
    private boolean showLocationInfo;
    private int locationId;
    private String locationName;
    private String locationAddress;

    // Card and seats
    private CardViewModel cardViewModel;
    private List<PurchaseReceiptSeatsViewModel> seatViewModels;

    public String getToolbarTitle() {
        return toolbarTitle;
    }

    public void setToolbarTitle(String toolbarTitle) {
        this.toolbarTitle = toolbarTitle;
    }

    public int getToolbarCloseButtonTextRes() {
        return toolbarCloseButtonTextRes;
    }

    public void setToolbarCloseButtonTextRes(int toolbarCloseButtonTextRes) {
        this.toolbarCloseButtonTextRes = toolbarCloseButtonTextRes;
    }

    public boolean isPaymentOk() {
        return paymentOk;
    }

    public void setPaymentOk(boolean paymentOk) {
        this.paymentOk = paymentOk;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isTicketInAppEnabled() {
        return ticketInAppEnabled;
    }

    public void setTicketInAppEnabled(boolean ticketInAppEnabled) {
        this.ticketInAppEnabled = ticketInAppEnabled;
    }

    public boolean canShowLocationInfo() {
        return showLocationInfo;
    }

    public void setShowLocationInfo(boolean showLocationInfo) {
        this.showLocationInfo = showLocationInfo;
    }

    public int getLocationId() {
        return locationId;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getLocationAddress() {
        return locationAddress;
    }

    public void setLocationAddress(String locationAddress) {
        this.locationAddress = locationAddress;
    }

    public CardViewModel getCardViewModel() {
        return cardViewModel;
    }

    public void setCardViewModel(CardViewModel cardViewModel) {
        this.cardViewModel = cardViewModel;
    }

    public List<PurchaseReceiptSeatsViewModel> getSeatViewModels() {
        return seatViewModels;
    }

    public void setSeatViewModels(List<PurchaseReceiptSeatsViewModel> seatViewModels) {
        this.seatViewModels = seatViewModels;
    }
}
