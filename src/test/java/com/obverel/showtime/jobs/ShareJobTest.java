/*
 * Opens Hamlet's detail, taps the toolbar share button and unpacks the chooser intent the activity
 * started. The wrapped share intent carries the title and a link whose query-less form must be the
 * local /link endpoint, and whose link parameter names the item. The chooser's replacement extras
 * give WhatsApp its own text: the show line joined to the same link.
 */
package com.obverel.showtime.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.obverel.showtime.R;
import com.obverel.showtime.app.MainActivityTestCase;

import org.junit.Test;

/** J11: the share button of a show's detail opens the share sheet with the show's dynamic link. */
public class ShareJobTest extends MainActivityTestCase {

    @Test
    public void sharingAShowSendsItsLink() throws Exception {
        launch(null);
        click("Shows");
        clickItem("Hamlet");
        screen().findViewById(R.id.toolbar_share_container).performClick();
        settle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Hamlet", share.getStringExtra(Intent.EXTRA_TITLE));
        Uri link = Uri.parse(share.getStringExtra(Intent.EXTRA_TEXT));
        // clearQuery drops the parameters, so only the scheme, host, port and path are compared.
        assertEquals("http://127.0.0.1:" + PORT + "/link", link.buildUpon().clearQuery().build().toString());
        String deepLink = link.getQueryParameter("link");
        assertTrue(deepLink, deepLink.contains("item_pk=40&"));
        String whatsApp = chooser.getBundleExtra(Intent.EXTRA_REPLACEMENT_EXTRAS).getBundle("com.whatsapp")
                .getString(Intent.EXTRA_TEXT);
        assertEquals("Hamlet - by William Shakespeare - " + link, whatsApp);
    }
}
