/*
 * Holds the display state for the season screen: the card list, title and subtitle, flags for the
 * season ticket, add-shows and choice add button, the row to scroll to, the add button's
 * background color and a booking email. A factory fills it through setters in one pass and the
 * view reads it through getters. Nothing is checked, and each field keeps its Java default (null,
 * false or 0) until it is set.
 */
package com.obverel.showtime.vipercomponent.season.seasonview.model;

import com.obverel.showtime.common.view.card.model.CardViewModel;

import java.util.List;

public class SeasonViewModel {

    private List<CardViewModel> cardViewModels;
    private String title;
    private String subtitle;
    private boolean choiceAddButtonEnabled;
    private boolean showSeasonTicket;
    private boolean addShowsEnabled;
    /**
     * Index into cardViewModels of the row the list should start at; 0 when unset.
     */
    private int listTopPosition;
    /**
     * Color value as returned by the theme manager, not a resource id.
     */
    private int choiceAddButtonBackgroundColor;
    private String bookingEmail;

    public boolean isChoiceAddButtonEnabled() {

        return choiceAddButtonEnabled;
    }

    public void setChoiceAddButtonEnabled(boolean choiceAddButtonEnabled) {

        this.choiceAddButtonEnabled = choiceAddButtonEnabled;
    }

    public boolean canShowSeasonTickets() {
        return showSeasonTicket;
    }

    public void setShowSeasonTicket(boolean showSeasonTicket) {
        this.showSeasonTicket = showSeasonTicket;
    }

    public int getListTopPosition() {
        return listTopPosition;
    }

    public void setListTopPosition(int listTopPosition) {
        this.listTopPosition = listTopPosition;
    }

    public int getChoiceAddButtonBackgroundColor() {
        return choiceAddButtonBackgroundColor;
    }

    public void setChoiceAddButtonBackgroundColor(int choiceAddButtonBackgroundColor) {
        this.choiceAddButtonBackgroundColor = choiceAddButtonBackgroundColor;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * False both when the list was never set (null) and when it is empty, so callers need not
     * check for null first.
     */
    public boolean hasCards() {

        return cardViewModels != null && !cardViewModels.isEmpty();
    }

    public List<CardViewModel> getCardViewModels() {

        return cardViewModels;
    }

    public void setCardViewModels(List<CardViewModel> cardViewModels) {

        this.cardViewModels = cardViewModels;
    }

    public boolean isAddShowsEnabled() {
        return addShowsEnabled;
    }

    public void setAddShowsEnabled(boolean addShowsEnabled) {
        this.addShowsEnabled = addShowsEnabled;
    }

    public String getBookingEmail() {
        return bookingEmail;
    }

    public void setBookingEmail(String bookingEmail) {
        this.bookingEmail = bookingEmail;
    }
}
