/*
 * Opens About us from the more menu and comes back to the menu. It then checks that the credits
 * line is wholly visible on screen, and that a touch at its centre starts an intent to the credits
 * URL, which must answer HTTP 200.
 */
package com.obverel.showtime.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.obverel.showtime.R;
import com.obverel.showtime.app.MainActivityTestCase;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.junit.Test;

/** J06: the more menu opens its pages, and the credits. */
public class MoreMenuJobTest extends MainActivityTestCase {

    @Test
    public void moreMenuOpensItsPagesAndCredits() throws Exception {
        installBrowser();
        launch(null);
        click("More");
        List<String> page = clickItem("About us");
        assertTrue("page " + page, page.contains("About us") && !page.contains("Rate the app"));
        activity.onBackPressed();
        assertTrue(settle().contains("Rate the app"));

        View line = screen().findViewById(R.id.info_bar_credits);
        Rect shown = new Rect();
        // The visible rectangle must be as tall as the view and end within the screen, so the line
        // is neither clipped nor pushed below the bottom.
        assertTrue("credits " + shown, line.getGlobalVisibleRect(shown) && shown.height() == line.getHeight()
                && shown.bottom <= screen().getHeight());
        long time = SystemClock.uptimeMillis();
        // A down and up pair at the line's centre goes through the screen's touch dispatch, so it
        // reaches the credits line only if nothing else covers that point; performClick would
        // bypass that.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            screen().dispatchTouchEvent(MotionEvent.obtain(time, time, action, shown.centerX(), shown.centerY(), 0));
        }
        settle();
        Intent credits = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getString(R.string.credits_url), String.valueOf(credits.getData()));
        HttpURLConnection answer = (HttpURLConnection) new URL(String.valueOf(credits.getData())).openConnection();
        // Opens a real connection, so the test needs the credits address to be reachable.
        assertEquals(200, answer.getResponseCode());
    }
}
