package com.obverel.showtime.common.sort;

import java.util.Date;
import java.util.List;

/**
 * A card that the sort strategies can order.
 */
public interface SortableItem {

    /**
     * Pk and order number may be null; such cards sort last.
     */
    Integer getPk();

    Double getOrderNum();

    /**
     * @return the dates of the card in ascending order, empty when it has none
     */
    List<Date> getDatesSorted();

    boolean isSponsored();
}
