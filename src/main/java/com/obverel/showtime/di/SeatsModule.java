/*
 * Binds the seats screen's interactor and view-model factory interfaces to SeatsInteractorImpl and
 * SeatsViewModelFactoryImpl. Each is built straight from the parameters Dagger supplies, such as
 * bindings exposed by MainActivityComponent to SeatsComponent.
 */
package com.obverel.showtime.di;

import com.obverel.juice.service.ticket.TicketManager;
import com.obverel.juice.store.ContentStore;
import com.obverel.showtime.app.FragmentScope;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.service.viewmodel.ViewModelConfigurationManager;
import com.obverel.showtime.store.SettingStore;
import com.obverel.showtime.vipercomponent.seats.SeatsInteractor;
import com.obverel.showtime.vipercomponent.seats.SeatsViewModelFactory;
import com.obverel.showtime.vipercomponent.seats.seatsinteractor.SeatsInteractorImpl;
import com.obverel.showtime.vipercomponent.seats.seatsviewmodelfactory.SeatsViewModelFactoryImpl;

import dagger.Provides;

@dagger.Module
public class SeatsModule {
    /**
     * Both bindings are FragmentScope, matching SeatsComponent; the interactor gets the ticket
     * manager, content store and setting store.
     */
    @FragmentScope
    @Provides
    public SeatsInteractor provideInteractor(TicketManager ticketManager, ContentStore contentStore,
                                             SettingStore settingStore) {
        return new SeatsInteractorImpl(ticketManager, contentStore, settingStore);
    }

    /**
     * Takes the configuration manager second and the theme manager third, the reverse of
     * SeasonModule's order for the same two types.
     */
    @FragmentScope
    @Provides
    public SeatsViewModelFactory provideViewModelFactory(ResourceManager resourceManager,
                                                         ViewModelConfigurationManager configurationManager,
                                                         ThemeManager themeManager) {
        return new SeatsViewModelFactoryImpl(resourceManager, configurationManager, themeManager);
    }
}
