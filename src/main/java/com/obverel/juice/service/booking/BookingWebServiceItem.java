package com.obverel.juice.service.booking;

/**
 * The item of a place groups request; only its pk is sent.
 */
public class BookingWebServiceItem {
    /**
     * Boxed, so an unset pk is sent as JSON null.
     */
    private Integer pk;

    public Integer getPk() {
        return pk;
    }

    public void setPk(Integer pk) {
        this.pk = pk;
    }
}
