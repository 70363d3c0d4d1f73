package com.obverel.showtime.vipercomponent.seats.seatsviewmodelfactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.obverel.juice.manager.LocaleManager;
import com.obverel.juice.model.Fare;
import com.obverel.juice.model.Ticket;
import com.obverel.juice.model.Transaction;
import com.obverel.juice.model.Zone;
import com.obverel.juice.service.ticket.TicketManager;
import com.obverel.showtime.service.resource.ResourceManagerImpl;
import com.obverel.showtime.service.theme.ThemeManagerImpl;
import com.obverel.showtime.service.viewmodel.ViewModelConfigurationManagerImpl;
import com.obverel.showtime.vipercomponent.seats.seatspresenter.model.SeatsFooterPresenterModel;
import com.obverel.showtime.vipercomponent.seats.seatspresenter.model.TransactionPresenterModel;
import com.obverel.showtime.vipercomponent.seats.seatsview.model.SeatsFooterViewModel;
import com.obverel.showtime.vipercomponent.seats.seatsview.model.popup.SeatsChooseFareViewModel;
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
 * What the seats screen shows of the chosen seats: the fares offered for each ticket, the tickets
 * held by transaction, and the footer's count and total.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SeatsViewModelFactoryTest {

    private SeatsViewModelFactoryImpl factory;

    @Before
    public void createTheFactory() {
        // The languages that the content database gives at its opening
        LocaleManager.setMultiLanguageSupport(new String[] {"en", "it"}, "en");
        ResourceManagerImpl resources = new ResourceManagerImpl(RuntimeEnvironment.getApplication());
        factory = new SeatsViewModelFactoryImpl(resources, new ViewModelConfigurationManagerImpl(resources),
                new ThemeManagerImpl(RuntimeEnvironment.getApplication()));
    }

    private static Fare fare(String name, int cents) {
        Fare fare = new Fare();
        fare.setName(name);
        fare.setDescription(name + " price");
        fare.setTotalPrice(cents);
        return fare;
    }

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
    public void eachTicketOfAZoneOffersTheZonesFaresWithTheFirstChosen() {
        Zone zone = new Zone();
        zone.setName("Stalls");
        zone.setFares(Arrays.asList(fare("Full", 3000), fare("Reduced", 2250)));

        SeatsChooseFareViewModel popup = factory.create(zone, 3);

        assertEquals("Sector Stalls", popup.getTitle());
        assertEquals(3, popup.getTicketsNumber());
        assertEquals(3, popup.getItemViewModels().size());
        assertEquals("€ 30.00 - Full", popup.getItemViewModels().get(2).get(0).getName());
        assertEquals("€ 22.50 - Reduced", popup.getItemViewModels().get(2).get(1).getName());
        assertTrue(popup.getItemViewModels().get(0).get(0).isSelected());
        assertFalse(popup.getItemViewModels().get(0).get(1).isSelected());
        // The tickets' pages share one list of fares
        assertSame(popup.getItemViewModels().get(0), popup.getItemViewModels().get(1));
    }

    @Test
    public void theSummaryListsEveryTicketByTransactionAndTheFooterTheirTotal() {
        List<SummaryZoneViewModel> zones = new ArrayList<>(factory.create(Arrays.asList(held(7, 2250), held(3, 3000, 2250)))
                .getZoneViewModels());
        zones = factory.sort(zones).getZoneViewModels();

        assertEquals(Integer.valueOf(3), zones.get(0).getId());
        assertEquals(2, zones.get(0).getSeatViewModels().size());
        assertEquals("€ 30.00", zones.get(0).getSeatViewModels().get(0).getPrice());
        assertEquals("Reduced", zones.get(0).getSeatViewModels().get(1).getFare());
        assertEquals(1, zones.get(1).getSeatViewModels().size());

        SeatsFooterViewModel footer = factory.create(new SeatsFooterPresenterModel(3, 7500));
        assertEquals(3, footer.getCheckoutCount());
        assertEquals("€ 75.00", footer.getTotalPrice());
        assertTrue(footer.isCheckoutButtonEnabled());
        assertFalse(factory.create(new SeatsFooterPresenterModel(0, 0)).isCheckoutButtonEnabled());
    }
}
