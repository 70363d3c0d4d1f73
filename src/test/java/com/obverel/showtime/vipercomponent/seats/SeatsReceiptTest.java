/*
 * Signs up a customer, loads rerun 401, fetches the best seats for its item and date, holds two
 * transactions in separate zones, and orders them through the seats interactor. It then fetches
 * the venue of the ordered item and builds the purchase receipt for a paid and for a failed
 * payment. Each asynchronous call stores its result in the shared `got` map and is followed by
 * `idle()` before the result is read. The rerun field ties the steps together, so order() must run
 * before hold() and receipt() can use the rerun's date.
 */
package com.obverel.showtime.vipercomponent.seats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obverel.juice.model.Order;
import com.obverel.juice.model.Poi;
import com.obverel.juice.model.Rerun;
import com.obverel.juice.model.Ticket;
import com.obverel.juice.model.Transaction;
import com.obverel.juice.model.Zone;
import com.obverel.juice.service.JuiceServerTestCase;
import com.obverel.juice.service.ticket.TicketManager;
import com.obverel.juice.service.ticket.TicketManagerImpl;
import com.obverel.juice.service.ticket.TicketWebServiceImpl;
import com.obverel.showtime.module.purchase.SimplePurchaseInteractorCallbackImpl;
import com.obverel.showtime.module.purchase.interactor.PurchaseInteractorImpl;
import com.obverel.showtime.module.purchase.view.model.PurchaseReceiptSeatViewModel;
import com.obverel.showtime.module.purchase.view.model.PurchaseReceiptViewModel;
import com.obverel.showtime.module.purchase.view.model.PurchaseViewModelFactoryImpl;
import com.obverel.showtime.service.resource.ResourceManagerImpl;
import com.obverel.showtime.service.theme.ThemeManagerImpl;
import com.obverel.showtime.service.viewmodel.ViewModelConfigurationManagerImpl;
import com.obverel.showtime.vipercomponent.seats.seatsinteractor.SeatsInteractorImpl;
import com.obverel.showtime.vipercomponent.seats.seatspresenter.model.TransactionPresenterModel;
import com.obverel.showtime.vipercomponent.seats.seatspresenter.model.ZonesPresenterModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

/**
 * Best seats held as transactions through the seats interactor and ordered, then the receipt of
 * the purchase screen, against the stand-in server.
 */
public class SeatsReceiptTest extends JuiceServerTestCase {

    /**
     * Set in order() and read by hold() and receipt(), which both need the rerun's date.
     */
    private Rerun rerun;

    /** Two tickets of the first zone at both fares, then one of the second zone, and the order. */
    private Order order(String email, Transaction[] held) throws Exception {
        signUp(email);
        TicketManager tickets = new TicketManagerImpl(application, new TicketWebServiceImpl(contentStore, customerStore), customerStore, contentStore);
        // Only the ticket manager and the content store are given; the third dependency is null in
        // this test.
        SeatsInteractorImpl seats = new SeatsInteractorImpl(tickets, contentStore, null);
        rerun = contentStore.loadRerun(401);
        int itemPk = rerun.getItem().getPk();
        seats.fetchBestSeats(itemPk, rerun.getDate(), new SimpleSeatsInteractorCallback() {
            @Override
            public void onFetchBestSeatsFinished(ZonesPresenterModel zones) {
                got.put("zones", zones);
            }
        });
        idle();
        ZonesPresenterModel zones = (ZonesPresenterModel) got.get("zones");
        // held[0] gets two tickets in the first zone, at fare indexes 0 and 1; held[1] gets one
        // ticket in the second zone, at fare index 1. Both are written into the caller's array so
        // that the test can compare them with the receipt.
        held[0] = hold(seats, itemPk, zones.getZones().get(0).getZone(), 0, 1);
        held[1] = hold(seats, itemPk, zones.getZones().get(1).getZone(), 1);
        // As the pay button sends them: seat map transactions first, then the zones' ones
        List<Transaction> ordered = Arrays.asList(held[1], held[0]);
        // The total of 67 is the sum of the three prices that the receipt shows later: 30.00 +
        // 22.00 + 15.00.
        seats.insertOrder(itemPk, ordered, new BigDecimal("67"), new SimpleSeatsInteractorCallback() {
            @Override
            public void onInsertOrderFinished(Order order, TicketManager.ResultCode code, String message) {
                got.put("order", order);
            }
        });
        idle();
        Order order = (Order) got.get("order");
        // The returned order's transactions are replaced with the list that was sent, held[1]
        // first; the receipt is built from this order.
        order.setTransactions(ordered.toArray(new Transaction[0]));
        return order;
    }

    /**
     * Builds one ticket per given fare index of the zone, each tagged with the zone's and the
     * fare's "providerId" metadata, and holds them as one transaction at the rerun's date.
     */
    private Transaction hold(SeatsInteractorImpl seats, int itemPk, Zone zone, int... fares) {
        List<Ticket> zoneTickets = new ArrayList<>();
        for (int fare : fares) {
            Ticket ticket = new Ticket();
            ticket.setMetadata(new HashMap<>());
            ticket.getMetadata().put("providerZoneId", zone.getMetadata().get("providerId"));
            ticket.getMetadata().put("providerFareId", zone.getFares().get(fare).getMetadata().get("providerId"));
            zoneTickets.add(ticket);
        }
        seats.insertTransaction(itemPk, rerun.getDate(), zoneTickets, new SimpleSeatsInteractorCallback() {
            @Override
            public void onInsertTransactionFinished(TransactionPresenterModel transaction) {
                got.put("transaction", transaction);
            }
        });
        idle();
        TransactionPresenterModel held = (TransactionPresenterModel) got.get("transaction");
        // Fails right here if the hold is refused, rather than later on a null transaction or on
        // an empty receipt.
        assertEquals(TicketManager.ResultCode.OK, held.getResultCode());
        return held.getTransaction();
    }

    /**
     * Fetches the location of the ordered item first, so that the Poi is available in `got` when
     * the factory builds the receipt.
     */
    private PurchaseReceiptViewModel receipt(boolean paid, Order order) {
        new PurchaseInteractorImpl(contentStore.loadApplication(), contentStore, null)
                .fetchLocation(order.getItem(), "sht", new SimplePurchaseInteractorCallbackImpl() {
                    @Override
                    public void onFetchLocationFinished(Poi poi) {
                        got.put("poi", poi);
                    }
                });
        idle();
        ResourceManagerImpl resources = new ResourceManagerImpl(application);
        PurchaseViewModelFactoryImpl factory = new PurchaseViewModelFactoryImpl(resources,
                new ThemeManagerImpl(application), new ViewModelConfigurationManagerImpl(resources));
        // The same order and Poi serve both the paid and the failed receipt; only the first
        // argument differs between the two calls.
        return factory.create(paid, order, rerun.getDate(), (Poi) got.get("poi"), true);
    }

    @Test
    public void theReceiptListsTheTicketsOfEachTransactionInTheOrderTheyWereHeld() throws Exception {
        Transaction[] held = new Transaction[2];
        Order order = order("receipt@ntfi.example", held);

        PurchaseReceiptViewModel receipt = receipt(true, order);

        assertEquals(order.getPk().intValue(), receipt.getOrderId());
        assertTrue(receipt.canShowLocationInfo());
        assertEquals("Central Theatre", receipt.getLocationName());
        // There are two seat groups, one per transaction.
        assertEquals(2, receipt.getSeatViewModels().size());
        List<PurchaseReceiptSeatViewModel> first = receipt.getSeatViewModels().get(0).getSeatViewModelList();
        List<PurchaseReceiptSeatViewModel> second = receipt.getSeatViewModels().get(1).getSeatViewModelList();
        // Although the order's array lists held[1] first, the first group holds held[0]'s two
        // tickets; the receipt therefore follows the order in which the tickets were held, not the
        // array.
        assertEquals(2, first.size());
        // The seat name comes from the held transaction itself, so the test does not depend on
        // which seat the server assigned.
        assertEquals(held[0].getTickets()[0].getSeatName(), first.get(0).getName());
        assertEquals("Intero", first.get(0).getFare());
        // Prices are shown with a euro sign and two decimals; the first group's two fares give
        // 30.00 and 22.00.
        assertEquals("€ 30.00", first.get(0).getPrice());
        assertEquals("€ 22.00", first.get(1).getPrice());
        assertEquals(1, second.size());
        assertEquals("€ 15.00", second.get(0).getPrice());

        // A failed payment shows neither the time nor the venue
        PurchaseReceiptViewModel failed = receipt(false, order);
        // With paid set to false, the time is null and the venue is hidden, even though the same
        // Poi was fetched.
        assertFalse(failed.isPaymentOk());
        assertNull(failed.getTime());
        assertFalse(failed.canShowLocationInfo());
    }
}
