/*
 * Turns advertising on in the served content with a five-second tick and two adverts, then
 * launches the app. It checks that the banner first opens the first advertiser's page and, after
 * five seconds of main-looper time, the second's. openAdvert is the shared step: it finds the
 * banner image inside the fragment that the activity keeps under "AdvertisingView" and taps it. It
 * then reads the URL that the opened page's web view loaded and closes the page.
 */
package com.obverel.showtime.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.obverel.showtime.R;
import com.obverel.showtime.app.MainActivityTestCase;

import java.time.Duration;
import java.util.List;

import org.junit.Test;

/**
 * J36: with advertising switched on in the content, the banner above the main menu shows the
 * content's adverts in turn, and a tap opens the shown advertiser's page.
 */
public class AdvertisingJobTest extends MainActivityTestCase {

    /**
     * Base URL of the advert images on the local server at PORT; each advert's ZIMAGEURL adds a
     * file name to it.
     */
    private static final String IMAGES = "http://127.0.0.1:" + PORT + "/images/ntfi/advertising/";

    /** Taps the banner, returns the page that opens, and closes it. */
    private String openAdvert() throws InterruptedException {
        View banner = ((Fragment) activity.getView("AdvertisingView")).getView().findViewById(R.id.image);
        // A null drawable means no advert image was loaded, so the tap would hit an empty banner.
        assertTrue("the banner shows", banner.isShown() && ((ImageView) banner).getDrawable() != null);
        banner.performClick();
        List<String> texts = settle();
        assertTrue(texts.toString(), texts.contains("Sponsor"));
        // The opened page is identified by the last URL its web view loaded, not by screen text.
        String url = shadowOf(find(screen(), WebView.class)).getLastLoadedUrl();
        click("Close");
        return url;
    }

    @Test
    public void bannersTakeTurnsAndOpenTheirAdvertisersPages() throws Exception {
        serveContent(database -> {
            ContentValues on = new ContentValues();
            on.put("ZVALUE", "true");
            database.update("ZSETTING", on, "ZKEY = ?", new String[] {"advertisingEnabled"});
            insert(database, "ZSETTING", "Z_PK", 361, "ZAPPLICATION", 1, "ZKEY", "advertisingTickSecs", "ZVALUE", 5);
            insert(database, "ZADVERTISING", "Z_PK", 1, "ZAPPLICATION", 1, "ZIMAGEURL", IMAGES + "1.png",
                    "ZSITEURL", "http://127.0.0.1:" + PORT + "/advertiser/one");
            insert(database, "ZADVERTISING", "Z_PK", 2, "ZAPPLICATION", 1, "ZIMAGEURL", IMAGES + "2.png",
                    "ZSITEURL", "http://127.0.0.1:" + PORT + "/advertiser/two");
        });
        launch(null);

        assertEquals("http://127.0.0.1:" + PORT + "/advertiser/one", openAdvert());
        // Five seconds equals the advertisingTickSecs of 5 inserted above, so the banner moves on
        // by exactly one advert; change both values together.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        settle();
        assertEquals("http://127.0.0.1:" + PORT + "/advertiser/two", openAdvert());
    }
}
