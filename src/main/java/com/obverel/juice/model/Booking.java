/*
 * Plain data object for a booking, filled from and sent as JSON by Jackson, with no database
 * mapping. Unknown JSON properties are skipped.
 */
package com.obverel.juice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A customer's booking of an item or of one rerun, as carried by the booking and season web
 * services.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Booking {

    /**
     * Booking types known to the client, with the code the server uses.
     */
    public enum Type {
        /**
         * The code in parentheses is the number the server sends in a booking's type field.
         */
        SEASON_TICKET_FREE(1);

        private final int type;

        /**
         * Each constant carries its server code; keep the codes unique so a type number maps back
         * to one constant.
         */
        Type(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    private Integer pk;
    /**
     * Holds the raw server code rather than Type, so a code the client has no constant for still
     * deserializes. Compare it with Type.SEASON_TICKET_FREE.getType(), which is 1.
     */
    private Integer type;
    /**
     * Double and boxed, so a missing quantity stays null instead of becoming 0.
     */
    private Double quantity;
    private Item item;
    private Rerun rerun;
    private Customer customer;
    private Application application;

    public Integer getPk() {
        return pk;
    }

    public void setPk(Integer pk) {
        this.pk = pk;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Double getQuantity() {
        return quantity;
    }

    public void setQuantity(Double quantity) {
        this.quantity = quantity;
    }

    public Item getItem() {
        return item;
    }

    public void setItem(Item item) {
        this.item = item;
    }

    public Rerun getRerun() {
        return rerun;
    }

    public void setRerun(Rerun rerun) {
        this.rerun = rerun;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }
}
