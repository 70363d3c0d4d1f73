/*
 * Binds the ticket list screen's interactor and view model factory to concrete implementations.
 * The interactor gets application, content and ticket dependencies, while the view model factory
 * gets resource, theme and view model configuration managers. Both are fragment scoped, giving one
 * instance of each per component.
 */
package com.obverel.showtime.di;

import com.obverel.juice.model.Application;
import com.obverel.juice.service.ticket.TicketManager;
import com.obverel.juice.store.ContentStore;
import com.obverel.showtime.app.FragmentScope;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.service.viewmodel.ViewModelConfigurationManager;
import com.obverel.showtime.vipercomponent.ticketlist.TicketListInteractor;
import com.obverel.showtime.vipercomponent.ticketlist.TicketListViewModelFactory;
import com.obverel.showtime.vipercomponent.ticketlist.ticketlistinteractor.TicketListInteractorImpl;
import com.obverel.showtime.vipercomponent.ticketlist.ticketlistviewmodelfactory.TicketListViewModelFactoryImpl;

import dagger.Provides;

@dagger.Module
public class TicketListModule {

  /**
   * Unlike the ticket detail interactor, no CustomerStore is taken here, and the three arguments
   * go to the constructor in declared order.
   */
  @FragmentScope
  @Provides
  public TicketListInteractor provideInteractor(
      Application application,
      ContentStore contentStore,
      TicketManager ticketManager) {
    return new TicketListInteractorImpl(
        application,
        contentStore,
        ticketManager);
  }

  @FragmentScope
  @Provides
  public TicketListViewModelFactory provideViewModelFactory(
      ResourceManager resourceManager,
      ThemeManager themeManager,
      ViewModelConfigurationManager viewModelConfigurationManager
  ) {
    return new TicketListViewModelFactoryImpl(
        resourceManager,
        themeManager,
        viewModelConfigurationManager);
  }
}
