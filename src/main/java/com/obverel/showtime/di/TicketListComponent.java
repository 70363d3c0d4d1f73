/*
 * Declares the fragment-scoped injector for TicketListPresenterImpl, drawing on TicketListModule
 * and on bindings MainActivityComponent exposes.
 */
package com.obverel.showtime.di;

import com.obverel.showtime.app.FragmentScope;
import com.obverel.showtime.app.MainActivityComponent;
import com.obverel.showtime.vipercomponent.ticketlist.ticketlistpresenter.TicketListPresenterImpl;

import dagger.Component;

@FragmentScope
@Component(
  dependencies = MainActivityComponent.class,
  modules = {TicketListModule.class}
)
public interface TicketListComponent {

  // Fills the presenter's injected members in place.
  void inject(TicketListPresenterImpl ticketListPresenter);
}
