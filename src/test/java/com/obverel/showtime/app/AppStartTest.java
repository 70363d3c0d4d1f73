/*
 * Launches MainActivity through MainActivityTestCase and writes a PNG of the settled screen. It
 * then prints the screen's texts and checks that the main menu holds five expected entries and
 * that the first shown list in the content container holds the Welcome and Season tickets cards.
 */
package com.obverel.showtime.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import com.obverel.showtime.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;

/**
 * The start: MainActivity launched as the launcher launches it. When the screen has settled it is
 * written to target/app-start.png and its texts are printed.
 */
public class AppStartTest extends MainActivityTestCase {

    @Test
    public void startShowsTheMainMenuAndTheFirstTabFromTheContent() throws Exception {
        launch(null);
        View screen = screen();
        List<String> texts = texts(screen);

        // The decor view is drawn into an ARGB_8888 bitmap of its own size; the quality argument
        // 100 has no effect because PNG is lossless.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/app-start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png.getAbsolutePath() + "; texts on screen:");
        for (String text : texts) {
            System.out.println("  " + text);
        }

        // texts only collects views that are shown and lie on screen, so an entry scrolled out of
        // view would count as missing. The checks use contains, so order is not tested.
        List<String> menu = texts(screen.findViewById(R.id.main_menu_container));
        for (String item : new String[] {"Home", "Shows", "Calendar", "Theatres", "More"}) {
            assertTrue(item + " in " + menu, menu.contains(item));
        }
        // find returns the first shown ListView in depth-first order under the container, or null
        // if there is none.
        ListView list = find(screen.findViewById(R.id.content_container), ListView.class);
        assertNotNull("a list in the first tab", list);
        List<String> cards = texts(list);
        for (String card : new String[] {"Welcome", "Season tickets"}) {
            assertTrue(card + " in " + cards, cards.contains(card));
        }
    }
}
