/*
 * Immutable card value carrying an id, type, duration, texts, dates, images, an optional order
 * number and poi id, and a distance. Natural ordering sorts by first date, then order number, then
 * the numeric value Items.getId gives for the id. DistanceComparator sorts by distance instead,
 * nearest first.
 */
package com.obverel.showtime.vipercomponent.listmap.listmappresenter.model;

import com.obverel.juice.model.Image;
import com.obverel.showtime.common.util.Items;

import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Represents a card for list map.
 */
public class ListMapCardPresenterModel implements Comparable<ListMapCardPresenterModel> {

    private final String id;
    private final int type;
    private final int duration;

    private final String title;
    private final String subtitle;
    private final String textValue;
    private final List<Date> dates;
    private final List<Image> images;
    private final Double orderNum;
    private final Integer poiId;
    private final double distance;

    public ListMapCardPresenterModel(
            String id,
            int type,
            int duration,
            Integer poiId,
            Double orderNum,
            String title,
            String subtitle,
            String textValue,
            List<Date> dates,
            List<Image> images
    ) {
        // Distance defaults to 0, so DistanceComparator ranks every card built through this
        // constructor as equal to the others.
        this(id, type, duration, poiId, orderNum, title, subtitle, textValue, dates, images, 0);
    }
    public ListMapCardPresenterModel(
            String id,
            int type,
            int duration,
            Integer poiId,
            Double orderNum,
            String title,
            String subtitle,
            String textValue,
            List<Date> dates,
            List<Image> images,
            double distance
    ) {
        this.id = id;
        this.type = type;
        this.duration = duration;
        this.title = title;
        this.subtitle = subtitle;
        this.textValue = textValue;
        this.dates = dates;
        this.images = images;
        this.orderNum = orderNum;
        this.poiId = poiId;
        this.distance = distance;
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

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTextValue() {
        return textValue;
    }

    public Date getStartDate() {
        // The first element of dates counts as the start. A null or empty list yields null.
        return dates != null && !dates.isEmpty() ? dates.get(0) : null;
    }

    public List<Date> getDates() {
        return dates;
    }

    public List<Image> getImages() {
        return images;
    }

    public Integer getPoiId() {
        return poiId;
    }

    public double getDistance() {
        return distance;
    }

    /**
     * Natural sort that first considers start date, then order num and finally cardId.
     */
    @Override
    public int compareTo(ListMapCardPresenterModel model) {
        // Both cards need a start date and an orderNum here, because Date.compareTo and
        // Double.compareTo throw NullPointerException when given null.
        int compare = getStartDate().compareTo(model.getStartDate());
        if (compare == 0) {
            compare = orderNum.compareTo(model.orderNum);
            if (compare == 0) {
                // Objects.compare returns 0 when both Items.getId results are the same reference.
                // Otherwise it compares the Integer values numerically, so 9 sorts before 10,
                // unlike plain string order.
                compare = Objects.compare(Items.getId(getId()), Items.getId(model.getId()), Integer::compareTo);
            }
        }
        return compare;
    }

    public static class DistanceComparator implements Comparator<ListMapCardPresenterModel> {
        @Override
        public int compare(ListMapCardPresenterModel card, ListMapCardPresenterModel card1) {
            // Uses the sign of the difference rather than casting the difference itself. For
            // example, 2.5 minus 2.1 gives 0.4: a cast would truncate that to 0, while signum
            // gives 1.0, which becomes 1.
            return (int) Math.signum(card.distance - card1.distance);
        }
    }
}
