/*
 * Declares a fragment-scoped injector that fills a MapPresenterImpl from MapModule's bindings and
 * from what the parent MainActivityComponent exposes.
 */
package com.obverel.showtime.module.map.builder;

import com.obverel.showtime.app.FragmentScope;
import com.obverel.showtime.app.MainActivityComponent;
import com.obverel.showtime.module.map.presenter.MapPresenterImpl;

import dagger.Component;

@FragmentScope
@Component(dependencies = MainActivityComponent.class, modules = {MapModule.class})
public interface MapComponent {

    void inject(MapPresenterImpl mapPresenterImpl);

}
