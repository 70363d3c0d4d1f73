package com.obverel.showtime.vipercomponent.detail.carddetailview.model;

/**
 * The link on the right of the row above the description, themed as the theatre of the card.
 */
public class CardDetailRightLinkViewModel extends CardDetailLinkViewModel {
}
