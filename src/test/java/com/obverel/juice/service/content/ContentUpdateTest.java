package com.obverel.juice.service.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.obverel.juice.app.LocalServerApplication;
import com.obverel.juice.manager.DatabaseManager;
import com.obverel.juice.manager.DatabaseVersion;
import com.obverel.juice.manager.ManagerFactory;
import com.obverel.juice.service.content.ContentManager.StatusCode;
import com.obverel.juice.service.metadata.LocalServerMetaData;
import com.obverel.juice.store.ContentStore;
import com.obverel.juice.store.ContentStoreImpl;
import com.obverel.stubs.server.JuiceServer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The content update against the replacement server: its version file is read, and a newer
 * version's zip is downloaded, unpacked and opened.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class ContentUpdateTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ContentStore store = new ContentStoreImpl();
    private final List<StatusCode> codes = new ArrayList<>();
    private JuiceServer server;

    @After
    public void stop() {
        server.stop();
        DatabaseManager.release();
    }

    /** Starts the app's content manager on its bundled database and checks for an update. */
    private void checkForUpdateWhenTheServerOffers(String version, StatusCode last) throws Exception {
        server = JuiceServer.start(0, new File("target/assets/content.zip"), version);
        LocalServerMetaData.port = server.getPort();
        ContentManagerImpl manager = new ContentManagerImpl(context, store, ManagerFactory.getInstance().getMetaData());
        manager.registerContentObserver((observable, code) -> codes.add((StatusCode) code));
        manager.checkForUpdate();
        long end = System.currentTimeMillis() + 10000;
        while (!codes.contains(last) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void theBundledVersionIsUpToDate() throws Exception {
        checkForUpdateWhenTheServerOffers("1.0.0", StatusCode.UP_TO_DATE);

        assertEquals(Arrays.asList(StatusCode.UP_TO_DATE), codes);
    }

    @Test
    public void aNewerVersionIsDownloadedUnpackedAndOpened() throws Exception {
        checkForUpdateWhenTheServerOffers("1.1.0", StatusCode.UPDATE_FINISHED);

        assertEquals(Arrays.asList(StatusCode.UPDATE_STARTED, StatusCode.UPDATE_FINISHED), codes);
        assertEquals("1.1.0", DatabaseVersion.local(context).getVersion());
        assertTrue(context.getDatabasePath("content1.1.0sqlite").isFile());
        assertEquals("content1.1.0sqlite", DatabaseManager.getDbName(context));
        assertEquals("ntfi", store.loadApplication().getCode());
    }
}
