/*
 * Declares the fragment-scoped injector that fills a TicketDetailPresenterImpl from
 * TicketDetailModule plus bindings exposed by MainActivityComponent.
 */
package com.obverel.showtime.di;

import com.obverel.showtime.app.FragmentScope;
import com.obverel.showtime.app.MainActivityComponent;
import com.obverel.showtime.vipercomponent.ticketdetail.ticketdetailpresenter.TicketDetailPresenterImpl;

import dagger.Component;

@FragmentScope
@Component(
  dependencies = MainActivityComponent.class,
  modules = {TicketDetailModule.class}
)
public interface TicketDetailComponent {

    // Populates the presenter's injected fields and methods in place, and nothing is returned.
    void inject(TicketDetailPresenterImpl ticketDetailPresenter);

}
