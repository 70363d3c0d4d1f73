/*
 * Plays out the season card journeys on a signed-up customer: buying the card in the web shop,
 * choosing shows on the choice screen, the alerts that follow, and a booking whose show is missing
 * from the content. The helpers run in a fixed order. holdTheSeasonCard leaves the Season tab
 * open, and the tests then open the choice, confirm two shows with chooseTwoShows and read the
 * adapters and texts of the views the activity finds by tag.
 */
package com.obverel.showtime.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.obverel.juice.model.Item;
import com.obverel.juice.service.season.SimpleSeasonManagerCallback;
import com.obverel.showtime.R;
import com.obverel.showtime.app.Application;
import com.obverel.showtime.vipercomponent.purchaseweb.PurchaseWebView;
import com.obverel.showtime.vipercomponent.season.seasonview.SeasonChoiceViewImpl;
import com.obverel.showtime.vipercomponent.season.seasonview.SeasonListViewImpl;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

/** J19 and J20: the season card, bought in the web shop, its shows chosen, and their alerts. */
public class SeasonJobTest extends CustomerJobTestCase {

    /**
     * Fetches the body of the given URL as UTF-8 text; it is used to hand the shop page its own
     * HTML.
     */
    private static String read(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Returns the Android view of the component the activity holds under the given tag.
     */
    private View view(String tag) {
        return activity.getView(tag).getView();
    }

    /**
     * Buys the season card in the server's web shop (the test hands the app's page script the
     * shop's order page and, after paying, the page that completes it), then opens the user
     * area's Season tab.
     */
    private void holdTheSeasonCard(String email) throws Exception {
        launch(null);
        signUp(email);
        clickItem("Season tickets");
        click("Buy");
        WebView shop = view(PurchaseWebView.TAG).findViewById(R.id.web_view);
        // The page script's bridge is taken from the WebView under the name "purchase". Its report
        // method is called by reflection, with setAccessible set, in place of the page's own call.
        Object page = shadowOf(shop).getJavascriptInterface("purchase");
        Method report = page.getClass().getMethod("onProcessHtmlFinished", String.class, String.class);
        report.setAccessible(true);
        report.invoke(page, shop.getUrl(), read(shop.getUrl()));
        settle();
        // Asks the WebViewClient to handle the URL with "/done" appended, as the page would after
        // paying, so the next report covers the page that completes the order.
        shadowOf(shop).getWebViewClient().shouldOverrideUrlLoading(shop, shop.getUrl() + "/done");
        report.invoke(page, shop.getUrl(), read(shop.getUrl()));
        settle();
        click("Close");
        // Backs out of the shop, then opens the user area and its Season tab.
        activity.onBackPressed();
        openLogin();
        click("Season");
    }

    /** Adds the first two shows of the open choice and confirms them. */
    private void chooseTwoShows() throws Exception {
        ListView choice = view(SeasonChoiceViewImpl.TAG).findViewById(R.id.list);
        for (int position = 0; position < 2; position++) {
            // Clicks the first two visible rows by position, settling after each so every pick is
            // handled before the next one.
            choice.performItemClick(choice.getChildAt(position), position, position);
            settle();
        }
        // The bottom button confirms the picks.
        view(SeasonChoiceViewImpl.TAG).findViewById(R.id.bottom_button).performClick();
        settle();
    }

    @Test
    public void chosenShowsAreBookedOnTheSeasonCard() throws Exception {
        holdTheSeasonCard("season@showtime.example");
        click("Add shows");
        // With no show picked, Confirm does nothing
        List<String> choice = click("Confirm");
        assertTrue(choice.toString(), choice.contains("Confirm") && choice.contains("Choose the shows of your season card."
                + " For help write to abbonamenti@showtime.example."));
        // Each of the five shows once
        assertEquals(5, ((ListView) view(SeasonChoiceViewImpl.TAG).findViewById(R.id.list)).getAdapter().getCount());
        chooseTwoShows();
        // After confirming, a dialog states the number of chosen shows.
        List<String> reminder = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(reminder.toString(), reminder.contains(
                "You chose 2 shows. The booking is confirmed by e-mail from abbonamenti@showtime.example."));
        ListView booked = view(SeasonListViewImpl.TAG).findViewById(R.id.season_list);
        // The season list then holds exactly the two chosen shows.
        assertEquals(2, booked.getAdapter().getCount());
        assertTrue(texts(booked).toString(), texts(booked).contains("Hamlet"));
    }

    @Test
    public void bookedShowsAlertAnHourBeforeAndOpenTheSeasonTab() throws Exception {
        holdTheSeasonCard("alerts@showtime.example");
        click("Add shows");
        chooseTwoShows();
        Context context = RuntimeEnvironment.getApplication();
        List<ShadowAlarmManager.ScheduledAlarm> alarms =
                shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
        // One alarm for each chosen show.
        assertEquals(2, alarms.size());
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            Date show = (Date) intent.getSerializableExtra("SEASON_DATE");
            // Each alarm fires 60 * 60000 = 3,600,000 ms, one hour, before the show date carried
            // in its intent.
            assertEquals(show.getTime() - 60 * 60000, alarm.getTriggerAtMs());
            // Sends each alarm's intent as a broadcast instead of waiting for its trigger time.
            context.sendBroadcast(intent);
        }
        settle();

        List<Notification> notifications = shadowOf((NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // One notification for each broadcast alarm.
        assertEquals(2, notifications.size());
        assertTrue(shadowOf(notifications.get(0)).getContentText().toString().startsWith("Choose your show for "));
        // Opening the first notification's content intent shows the season list with the card and
        // a booked show.
        launch(shadowOf(notifications.get(0).contentIntent).getSavedIntent());
        List<String> season = texts(view(SeasonListViewImpl.TAG));
        assertTrue(season.toString(), season.contains("Season tickets") && season.contains("Hamlet"));
    }

    @Test
    public void aBookedShowThatTheContentLacksIsLeftOutOfTheList() throws Exception {
        // The served content loses item 44 before the app starts.
        serveContent(database -> database.execSQL("DELETE FROM ZITEM WHERE Z_PK = ?", new Object[] {44}));
        holdTheSeasonCard("missing@showtime.example");
        // The server still books the show that the content no longer holds
        Item missing = new Item();
        missing.setPk(44);
        ((Application) RuntimeEnvironment.getApplication()).getComponent().getSeasonManager()
                .insertSeasonBookingItem(missing, new SimpleSeasonManagerCallback() { });
        settle();
        click("Add shows");
        chooseTwoShows();
        ListView booked = view(SeasonListViewImpl.TAG).findViewById(R.id.season_list);
        // The list still counts only the two chosen shows; the booking for item 44 is left out.
        assertEquals(2, booked.getAdapter().getCount());
        assertTrue(texts(booked).toString(), texts(booked).contains("Hamlet"));
    }
}
