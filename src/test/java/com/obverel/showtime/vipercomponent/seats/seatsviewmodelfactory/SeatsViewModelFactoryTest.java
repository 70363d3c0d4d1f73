/*
 * Builds a SeatsViewModelFactoryImpl under Robolectric, with a plain Application, and checks two
 * things: the seats summary of two transactions made from ticket prices in cents, and the checkout
 * footer with and without tickets. The factory is rebuilt before each test, after the supported
 * languages have been set.
 */
package com.obverel.showtime.vipercomponent.seats.seatsviewmodelfactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obverel.juice.manager.LocaleManager;
import com.obverel.juice.model.Ticket;
import com.obverel.juice.model.Transaction;
import com.obverel.juice.service.ticket.TicketManager;
import com.obverel.showtime.service.resource.ResourceManagerImpl;
import com.obverel.showtime.service.theme.ThemeManagerImpl;
import com.obverel.showtime.service.viewmodel.ViewModelConfigurationManagerImpl;
import com.obverel.showtime.vipercomponent.seats.seatspresenter.model.SeatsFooterPresenterModel;
import com.obverel.showtime.vipercomponent.seats.seatspresenter.model.TransactionPresenterModel;
import com.obverel.showtime.vipercomponent.seats.seatsview.model.SeatsFooterViewModel;
import com.obverel.showtime.vipercomponent.seats.seatsview.model.summary.SummaryZoneViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The seats summary of several transactions, in the order they were held, and the footer with
 * and without tickets.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SeatsViewModelFactoryTest {

    /**
     * Recreated by createTheFactory before each test.
     */
    private SeatsViewModelFactoryImpl factory;

    @Before
    public void createTheFactory() {
        // The languages that the content database gives at its opening
        LocaleManager.setMultiLanguageSupport(new String[] {"en", "it"}, "en");
        ResourceManagerImpl resources = new ResourceManagerImpl(RuntimeEnvironment.getApplication());
        factory = new SeatsViewModelFactoryImpl(resources, new ViewModelConfigurationManagerImpl(resources),
                new ThemeManagerImpl(RuntimeEnvironment.getApplication()));
    }

    /**
     * Builds an OK transaction with the given pk and one ticket per price in cents; seats are
     * named by position, and only 3000 gets the "Full" fare. For example, held(3, 3000, 2250)
     * gives A1 at Full 3000 and A2 at Reduced 2250.
     */
    private static TransactionPresenterModel held(int pk, int... cents) {
        List<Ticket> tickets = new ArrayList<>();
        for (int price : cents) {
            Ticket ticket = new Ticket();
            ticket.setSeatName("A" + (tickets.size() + 1));
            ticket.setFareName(price == 3000 ? "Full" : "Reduced");
            ticket.setPrice(price);
            tickets.add(ticket);
        }
        Transaction transaction = new Transaction();
        transaction.setPk(pk);
        transaction.setTickets(tickets.toArray(new Ticket[0]));
        return new TransactionPresenterModel(transaction, TicketManager.ResultCode.OK, null);
    }

    @Test
    public void theSummaryListsEveryTicketByTransactionAndTheFooterTheirTotal() {
        // Transaction 7 is passed first and transaction 3 second; the zone list is copied into a
        // new ArrayList before it is handed to sort.
        List<SummaryZoneViewModel> zones = new ArrayList<>(factory.create(Arrays.asList(held(7, 2250), held(3, 3000, 2250)))
                .getZoneViewModels());
        zones = factory.sort(zones).getZoneViewModels();

        // After sort, the transaction with pk 3 comes first, even though it was passed second.
        assertEquals(Integer.valueOf(3), zones.get(0).getId());
        assertEquals(2, zones.get(0).getSeatViewModels().size());
        // A price of 3000 cents is shown as "€ 30.00".
        assertEquals("€ 30.00", zones.get(0).getSeatViewModels().get(0).getPrice());
        assertEquals("Reduced", zones.get(0).getSeatViewModels().get(1).getFare());
        assertEquals(1, zones.get(1).getSeatViewModels().size());

        // The footer model gives 3 tickets and 7500 cents, the same sum as 2250 + 3000 + 2250;
        // this is shown as "€ 75.00".
        SeatsFooterViewModel footer = factory.create(new SeatsFooterPresenterModel(3, 7500));
        assertEquals(3, footer.getCheckoutCount());
        assertEquals("€ 75.00", footer.getTotalPrice());
        assertTrue(footer.isCheckoutButtonEnabled());
        // With no tickets, checkout is disabled.
        assertFalse(factory.create(new SeatsFooterPresenterModel(0, 0)).isCheckoutButtonEnabled());
    }
}
