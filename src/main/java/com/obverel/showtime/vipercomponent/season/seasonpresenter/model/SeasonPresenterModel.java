/*
 * Describes the whole season screen for rendering: whether a season exists, its header texts, the
 * card models, whether adding shows is allowed and the booking e-mail. All fields are final and
 * set only in the constructor, so a change needs a new instance. The card list is stored by
 * reference.
 */
package com.obverel.showtime.vipercomponent.season.seasonpresenter.model;

import java.util.List;

public class SeasonPresenterModel {

  private final boolean seasonPresent;
  private final String title;
  private final String subtitle;
  private final List<SeasonCardPresenterModel> cardPresenterModels;
  private final boolean addShowsEnabled;
  private final String bookingEmail;

  public SeasonPresenterModel(boolean seasonPresent, String title, String subtitle,
      List<SeasonCardPresenterModel> cardPresenterModels, boolean addShowsEnabled,
      String bookingEmail) {
    this.seasonPresent = seasonPresent;
    this.title = title;
    this.subtitle = subtitle;
    this.cardPresenterModels = cardPresenterModels;
    this.addShowsEnabled = addShowsEnabled;
    this.bookingEmail = bookingEmail;
  }

  public boolean isSeasonPresent() {
    return seasonPresent;
  }

  public String getTitle() {
    return title;
  }

  public String getSubtitle() {
    return subtitle;
  }

  public List<SeasonCardPresenterModel> getCardPresenterModels() {
    return cardPresenterModels;
  }

  public boolean isAddShowsEnabled() {
    return addShowsEnabled;
  }

  public String getBookingEmail() {
    return bookingEmail;
  }
}
