/*
 * Reads the bundled content database through ContentStoreImpl and checks what each loader returns
 * for known rows: the application code, the main menu, a show with its venue and images, its
 * performances, favourite keys, settings, and the corruption check. Setup builds the store first,
 * then a MetaDataImpl over it, then a ContentManagerImpl over both. Teardown releases the static
 * DatabaseManager so that each test opens the database anew. The expected keys, numbers and texts
 * are those of the bundled data.
 */
package com.obverel.juice.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.obverel.juice.manager.DatabaseManager;
import com.obverel.juice.model.Image;
import com.obverel.juice.model.Item;
import com.obverel.juice.model.Rerun;
import com.obverel.juice.service.content.ContentManagerImpl;
import com.obverel.juice.service.metadata.MetaData;
import com.obverel.juice.service.metadata.MetaDataImpl;
import com.obverel.juice.store.descriptor.LoadItemDescriptor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The content store on the database that the app unpacks from its assets at its first start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ContentStoreImplTest {

    private Context context;
    private ContentStore store;
    private MetaData metaData;

    @Before
    public void startWithTheBundledDatabase() {
        context = RuntimeEnvironment.getApplication();
        store = new ContentStoreImpl();
        metaData = new MetaDataImpl(context, store);
        // The ContentManagerImpl instance is not kept; only its construction matters, and it needs
        // the store and metadata built above.
        new ContentManagerImpl(context, store, metaData);
    }

    @After
    public void release() {
        // release is a static call, so the open database would outlive this test instance and
        // carry over into the next test unless it is released here.
        DatabaseManager.release();
    }

    @Test
    public void theMainMenuListsItsEntriesInOrderInTheDeviceLanguage() throws Exception {
        assertEquals("ntfi", store.loadApplication().getCode());
        assertEquals(Boolean.TRUE, metaData.getValue("com.obverel.juice.addOnSeasonEnabled", Boolean.class));

        // The menu is found by its item type and loaded without extra fields; its entries are then
        // loaded with ALL_FIELDS before their translated titles are read.
        Item menu = store.loadItemByType(1010, LoadItemDescriptor.NO_ADDITIONAL_FIELDS);
        List<Integer> types = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (Item entry : store.loadItemList(menu, LoadItemDescriptor.ALL_FIELDS)) {
            types.add(entry.getType());
            titles.add(entry.getTranslatedTitle());
        }

        // Both lists are compared element by element, so the test pins order as well as
        // membership: 1019 "More" must come before 1013 "Recents", which is not the numeric order
        // of the types.
        assertEquals(Arrays.asList(1011, 1012, 1016, 1020, 1019, 1013, 1026), types);
        assertEquals(Arrays.asList("Home", "Shows", "Calendar", "Theatres", "More", "Recents", "Tour"), titles);
    }

    @Test
    public void aShowComesWithWhatItsDescriptorAsksFor() throws Exception {
        // Item 40 loaded with ALL_FIELDS carries its POI, coordinates and images. Item 41 loaded
        // with NO_ADDITIONAL_FIELDS still has a POI object, but its latitude stays null.
        Item show = store.loadItemByPk(40, LoadItemDescriptor.ALL_FIELDS);

        assertEquals("Hamlet", show.getTranslatedTitle());
        assertEquals("Central Theatre", show.getPoi().getTranslatedTitle());
        assertEquals(45.5397, show.getPoi().getLatitude(), 1e-6);
        List<Integer> images = new ArrayList<>();
        for (Image image : show.getImages()) {
            images.add(image.getPk());
        }
        assertEquals(Arrays.asList(1, 2), images);

        Item bare = store.loadItemByPk(41, LoadItemDescriptor.NO_ADDITIONAL_FIELDS);
        assertNull(bare.getPoi().getLatitude());
    }

    @Test
    public void performancesLieAheadEarliestFirstAndAreFoundByItemAndDate() throws Exception {
        List<Rerun> reruns = store.loadRerunsByItemPk(40);

        assertEquals(2, reruns.size());
        // Both performances must lie after the current time, so the test only passes while the
        // bundled dates are still in the future.
        assertTrue(reruns.get(0).getDate().after(new Date()));
        assertTrue(reruns.get(0).getDate().before(reruns.get(1).getDate()));

        // The lookup uses a fresh Date with the same millisecond value, so it matches by time
        // rather than by object identity. The same date under item 41 finds nothing, so the item
        // pk is part of the match.
        Date second = new Date(reruns.get(1).getDate().getTime());
        assertEquals(Integer.valueOf(402), store.loadRerunByItemPkAndDate(40, second).getPk());
        assertNull(store.loadRerunByItemPkAndDate(41, second));
    }

    @Test
    public void theWishListAndTheSeasonFindTheirCards() throws Exception {
        assertEquals(Integer.valueOf(41), store.loadItem("fav-item-41", LoadItemDescriptor.ALL_FIELDS).getPk());
        assertEquals(Integer.valueOf(411), store.loadRerun("fav-rerun-411").getPk());

        List<Item> cards = store.loadItemList(new Integer[] {42, 43}, LoadItemDescriptor.ALL_FIELDS);
        assertEquals(2, cards.size());
        assertEquals(2, store.loadReruns(401, 441).size());
    }

    @Test
    public void settingsAreReadByKey() throws Exception {
        assertEquals("true", store.loadSettings("ticketInAppEnabled").getValue());
        assertTrue(store.loadSettingsList().size() > 1);
    }

    @Test
    public void aDatabaseWithoutApplicationCountsAsCorrupted() {
        assertEquals(false, DatabaseManager.isDbCorrupted(store));

        // commit, unlike apply, writes the preference synchronously, so refresh sees
        // databaseVersion 9.9.9. Before the change isDbCorrupted reports false, and after the
        // refresh it reports true.
        context.getSharedPreferences("db.prefs", 0).edit().putString("databaseVersion", "9.9.9").commit();
        DatabaseManager.refresh(context, metaData);

        assertTrue(DatabaseManager.isDbCorrupted(store));
    }
}
