/*
 * Holds the data a pop-up presenter works with: an id, a numeric card type, title texts, an HTML
 * description, images, a customer and a campaign flag. Fields are set once in the constructor,
 * have no setters and are read only through getters.
 */
package com.obverel.showtime.vipercomponent.popup.popuppresenter.model;

import com.obverel.juice.model.Customer;
import com.obverel.juice.model.Image;

import java.util.ArrayList;
import java.util.List;

public class PopUpPresenterModel {

    private String id;
    private int cardType;
    private String title;
    private String subtitle;
    private String htmlDescription;
    private List<Image> images;
    private Customer customer;
    private boolean addOnCampaignEnabled;

    public PopUpPresenterModel(String id, int cardType, String title, String subtitle, String htmlDescription, List<Image> images, Customer customer, boolean addOnCampaignEnabled) {
        this.id = id;
        this.cardType = cardType;
        this.title = title;
        this.subtitle = subtitle;
        this.htmlDescription = htmlDescription;
        // A null image list becomes an empty ArrayList, so getImages never returns null and
        // callers can iterate without a check; a non-null list is kept as the same reference, not
        // copied.
        this.images = images == null ? new ArrayList<Image>() : images;
        this.customer = customer;
        this.addOnCampaignEnabled = addOnCampaignEnabled;
    }

    public String getId() {
        return id;
    }

    public int getCardType() {
        return cardType;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getHtmlDescription() {
        return htmlDescription;
    }

    public List<Image> getImages() {
        return images;
    }

    public Customer getCustomer() {
        return customer;
    }

    public boolean isAddOnCampaignEnabled() {
        return addOnCampaignEnabled;
    }
}
