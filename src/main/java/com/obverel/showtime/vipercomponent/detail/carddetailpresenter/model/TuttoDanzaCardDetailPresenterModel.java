/*
 * Extends the card detail model with theatre and company ids, titles and subtitles, which are
 * filled only through setters after construction. Both constructors delegate to the parent.
 * Neither one lets a caller set ticketServiceNative, and the parent has no setter for it, so
 * isTicketServiceNative is false for every instance of this class. The other inherited fields
 * follow the rules of whichever parent constructor was used.
 */
package com.obverel.showtime.vipercomponent.detail.carddetailpresenter.model;

import com.obverel.juice.model.Audio;
import com.obverel.juice.model.Image;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class TuttoDanzaCardDetailPresenterModel extends CardDetailPresenterModel {

    /**
     * All six theatre and company fields stay null until their setters are called, whichever
     * constructor was used.
     */
    private String theatreId;
    private String theatreTitle;
    private String theatreSubtitle;
    private String companyId;
    private String companyTitle;
    private String companySubtitle;

    /**
     * Goes through the parent's short constructor. Along with the null theatre and company fields,
     * this means itemType and cardType are 0 and the URL maps are null.
     */
    public TuttoDanzaCardDetailPresenterModel(String id, String title, String subtitle, String htmlDescription, List<Image> images, List<Date> dates) {
        super(id, title, subtitle, htmlDescription, images, dates);
    }

    /**
     * The parameter list matches the parent's full constructor except that ticketServiceNative is
     * left out, so every argument after locationId moves one position earlier than in the parent.
     */
    public TuttoDanzaCardDetailPresenterModel(String id, int itemType, int cardType, Integer locationId, boolean canBeShared, boolean isBuyable,
                                              boolean isBookable, String title, String subtitle, String freeFieldA, String duration, String locationTitle,
                                              String htmlDescription, String favouriteId, String defaultTicketUrl, Map<Date, String> ticketUrlMap,
                                              String defaultBookingUrl, Map<Date, String> bookingUrlMap, String bookingEmailRecipient,
                                              String sharingUrl, String sharingPrecompiledText, List<Image> images, List<Audio> audios,
                                              List<Date> dates, String freeField1) {
        // The literal false fills the parent's ticketServiceNative slot, between locationId and
        // canBeShared. Removing it would shift every following boolean into the wrong parameter.
        super(id, itemType, cardType, locationId, false, canBeShared, isBuyable, isBookable, title, subtitle, freeFieldA,
                duration, locationTitle, htmlDescription, favouriteId, defaultTicketUrl, ticketUrlMap, defaultBookingUrl,
                bookingUrlMap, bookingEmailRecipient, sharingUrl, sharingPrecompiledText, images, audios, dates, freeField1);
    }

    public String getTheatreId() {
        return theatreId;
    }

    public void setTheatreId(String theatreId) {
        this.theatreId = theatreId;
    }

    public String getTheatreTitle() {
        return theatreTitle;
    }

    public void setTheatreTitle(String theatreTitle) {
        this.theatreTitle = theatreTitle;
    }

    public String getTheatreSubtitle() {
        return theatreSubtitle;
    }

    public void setTheatreSubtitle(String theatreSubtitle) {
        this.theatreSubtitle = theatreSubtitle;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyTitle() {
        return companyTitle;
    }

    public void setCompanyTitle(String companyTitle) {
        this.companyTitle = companyTitle;
    }

    public String getCompanySubtitle() {
        return companySubtitle;
    }

    public void setCompanySubtitle(String companySubtitle) {
        this.companySubtitle = companySubtitle;
    }
}
