/*
 * Declares two nested enums, Type and ItemType, whose constants label card lists and the items
 * inside them; the interface itself has no methods.
 */
package com.obverel.showtime.vipercomponent.list;

public interface CardList {

    enum Type {
        CALENDAR,
        CARDS,
        COMPANIES,
        HOME,
        MORE_MENU_LIST,
        NEWS,
        RECENTS,
        TOUR,
        WISH_LIST,
        IN_THEATRE
    }

    enum ItemType {
        SHOW,
        GIGS,
        EVENTS,
        FAVOURITES,
        FEATURED,
        INFO,
        IN_THEATRE,
        RECENTS,
        PROMO,
        NEWS,
        ARTWORKS,
        ROOMS,
        PLACES,
        DEFAULT
    }
}
