/*
 * Supplies the login screen's interactor, view-model factory, router and a DataValidator to
 * Dagger, each at fragment scope. The module has no state of its own, so every binding is built
 * purely from its parameters. Each method is reached through its matching
 * LoginModule_Provide…Factory class, which resolves the parameters from the component graph.
 */
package com.obverel.showtime.di;

import com.obverel.juice.service.customer.CustomerManager;
import com.obverel.juice.store.ContentStore;
import com.obverel.juice.store.CustomerStore;
import com.obverel.juice.store.LocationStore;
import com.obverel.showtime.app.FragmentScope;
import com.obverel.showtime.app.navigation.ModuleComponentFinder;
import com.obverel.showtime.app.navigation.ModuleManager;
import com.obverel.showtime.common.customer.DataValidator;
import com.obverel.showtime.common.misc.DialogProvider;
import com.obverel.showtime.common.misc.PermissionProvider;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.store.SettingStore;
import com.obverel.showtime.vipercomponent.login.LoginInteractor;
import com.obverel.showtime.vipercomponent.login.LoginRouter;
import com.obverel.showtime.vipercomponent.login.LoginViewModelFactory;
import com.obverel.showtime.vipercomponent.login.logininteractor.LoginInteractorImpl;
import com.obverel.showtime.vipercomponent.login.loginrouter.LoginRouterImpl;
import com.obverel.showtime.vipercomponent.login.loginviewmodelfactory.LoginViewModelFactoryImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class LoginModule
{

    /**
     * The second parameter is named paymentStore but is typed CustomerStore, and it is the
     * CustomerStore from the graph that is passed on.
     */
    @FragmentScope
    @Provides
    public LoginInteractor provideInteractor(final ContentStore contentStore,
                                             final CustomerStore paymentStore,
                                             final LocationStore locationStore,
                                             final SettingStore settingStore,
                                             final CustomerManager customerManager)
    {
        // Argument order follows the LoginInteractorImpl constructor; swapping the two store
        // arguments of distinct types would not compile, but the order must still match.
        return new LoginInteractorImpl(contentStore, paymentStore, locationStore, settingStore, customerManager);
    }

    /**
     * Only two services are needed here, unlike the list-map variant, which also takes a
     * configuration manager.
     */
    @FragmentScope
    @Provides
    public LoginViewModelFactory provideViewModelFactory(final ResourceManager resourceManager,
                                                         final ThemeManager themeManager)
    {
        return new LoginViewModelFactoryImpl(resourceManager, themeManager);
    }

    @FragmentScope
    @Provides
    public LoginRouter provideRouter(final ModuleComponentFinder moduleComponentFinder,
                                     final ModuleManager moduleManager,
                                     final DialogProvider dialogProvider,
                                     final PermissionProvider permissionProvider)
    {
        // Dialog provider comes before permission provider here, the reverse of the list-map
        // router.
        return new LoginRouterImpl(moduleComponentFinder, moduleManager, dialogProvider, permissionProvider);
    }

    /**
     * Needs no inputs; with fragment scope, a single DataValidator is shared by every injection
     * site within one login component.
     */
    @FragmentScope
    @Provides
    public DataValidator provideValidator()
    {
        return new DataValidator();
    }
}
