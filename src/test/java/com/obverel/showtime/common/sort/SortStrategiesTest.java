/*
 * Checks the orders produced by two card-list sort strategies. MostRecentSortItemStrategy places
 * season cards by first date, then by order number, then by pk, and leaves its input list
 * unchanged. MostRecentWithSponsoredSortItemStrategy puts sponsored cards ahead of the rest. The
 * helpers build cards on fixed March 2024 days and turn sorted results into "card N" labels for
 * comparison.
 */
package com.obverel.showtime.common.sort;

import static org.junit.Assert.assertEquals;

import com.obverel.showtime.vipercomponent.list.cardlistpresenter.model.CardListItemPresenterModel;
import com.obverel.showtime.vipercomponent.season.seasonpresenter.model.SeasonCardPresenterModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The orders of the card lists.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SortStrategiesTest {

    /**
     * Each date is midnight of the given March 2024 day in the default time zone.
     */
    private static Date day(int dayOfMonth) {
        return new GregorianCalendar(2024, Calendar.MARCH, dayOfMonth).getTime();
    }

    /**
     * Every argument except the key, order number, title and dates is zero or null.
     */
    private static SeasonCardPresenterModel seasonCard(int pk, Double orderNum, Date... dates) {
        return new SeasonCardPresenterModel("Item-" + pk, orderNum, 0, null, "card " + pk, null,
                Arrays.asList(dates), 0, null);
    }

    /**
     * Labels are built from getPk, so the expected "card N" strings assume that pk N comes from
     * the "Item-N" key.
     */
    private static List<String> titles(List<? extends SortableItem> cards) {
        List<String> titles = new ArrayList<>();
        for (SortableItem card : cards) {
            titles.add("card " + card.getPk());
        }
        return titles;
    }

    @Test
    public void mostRecentOrdersByFirstDateThenOrderNumberThenPk() {
        // Expected order, traced: card 2 (first date 10 March; its 30 March date plays no part)
        // comes before card 1 (20 March). The undated cards follow: 4 and 5 both have order 1.0,
        // and the tie is broken by pk, 4 before 5. Then comes 3 (2.0), and last 6, whose order
        // number is null.
        List<SeasonCardPresenterModel> cards = Arrays.asList(
                seasonCard(1, 0.0, day(20)),
                seasonCard(2, 5.0, day(10), day(30)),
                seasonCard(3, 2.0),
                seasonCard(4, 1.0),
                seasonCard(5, 1.0),
                seasonCard(6, null));
        List<SeasonCardPresenterModel> given = new ArrayList<>(cards);

        List<SeasonCardPresenterModel> sorted = new MostRecentSortItemStrategy<SeasonCardPresenterModel>().sort(cards);

        assertEquals(Arrays.asList("card 2", "card 1", "card 4", "card 5", "card 3", "card 6"), titles(sorted));
        // Comparing the input with the copy taken before sorting shows that the strategy returns a
        // new ordering and does not reorder the list it was given.
        assertEquals(given, cards);
    }

    @Test
    public void sponsoredCardsComeFirstEachPartInMostRecentOrder() {
        // The fourth constructor argument marks the card as sponsored; here the second and fourth
        // cards are sponsored.
        CardListItemPresenterModel first = new CardListItemPresenterModel("Item-1", 3.0, 0, false, null, null, null, null);
        CardListItemPresenterModel second = new CardListItemPresenterModel("Item-2", 2.0, 0, true, null, null, null, null);
        CardListItemPresenterModel third = new CardListItemPresenterModel("Item-3", 1.0, 0, false, null, null, null, null);
        CardListItemPresenterModel fourth = new CardListItemPresenterModel("Item-4", 4.0, 0, true, null, null, null, null);

        List<CardListItemPresenterModel> sorted = new MostRecentWithSponsoredSortItemStrategy<CardListItemPresenterModel>()
                .sort(Arrays.asList(first, second, third, fourth));

        // Within each part, order numbers run ascending: sponsored 2.0 before 4.0, then
        // unsponsored 1.0 before 3.0. An empty input gives an empty list, not null.
        assertEquals(Arrays.asList(second, fourth, third, first), sorted);
        assertEquals(Collections.emptyList(), new MostRecentSortItemStrategy<CardListItemPresenterModel>()
                .sort(Collections.<CardListItemPresenterModel>emptyList()));
    }
}
