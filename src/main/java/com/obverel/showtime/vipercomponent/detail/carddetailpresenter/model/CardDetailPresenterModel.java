/*
 * Carries everything a card detail screen shows for one item. Identity, flags, texts, ticket and
 * booking URLs, media and dates are fixed at construction. The link section, the special content
 * section and the Bluetooth and location flags are filled in afterwards through setters. There are
 * two constructors, a full one and a short one that sets only the id, the texts, the images and
 * the dates, so a reader of a model built the short way gets Java defaults for everything else.
 */
package com.obverel.showtime.vipercomponent.detail.carddetailpresenter.model;

import android.text.TextUtils;

import com.obverel.juice.model.Audio;
import com.obverel.juice.model.Image;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The class is not final, and the TuttoDanza subclass builds on these constructors.
 */
public class CardDetailPresenterModel {

    private String id;
    private int itemType;
    private int cardType;
    private Integer locationId;
    private boolean ticketServiceNative;
    private boolean canBeShared;
    private boolean isBuyable;
    private boolean isBookable;
    private String title;
    private String subtitle;
    private String freeFieldA;
    private String duration;
    private String locationTitle;
    private String htmlDescription;
    private String favouriteId;
    private String defaultTicketUrl;
    /**
     * Ticket URLs are looked up by Date, with defaultTicketUrl kept beside the map. The booking
     * pair below follows the same shape.
     */
    private Map<Date, String> ticketUrlMap;
    private String defaultBookingUrl;
    private Map<Date, String> bookingUrlMap;
    private String bookingEmailRecipient;
    private String sharingUrl;
    private String sharingPrecompiledText;
    private List<Image> images;
    private List<Audio> audios;
    private List<Date> dates;
    private String freeField1;
    // Link section
    private String linksTitle;
    /**
     * Both section lists start out empty and never null, so a model that never receives links or
     * special contents can still be iterated. A setter that is passed null breaks this.
     */
    private List<CardDetailLinkPresenterModel> linkPresenterModels = new ArrayList<>();
    // Special content section of links
    private List<CardDetailSpecialContentPresenterModel> specialContentPresenterModels = new ArrayList<>();

    /**
     * These flags and specialContentPresent have no constructor parameter. They stay false until
     * their setters are called.
     */
    private boolean bluetoothNeeded;
    private boolean bluetoothEnabled;
    private boolean locationNeeded;
    private boolean locationEnabled;
    /**
     * This flag is kept apart from specialContentPresenterModels. areSpecialContentsPresent
     * returns only what was set, even when the list is empty or full.
     */
    private boolean specialContentPresent;

    /**
     * Many neighbouring parameters share a type, such as the four booleans and the run of Strings.
     * If two are swapped at a call site, the code still compiles but assigns the wrong fields
     * without any error.
     */
    public CardDetailPresenterModel(String id, int itemType, int cardType, Integer locationId, boolean ticketServiceNative, boolean canBeShared, boolean isBuyable,
                                    boolean isBookable, String title, String subtitle, String freeFieldA, String duration, String locationTitle,
                                    String htmlDescription, String favouriteId, String defaultTicketUrl, Map<Date, String> ticketUrlMap, String defaultBookingUrl,
                                    Map<Date, String> bookingUrlMap, String bookingEmailRecipient, String sharingUrl, String sharingPrecompiledText, List<Image> images,
                                    List<Audio> audios, List<Date> dates, String freeField1) {
        this.id = id;
        this.itemType = itemType;
        this.cardType = cardType;
        this.locationId = locationId;
        this.ticketServiceNative = ticketServiceNative;
        this.canBeShared = canBeShared;
        this.isBuyable = isBuyable;
        this.isBookable = isBookable;
        this.title = title;
        this.subtitle = subtitle;
        this.freeFieldA = freeFieldA;
        this.duration = duration;
        this.locationTitle = locationTitle;
        this.htmlDescription = htmlDescription;
        this.favouriteId = favouriteId;
        this.defaultTicketUrl = defaultTicketUrl;
        this.ticketUrlMap = ticketUrlMap;
        this.defaultBookingUrl = defaultBookingUrl;
        this.bookingUrlMap = bookingUrlMap;
        this.bookingEmailRecipient = bookingEmailRecipient;
        this.sharingUrl = sharingUrl;
        this.sharingPrecompiledText = sharingPrecompiledText;
        this.images = images;
        this.audios = audios;
        this.dates = dates;
        this.freeField1 = freeField1;
    }

    /**
     * Fields not passed here keep their defaults: itemType and cardType are 0, locationId, the URL
     * maps and every other String are null, and every boolean is false. The field initializers
     * still run, so both link lists start empty.
     */
    public CardDetailPresenterModel(String id, String title, String subtitle, String htmlDescription, List<Image> images, List<Date> dates) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.htmlDescription = htmlDescription;
        this.dates = dates;
        this.images = images;
    }

    public String getId() {
        return id;
    }

    /**
     * Boxes the primitive field, so the result is never null. A model from the short constructor
     * gives 0.
     */
    public Integer getItemType() {
        return itemType;
    }

    public int getCardType() {
        return cardType;
    }

    public Integer getLocationId() {
        return locationId;
    }

    public boolean isTicketServiceNative() {
        return ticketServiceNative;
    }

    public boolean canBeShared() {
        return canBeShared;
    }

    public boolean isBuyable() {
        return isBuyable;
    }

    public boolean isBookable() {
        return isBookable;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getFreeFieldA() {
        return freeFieldA;
    }

    public String getDuration() {
        return duration;
    }

    public String getLocationTitle() {
        return locationTitle;
    }

    public String getHtmlDescription() {
        return htmlDescription;
    }

    public String getFavouriteId() {
        return favouriteId;
    }

    public Map<Date, String> getTicketUrlMap() {
        return ticketUrlMap;
    }

    public String getDefaultTicketUrl() {
        return defaultTicketUrl;
    }

    public Map<Date, String> getBookingUrlMap() {
        return bookingUrlMap;
    }

    public String getDefaultBookingUrl() {
        return defaultBookingUrl;
    }

    public String getBookingEmailRecipient() {
        return bookingEmailRecipient;
    }

    public String getSharingUrl() {
        return sharingUrl;
    }

    public String getSharingPrecompiledText() {
        return sharingPrecompiledText;
    }

    public List<Image> getImages() {
        return images;
    }

    public List<Audio> getAudios() {
        return audios;
    }

    public List<Date> getDates() {
        return dates;
    }

    public String getFreeField1() {
        return freeField1;
    }

    public boolean hasLinksTitle() {
        // TextUtils.isEmpty counts both null and "" as empty. A title of " " still counts as
        // present, because it has length 1.
        return !TextUtils.isEmpty(linksTitle);
    }

    public String getLinksTitle() {
        return linksTitle;
    }

    public void setLinksTitle(String linksTitle) {
        this.linksTitle = linksTitle;
    }

    public List<CardDetailLinkPresenterModel> getLinkPresenterModels() {
        return linkPresenterModels;
    }

    public void setLinkPresenterModels(List<CardDetailLinkPresenterModel> linkPresenterModels) {
        // The list is stored by reference and replaces the initial empty list. Changes the caller
        // makes to it later show up here.
        this.linkPresenterModels = linkPresenterModels;
    }

    public List<CardDetailSpecialContentPresenterModel> getSpecialContentPresenterModels() {
        return specialContentPresenterModels;
    }

    public void setSpecialContentPresenterModels(List<CardDetailSpecialContentPresenterModel> specialContentPresenterModels) {
        this.specialContentPresenterModels = specialContentPresenterModels;
    }

    public boolean isBluetoothNeeded() {
        return bluetoothNeeded;
    }

    public void setBluetoothNeeded(boolean bluetoothNeeded) {
        this.bluetoothNeeded = bluetoothNeeded;
    }

    public boolean isBluetoothEnabled() {
        return bluetoothEnabled;
    }

    public void setBluetoothEnabled(boolean bluetoothEnabled) {
        this.bluetoothEnabled = bluetoothEnabled;
    }

    public boolean isLocationNeeded() {
        return locationNeeded;
    }

    public void setLocationNeeded(boolean locationNeeded) {
        this.locationNeeded = locationNeeded;
    }

    public boolean isLocationEnabled() {
        return locationEnabled;
    }

    public void setLocationEnabled(boolean locationEnabled) {
        this.locationEnabled = locationEnabled;
    }

    public boolean areSpecialContentsPresent() {
        return specialContentPresent;
    }

    public void setSpecialContentPresent(boolean specialContentPresent) {
        this.specialContentPresent = specialContentPresent;
    }

}
