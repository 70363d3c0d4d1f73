package com.obverel.showtime.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.obverel.showtime.R;
import com.obverel.showtime.app.MainActivityTestCase;

import java.util.List;

import org.junit.Test;

/** J10: a tap on the picture of a show's detail opens the gallery of all its pictures. */
public class CardMediaJobTest extends MainActivityTestCase {

    @Test
    public void theDetailPictureOpensTheGallery() throws Exception {
        launch(null);
        click("Shows");
        clickItem("Hamlet");
        ViewPager pictures = screen().findViewById(R.id.viewPager);
        find(pictures, ImageView.class).performClick();
        List<String> gallery = settle();
        ViewPager pager = screen().findViewById(R.id.gallery);
        assertTrue(gallery.toString(), gallery.contains("1") && gallery.contains("2"));
        assertEquals(2, pager.getAdapter().getCount());
    }
}
