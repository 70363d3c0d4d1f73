/*
 * Launches MainActivity with view intents, first for links in the app's own scheme and then for an
 * http link, and reads the visible texts through the helpers of MainActivityTestCase to see which
 * screen opened.
 */
package com.obverel.showtime.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.obverel.showtime.R;
import com.obverel.showtime.app.MainActivity;
import com.obverel.showtime.app.MainActivityTestCase;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J12: a shared link with the item's pk opens the app on that card. */
public class DeepLinkJobTest extends MainActivityTestCase {

    @Test
    public void aSharedLinkOpensItsCard() throws Exception {
        android.app.Application context = RuntimeEnvironment.getApplication();
        // The card for item pk 41 is expected to show its title and its venue.
        Uri link = Uri.parse(context.getString(R.string.app_scheme) + "://card?item_pk=41");
        Intent intent = new Intent(Intent.ACTION_VIEW, link, context, MainActivity.class);
        // As a browser sends it: the app consumes only intents with extras
        intent.putExtra("com.android.browser.application_id", "com.android.browser");
        launch(intent);
        List<String> detail = texts(screen());
        assertTrue(detail.toString(), detail.contains("The Mistress of the Inn") && detail.contains("Park Theatre"));

        // A shared http link resolves to the app, not only to a browser.
        Intent shared = new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1:18080/juicews/socialCardByPk?item_pk=43"))
                .addCategory(Intent.CATEGORY_BROWSABLE).putExtra("com.android.browser.application_id", "com.android.browser");
        // Asks the package manager which activity handles a browsable http view intent, so the
        // test fails if the app's intent filter does not claim it.
        ResolveInfo app = context.getPackageManager().resolveActivity(shared, 0);
        assertEquals(MainActivity.class.getName(), app.activityInfo.name);
        // The resolved intent is made explicit so that launch starts the activity the package
        // manager picked.
        launch(shared.setClassName(app.activityInfo.packageName, app.activityInfo.name));
        assertTrue(texts(screen()).toString(), texts(screen()).contains("Winter concert"));
    }

    @Test
    public void aLinkWhosePkIsNoNumberOpensTheHomeScreen() throws Exception {
        android.app.Application context = RuntimeEnvironment.getApplication();
        // A pk that is not a number opens no card; the home screen's texts show instead.
        Uri link = Uri.parse(context.getString(R.string.app_scheme) + "://card?item_pk=abc");
        launch(new Intent(Intent.ACTION_VIEW, link, context, MainActivity.class)
                .putExtra("com.android.browser.application_id", "com.android.browser"));
        List<String> home = texts(screen());
        assertTrue(home.toString(), home.contains("Shows") && home.contains("Welcome"));
    }
}
