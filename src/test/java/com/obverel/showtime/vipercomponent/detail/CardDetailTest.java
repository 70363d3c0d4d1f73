package com.obverel.showtime.vipercomponent.detail;

import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.obverel.showtime.R;
import com.obverel.showtime.app.MainActivityTestCase;

import java.util.List;

import org.junit.Test;

/**
 * A show's card detail, opened from the shows tab as a user opens it.
 */
public class CardDetailTest extends MainActivityTestCase {

    private List<String> open(String card) throws InterruptedException {
        ListView list = find(screen().findViewById(R.id.content_container), ListView.class);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), card) != null) {
                int position = list.getFirstVisiblePosition() + i;
                list.performItemClick(list.getChildAt(i), position, list.getAdapter().getItemId(position));
            }
        }
        return settle();
    }

    @Test
    public void aShowsDetailGivesItsNextPerformanceAndVenueWhoseMapItOpens() throws Exception {
        launch(null);
        click("Shows");

        List<String> detail = open("Hamlet");
        assertTrue(detail.toString(), detail.contains("Hamlet"));
        assertTrue(detail.toString(), detail.contains("by William Shakespeare"));
        assertTrue(detail.toString(), detail.contains("Central Theatre"));
        // The next of its two performances, both at 19:00
        assertTrue(detail.toString(), detail.stream().anyMatch(text -> text.matches("\\w+ \\d{1,2} \\w+ \\d{4}, 19:00")));
        assertTrue(detail.toString(), detail.contains("Buy"));

        List<String> map = click("Map");
        assertTrue(map.toString(), map.contains("Corso Zanardelli 9"));
    }
}
