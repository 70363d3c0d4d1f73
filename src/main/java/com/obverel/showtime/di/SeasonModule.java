/*
 * Binds the season screen's interactor, view-model factory and router interfaces to concrete
 * implementations, each built directly from the dependencies Dagger passes in. Dagger must be able
 * to supply every parameter type, for example from MainActivityComponent, which SeasonComponent
 * depends on. All three bindings carry FragmentScope, the same annotation as SeasonComponent.
 */
package com.obverel.showtime.di;

import com.obverel.juice.service.metadata.MetaData;
import com.obverel.juice.service.season.SeasonManager;
import com.obverel.juice.store.ContentStore;
import com.obverel.juice.store.SeasonStore;
import com.obverel.showtime.app.ActivityActionProvider;
import com.obverel.showtime.app.FragmentScope;
import com.obverel.showtime.app.navigation.ModuleManager;
import com.obverel.showtime.common.misc.DialogProvider;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.service.viewmodel.ViewModelConfigurationManager;
import com.obverel.showtime.store.SettingStore;
import com.obverel.showtime.vipercomponent.season.SeasonInteractor;
import com.obverel.showtime.vipercomponent.season.SeasonRouter;
import com.obverel.showtime.vipercomponent.season.SeasonViewModelFactory;
import com.obverel.showtime.vipercomponent.season.seasoninteractor.SeasonInteractorImpl;
import com.obverel.showtime.vipercomponent.season.seasonrouter.SeasonRouterImpl;
import com.obverel.showtime.vipercomponent.season.seasonviewmodelfactory.SeasonViewModelFactoryImpl;

import dagger.Provides;

/**
 * Anything Dagger requires should be declared here
 */
@dagger.Module
public class SeasonModule {

    /**
     * Dagger requires a scoped binding to match the scope of the component that installs it, as
     * SeasonComponent does. The interactor receives the season manager and the three stores as
     * given.
     */
    @FragmentScope
    @Provides
    public SeasonInteractor provideInteractor(SeasonManager seasonManager, SeasonStore seasonStore,
                                              ContentStore contentStore, SettingStore settingStore) {
        return new SeasonInteractorImpl(seasonManager, seasonStore, contentStore, settingStore);
    }

    /**
     * The parameter order is resource, theme, configuration, unlike SeatsModule's view-model
     * factory, which takes the configuration manager before the theme manager. The matching
     * factory class must pass its arguments in this order.
     */
    @FragmentScope
    @Provides
    public SeasonViewModelFactory provideViewModelFactory(ResourceManager resourceManager,
                                                          ThemeManager themeManager,
                                                          ViewModelConfigurationManager viewModelConfigurationManager) {
        return new SeasonViewModelFactoryImpl(resourceManager, themeManager, viewModelConfigurationManager);
    }

    /**
     * Each call of this method builds a new SeasonRouterImpl from the action provider, metadata,
     * module manager and dialog provider; any reuse within one component comes from the
     * FragmentScope binding, not from this method.
     */
    @FragmentScope
    @Provides
    public SeasonRouter provideRouter(ActivityActionProvider actionProvider, MetaData metaData,
                                      ModuleManager moduleManager, DialogProvider dialogProvider) {
        return new SeasonRouterImpl(actionProvider, metaData, moduleManager, dialogProvider);
    }

}
