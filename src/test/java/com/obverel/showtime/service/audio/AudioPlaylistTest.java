/*
 * Builds an AudioPlayerManagerImpl over a three-stop playlist keyed by item pks, starts at pk 10
 * and steps through the stops. After each step it checks the current id and the title of the first
 * notification held by the shadow NotificationManager. The LinkedHashMap keeps 30, 10, 20 in
 * insertion order, which differs from numeric order, so the test shows that stepping follows
 * insertion. The onFinish callback counts the updates across all five steps.
 */
package com.obverel.showtime.service.audio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.obverel.juice.app.JuiceApplication;
import com.obverel.juice.app.JuiceApplicationComponent;
import com.obverel.showtime.service.theme.ThemeManagerImpl;
import com.obverel.showtime.vipercomponent.audioplayer.audioplayerpresenter.model.AudioPlaylist;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The tour player's playlist: next and previous follow the order of the tour's stops and wrap
 * around, and the player's notification names the stop.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AudioPlaylistTest.TourApplication.class)
public class AudioPlaylistTest {

    /** An application whose notifications open an activity, as the app's open MainActivity. */
    public static class TourApplication extends android.app.Application implements JuiceApplication {
        @Override
        public JuiceApplicationComponent getComponent() {
            // Returns null; the player's collaborators are built directly in the test.
            return null;
        }

        @Override
        public Class<?> getNotificationTargetActivity() {
            // The plain Activity class gives the player's notification an activity to open.
            return android.app.Activity.class;
        }
    }

    private final android.app.Application application = RuntimeEnvironment.getApplication();
    private int updates;

    /**
     * Every stop shares the tour name and points at a path built from its title, for example
     * /no/file/Stage.mp3.
     */
    private static AudioPlaylist stop(String title) {
        AudioPlaylist audio = new AudioPlaylist();
        audio.setName("Tour");
        audio.setTitle(title);
        audio.setAudioPath("/no/file/" + title + ".mp3");
        return audio;
    }

    private String notified() {
        NotificationManager notifications = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        return notification.extras.getString(Notification.EXTRA_TITLE);
    }

    @Test
    public void nextAndPreviousFollowTheStopsAndWrapAround() {
        AudioPlayerManager player = new AudioPlayerManagerImpl(null, null, application, null, new ThemeManagerImpl(application));
        // Keyed by the stops' item pks, in the tour's order
        Map<Integer, AudioPlaylist> playlist = new LinkedHashMap<>();
        playlist.put(30, stop("Entrance"));
        playlist.put(10, stop("Stage"));
        playlist.put(20, stop("Foyer"));
        player.setPlayList(playlist);
        player.setAudioItemToPlay(10);
        player.init();
        player.onFinish(() -> updates++);

        // From Stage, next goes to Foyer (20), the following entry in insertion order.
        player.playNext();
        assertEquals(20, player.getCurrentItemId());
        assertEquals("Foyer", notified());
        // Foyer is the last entry, so next wraps around to Entrance (30), the first.
        player.playNext();
        assertEquals(30, player.getCurrentItemId());
        assertEquals("Entrance", notified());

        // Entrance is first, so previous wraps around to Foyer, the last.
        player.playPrevious();
        assertEquals(20, player.getCurrentItemId());
        // Then Foyer steps back to Stage, and Stage steps back to Entrance.
        player.playPrevious();
        player.playPrevious();
        assertEquals(30, player.getCurrentItemId());
        assertEquals("Entrance", notified());
        // One update for each step: two calls to next and three to previous.
        assertEquals(5, updates);
    }
}
