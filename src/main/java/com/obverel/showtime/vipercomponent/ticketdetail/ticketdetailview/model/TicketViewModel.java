/*
 * Carries what one ticket page of the detail view shows, set through the setters and read back
 * through the getters with no checks or conversions, so any field that is never set reads as null.
 */
package com.obverel.showtime.vipercomponent.ticketdetail.ticketdetailview.model;

import com.obverel.showtime.module.map.view.model.MapItemViewModel;

/**
 * One page of the ticket detail: the show, the barcode with its text, the holder, seat and fare,
 * date, the venue for directions and the transactional code.
 */
public class TicketViewModel {

    /**
     * The show image is kept as an address string, and its form is not checked here.
     */
    private String imageUrl;
    private String cardTitle;
    private String cardSubtitle;
    private String ticketNumber;
    /**
     * Stored apart from ticketNumber, so the code drawn as a barcode and the text printed with it
     * are set independently.
     */
    private String barcode;
    private String fullName;
    private String seatInfo;
    private String date;
    /**
     * The venue is kept as the map module's own view model rather than as text, and it stays null
     * until setDirectionsMapItem is called.
     */
    private MapItemViewModel directionsMapItem;
    private String transactionalCode;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getCardTitle() {
        return cardTitle;
    }

    public void setCardTitle(String cardTitle) {
        this.cardTitle = cardTitle;
    }

    public String getCardSubtitle() {
        return cardSubtitle;
    }

    public void setCardSubtitle(String cardSubtitle) {
        this.cardSubtitle = cardSubtitle;
    }

    public String getTicketNumber() {
        return ticketNumber;
    }

    public void setTicketNumber(String ticketNumber) {
        this.ticketNumber = ticketNumber;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getSeatInfo() {
        return seatInfo;
    }

    public void setSeatInfo(String seatInfo) {
        this.seatInfo = seatInfo;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public MapItemViewModel getDirectionsMapItem() {
        return directionsMapItem;
    }

    public void setDirectionsMapItem(MapItemViewModel directionsMapItem) {
        this.directionsMapItem = directionsMapItem;
    }

    public String getTransactionalCode() {
        return transactionalCode;
    }

    public void setTransactionalCode(String transactionalCode) {
        this.transactionalCode = transactionalCode;
    }
}
