/*
 * Carries the four settings strings read by the interactor, a loaded URL and scraping content for
 * the new-order step and for the complete-order step, to the view-model factory.
 */
package com.obverel.showtime.vipercomponent.purchaseweb.purchasewebpresenter.model;

/**
 * A plain mutable holder with no checks; each field stays null until its setter runs, and the
 * interactor sets all four before passing it on.
 */
public class PurchaseWebPresenterModel {
    private String newOrderScrapingContent;
    private String newOrderLoadedUrl;
    private String completeOrderScrapingContent;
    private String completeOrderLoadedUrl;

    public String getNewOrderScrapingContent() {
        return newOrderScrapingContent;
    }

    public void setNewOrderScrapingContent(final String newOrderScrapingContent) {
        this.newOrderScrapingContent = newOrderScrapingContent;
    }

    public String getNewOrderLoadedUrl() {
        return newOrderLoadedUrl;
    }

    public void setNewOrderLoadedUrl(final String newOrderLoadedUrl) {
        this.newOrderLoadedUrl = newOrderLoadedUrl;
    }

    public String getCompleteOrderScrapingContent() {
        return completeOrderScrapingContent;
    }

    public void setCompleteOrderScrapingContent(final String completeOrderScrapingContent) {
        this.completeOrderScrapingContent = completeOrderScrapingContent;
    }

    public String getCompleteOrderLoadedUrl() {
        return completeOrderLoadedUrl;
    }

    public void setCompleteOrderLoadedUrl(final String completeOrderLoadedUrl) {
        this.completeOrderLoadedUrl = completeOrderLoadedUrl;
    }
}
