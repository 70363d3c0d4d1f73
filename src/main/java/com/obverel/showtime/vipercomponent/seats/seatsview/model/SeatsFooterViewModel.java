/*
 * Holds the state of the seat screen footer: whether checkout is enabled, a checkout count and the
 * total price. The price is kept as text, so any formatting must happen before it is set, and the
 * setters store values without any checks.
 */
package com.obverel.showtime.vipercomponent.seats.seatsview.model;

public class SeatsFooterViewModel {

    /**
     * Starts false, so checkout stays disabled until a caller enables it; checkoutCount starts at
     * 0 and totalPrice at null.
     */
    private boolean checkoutButtonEnabled = false;
    private int checkoutCount;
    private String totalPrice;

    /**
     * Constructor.
     */
    public SeatsFooterViewModel() {
        // Empty constructor.
    }

    public boolean isCheckoutButtonEnabled() {
        return checkoutButtonEnabled;
    }

    public void setCheckoutButtonEnabled(final boolean enabled) {
        this.checkoutButtonEnabled = enabled;
    }

    public void setCheckoutCount(final int checkoutCount) {
        this.checkoutCount = checkoutCount;
    }

    public int getCheckoutCount() {
        return this.checkoutCount;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(final String totalPrice) {
        this.totalPrice = totalPrice;
    }
}
