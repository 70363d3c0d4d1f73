/*
 * Exercises the Tour tab's audio guide with Robolectric's shadow media player and the local
 * content server. The first test downloads a stop's audio on demand and plays it. It then builds
 * the foreground notification service from the intent the app started and follows the Next action
 * to the second stop. The second test restarts the server with an updated content package and
 * checks that the offered download stores each file byte for byte. Players are tracked through a
 * create listener, and the last one created is taken as the current player.
 */
package com.obverel.showtime.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.obverel.showtime.R;
import com.obverel.showtime.app.MainActivityTestCase;
import com.obverel.showtime.service.audio.AudioPlayerNotificationService;
import com.obverel.stubs.server.JuiceServer;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** J34 and J35: the audio guide of the Tour tab, and its media downloaded for offline use. */
public class TourJobTest extends MainActivityTestCase {

    /**
     * The same file URI is used both to register media info and to compare a player's data source,
     * so both must be built by this method.
     */
    private static DataSource audio(String name) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        return DataSource.toDataSource(app, Uri.fromFile(new File(app.getFilesDir(), "audio/" + name)));
    }

    /** Runs the main looper for a while: a playing player's clock never lets the screen settle. */
    private static void run(long millis) throws InterruptedException {
        // The loop steps in 100 ms, so 3000 gives 30 steps, and a value that is not a multiple
        // rounds up: 250 runs three steps. Each step advances the looper's clock and also sleeps
        // for real, which gives other threads wall-clock time.
        for (long run = 0; run < millis; run += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    private static Notification startService(Intent intent) {
        // Robolectric does not run a service when the app starts one, so the service is built here
        // from the captured intent; startCommand passes flags 0 and start id 1.
        AudioPlayerNotificationService service = Robolectric.buildService(AudioPlayerNotificationService.class, intent)
                .create().startCommand(0, 1).get();
        return shadowOf(service).getLastForegroundNotification();
    }

    @Test
    public void aStopPlaysItsAudioAndTheNotificationMovesToTheNext() throws Exception {
        // The tour detail's audio row is the plain card detail's, which this application code gets.
        serveContent(database -> {
            database.execSQL("UPDATE ZAPPLICATION SET ZCODE = ?", new Object[] {"showtime"});
            // The first stop's audio carries its own URL, which the app code does not change.
            database.execSQL("UPDATE ZAUDIOTRANSLATION SET ZURL = ? WHERE Z_PK = ?",
                    new Object[] {"http://127.0.0.1:" + PORT + "/audio/ntfi/en/341.mp3", 341});
        });
        android.app.Application app = RuntimeEnvironment.getApplication();
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // Each track is ten minutes long with no preparation delay, so it is already playing, and
        // still playing, after the three-second runs.
        ShadowMediaPlayer.addMediaInfo(audio("341.mp3"), new ShadowMediaPlayer.MediaInfo(600000, 0));
        ShadowMediaPlayer.addMediaInfo(audio("342.mp3"), new ShadowMediaPlayer.MediaInfo(600000, 0));

        launch(null);
        List<String> stops = click("Tour");
        assertTrue(stops.toString(), stops.containsAll(Arrays.asList("The foyer", "The main hall")));
        clickItem("The foyer");
        assertTrue("without its files the guide offers them first", click("Welcome to the foyer").contains("Audio guide"));
        // No player is created until the offered files have been accepted.
        assertTrue(players.isEmpty());
        click("OK");
        assertTrue(new File(app.getFilesDir(), "audio/341.mp3").exists());
        ((View) find(screen(), "Welcome to the foyer").getParent()).performClick();
        run(3000);
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(players.size() - 1).getState());
        assertEquals(audio("341.mp3"), players.get(players.size() - 1).getDataSource());
        assertTrue(texts(screen()).toString(), texts(screen()).contains("More info"));

        Intent started = shadowOf(app).getNextStartedService();
        // Other services may start first, so intents are skipped until the one whose action is
        // foreground_service.
        while (!"foreground_service".equals(started.getAction())) {
            started = shadowOf(app).getNextStartedService();
        }
        Notification notification = startService(started);
        assertEquals("Welcome to the foyer", notification.extras.getString(Notification.EXTRA_TITLE));
        List<String> controls = new ArrayList<>();
        for (Notification.Action action : notification.actions) {
            controls.add(action.title.toString());
        }
        assertEquals(Arrays.asList("Previous", "Pause", "Next"), controls);

        // actions[2] is Next, by the order asserted above, and its pending intent's saved intent
        // is fed to a fresh service.
        startService(shadowOf(notification.actions[2].actionIntent).getSavedIntent());
        run(3000);
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(players.size() - 1).getState());
        assertEquals(audio("342.mp3"), players.get(players.size() - 1).getDataSource());
        assertTrue(texts(screen()).toString(), texts(screen()).contains("Under the stage lights"));
    }

    @Test
    public void aContentUpdateOffersTheTourMediaAndStoresThem() throws Exception {
        server.stop();
        // The server restarts on the same port serving version 1.0.1 of the package, so the launch
        // below meets a content update that offers the tour media.
        server = JuiceServer.start(PORT, new File("target/assets/content.zip"), "1.0.1");
        launch(null);
        List<String> popUp = texts(screen());
        assertTrue(popUp.toString(), popUp.contains("Download its files now (0 MB) to listen to it offline."));
        for (int id : new int[] {R.id.primary_cta_button, R.id.secondary_cta_button}) {
            TextView button = screen().findViewById(id);
            // Each call-to-action button's text colour must differ from its plain background
            // colour, and its foreground must react to state such as a press.
            assertNotEquals(button.getCurrentTextColor(), ((ColorDrawable) button.getBackground()).getColor());
            assertTrue(button.getForeground().isStateful());
        }
        assertFalse(click("OK").contains("Audio guide"));

        File files = RuntimeEnvironment.getApplication().getFilesDir();
        String[][] stored = {{"audio/341.mp3", "/audio/ntfi/en/341.mp3"}, {"audio/342.mp3", "/audio/ntfi/en/342.mp3"},
                {"image/344.png", "/images/ntfi/344.png"}};
        for (String[] file : stored) {
            try (InputStream served = new URL("http://127.0.0.1:" + PORT + file[1]).openStream()) {
                // Each stored file must match, byte for byte, what the server serves at its path.
                assertArrayEquals(file[0], served.readAllBytes(), Files.readAllBytes(new File(files, file[0]).toPath()));
            }
        }
        // Only the two tracks may sit in the audio folder.
        assertEquals(2, new File(files, "audio").list().length);
    }
}
