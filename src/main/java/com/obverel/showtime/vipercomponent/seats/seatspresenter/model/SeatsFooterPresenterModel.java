package com.obverel.showtime.vipercomponent.seats.seatspresenter.model;

/**
 * Immutable footer data of the seats screen: how many tickets are held and their total price in
 * cents.
 */
public class SeatsFooterPresenterModel {

    private final int count;
    /**
     * As int cents, the largest total held is 2147483647, about 21.47 million currency units.
     */
    private final int total;

    public SeatsFooterPresenterModel(int count, int total) {
        this.count = count;
        this.total = total;
    }

    public int getCount() {
        return count;
    }

    public int getTotal() {
        return total;
    }
}
