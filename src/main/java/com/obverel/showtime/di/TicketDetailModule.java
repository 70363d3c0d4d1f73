/*
 * Binds the ticket detail screen's interactor and view model factory to their concrete
 * implementations, wiring in application, store, ticket and resource dependencies. Both bindings
 * are fragment scoped, so a component built from this module hands out one shared instance of each
 * for its lifetime.
 */
package com.obverel.showtime.di;

import com.obverel.juice.model.Application;
import com.obverel.juice.service.ticket.TicketManager;
import com.obverel.juice.store.ContentStore;
import com.obverel.juice.store.CustomerStore;
import com.obverel.showtime.app.FragmentScope;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.vipercomponent.ticketdetail.TicketDetailInteractor;
import com.obverel.showtime.vipercomponent.ticketdetail.TicketDetailViewModelFactory;
import com.obverel.showtime.vipercomponent.ticketdetail.ticketdetailinteractor.TicketDetailInteractorImpl;
import com.obverel.showtime.vipercomponent.ticketdetail.ticketdetailviewmodelfactory.TicketDetailViewModelFactoryImpl;

import dagger.Provides;

@dagger.Module
public class TicketDetailModule {

    /**
     * The four dependencies are passed through in the same order the implementation constructor
     * declares them, and there is no selection logic.
     */
    @FragmentScope
    @Provides
    public TicketDetailInteractor provideInteractor(
            Application application,
            ContentStore contentStore,
            CustomerStore customerStore,
            TicketManager ticketManager
    ) {
        return new TicketDetailInteractorImpl(
                application,
                contentStore,
                customerStore,
                ticketManager
        );
    }

    @FragmentScope
    @Provides
    public TicketDetailViewModelFactory provideViewModelFactory(ResourceManager resourceManager) {
        return new TicketDetailViewModelFactoryImpl(
                resourceManager
        );
    }
}
