package com.obverel.showtime.jobs;

import static org.junit.Assert.assertTrue;

import com.obverel.showtime.app.MainActivityTestCase;

import java.util.List;

import org.junit.Test;

/** J15: a logged customer buys a show's performance and chooses seats and fares. */
public class SeatsJobTest extends MainActivityTestCase {

    @Test
    public void buyOpensTheSeatsOfThePerformance() throws Exception {
        launch(null);
        // Buy opens the seats only for a logged customer.
        signUp("seats@showtime.example");
        click("Shows");
        clickItem("Hamlet");
        List<String> seats = click("Buy");
        // The seat screen names the show and its venue above the seat map.
        assertTrue(seats.toString(), seats.contains("Hamlet") && seats.contains("Central Theatre")
                && seats.contains("Seat map"));
    }
}
