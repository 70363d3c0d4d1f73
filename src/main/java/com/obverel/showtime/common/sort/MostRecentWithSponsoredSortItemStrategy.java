package com.obverel.showtime.common.sort;

import java.util.Comparator;

/**
 * Puts the sponsored cards first; within the sponsored and the other cards the order is that of
 * MostRecentSortItemStrategy.
 *
 * @param <T> type of the cards
 */
public class MostRecentWithSponsoredSortItemStrategy<T extends SortableItem> extends MostRecentSortItemStrategy<T> {

    @Override
    protected Comparator<T> getComparator() {
        Comparator<T> mostRecent = super.getComparator();
        return (left, right) -> {
            // A sponsored card precedes any other card, even one with an earlier date. Equal flags
            // fall back to the date order.
            if (left.isSponsored() != right.isSponsored()) {
                return left.isSponsored() ? -1 : 1;
            }
            return mostRecent.compare(left, right);
        };
    }
}
