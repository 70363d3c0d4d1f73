/*
 * Declares the fragment-scoped injector for TimedActionPresenterImpl. Because TimedActionModule
 * takes a constructor argument, a module instance has to be supplied when the component is built.
 */
package com.obverel.showtime.di;

import com.obverel.showtime.app.FragmentScope;
import com.obverel.showtime.app.MainActivityComponent;
import com.obverel.showtime.vipercomponent.timedaction.timedactionpresenter.TimedActionPresenterImpl;

import dagger.Component;

@FragmentScope
@Component(
  dependencies = MainActivityComponent.class,
  modules = {TimedActionModule.class}
)
public interface TimedActionComponent {

  void inject(TimedActionPresenterImpl timedActionPresenter);
}
