package com.obverel.showtime.common.sort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Orders the cards by their first date, earliest first, so a list reads in calendar order. Cards
 * without dates follow the dated ones. Ties are broken by order number, then by pk; a missing
 * order number or pk sorts last.
 *
 * @param <T> type of the cards
 */
public class MostRecentSortItemStrategy<T extends SortableItem> implements SortItemStrategy<T> {

    @Override
    public List<T> sort(List<T> items) {
        // Sorts a copy, so the caller's list keeps its order.
        List<T> result = new ArrayList<>(items);
        // Collections.sort is stable, so cards equal on all three keys keep their given order.
        Collections.sort(result, getComparator());
        return result;
    }

    protected Comparator<T> getComparator() {
        return (left, right) -> {
            // The earliest first date comes first. Cards dated 2 and 5 March sort in that order,
            // and undated cards follow.
            int result = compareNullsLast(getFirstDate(left), getFirstDate(right));
            if (result == 0) {
                result = compareNullsLast(left.getOrderNum(), right.getOrderNum());
            }
            if (result == 0) {
                result = compareNullsLast(left.getPk(), right.getPk());
            }
            return result;
        };
    }

    private static Date getFirstDate(SortableItem item) {
        List<Date> dates = item.getDatesSorted();
        // A null and an empty date list both count as undated.
        return dates == null || dates.isEmpty() ? null : dates.get(0);
    }

    /**
     * Two nulls compare equal, so the tie falls through to the next key.
     */
    private static <C extends Comparable<C>> int compareNullsLast(C left, C right) {
        if (left == null) {
            return right == null ? 0 : 1;
        }
        return right == null ? -1 : left.compareTo(right);
    }
}
