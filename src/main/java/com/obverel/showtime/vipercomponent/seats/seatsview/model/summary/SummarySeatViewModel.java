package com.obverel.showtime.vipercomponent.seats.seatsview.model.summary;

/**
 * One ticket row of the summary: seat name, fare name and price, as display text.
 */
public class SummarySeatViewModel {
    private String name;
    private String fare;
    private String price;

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getFare() {
        return fare;
    }

    public void setFare(final String fare) {
        this.fare = fare;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Already formatted display text, not an amount, so it cannot be summed or compared
     * numerically.
     */
    public void setPrice(final String price) {
        this.price = price;
    }
}
