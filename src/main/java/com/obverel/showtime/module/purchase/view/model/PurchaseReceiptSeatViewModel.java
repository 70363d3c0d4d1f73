package com.obverel.showtime.module.purchase.view.model;

/**
 * One ticket row of the receipt: seat name, fare name and price, as display text.
 */
public class PurchaseReceiptSeatViewModel {

    private String name;
    private String fare;
    private String price;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFare() {
        return fare;
    }

    public void setFare(String fare) {
        this.fare = fare;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
