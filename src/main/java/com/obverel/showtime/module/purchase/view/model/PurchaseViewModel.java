/*
 * Carries what the purchase screen displays: the toolbar title and the payment URL. The factory's
 * create(String) sets both, uppercasing the title when the theme asks for it.
 */
package com.obverel.showtime.module.purchase.view.model;

public class PurchaseViewModel {

    // Toolbar
    private String toolbarTitle;

    // Payment
    private String paymentUrl;

    public String getToolbarTitle() {
        return toolbarTitle;
    }

    public void setToolbarTitle(String toolbarTitle) {
        this.toolbarTitle = toolbarTitle;
    }

    public String getPaymentUrl() {
        return paymentUrl;
    }

    public void setPaymentUrl(String paymentUrl) {
        this.paymentUrl = paymentUrl;
    }

}
