/*
 * Mutable holder of six string values for the purchase web screen: a starting URL and title, plus
 * two URL and content pairs, one labelled for a new order and one for a completed order. It has
 * only a no-argument constructor and a getter and setter for each field, with no validation, so
 * any field stays null until it is set.
 */
package com.obverel.showtime.vipercomponent.purchaseweb.purchasewebview.model;

/**
 * ViewModel for the purchase web view.
 */
public class PurchaseWebViewModel {

    /**
     * Set with purchaseTitle from the factory's own arguments; the four fields below are copied
     * from the presenter model.
     */
    private String purchaseUrl;
    private String purchaseTitle;
    private String newOrderLoadedUrl;
    private String newOrderScrapingContent;
    private String completeOrderLoadedUrl;
    private String completeOrderScrapingContent;

    public PurchaseWebViewModel() {
    }

    public String getPurchaseUrl() {
        return purchaseUrl;
    }

    public void setPurchaseUrl(String purchaseUrl) {
        this.purchaseUrl = purchaseUrl;
    }

    public String getPurchaseTitle() {
        return purchaseTitle;
    }

    public void setPurchaseTitle(String purchaseTitle) {
        this.purchaseTitle = purchaseTitle;
    }

    public String getNewOrderLoadedUrl() {
        return newOrderLoadedUrl;
    }

    public void setNewOrderLoadedUrl(String newOrderLoadedUrl) {
        this.newOrderLoadedUrl = newOrderLoadedUrl;
    }

    public String getNewOrderScrapingContent() {
        return newOrderScrapingContent;
    }

    public void setNewOrderScrapingContent(String newOrderScrapingContent) {
        this.newOrderScrapingContent = newOrderScrapingContent;
    }

    public String getCompleteOrderLoadedUrl() {
        return completeOrderLoadedUrl;
    }

    public void setCompleteOrderLoadedUrl(String completeOrderLoadedUrl) {
        this.completeOrderLoadedUrl = completeOrderLoadedUrl;
    }

    public String getCompleteOrderScrapingContent() {
        return completeOrderScrapingContent;
    }

    public void setCompleteOrderScrapingContent(String completeOrderScrapingContent) {
        this.completeOrderScrapingContent = completeOrderScrapingContent;
    }
}
