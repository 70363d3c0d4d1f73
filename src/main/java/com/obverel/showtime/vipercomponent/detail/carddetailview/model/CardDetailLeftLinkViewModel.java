package com.obverel.showtime.vipercomponent.detail.carddetailview.model;

/**
 * The link on the left of the row above the description, themed as the company of the card.
 */
public class CardDetailLeftLinkViewModel extends CardDetailLinkViewModel {
}
