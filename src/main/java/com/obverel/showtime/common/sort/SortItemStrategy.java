package com.obverel.showtime.common.sort;

import java.util.List;

/**
 * An order of the cards of a list.
 *
 * @param <T> type of the cards
 */
public interface SortItemStrategy<T extends SortableItem> {

    /**
     * @return a new list with the items in this strategy's order; the given list is left as it is
     */
    List<T> sort(List<T> items);
}
