/*
 * Declares the three call-to-action kinds, book, buy and map, and the Bundle keys that carry their
 * parameters.
 */
package com.obverel.showtime.vipercomponent.detail;

public interface CardDetailCallToAction {
    enum Type {
        BOOK, BUY, MAP
    }

    interface Params {
        String ITEM_ID = "itemId";
        String ITEM_TITLE = "itemTitle";
        String POI_ID = "poiId";
        String SHOW_CONCLUDED = "showConcluded";
        String DATE = "date";
    }
}
