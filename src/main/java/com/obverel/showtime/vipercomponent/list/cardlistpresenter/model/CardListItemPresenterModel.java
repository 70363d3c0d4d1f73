/*
 * Carries one card's display data and exposes it to sorting through SortableItem as a key derived
 * from the string id, an order number, the date list and the sponsored flag. The full constructor
 * fills every field. The short one sets only the id, order, type, sponsored flag, title, subtitle,
 * tag string and images, and leaves the rest at their defaults. Date, image and tag collections
 * are stored as the caller passed them, without copying, so later changes by the caller show
 * through the getters.
 */
package com.obverel.showtime.vipercomponent.list.cardlistpresenter.model;

import com.obverel.juice.model.Image;
import com.obverel.showtime.common.sort.SortableItem;
import com.obverel.showtime.common.util.Items;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CardListItemPresenterModel implements SortableItem {

    private String id;
    private Double orderNum;
    private int type;
    private int duration;
    private boolean past;
    private String title;
    private String subtitle;
    private String location;
    private String wishListId;
    private String wishListType;
    private String durationString;
    private String subGroupTitle;
    private String subGroupExtraInfo;
    /**
     * Tags are kept as a single string beside the separate tagSet collection; the two are set
     * independently and nothing in this class keeps them in step.
     */
    private String tags;
    /**
     * Defaults to an empty list so an item built by the short constructor has no dates rather than
     * null; the full constructor replaces it with whatever list it is given, which may itself be
     * null.
     */
    private List<Date> dates = new ArrayList<>();
    private List<Image> images;
    /**
     * Like dates, this stays an empty set unless the full constructor supplies one, which replaces
     * it outright.
     */
    private Set<String> tagSet = new HashSet<>();
    private boolean isSponsored;
    private String freeFieldA;
    private String freeField1;

    public CardListItemPresenterModel(String id,
                                      Double orderNum,
                                      int type,
                                      int duration,
                                      boolean past,
                                      boolean isSponsored,
                                      String title,
                                      String subtitle,
                                      String location,
                                      String wishListId,
                                      String wishListType,
                                      String durationString,
                                      String subGroupTitle,
                                      String subGroupExtraInfo,
                                      String tags,
                                      List<Date> dates,
                                      List<Image> images,
                                      Set<String> tagSet,
                                      String free_field_a,
                                      String free_field_1) {
        this.id = id;
        this.orderNum = orderNum;
        this.type = type;
        this.duration = duration;
        this.past = past;
        this.isSponsored = isSponsored;
        this.title = title;
        this.subtitle = subtitle;
        this.location = location;
        this.wishListId = wishListId;
        this.wishListType = wishListType;
        this.durationString = durationString;
        this.subGroupTitle = subGroupTitle;
        this.subGroupExtraInfo = subGroupExtraInfo;
        this.tags = tags;
        this.dates = dates;
        this.images = images;
        this.tagSet = tagSet;
        this.freeFieldA = free_field_a;
        this.freeField1 = free_field_1;
    }

    /**
     * Leaves duration at 0, past false, the location, wish-list, duration-string, sub-group and
     * free-field strings null, and dates and tagSet as their empty defaults.
     */
    public CardListItemPresenterModel(String id,
                                      Double orderNum,
                                      int type,
                                      boolean isSponsored,
                                      String title,
                                      String subtitle,
                                      String tags,
                                      List<Image> images) {
        this.id = id;
        this.orderNum = orderNum;
        this.type = type;
        this.isSponsored = isSponsored;
        this.title = title;
        this.subtitle = subtitle;
        this.tags = tags;
        this.images = images;
    }

    @Override
    public Integer getPk() {
        // The numeric key is not stored; it is derived on each call from the string id by
        // Items.getId.
        return Items.getId(id);
    }

    @Override
    public Double getOrderNum() {
        return orderNum;
    }

    @Override
    public List<Date> getDatesSorted() {
        // Returns the stored list as is; no sorting happens here, so the order is the one the
        // constructor was given.
        return dates;
    }

    @Override
    public boolean isSponsored() {
        return isSponsored;
    }
    public void setSponsored(boolean sponsored) {
        isSponsored = sponsored;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getDuration() {
        return duration;
    }

    public boolean isPast() {
        return past;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getLocation() {
        return location;
    }

    public String getWishListId() {
        return wishListId;
    }

    public String getWishListType() {
        return wishListType;
    }

    public String getDurationString() {
        return durationString;
    }

    public String getSubGroupTitle() {
        return subGroupTitle;
    }

    public String getSubGroupExtraInfo() {
        return subGroupExtraInfo;
    }

    public String getTags() {
        return tags;
    }

    public Date getStartDate() {
        // A null list and an empty list both yield null, so callers must handle a missing start
        // date; otherwise the first entry is the start, so a list of two dates gives the first of
        // them.
        if (dates != null && !dates.isEmpty()) {
            return dates.get(0);
        }
        return null;
    }

    public List<Date> getDates() {
        return dates;
    }

    public List<Image> getImages() {
        return images;
    }

    public Set<String> getTagSet() {
        return tagSet;
    }

    public String getFreeFieldA() {
        return freeFieldA;
    }

    public String getFreeField1() {
        return freeField1;
    }
}
