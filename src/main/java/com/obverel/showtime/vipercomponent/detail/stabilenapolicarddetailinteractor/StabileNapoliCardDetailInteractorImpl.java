package com.obverel.showtime.vipercomponent.detail.stabilenapolicarddetailinteractor;

import com.obverel.juice.model.Poi;
import com.obverel.juice.service.customer.CustomerManager;
import com.obverel.juice.service.history.HistoryManager;
import com.obverel.juice.service.location.LocationManager;
import com.obverel.juice.service.sharing.ShareManager;
import com.obverel.juice.service.ticket.TicketManager;
import com.obverel.juice.service.wishlist.WishListManager;
import com.obverel.juice.store.ContentStore;
import com.obverel.showtime.store.SettingStore;
import com.obverel.showtime.vipercomponent.detail.carddetailinteractor.CardDetailInteractorImpl;
import com.obverel.showtime.vipercomponent.detail.carddetailpresenter.model.CardDetailLinkPresenterModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides data on a given card item.
 *
 * For Stabile napoli there wont be any link displayed in the detail
 */
public class StabileNapoliCardDetailInteractorImpl extends CardDetailInteractorImpl {

    /**
     * Instantiates a new StabileNapoliCardDetailInteractorImpl.
     *
     * @param contentStore    the content contentStore
     * @param settingStore    the client settingStore
     * @param customerManager the customer customerManager
     * @param locationManager the location locationManager
     * @param shareManager    the share shareManager
     * @param historyManager  the history historyManager
     * @param wishListManager the wishlist manager
     * @param ticketManager   the ticket ticketManager
     */
    public StabileNapoliCardDetailInteractorImpl(
            ContentStore contentStore,
            SettingStore settingStore,
            CustomerManager customerManager,
            LocationManager locationManager,
            ShareManager shareManager,
            HistoryManager historyManager,
            WishListManager wishListManager,
            TicketManager ticketManager) {
        // Every dependency goes to the base interactor unchanged; only link creation differs here.
        super(contentStore, settingStore, customerManager, locationManager, shareManager, historyManager, wishListManager, ticketManager);
    }

    /**
     * No links are created for the linked Pois.
     *
     * @param poi the Poi
     * @return an empty list
     */
    @Override
    protected List<CardDetailLinkPresenterModel> createLinkPresenterModels(Poi poi) {
        // Returning a fresh empty list gives every card detail zero links, so no link section or
        // carousel is built from linked Pois.
        return new ArrayList<>();
    }
}
