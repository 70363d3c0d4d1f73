/*
 * Two tests on the purchase path. The first clicks through a whole sale: it opens the second seat
 * group, presses the increment control twice, sets a fare, pays through the payment page the
 * server serves, then checks the receipt, the tickets with their barcode number and image, and the
 * same tickets reached again from the user area. The second runs the ticket list interactor with
 * no active network and records whether its callback came on the main thread. Both rely on
 * CustomerJobTestCase's launch, click and settle, which return the texts on screen.
 */
package com.obverel.showtime.vipercomponent.seats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.obverel.juice.service.ticket.TicketManager;
import com.obverel.juice.store.ContentStore;
import com.obverel.showtime.R;
import com.obverel.showtime.jobs.CustomerJobTestCase;
import com.obverel.showtime.module.purchase.view.PurchaseReceiptView;
import com.obverel.showtime.vipercomponent.seats.seatsview.summary.SeatsSummaryView;
import com.obverel.showtime.vipercomponent.ticketdetail.TicketDetailView;
import com.obverel.showtime.vipercomponent.ticketlist.ticketlistinteractor.SimpleTicketListInteractorCallback;
import com.obverel.showtime.vipercomponent.ticketlist.ticketlistinteractor.TicketListInteractorImpl;
import com.obverel.showtime.vipercomponent.ticketlist.ticketlistpresenter.model.TicketListPresenterModel;

import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * A logged customer buys two seats of a performance as the app sells them: best seats and fares,
 * the summary, the payment page of the server, the receipt and the tickets with their barcodes,
 * which the user area's Tickets tab lists later.
 */
public class BuyTicketsTest extends CustomerJobTestCase {

    /**
     * "\\A" matches only at the input's start, so next returns the whole body as one token; an
     * empty body gives "".
     */
    private static String read(String url) throws Exception {
        try (InputStream in = new URL(url).openStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
        }
    }

    /**
     * Looks the fragment up by tag and returns its root view to search in.
     */
    private View view(String tag) {
        return activity.getView(tag).getView();
    }

    @Test
    public void twoSeatsAtTheirFaresArePaidAndGiveTicketsWithBarcodes() throws Exception {
        launch(null);
        signUp("buyer@ntfi.example");
        click("Shows");
        clickItem("Hamlet");
        click("Buy");
        ((android.view.ViewGroup) view(SeatsView.TAG).findViewById(R.id.group_items)).getChildAt(1).performClick();
        settle();
        View more = view(SeatsView.TAG).findViewById(R.id.increment_container);
        more.performClick();
        more.performClick();
        click("Choose fares");
        click("€ 22.00 - Ridotto");
        click("Next");
        List<String> held = click("Done");
        // The held total must be € 52.00 before the summary, and the summary repeats it.
        assertTrue(held.toString(), held.contains("€ 52.00"));

        List<String> summary = click("Go on");
        assertTrue(summary.toString(), summary.contains("€ 52.00"));
        assertTrue(summary.toString(), summary.contains("Ridotto"));
        view(SeatsSummaryView.TAG).findViewById(R.id.terms_checkbox).performClick();
        click("PAY NOW");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();

        // The customer pays on the server's page, which ends at the URL that tells the app the result
        WebView page = find(screen(), WebView.class);
        // The shadow WebView records the URL it was asked to load without fetching it, so the test
        // reads it back here.
        String payment = shadowOf(page).getLastLoadedUrl();
        // Requests the page's /pay path on the server, the step the customer takes on that page.
        read(payment + "/pay");
        // The WebView client is handed the ending URL by hand, since the shadow never navigates;
        // the app reads the result from this URL.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, payment + "/done?xpp_restat=1");
        settle();
        View receipt = view(PurchaseReceiptView.TAG);
        List<String> texts = texts(receipt);
        assertTrue(texts.toString(), texts.contains("Thank you"));
        assertTrue(texts.toString(), texts.contains("€ 22.00"));
        assertTrue(texts.toString(), find(receipt, "Central Theatre") != null);

        List<String> tickets = click("See tickets");
        assertTrue(tickets.toString(), tickets.contains("Ticket 1 of 2"));
        assertTrue(tickets.toString(), tickets.contains("A6 - Ridotto"));
        // The first ticket's page: its barcode's number under the barcode drawn from it
        String order = payment.substring(payment.lastIndexOf('/') + 1);
        // Exactly one text is the order number padded to five digits followed by eight more; for
        // order 42 that is 00042 and eight digits, thirteen in all.
        assertEquals(tickets.toString(), 1, tickets.stream()
                .filter(text -> text.matches(String.format("%05d\\d{8}", Integer.parseInt(order)))).count());
        ImageView barcode = view(TicketDetailView.TAG).findViewById(R.id.barcode_image);
        // The barcode bitmap is drawn 1000 pixels wide.
        assertEquals(1000, barcode.getDrawable().getIntrinsicWidth());

        // Later the customer finds them in the user area's Tickets tab
        activity.onBackPressed();
        activity.onBackPressed();
        openLogin();
        List<String> orders = click("Tickets");
        assertTrue(orders.toString(), orders.contains("Hamlet") && orders.contains("Central Theatre"));
        // The order's secondary button opens its tickets again.
        screen().findViewById(R.id.secondary_cta_button).performClick();
        List<String> again = settle();
        assertTrue(again.toString(), again.contains("Ticket 1 of 2") && again.contains("A6 - Ridotto"));
    }

    @Test
    public void withoutNetworkTheTicketListAnswersOnTheMainThread() throws Exception {
        launch(null);
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, code that checks connectivity sees the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // The Tickets tab's fetch: its presenter renders the answer, here the network's absence
        ContentStore content = activity.getComponent().getContentStore();
        // A copy-on-write list, since the callback could run on a thread other than the test's.
        List<Object> answers = new CopyOnWriteArrayList<>();
        new TicketListInteractorImpl(content.loadApplication(), content, activity.getComponent().getTicketManager())
                .fetchContent(new SimpleTicketListInteractorCallback() {
                    @Override
                    public void onFetchContentFinished(TicketListPresenterModel model) {
                        // Records the result code only when called on the main looper, otherwise
                        // the thread itself, so a wrong thread shows up in the assertion message.
                        answers.add(Looper.myLooper() == Looper.getMainLooper() ? model.getResultCode() : Thread.currentThread());
                    }
                });
        // Drains pending work so the callback has run before the check.
        settle();
        // Exactly one answer, NETWORK_NOT_AVAILABLE, and it came on the main thread.
        assertEquals(List.of(TicketManager.ResultCode.NETWORK_NOT_AVAILABLE), answers);
    }
}
