/*
 * Drives the ticket flow against the server. The first test buys one ticket by zone and fare,
 * pays, and reads the order's tickets back. The second reserves a seat, checks that the seat map
 * then shows it as unavailable, and checks that a second reservation of the same seat fails. Every
 * manager call is followed by idle(), and its result is read from got, so the steps depend on
 * running in order. Tickets name their zone, fare and seat only through provider ids copied from
 * the metadata the server returned.
 */
package com.obverel.juice.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obverel.juice.model.Fare;
import com.obverel.juice.model.Order;
import com.obverel.juice.model.Rerun;
import com.obverel.juice.model.Seat;
import com.obverel.juice.model.SeatMap;
import com.obverel.juice.model.Ticket;
import com.obverel.juice.model.Transaction;
import com.obverel.juice.model.Zone;
import com.obverel.juice.service.ticket.SimpleTicketManagerCallback;
import com.obverel.juice.service.ticket.TicketManager;
import com.obverel.juice.service.ticket.TicketManagerImpl;
import com.obverel.juice.service.ticket.TicketWebServiceImpl;
import com.obverel.juice.service.ticket.TransactionOrder;

import java.util.HashMap;

import org.junit.Test;

public class TicketJobsTest extends JuiceServerTestCase {

    @Test
    public void aPaidOrderGivesBackItsTickets() throws Exception {
        signUp("cid@ntfi.example");
        TicketManager tickets = new TicketManagerImpl(application,
                new TicketWebServiceImpl(contentStore, customerStore), customerStore, contentStore);
        Rerun rerun = contentStore.loadRerun(411);
        tickets.getZones(rerun, new SimpleTicketManagerCallback() {
            @Override
            public void onGetZonesFinished(Zone[] zones, TicketManager.ResultCode code, String message) {
                // Only the first zone is kept for the rest of the test.
                got.put("zone", zones[0]);
            }
        });
        idle();
        // One ticket of the first zone at its first fare, as the best-seats screen asks for it
        Zone zone = (Zone) got.get("zone");
        Fare fare = zone.getFares().get(0);
        Ticket ticket = new Ticket();
        // A fresh map is set first, because the ids are then added through getMetadata().
        ticket.setMetadata(new HashMap<>());
        // Zone and fare are named only by the provider ids found in the metadata the server sent
        // with the zones.
        ticket.getMetadata().put("providerZoneId", zone.getMetadata().get("providerId"));
        ticket.getMetadata().put("providerFareId", fare.getMetadata().get("providerId"));
        tickets.insertTransaction(rerun, new Ticket[] {ticket}, new SimpleTicketManagerCallback() {
            @Override
            public void onInsertTransactionFinished(Transaction transaction, TicketManager.ResultCode code, String message) {
                got.put("transaction", transaction);
            }
        });
        idle();
        Order order = new Order();
        order.setItem(rerun.getItem());
        // The order wraps the single transaction just inserted and names the rerun's item.
        order.setTransactions(new Transaction[] {(Transaction) got.get("transaction")});
        tickets.insertOrder(order, new SimpleTicketManagerCallback() {
            @Override
            public void onInsertOrderFinished(Order order, TicketManager.ResultCode code, String message) {
                got.put("order", order);
            }
        });
        idle();
        Order inserted = (Order) got.get("order");
        // The customer pays on the payment page
        read(inserted.getPaymentUrl() + "/pay");
        // The tickets are requested after the pay request, so the order is paid by then.
        tickets.getOrderTickets(inserted, new SimpleTicketManagerCallback() {
            @Override
            public void onGetOrderTicketsFinished(TransactionOrder order, TicketManager.ResultCode code, String message) {
                got.put("tickets", order);
            }
        });
        idle();

        TransactionOrder paid = (TransactionOrder) got.get("tickets");
        // The paid order comes back under the inserted order's key and for the same rerun.
        assertEquals(inserted.getPk().intValue(), paid.getPk());
        assertEquals(rerun.getPk(), paid.getRerun().getPk());
        Ticket bought = paid.getTransactions()[0].getTickets()[0];
        assertEquals(fare.getName(), bought.getFareName());
        // The barcode, which also serves as the failure message, must be made only of digits, and
        // "" fails because \d+ needs at least one.
        assertTrue(bought.getBarcode(), bought.getBarcode().matches("\\d+"));
    }

    @Test
    public void aTransactionReservesTheSeatThatItNamesOnTheSeatMap() throws Exception {
        // This test has no signUp; the seat map and the transaction calls run here without a
        // logged-in customer.
        TicketManager tickets = new TicketManagerImpl(application,
                new TicketWebServiceImpl(contentStore, customerStore), customerStore, contentStore);
        Rerun rerun = contentStore.loadRerun(401);
        // Takes the first seat on the map, which has to start out available.
        Seat seat = seatMap(tickets, rerun).getSeats()[0];
        assertEquals(Seat.Status.AVAILABLE.value, seat.getStatus());

        Transaction transaction = insertTransaction(tickets, rerun, seat);
        assertEquals(seat.getName(), transaction.getTickets()[0].getSeatName());
        // The map is fetched again, and only the entry with the reserved seat's name is checked.
        for (Seat after : seatMap(tickets, rerun).getSeats()) {
            if (after.getName().equals(seat.getName())) {
                assertEquals(Seat.Status.UNAVAILABLE.value, after.getStatus());
            }
        }
        // The seat is held: a second transaction can't take it
        assertNull(insertTransaction(tickets, rerun, seat));
        // code is read from got, where the second insert's callback just wrote it; the refused
        // insert gives GENERIC_ERROR along with a null transaction.
        assertEquals(TicketManager.ResultCode.GENERIC_ERROR, got.get("code"));
    }

    /**
     * got is shared, so the "seatMap" key is overwritten on each call and the value read back is
     * the one from the latest callback.
     */
    private SeatMap seatMap(TicketManager tickets, Rerun rerun) {
        tickets.getSeatMap(rerun, new SimpleTicketManagerCallback() {
            @Override
            public void onGetSeatMapFinished(SeatMap seatMap, TicketManager.ResultCode code, String message) {
                got.put("seatMap", seatMap);
            }
        });
        idle();
        return (SeatMap) got.get("seatMap");
    }

    /** One ticket for the seat at its first fare, as the seat map screen asks for it. */
    private Transaction insertTransaction(TicketManager tickets, Rerun rerun, Seat seat) {
        Ticket ticket = new Ticket();
        ticket.setMetadata(new HashMap<>());
        ticket.getMetadata().put("providerSeatId", seat.getMetadata().get("providerId"));
        // Seat fares are read as an array here, while zone fares are read as a list in the test
        // above.
        ticket.getMetadata().put("providerFareId", seat.getFares()[0].getMetadata().get("providerId"));
        // The zone comes from the seat's own metadata under providerZoneId, not from a Zone
        // object.
        ticket.getMetadata().put("providerZoneId", seat.getMetadata().get("providerZoneId"));
        tickets.insertTransaction(rerun, new Ticket[] {ticket}, new SimpleTicketManagerCallback() {
            @Override
            public void onInsertTransactionFinished(Transaction transaction, TicketManager.ResultCode code, String message) {
                got.put("seatTransaction", transaction);
                got.put("code", code);
            }
        });
        idle();
        // Returns null when the insert fails, which the second call in the seat test relies on.
        return (Transaction) got.get("seatTransaction");
    }
}
