/*
 * Binds the map module's interactor and view model factory, building them from the Application and
 * ThemeManager that the component receives from its parent.
 */
package com.obverel.showtime.module.map.builder;

import com.obverel.juice.model.Application;
import com.obverel.showtime.app.FragmentScope;
import com.obverel.showtime.module.map.interactor.MapInteractor;
import com.obverel.showtime.module.map.interactor.MapInteractorImpl;
import com.obverel.showtime.module.map.view.model.MapViewModelFactory;
import com.obverel.showtime.module.map.view.model.MapViewModelFactoryImpl;
import com.obverel.showtime.service.theme.ThemeManager;

import dagger.Module;
import dagger.Provides;

@Module
public class MapModule {

    /**
     * FragmentScope makes the component cache the result, so one MapInteractorImpl serves every
     * injection from the same component.
     */
    @Provides
    @FragmentScope
    MapInteractor provideMapInteractor(Application application) {
        return new MapInteractorImpl(application);
    }

    @Provides
    @FragmentScope
    MapViewModelFactory provideMapViewModelFactory(ThemeManager manager) {
        return new MapViewModelFactoryImpl(manager);
    }
}
