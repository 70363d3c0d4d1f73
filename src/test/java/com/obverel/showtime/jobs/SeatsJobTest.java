package com.obverel.showtime.jobs;

import static org.junit.Assert.assertTrue;

import android.os.AsyncTask;

import com.obverel.showtime.app.MainActivityTestCase;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** J15: a logged customer buys a show's performance and chooses seats and fares. */
public class SeatsJobTest extends MainActivityTestCase {

    @Test
    public void buyOpensTheSeatsOfThePerformance() throws Exception {
        launch(null);
        signUp("seats@showtime.example");
        click("Shows");
        clickItem("Hamlet");
        List<String> seats = click("Buy");
        assertTrue(seats.toString(), seats.contains("Hamlet") && seats.contains("Central Theatre")
                && seats.contains("Seat map"));
    }

    @Test
    public void goingBackBeforeTheDatesAreCheckedLeavesTheList() throws Exception {
        // The plain card detail, which this application code gets, checks the dates that Buy opens.
        serveContent(database -> database.execSQL("UPDATE ZAPPLICATION SET ZCODE = ?", new Object[] {"showtime"}));
        launch(null);
        signUp("dates@showtime.example");
        click("Shows");
        clickItem("Hamlet");
        server.stop();
        // The check's failure comes back only once the customer has gone back to the list.
        List<Runnable> held = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        click("Buy");
        activity.onBackPressed();
        settle();
        ShadowPausedAsyncTask.overrideExecutor(null);
        held.forEach(AsyncTask.THREAD_POOL_EXECUTOR::execute);
        List<String> list = settle();
        assertTrue(list.toString(), list.contains("Hamlet") && list.contains("Drama"));
    }
}
