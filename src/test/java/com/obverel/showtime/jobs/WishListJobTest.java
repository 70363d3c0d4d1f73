package com.obverel.showtime.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obverel.showtime.R;
import com.obverel.showtime.app.MainActivityTestCase;

import java.util.List;

import org.junit.Test;

/** J13: a logged customer's hearts on two shows put them on the wish list of the user area. */
public class WishListJobTest extends MainActivityTestCase {

    @Test
    public void heartedShowsAreOnTheWishList() throws Exception {
        launch(null);
        signUp("wishes@showtime.example");
        // Seen once while empty, the list still shows the hearts set since.
        screen().findViewById(R.id.toolbar_profile).performClick();
        settle();
        ((android.widget.CheckBox) screen().findViewById(R.id.tos_checkbox)).setChecked(true);
        // The first opening of the profile brings the terms pop-up, which must be accepted before
        // the list is reached.
        click("Continue");
        activity.onBackPressed();
        settle();
        click("Shows");
        for (String show : new String[] {"Hamlet", "Swan Lake"}) {
            // Hamlet shows in the first list, and Swan Lake appears only once Dance is picked.
            if (find(screen(), show) == null) {
                click("Dance");
            }
            clickItem(show);
            screen().findViewById(R.id.card_detail_favourite).performClick();
            settle();
            activity.onBackPressed();
            settle();
        }
        screen().findViewById(R.id.toolbar_profile).performClick();
        List<String> wishes = settle();
        assertTrue(wishes.toString(), wishes.contains("Wish list") && wishes.contains("Hamlet"));
        android.widget.ListView list = find(screen(), android.widget.ListView.class);
        // Exactly two entries are expected: one for each heart, with no duplicates.
        assertEquals(2, list.getAdapter().getCount());
    }
}
