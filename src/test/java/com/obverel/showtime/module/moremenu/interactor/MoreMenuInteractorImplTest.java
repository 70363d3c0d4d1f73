/*
 * Builds the content stack by hand over the bundled database, makes an interactor whose only
 * non-null argument is the MetaData, and makes AsyncTask work run inline. It then fetches the More
 * menu content. Because tasks run as soon as they are submitted, only the main looper needs idling
 * for the callback to set the result field. The test checks the title, the menu entries in order
 * as pk, type and title, and the social links; the emailSocialUrl entry must also come back
 * through fetchSocialUrl.
 */
package com.obverel.showtime.module.moremenu.interactor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.obverel.juice.manager.DatabaseManager;
import com.obverel.juice.model.Item;
import com.obverel.juice.service.content.ContentManagerImpl;
import com.obverel.juice.service.metadata.MetaDataImpl;
import com.obverel.juice.store.ContentStoreImpl;
import com.obverel.showtime.common.presenter.model.InfoBarSocialPresenterModel;
import com.obverel.showtime.module.moremenu.presenter.model.MoreMenuItemPresenterModel;
import com.obverel.showtime.module.moremenu.presenter.model.MoreMenuPresenterModel;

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
 * The more menu of the bundled content: its entries in order, with the type that routes each.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MoreMenuInteractorImplTest {

    private MoreMenuInteractor interactor;
    /**
     * Set by the fetchContent callback and null until the main looper runs that callback.
     */
    private MoreMenuPresenterModel result;

    @Before
    public void startWithTheBundledDatabase() {
        Context context = RuntimeEnvironment.getApplication();
        ContentStoreImpl store = new ContentStoreImpl();
        MetaDataImpl metaData = new MetaDataImpl(context, store);
        // The reference is dropped, so this object is built only for what its constructor does to
        // the shared store and metadata.
        new ContentManagerImpl(context, store, metaData);
        interactor = new MoreMenuInteractorImpl(null, metaData, null);
        // Runs each AsyncTask body on the calling thread, so its background work finishes inside
        // fetchContent.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void release() {
        // Resetting the executor and releasing the database keep this test's override and open
        // database out of the next test.
        ShadowPausedAsyncTask.reset();
        DatabaseManager.release();
    }

    @Test
    public void theEntriesAreTheMoreMenuItemsInOrderAndTheLinksComeFromTheSettings() {
        interactor.fetchContent(fetchContentResult -> result = fetchContentResult.getContent());
        // Runs the pending main-thread work, through which the callback sets the result.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("More", result.getTitle());
        List<String> entries = new ArrayList<>();
        for (MoreMenuItemPresenterModel entry : result.getItemPresenterModels()) {
            Item item = entry.getItem();
            entries.add(item.getPk() + ":" + item.getType() + ":" + item.getTranslatedTitle());
        }
        // 1021 venue map, 1022 page, 1024 review of the theatre, 1025 review of the app.
        assertEquals(Arrays.asList("50:1021:Theatre map", "51:1022:About us",
                "52:1024:Review the theatre", "53:1025:Rate the app"), entries);

        List<InfoBarSocialPresenterModel> links = result.getSocialPresenterModels();
        // Links are read by position: the first is the Facebook key, which has no URL in the
        // settings, and the sixth is the e-mail key.
        assertEquals("fbSocialUrl", links.get(0).getKey());
        assertNull(links.get(0).getUrl());
        assertEquals("emailSocialUrl", links.get(5).getKey());
        assertEquals("info@showtime.example", links.get(5).getUrl());
        assertEquals("info@showtime.example", interactor.fetchSocialUrl("emailSocialUrl"));
    }
}
