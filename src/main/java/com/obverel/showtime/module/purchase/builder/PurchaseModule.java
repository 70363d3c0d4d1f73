/*
 * Supplies the purchase interactor and view model factory as FragmentScope bindings, so one
 * component instance hands out a single instance of each. Each method only constructs the
 * implementation from the dependencies passed in.
 */
package com.obverel.showtime.module.purchase.builder;

import com.obverel.juice.model.Application;
import com.obverel.juice.store.ContentStore;
import com.obverel.showtime.app.FragmentScope;
import com.obverel.showtime.module.purchase.interactor.PurchaseInteractor;
import com.obverel.showtime.module.purchase.interactor.PurchaseInteractorImpl;
import com.obverel.showtime.module.purchase.view.model.PurchaseViewModelFactory;
import com.obverel.showtime.module.purchase.view.model.PurchaseViewModelFactoryImpl;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.service.viewmodel.ViewModelConfigurationManager;
import com.obverel.showtime.store.SettingStore;

import dagger.Module;
import dagger.Provides;

@Module
public class PurchaseModule {

    /**
     * The application, content store and setting store reach this method through the component's
     * providers that forward MainActivityComponent getters.
     */
    @FragmentScope
    @Provides
    public PurchaseInteractor provideInteractor(Application application,
                                                ContentStore contentStore,
                                                SettingStore settingStore) {
        return new PurchaseInteractorImpl(application, contentStore, settingStore);
    }

    /**
     * The resource, theme and configuration managers arrive the same way, and the component caches
     * the factory this method returns.
     */
    @FragmentScope
    @Provides
    public PurchaseViewModelFactory provideViewModelFactory(ResourceManager resourceManager,
                                                            ThemeManager themeManager,
                                                            ViewModelConfigurationManager viewModelConfigurationManager) {
        return new PurchaseViewModelFactoryImpl(resourceManager, themeManager, viewModelConfigurationManager);
    }

}
