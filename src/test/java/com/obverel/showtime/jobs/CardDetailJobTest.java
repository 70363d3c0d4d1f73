/*
 * Opens the Shows list and checks that it lists Hamlet and the Drama group, then taps Hamlet and
 * checks that the detail carries its author line, the Buy button text and the Central Theatre
 * venue.
 */
package com.obverel.showtime.jobs;

import static org.junit.Assert.assertTrue;

import com.obverel.showtime.app.MainActivityTestCase;

import java.util.List;

import org.junit.Test;

/** J09: a show opened from the Shows list shows its detail. */
public class CardDetailJobTest extends MainActivityTestCase {

    @Test
    public void aShowFromTheListOpensItsDetail() throws Exception {
        launch(null);
        List<String> list = click("Shows");
        assertTrue(list.toString(), list.contains("Hamlet") && list.contains("Drama"));
        clickItem("Hamlet");
        List<String> detail = texts(screen());
        assertTrue(detail.toString(), detail.contains("by William Shakespeare") && detail.contains("Buy"));
        assertTrue(detail.toString(), detail.contains("Central Theatre"));
    }
}
