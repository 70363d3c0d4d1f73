/*
 * Builds PoiListMapInteractorImpl on the application loaded from the content store and checks the
 * map model it delivers. The full fetch gives one card and one place per POI. The fetch by pk
 * gives that single place and no cards. The interactor gets the MetaDataImpl from setup. The keep
 * callback stores the delivered content once the main looper is idled. AsyncTask runs inline, and
 * teardown resets it and releases the database.
 */
package com.obverel.showtime.vipercomponent.listmap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.obverel.juice.manager.DatabaseManager;
import com.obverel.juice.model.Application;
import com.obverel.juice.service.content.ContentManagerImpl;
import com.obverel.juice.service.metadata.MetaDataImpl;
import com.obverel.juice.store.ContentStoreImpl;
import com.obverel.showtime.common.interactor.FetchContentResult;
import com.obverel.showtime.vipercomponent.listmap.listmappresenter.model.ListMapCardGroupPresenterModel;
import com.obverel.showtime.vipercomponent.listmap.listmappresenter.model.ListMapCardPresenterModel;
import com.obverel.showtime.vipercomponent.listmap.listmappresenter.model.ListMapPoiPresenterModel;
import com.obverel.showtime.vipercomponent.listmap.listmappresenter.model.ListMapPresenterModel;
import com.obverel.showtime.vipercomponent.listmap.poilistmapinteractor.PoiListMapInteractorImpl;

import java.util.ArrayList;
import java.util.Arrays;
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
 * The places of the list maps come from the POIs of the bundled content: the Central Theatre
 * ("sht", pk 1) and the Park Theatre (pk 2).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ListMapPlacesTest {

    /**
     * Loaded once in setup and passed to each interactor.
     */
    private Application application;
    private MetaDataImpl metaData;
    /**
     * Set by keep, and read only after the main looper has run.
     */
    private ListMapPresenterModel result;

    @Before
    public void startWithTheBundledDatabase() {
        Context context = RuntimeEnvironment.getApplication();
        ContentStoreImpl store = new ContentStoreImpl();
        metaData = new MetaDataImpl(context, store);
        new ContentManagerImpl(context, store, metaData);
        application = store.loadApplication();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void release() {
        ShadowPausedAsyncTask.reset();
        DatabaseManager.release();
    }

    @Test
    public void thePoiMapHasACardAndAPlaceForEveryPoiOfTheApplication() {
        ListMapInteractor interactor = new PoiListMapInteractorImpl(application, metaData, null, null);
        // The method reference keep is the callback; it writes the delivered content into result.
        interactor.fetchContent(this::keep);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Theatres", result.getTitle());
        ListMapCardGroupPresenterModel group = result.getCardGroups().get(0);
        // Cards follow POI order: Poi-1, then Poi-2.
        assertEquals(Arrays.asList("Poi-1", "Poi-2"), cardIds(group));
        // A card is tied to its place through the POI's pk.
        assertEquals(Integer.valueOf(2), group.getCardList().get(1).getPoiId());
        // The places list runs in the same order as the cards, so index 0 is the POI with pk 1.
        ListMapPoiPresenterModel central = group.getPoiList().get(0);
        assertEquals("sht", central.getCode());
        assertEquals("Central Theatre", central.getTitle());
        // The coordinates are doubles, so they are compared within 1e-6.
        assertEquals(45.5397, central.getLatitude(), 1e-6);
        assertEquals(10.2212, central.getLongitude(), 1e-6);
    }

    @Test
    public void theModalMapShowsOnlyTheChosenPlace() {
        ListMapInteractor interactor = new PoiListMapInteractorImpl(application, metaData, null, null);
        // Passing pk 2 asks for that one place.
        interactor.fetchContent(2, this::keep);
        shadowOf(Looper.getMainLooper()).idle();

        ListMapCardGroupPresenterModel group = result.getCardGroups().get(0);
        // This fetch is expected to give no cards at all, only the chosen place.
        assertEquals(0, group.getCardList().size());
        assertEquals(1, group.getPoiList().size());
        assertEquals("Park Theatre", group.getPoiList().get(0).getTitle());
    }

    /**
     * Callback for both tests; each delivery overwrites result.
     */
    private void keep(FetchContentResult<ListMapPresenterModel> fetchContentResult) {
        result = fetchContentResult.getContent();
    }

    /**
     * Collects card ids in list order for order-sensitive checks.
     */
    private static List<String> cardIds(ListMapCardGroupPresenterModel group) {
        List<String> ids = new ArrayList<>();
        for (ListMapCardPresenterModel card : group.getCardList()) {
            ids.add(card.getId());
        }
        return ids;
    }
}
