/*
 * Walks the Shows list through its Dance and Drama groups, each of which must show its own show
 * and hide the other's. It then opens the toolbar search and types "Goldoni", which must keep The
 * Mistress of the Inn and drop Hamlet.
 */
package com.obverel.showtime.jobs;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.obverel.showtime.R;
import com.obverel.showtime.app.MainActivityTestCase;

import java.util.List;

import org.junit.Test;

/** J02: a card list's groups, its filter chips and its text search. */
public class CardListJobTest extends MainActivityTestCase {

    @Test
    public void groupsFiltersAndSearchPickTheCards() throws Exception {
        launch(null);
        click("Shows");
        assertTrue(content().contains("Hamlet"));
        List<String> dance = click("Dance");
        assertTrue("dance group " + dance, dance.contains("Swan Lake") && !dance.contains("Hamlet"));
        List<String> drama = click("Drama");
        assertTrue("drama group " + drama, drama.contains("Hamlet") && !drama.contains("Swan Lake"));
        screen().findViewById(R.id.toolbar_search_button).performClick();
        // Settles before looking up the search field, so the field is read after the tap has been
        // handled.
        settle();
        EditText search = screen().findViewById(R.id.search_widget_edit_text);
        search.setText("Goldoni");
        List<String> found = settle();
        assertTrue("search " + found, found.contains("The Mistress of the Inn") && !found.contains("Hamlet"));
    }

    /**
     * Reads only the content container, so tab and toolbar labels do not count as list content.
     */
    private List<String> content() {
        return texts(screen().findViewById(R.id.content_container));
    }
}
