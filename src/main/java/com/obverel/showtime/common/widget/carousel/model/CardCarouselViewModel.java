package com.obverel.showtime.common.widget.carousel.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Contents of a card carousel: the cards in display order and the text to show when there are
 * none.
 */
public class CardCarouselViewModel {
    private String emptyText;
    private List<CardCarouselItemViewModel> cards;

    public CardCarouselViewModel() {
        // The list starts empty and is never null, so hasCards and getCards are usable before any
        // card is added.
        this.cards = new ArrayList<>();
    }

    /**
     * @return The text to display when there are no cards
     */
    public String getEmptyText() {
        return emptyText;
    }

    public void setEmptyText(String emptyText) {
        this.emptyText = emptyText;
    }

    /**
     * @return true if cards set
     */
    public boolean hasCards() {
        return !cards.isEmpty();
    }

    /**
     * @return Collection of cards
     */
    public List<CardCarouselItemViewModel> getCards() {
        // Returns the live list, so changes made through it affect this model.
        return cards;
    }

    /**
     * Add a card to be displayed
     *
     * @param card Card to display
     */
    public void addCard(CardCarouselItemViewModel card) {
        cards.add(card);
    }
}
