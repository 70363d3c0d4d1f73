package com.obverel.juice.service.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.obverel.juice.app.LocalServerApplication;
import com.obverel.juice.manager.DatabaseManager;
import com.obverel.juice.manager.ManagerFactory;
import com.obverel.juice.model.Rerun;
import com.obverel.juice.model.Seat;
import com.obverel.juice.model.SeatMap;
import com.obverel.juice.model.Ticket;
import com.obverel.juice.model.Transaction;
import com.obverel.juice.service.content.ContentManagerImpl;
import com.obverel.juice.service.metadata.LocalServerMetaData;
import com.obverel.juice.store.ContentStore;
import com.obverel.juice.store.ContentStoreImpl;
import com.obverel.juice.store.CustomerStore;
import com.obverel.juice.store.CustomerStoreImpl;
import com.obverel.stubs.server.JuiceServer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Seats through the app's ticket manager and web service against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class TicketManagerImplTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ContentStore store = new ContentStoreImpl();
    private JuiceServer server;
    private TicketManager manager;
    private Object received;
    private TicketManager.ResultCode code;

    @Before
    public void start() throws Exception {
        server = JuiceServer.start(0, new File("target/assets/content.zip"), JuiceServer.DEFAULT_VERSION);
        LocalServerMetaData.port = server.getPort();
        new ContentManagerImpl(context, store, ManagerFactory.getInstance().getMetaData());
        CustomerStore customers = new CustomerStoreImpl(context);
        manager = new TicketManagerImpl(context, new TicketWebServiceImpl(store, customers), customers, store);
    }

    @After
    public void stop() {
        server.stop();
        DatabaseManager.release();
    }

    @Test
    public void aTransactionReservesTheSeatThatItNames() throws Exception {
        Rerun rerun = store.loadRerun(401);
        Seat seat = seatMap(rerun).getSeats()[0];
        assertEquals(Seat.Status.AVAILABLE.value, seat.getStatus());

        Transaction transaction = insertTransaction(rerun, seat);
        assertEquals(TicketManager.ResultCode.OK, code);
        assertEquals(seat.getName(), transaction.getTickets()[0].getSeatName());
        assertEquals(Seat.Status.UNAVAILABLE.value, seatNamed(seatMap(rerun), seat.getName()).getStatus());

        assertNull(insertTransaction(rerun, seat));
        assertEquals(TicketManager.ResultCode.GENERIC_ERROR, code);
    }

    private SeatMap seatMap(Rerun rerun) throws InterruptedException {
        code = null;
        manager.getSeatMap(rerun, new SimpleTicketManagerCallback() {
            @Override
            public void onGetSeatMapFinished(SeatMap seatMap, TicketManager.ResultCode resultCode, String message) {
                finish(seatMap, resultCode);
            }
        });
        return (SeatMap) await();
    }

    /** Reserves one seat at its first fare, as the seat map screen does. */
    private Transaction insertTransaction(Rerun rerun, Seat seat) throws InterruptedException {
        Map<String, Object> metadata = new HashMap<>();
        metadata.put("providerSeatId", seat.getMetadata().get("providerId"));
        metadata.put("providerFareId", seat.getFares()[0].getMetadata().get("providerId"));
        metadata.put("providerZoneId", seat.getMetadata().get("providerZoneId"));
        Ticket ticket = new Ticket();
        ticket.setMetadata(metadata);
        code = null;
        manager.insertTransaction(rerun, new Ticket[] {ticket}, new SimpleTicketManagerCallback() {
            @Override
            public void onInsertTransactionFinished(Transaction transaction, TicketManager.ResultCode resultCode, String message) {
                finish(transaction, resultCode);
            }
        });
        return (Transaction) await();
    }

    private static Seat seatNamed(SeatMap seatMap, String name) {
        for (Seat seat : seatMap.getSeats()) {
            if (seat.getName().equals(name)) {
                return seat;
            }
        }
        throw new AssertionError("No seat " + name);
    }

    private void finish(Object result, TicketManager.ResultCode resultCode) {
        received = result;
        code = resultCode;
    }

    private Object await() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (code == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return received;
    }
}
