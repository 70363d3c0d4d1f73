package com.obverel.showtime.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.obverel.showtime.R;
import com.obverel.stubs.server.JuiceServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the replacement server on the manifest's port, the manifest's Application, and
 * MainActivity launched as the launcher launches it. When the screen has settled it is written to
 * target/app-start.png and its texts are printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {

    /** The manifest's servicePort and remotePort. */
    private static final int PORT = 18080;
    private static final long SETTLE_MILLIS = 30000;

    @Test
    public void startShowsTheMainMenuAndTheFirstTabFromTheContent() throws Exception {
        JuiceServer server = JuiceServer.start(PORT, new File("target/assets/content.zip"), JuiceServer.DEFAULT_VERSION);
        try {
            android.app.Application context = RuntimeEnvironment.getApplication();
            // A device on which location is allowed: the consent pop-up of a first start, a job of
            // its own, would cover the screen.
            shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION);
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
            View screen = activity.getWindow().getDecorView();
            List<String> texts = settle(screen);

            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            File png = new File("target/app-start.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen written to " + png.getAbsolutePath() + "; texts on screen:");
            for (String text : texts) {
                System.out.println("  " + text);
            }

            List<String> menu = texts(screen.findViewById(R.id.main_menu_container));
            for (String item : new String[] {"Home", "Shows", "Calendar", "Theatres", "More"}) {
                assertTrue(item + " in " + menu, menu.contains(item));
            }
            ListView list = findList(screen.findViewById(R.id.content_container));
            assertTrue("a list in the first tab", list != null);
            List<String> cards = texts(list);
            for (String card : new String[] {"Welcome", "Season tickets"}) {
                assertTrue(card + " in " + cards, cards.contains(card));
            }
        } finally {
            server.stop();
        }
    }

    /**
     * Runs the main looper, background work included, until the texts on screen have not changed
     * for a second, or for at most SETTLE_MILLIS.
     */
    private static List<String> settle(View screen) throws InterruptedException {
        List<String> texts = texts(screen);
        long end = System.currentTimeMillis() + SETTLE_MILLIS;
        int unchanged = 0;
        while (unchanged < 10 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            List<String> now = texts(screen);
            unchanged = now.equals(texts) ? unchanged + 1 : 0;
            texts = now;
        }
        return texts;
    }

    /** The texts of the TextViews that are shown and lie on screen, in drawing order. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view == null || !view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    private static ListView findList(View view) {
        if (view instanceof ListView && view.isShown()) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = findList(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }
}
