/*
 * Registers a system chooser activity with the package manager shadow, signs up and walks two
 * purchase paths. Buy on the season tickets opens PurchaseWebView, whose web view URL is checked.
 * Book on Swan Lake, reached through the Dance filter, starts a chooser that wraps an
 * ACTION_SENDTO e-mail. The mail's address, subject and body are checked, the body by pattern
 * because its date and time vary.
 */
package com.obverel.showtime.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.webkit.WebView;

import com.obverel.showtime.R;
import com.obverel.showtime.app.MainActivityTestCase;
import com.obverel.showtime.vipercomponent.purchaseweb.PurchaseWebView;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/** J17: Buy opens the card's web shop in the app; Book without a web page writes the booking e-mail. */
public class WebShopJobTest extends MainActivityTestCase {

    @Test
    public void buyOpensTheWebShopAndBookWritesTheBookingEmail() throws Exception {
        // The system's app chooser, through which the e-mail goes
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // The chooser component gets an ACTION_CHOOSER filter in the default category, the
        // category that implicit activity starts carry, so the chooser intent can match it.
        ComponentName chooser = new ComponentName("android", "Chooser");
        IntentFilter filter = new IntentFilter(Intent.ACTION_CHOOSER);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        packages.addActivityIfNotPresent(chooser);
        packages.addIntentFilterForActivity(chooser, filter);
        launch(null);
        signUp("shop@showtime.example");

        clickItem("Season tickets");
        List<String> shop = click("Buy");
        // The web view is reached through the view of the fragment registered under
        // PurchaseWebView.TAG.
        WebView page = activity.getView(PurchaseWebView.TAG).getView().findViewById(R.id.web_view);
        assertEquals("http://127.0.0.1:18080/shop/11", page.getUrl());
        assertTrue(shop.toString(), shop.contains("Tickets"));
        click("Close");
        activity.onBackPressed();

        click("Shows");
        click("Dance");
        clickItem("Swan Lake");
        click("Book");
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertArrayEquals(new String[] {"biglietteria@showtime.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Booking request for Swan Lake", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        // (?s) lets .* span newlines; the middle must hold lines shaped like "Date: two digits/two
        // digits/four digits" and "Time: two digits:two digits".
        assertTrue(body, body.matches("(?s).*\nShow: Swan Lake\nDate: \\d\\d/\\d\\d/\\d{4}\nTime: \\d\\d:\\d\\d\n.*"));
    }
}
