package com.obverel.showtime.vipercomponent.seats.seatsview.model.summary;

import com.obverel.showtime.common.view.card.model.CardViewModel;

/**
 * Top of the summary: the card of the show and the date and time of the performance.
 */
public class SummaryViewModel {
    private CardViewModel cardViewModel;
    private String time;

    public CardViewModel getCardViewModel() {
        return cardViewModel;
    }

    public void setCardViewModel(final CardViewModel cardViewModel) {
        this.cardViewModel = cardViewModel;
    }

    public String getTime() {
        return time;
    }

    /**
     * Date and time of the performance as ready-made display text; this class never parses it.
     */
    public void setTime(final String time) {
        this.time = time;
    }
}
