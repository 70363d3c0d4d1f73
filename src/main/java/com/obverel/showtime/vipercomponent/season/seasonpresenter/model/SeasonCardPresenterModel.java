/*
 * Carries one season card's data from the presenter layer, set once through the constructor and
 * read back through getters. It implements SortableItem so that generic sorting code can order
 * cards. The primary key is derived from the string id through Items.getId. The order number and
 * date list are returned exactly as passed in, and every card reports itself as not sponsored.
 */
package com.obverel.showtime.vipercomponent.season.seasonpresenter.model;

import com.obverel.juice.model.Image;
import com.obverel.showtime.common.sort.SortableItem;
import com.obverel.showtime.common.util.Items;

import java.util.Date;
import java.util.List;

public class SeasonCardPresenterModel implements SortableItem {

  private String id;
  private Double orderNum;
  private Integer bookingType;
  private String groupName;
  private String title;
  private String subtitle;
  private List<Date> dates;
  /**
   * Duration in seconds, held as a primitive so it can never be null, unlike the boxed fields
   * above.
   */
  private long secDuration;
  private List<Image> images;

  public SeasonCardPresenterModel(String id, Double orderNum, Integer bookingType, String groupName,
      String title, String subtitle, List<Date> dates, long secDuration, List<Image> images) {
    this.id = id;
    this.orderNum = orderNum;
    this.bookingType = bookingType;
    this.groupName = groupName;
    this.title = title;
    this.subtitle = subtitle;
    this.dates = dates;
    this.secDuration = secDuration;
    this.images = images;
  }

  public String getId() {
    return id;
  }

  @Override
  public Integer getPk() {
    // The integer key comes from Items.getId applied to the stored string id, so the mapping rules
    // live there.
    return Items.getId(id);
  }

  @Override
  public Double getOrderNum() {
    return orderNum;
  }

  public Integer getBookingType() {
    return bookingType;
  }

  public String getGroupName() {
    return groupName;
  }

  public String getTitle() {
    return title;
  }

  public String getSubtitle() {
    return subtitle;
  }

  @Override
  public List<Date> getDatesSorted() {
    // Returned as given to the constructor; nothing here sorts the list, so callers relying on
    // order must pass dates already sorted.
    return dates;
  }

  public long getSecDuration() {
    return secDuration;
  }

  public List<Image> getImages() {
    return images;
  }

  @Override
  public boolean isSponsored() {
    return false;
  }
}
