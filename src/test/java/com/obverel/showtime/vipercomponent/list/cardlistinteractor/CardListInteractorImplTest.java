/*
 * Drives CardListInteractorImpl and a WishListInteractorImpl over the content store prepared in
 * setup. Fetch and search report through callbacks, and the helpers return the captured model
 * after idling the main looper. Both interactors share one ContentStoreImpl, MetaDataImpl and
 * WishListManager, so favourites toggled through one appear in the other's fetch. The tests cover
 * grouping, day sections, tag filters, search by text and time range, and wish list order.
 * AsyncTask runs inline, and teardown resets the executor and releases the database.
 */
package com.obverel.showtime.vipercomponent.list.cardlistinteractor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.obverel.juice.manager.DatabaseManager;
import com.obverel.juice.service.content.ContentManagerImpl;
import com.obverel.juice.service.metadata.MetaDataImpl;
import com.obverel.juice.service.wishlist.WishListManager;
import com.obverel.juice.service.wishlist.WishListManagerImpl;
import com.obverel.juice.store.ContentStoreImpl;
import com.obverel.juice.store.WishListStoreImpl;
import com.obverel.showtime.common.interactor.FetchContentResult;
import com.obverel.showtime.service.resource.ResourceManagerImpl;
import com.obverel.showtime.vipercomponent.list.SimpleCardListInteractorCallback;
import com.obverel.showtime.vipercomponent.list.cardlistpresenter.model.CardListGroupPresenterModel;
import com.obverel.showtime.vipercomponent.list.cardlistpresenter.model.CardListItemPresenterModel;
import com.obverel.showtime.vipercomponent.list.cardlistpresenter.model.CardListPresenterModel;
import com.obverel.showtime.vipercomponent.list.cardlistpresenter.model.CardListSubGroupPresenterModel;
import com.obverel.showtime.vipercomponent.list.wishlistinteractor.WishListInteractorImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The generic card list on the bundled content: the shows list (item 3) has a group per child,
 * the calendar (item 4) is sectioned by days.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CardListInteractorImplTest {

    /**
     * Both interactors share the same store, metadata and wish list manager.
     */
    private CardListInteractorImpl interactor;
    /**
     * Declared with the base type. Its fetchContent(int, List) overload returns the model
     * directly, with no callback.
     */
    private CardListInteractorImpl wishListInteractor;
    /**
     * The fetch and search callbacks write this field. It is cleared before each call, so a
     * callback that never runs shows up as null.
     */
    private CardListPresenterModel result;

    @Before
    public void startWithTheBundledDatabase() {
        Context context = RuntimeEnvironment.getApplication();
        ContentStoreImpl store = new ContentStoreImpl();
        MetaDataImpl metaData = new MetaDataImpl(context, store);
        new ContentManagerImpl(context, store, metaData);
        ResourceManagerImpl resourceManager = new ResourceManagerImpl(context);
        // The one wish list manager passed to both interactors is what carries a favourite toggled
        // on one into the other's wish list.
        WishListManager wishListManager = new WishListManagerImpl(context, new WishListStoreImpl(context), store, metaData);
        interactor = new CardListInteractorImpl(store, null, wishListManager, null, resourceManager, metaData);
        wishListInteractor = new WishListInteractorImpl(store, null, wishListManager, null, resourceManager, metaData);
        // Makes AsyncTask work run on the calling thread, so only the main-looper posts remain for
        // idle() to run.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void release() {
        // Drops the executor override, so a later test does not inherit the inline executor.
        ShadowPausedAsyncTask.reset();
        DatabaseManager.release();
    }

    @Test
    public void theShowsAreGroupedByTheirParentAndSortedByFirstDate() {
        CardListPresenterModel model = fetch(3, null);

        // The model type is expected to equal the type on each card, which the hamlet assertion
        // checks again.
        assertEquals(1012, model.getType());
        // groupIds keeps model order, so this checks both the two group ids and their order.
        assertEquals(Arrays.asList(20, 21), groupIds(model));
        CardListGroupPresenterModel drama = model.getGroups().get(0);
        assertEquals("Drama", drama.getTitle());
        // "All" first, then one subgroup per visible tag ("$buyable" is not one).
        assertEquals(Arrays.asList("All", "prosa"), subGroupTitles(drama));
        // Within the All subgroup, cards follow their first date, so Item-40 comes before Item-41.
        assertEquals(Arrays.asList("Item-40", "Item-41"), cardIds(drama.getSubGroups().get(0)));
        CardListItemPresenterModel hamlet = drama.getSubGroups().get(0).getItems().get(0);
        // The card lists all its dates (two here), and its location is expected to be the
        // theatre's name.
        assertEquals(2, hamlet.getDates().size());
        assertEquals("Central Theatre", hamlet.getLocation());
        assertEquals(1012, hamlet.getType());
    }

    @Test
    public void theCalendarHasADayGroupPerPerformanceDayAndOpensAtTheFirstComingDay() {
        CardListPresenterModel model = fetch(4, null);

        assertEquals(2, model.getGroups().size());
        CardListGroupPresenterModel firstDay = model.getGroups().get(0);
        // Day groups carry a date instead of a title.
        assertNull(firstDay.getTitle());
        assertNotNull(firstDay.getDate());
        // The group selected on opening is the first coming day, which here is also the first
        // group.
        assertEquals(firstDay.getId(), model.getFirstSelectedGroupId());
        // One category only: the day has just its "All" subgroup, holding the performances.
        assertEquals(1, firstDay.getSubGroups().size());
        // Each day holds only the rerun played on it: Rerun-431 on the first day and Rerun-441 on
        // the second.
        assertEquals(Collections.singletonList("Rerun-431"), cardIds(firstDay.getSubGroups().get(0)));
        assertEquals(Collections.singletonList("Rerun-441"), cardIds(model.getGroups().get(1).getSubGroups().get(0)));
    }

    @Test
    public void filterValuesKeepTheCardsWithTheirTagsAndSearchMatchesTextAndTime() {
        // Filtering on "danza" leaves the first group's All subgroup empty but keeps the group,
        // and keeps only Item-42 in the second group.
        CardListPresenterModel filtered = fetch(3, Collections.singletonList("danza"));
        assertEquals(Collections.emptyList(), cardIds(filtered.getGroups().get(0).getSubGroups().get(0)));
        assertEquals(Collections.singletonList("Item-42"), cardIds(filtered.getGroups().get(1).getSubGroups().get(0)));

        CardListPresenterModel shows = fetch(3, null);
        // The query "HAMLET" with time range 1 keeps only Item-40 and leaves the second group's
        // All subgroup empty.
        CardListPresenterModel found = search(shows, "HAMLET", 1);
        assertEquals(Collections.singletonList("Item-40"), cardIds(found.getGroups().get(0).getSubGroups().get(0)));
        assertEquals(Collections.emptyList(), cardIds(found.getGroups().get(1).getSubGroups().get(0)));
        // A tag matches too; the model searched in stays whole.
        assertEquals(Collections.singletonList("Item-42"), cardIds(search(shows, "danz", 1).getGroups().get(1).getSubGroups().get(0)));
        assertEquals(2, shows.getGroups().get(0).getSubGroups().get(0).getItems().size());
        // Nothing is on today.
        assertEquals(Collections.emptyList(), cardIds(search(shows, "", 2).getGroups().get(0).getSubGroups().get(0)));
    }

    @Test
    public void favouritesToggledOnAListFillTheWishListByFirstDate() {
        // toggle returns true when it adds the entry. A later toggle of the same id returns false
        // and removes it.
        assertTrue(interactor.toggle(WishListManager.WishListEntryType.ITEM, "fav-item-42"));
        assertTrue(interactor.toggle(WishListManager.WishListEntryType.RERUN, "fav-rerun-431"));
        assertTrue(interactor.isInWishList(WishListManager.WishListEntryType.RERUN, "fav-rerun-431"));
        // An id that was never toggled is not in the wish list.
        assertFalse(interactor.isInWishList(WishListManager.WishListEntryType.ITEM, "fav-item-40"));

        // Position -1 gives a wish list model of type -1. Its first group's All subgroup holds the
        // favourites, whether items or reruns.
        CardListPresenterModel wishList = wishListInteractor.fetchContent(-1, null);
        assertEquals(-1, wishList.getType());
        // The concert in ten days comes before Swan Lake in three weeks.
        assertEquals(Arrays.asList("Rerun-431", "Item-42"), cardIds(wishList.getGroups().get(0).getSubGroups().get(0)));

        // The second toggle removes the item, so the next fetch holds only the rerun.
        assertFalse(interactor.toggle(WishListManager.WishListEntryType.ITEM, "fav-item-42"));
        assertEquals(Collections.singletonList("Rerun-431"),
                cardIds(wishListInteractor.fetchContent(-1, null).getGroups().get(0).getSubGroups().get(0)));
    }

    /**
     * Starts the fetch and idles the main looper so onFetchContentFinished runs, then returns the
     * captured content. The result is null if the callback did not run.
     */
    private CardListPresenterModel fetch(int position, List<String> filterValues) {
        result = null;
        interactor.fetchContent(position, filterValues, false, new SimpleCardListInteractorCallback() {
            @Override
            public void onFetchContentFinished(FetchContentResult<CardListPresenterModel> fetchContentResult) {
                result = fetchContentResult.getContent();
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    /**
     * Searches inside an existing model. The two -1 arguments and the time range go straight to
     * interactor.search, and the result arrives through onSearchContentFinished.
     */
    private CardListPresenterModel search(CardListPresenterModel model, String query, int timeRange) {
        result = null;
        interactor.search(model, -1, -1, query, timeRange, new SimpleCardListInteractorCallback() {
            @Override
            public void onSearchContentFinished(FetchContentResult<CardListPresenterModel> fetchContentResult) {
                result = fetchContentResult.getContent();
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    /**
     * Collects group ids in model order so the order itself is compared.
     */
    private static List<Integer> groupIds(CardListPresenterModel model) {
        List<Integer> ids = new ArrayList<>();
        for (CardListGroupPresenterModel group : model.getGroups()) {
            ids.add(group.getId());
        }
        return ids;
    }

    private static List<String> subGroupTitles(CardListGroupPresenterModel group) {
        List<String> titles = new ArrayList<>();
        for (CardListSubGroupPresenterModel subGroup : group.getSubGroups()) {
            titles.add(subGroup.getTitle());
        }
        return titles;
    }

    /**
     * Collects the card ids of a subgroup in display order; an empty subgroup gives an empty list.
     */
    private static List<String> cardIds(CardListSubGroupPresenterModel subGroup) {
        List<String> ids = new ArrayList<>();
        for (CardListItemPresenterModel card : subGroup.getItems()) {
            ids.add(card.getId());
        }
        return ids;
    }
}
