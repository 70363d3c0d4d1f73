package com.obverel.showtime.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.obverel.showtime.R;
import com.obverel.showtime.app.MainActivityTestCase;
import com.obverel.showtime.vipercomponent.detail.carddetailview.WebViewJavascriptBridge;

import java.util.List;

import org.junit.Test;

/**
 * J10: a tap on the picture of a show's detail opens the gallery of all its pictures; a video in
 * the detail's text plays on the web (no video app here).
 */
public class CardMediaJobTest extends MainActivityTestCase {

    @Test
    public void theDetailPictureOpensTheGalleryAndItsTextAVideo() throws Exception {
        launch(null);
        click("Shows");
        clickItem("Hamlet");
        ViewPager pictures = screen().findViewById(R.id.viewPager);
        // The first ImageView in the detail's pager is the shown picture; tapping it opens the
        // gallery.
        find(pictures, ImageView.class).performClick();
        List<String> gallery = settle();
        ViewPager pager = screen().findViewById(R.id.gallery);
        // The page labels and an adapter count of 2 show that the gallery holds every picture of
        // the show, not only the tapped one.
        assertTrue(gallery.toString(), gallery.contains("1") && gallery.contains("2"));
        assertEquals(2, pager.getAdapter().getCount());

        // Closing the gallery returns to the detail, whose body web view holds the bridge.
        click(activity.getString(R.string.common_close));
        // As the description's script calls it, on the web view's thread
        WebView text = screen().findViewById(R.id.body);
        // "showtime" is the name under which the bridge is registered on the web view.
        WebViewJavascriptBridge bridge = (WebViewJavascriptBridge) shadowOf(text).getJavascriptInterface("showtime");
        Thread page = new Thread(() -> bridge.playVideo("hamlet-trailer", true));
        page.start();
        // Join first, then settle, so work the bridge posts to the main looper runs before the
        // check.
        page.join();
        settle();
        // With no video app installed, the video opens as a VIEW intent on a web URL built from
        // the video id.
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("https://www.youtube.com/watch?v=hamlet-trailer", video.getDataString());
    }
}
