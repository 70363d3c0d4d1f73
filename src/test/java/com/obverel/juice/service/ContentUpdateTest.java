/*
 * Runs the application's content manager against a local JuiceServer that offers a chosen version
 * and zip, and records the status codes the manager publishes, in order. The helper starts the
 * server on a free port, points the application at it, makes async tasks run inline and drains the
 * main looper, so when it returns the check and any download and unpack have finished. tearDown
 * stops the server and resets the shared AsyncTask and DatabaseManager state, so the next test
 * starts from the bundled database.
 */
package com.obverel.juice.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obverel.juice.manager.DatabaseManager;
import com.obverel.juice.manager.DatabaseVersion;
import com.obverel.juice.service.content.ContentManager;
import com.obverel.juice.service.content.ContentManager.StatusCode;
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
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The content update against the stand-in server: its version file is read, and a newer
 * version's zip is downloaded, unpacked and opened.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerTestApplication.class)
public class ContentUpdateTest {

    private final ServerTestApplication application = (ServerTestApplication) RuntimeEnvironment.getApplication();
    /**
     * The observer appends here in the order the manager reports; both tests compare the whole
     * list, so a missing or extra notification fails them.
     */
    private final List<StatusCode> codes = new ArrayList<>();
    private JuiceServer server;

    @After
    public void tearDown() {
        server.stop();
        // Clears the executor override the helper installed, so later tests get the default
        // executor.
        ShadowPausedAsyncTask.reset();
        DatabaseManager.release();
    }

    /** The app's content manager, started on its bundled database, checks for an update. */
    private void checkForUpdateWhenTheServerOffers(String version) throws Exception {
        // Port 0 lets the server choose a free port, read back on the next line; the version
        // string is what the server reports as current.
        server = JuiceServer.start(0, new File("target/assets/content.zip"), version);
        ServerTestApplication.sServicePort = server.getPort();
        // Each AsyncTask runs on the calling thread, so the looper idle below sees every result
        // the update posts.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ContentManager manager = application.getContentManager();
        manager.registerContentObserver((observable, code) -> codes.add((StatusCode) code));
        manager.checkForUpdate();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theBundledVersionIsUpToDate() throws Exception {
        // Same version as the bundled database, so nothing is downloaded and only UP_TO_DATE is
        // reported.
        checkForUpdateWhenTheServerOffers("1.0.0");

        assertEquals(Arrays.asList(StatusCode.UP_TO_DATE), codes);
    }

    @Test
    public void aNewerVersionIsDownloadedUnpackedAndOpened() throws Exception {
        checkForUpdateWhenTheServerOffers("1.1.0");

        assertEquals(Arrays.asList(StatusCode.UPDATE_STARTED, StatusCode.UPDATE_FINISHED), codes);
        // The new version, the versioned database file name and the open database must all agree;
        // the application code is then read from the new content.
        assertEquals("1.1.0", DatabaseVersion.local(application).getVersion());
        assertTrue(application.getDatabasePath("content1.1.0.sqlite").isFile());
        assertEquals("content1.1.0.sqlite", DatabaseManager.getDbName(application));
        assertEquals("ntfi", application.getContentStore().loadApplication().getCode());
    }
}
