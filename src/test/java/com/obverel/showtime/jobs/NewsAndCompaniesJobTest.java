/*
 * Runs the app under the application code named after the TUTTODANZA theme template, under which
 * News is the first tab. One test checks that News lists posts newest first, each followed by its
 * date. The other adds a two-level tree of regions and companies, then checks that Companies
 * filters by region while Theatres lists no company. serveAsNewsApplication is the shared setup:
 * it rewrites the code first, then lets the test add its own rows.
 */
package com.obverel.showtime.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.obverel.showtime.app.MainActivityTestCase;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.stubs.server.JuiceServer;

import java.io.File;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;

/**
 * J04 and J05: under the application code that the code gives news and companies to (its theme
 * template bears the same name), the main menu is News, Shows and Companies.
 */
public class NewsAndCompaniesJobTest extends MainActivityTestCase {

    /** Serves the content under that application code, with the given rows added. */
    private File serveAsNewsApplication(Consumer<SQLiteDatabase> rows) throws Exception {
        return serveContent(database -> {
            ContentValues code = new ContentValues();
            code.put("ZCODE", ThemeManager.Template.TUTTODANZA.getName());
            // A null where clause rewrites ZCODE on every ZAPPLICATION row.
            database.update("ZAPPLICATION", code, null, null);
            // Runs after the code change, so the test's rows go into the already switched content.
            rows.accept(database);
        });
    }

    @Test
    public void newsListsThePostsThatTheContentNamesNewestFirst() throws Exception {
        File zip = serveAsNewsApplication(database -> { });
        // The app fetches the posts that its content names (a show's extra3) with a content update.
        server.stop();
        server = JuiceServer.start(PORT, zip, "1.2.0");
        launch(null);
        List<String> texts = texts(screen());

        // The first text on the screen is the News label, so News comes first.
        assertEquals(texts.toString(), "News", texts.get(0));
        int newer = texts.indexOf("Workshops & classes");
        int older = texts.indexOf("The new season opens");
        assertTrue(texts.toString(), newer > 0 && older > newer);
        // The text right after each post title is its date, so "15 Oct" belongs to the newer post
        // and "01 Sep" to the older one.
        assertEquals("15 Oct", texts.get(newer + 1));
        assertEquals("01 Sep", texts.get(older + 1));
    }

    @Test
    public void companiesListsTheCompaniesByRegionAndTheTheatres() throws Exception {
        serveAsNewsApplication(database -> {
            // Root of the tree: regions point to it through ZITEM, and companies point to their
            // region.
            insert(database, "ZITEM", "Z_PK", 3400, "ZTYPE", 34000, "ZORDERNUM", 1);
            String[][] items = {{"3401", "3400", "Lombardy"}, {"3402", "3400", "Campania"},
                    {"3411", "3401", "North Dance Company"}, {"3412", "3401", "Lake Ballet"},
                    {"3421", "3402", "Gulf Dance Theatre"}};
            for (String[] item : items) {
                // ZORDERNUM equals the primary key, so items sort in key order; for example,
                // Lombardy (3401) comes before Campania (3402).
                insert(database, "ZITEM", "Z_PK", item[0], "ZTYPE", 0, "ZITEM", item[1], "ZORDERNUM", item[0]);
                insert(database, "ZITEMTRANSLATION", "Z_PK", item[0], "ZITEM", item[0], "ZLANG", "en", "ZTITLE", item[2]);
            }
        });
        launch(null);

        List<String> texts = click("Companies");
        assertTrue(texts.toString(), texts.containsAll(List.of("All", "Lombardy", "Campania", "North Dance Company")));
        texts = click("Campania");
        assertTrue(texts.toString(), texts.contains("Gulf Dance Theatre") && !texts.contains("North Dance Company"));
        texts = click("Theatres");
        assertTrue(texts.toString(), texts.contains("Central Theatre"));
        assertFalse(texts.toString(), texts.contains("Gulf Dance Theatre"));
    }
}
