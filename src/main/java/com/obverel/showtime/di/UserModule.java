/*
 * Wires the user screen's collaborators. These are an interactor over customer, chat, season, wish
 * list, settings and timed survey dependencies; a view model factory over resources and theme; a
 * router over chat storage, six screen builders, module lookup and management, and dialog,
 * permission and picture providers; and a DataValidator. All four bindings are fragment scoped, so
 * a component built from this module shares one instance of each for its lifetime. The module
 * holds no state and makes no choices, and each method forwards its arguments to a constructor.
 */
package com.obverel.showtime.di;

import com.obverel.juice.model.Application;
import com.obverel.juice.service.customer.CustomerManager;
import com.obverel.juice.service.season.SeasonManager;
import com.obverel.juice.service.wishlist.WishListManager;
import com.obverel.showtime.app.FragmentScope;
import com.obverel.showtime.app.navigation.ModuleComponentFinder;
import com.obverel.showtime.app.navigation.ModuleManager;
import com.obverel.showtime.common.customer.DataValidator;
import com.obverel.showtime.common.misc.DialogProvider;
import com.obverel.showtime.common.misc.PermissionProvider;
import com.obverel.showtime.common.misc.PictureProvider;
import com.obverel.showtime.module.chat.ChatBuilder;
import com.obverel.showtime.module.intheatrelist.InTheatreListBuilder;
import com.obverel.showtime.module.season.builder.SeasonBuilder;
import com.obverel.showtime.module.ticketlist.builder.TicketListBuilder;
import com.obverel.showtime.module.tospopup.builder.TosPopUpBuilder;
import com.obverel.showtime.module.wishlist.builder.WishListBuilder;
import com.obverel.showtime.service.chat.ChatManager;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.store.ChatStore;
import com.obverel.showtime.store.SettingStore;
import com.obverel.showtime.store.TimedSurveyStore;
import com.obverel.showtime.vipercomponent.user.UserInteractor;
import com.obverel.showtime.vipercomponent.user.UserRouter;
import com.obverel.showtime.vipercomponent.user.UserViewModelFactory;
import com.obverel.showtime.vipercomponent.user.userinteractor.UserInteractorImpl;
import com.obverel.showtime.vipercomponent.user.userrouter.UserRouterImpl;
import com.obverel.showtime.vipercomponent.user.userviewmodelfactory.UserViewModelFactoryImpl;

import dagger.Provides;

@dagger.Module
public class UserModule {

    /**
     * Seven dependencies go to UserInteractorImpl. Since the parameters are matched by type, their
     * order here does not affect injection, but the constructor call has to keep the
     * implementation's own order.
     */
    @FragmentScope
    @Provides
    public UserInteractor provideUserInteractor(
            Application application,
            SettingStore settingStore,
            CustomerManager customerManager,
            ChatManager chatManager,
            SeasonManager seasonManager,
            WishListManager wishListManager,
            TimedSurveyStore timedSurveyStore
    ) {
        return new UserInteractorImpl(
                application,
                settingStore,
                customerManager,
                chatManager,
                seasonManager,
                wishListManager,
                timedSurveyStore);
    }

    @FragmentScope
    @Provides
    public UserViewModelFactory provideUserViewModelFactory(
            ResourceManager resourceManager,
            ThemeManager themeManager
    ) {
        return new UserViewModelFactoryImpl(
                resourceManager,
                themeManager);
    }

    /**
     * This module binds none of the twelve router dependencies, so each one has to be exposed by
     * MainActivityComponent or be constructor-injectable, or the component will not build.
     */
    @FragmentScope
    @Provides
    public UserRouter provideUserRouter(
            ChatStore chatStore,
            ChatBuilder chatBuilder,
            InTheatreListBuilder inTheatreListBuilder,
            SeasonBuilder seasonBuilder,
            TicketListBuilder ticketListBuilder,
            TosPopUpBuilder tosPopUpBuilder,
            WishListBuilder wishListBuilder,
            ModuleComponentFinder moduleComponentFinder,
            ModuleManager moduleManager,
            DialogProvider dialogProvider,
            PermissionProvider permissionProvider,
            PictureProvider pictureProvider
    ) {
        return new UserRouterImpl(
                chatStore,
                chatBuilder,
                inTheatreListBuilder,
                seasonBuilder,
                ticketListBuilder,
                tosPopUpBuilder,
                wishListBuilder,
                moduleComponentFinder,
                moduleManager,
                dialogProvider,
                permissionProvider,
                pictureProvider
        );
    }

    /**
     * A DataValidator is built with its no-argument constructor and needs nothing from the graph.
     * Because it is scoped, repeated requests within one component share that instance.
     */
    @FragmentScope
    @Provides
    public DataValidator provideValidator() {
        return new DataValidator();
    }
}
