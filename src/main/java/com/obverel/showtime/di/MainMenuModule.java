/*
 * Chooses the main-menu interactor and view-model factory from the running application's code,
 * each at fragment scope. When the code equals "tuttodanza" both bindings use the TuttoDanza
 * variants; any other code, including null, gets the standard ones. The two methods repeat the
 * same test, so a change to one branch condition must be mirrored in the other.
 */
package com.obverel.showtime.di;

import com.obverel.juice.model.Application;
import com.obverel.showtime.app.FragmentScope;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.vipercomponent.menu.MainMenuInteractor;
import com.obverel.showtime.vipercomponent.menu.MainMenuViewModelFactory;
import com.obverel.showtime.vipercomponent.menu.mainmenuinteractor.MainMenuInteractorImpl;
import com.obverel.showtime.vipercomponent.menu.mainmenuviewmodelfactory.MainMenuViewModelFactoryImpl;
import com.obverel.showtime.vipercomponent.menu.tuttodanzamainmenuinteractor.TuttoDanzaMainMenuInteractorImpl;
import com.obverel.showtime.vipercomponent.menu.tuttodanzamainmenuviewmodelfactory.TuttoDanzaMainMenuViewModelFactoryImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class MainMenuModule
{

    @FragmentScope
    @Provides
    public MainMenuInteractor provideInteractor(final Application application)
    {
        // Calling equals on the literal keeps a null getCode() from throwing; null simply falls
        // through to the standard interactor.
        if ("tuttodanza".equals(application.getCode()))
        {
            return new TuttoDanzaMainMenuInteractorImpl();
        }
        return new MainMenuInteractorImpl();
    }

    @FragmentScope
    @Provides
    public MainMenuViewModelFactory provideViewModelFactory(final Application application,
                                                            final ResourceManager resourceManager,
                                                            final ThemeManager themeManager )
    {
        // Same test as provideInteractor, so the interactor and view-model factory variants stay
        // paired.
        if ("tuttodanza".equals(application.getCode()))
        {
            return new TuttoDanzaMainMenuViewModelFactoryImpl(resourceManager, themeManager);
        }
        return new MainMenuViewModelFactoryImpl(resourceManager, themeManager);
    }
}
