/*
 * Dagger module that builds the three parts of the chat screen. The interactor works over the
 * content, chat and timed-review stores plus the social and customer managers. The view-model
 * factory uses resources and theme. The router uses navigation, dialog, permission and picture
 * helpers. The module holds no constructor state, so each binding is built the same way for every
 * application.
 */
package com.obverel.showtime.di;

import com.obverel.juice.service.customer.CustomerManager;
import com.obverel.juice.service.social.SocialManager;
import com.obverel.juice.store.ContentStore;
import com.obverel.showtime.app.FragmentScope;
import com.obverel.showtime.app.navigation.ModuleComponentFinder;
import com.obverel.showtime.app.navigation.ModuleManager;
import com.obverel.showtime.common.misc.DialogProvider;
import com.obverel.showtime.common.misc.PermissionProvider;
import com.obverel.showtime.common.misc.PictureProvider;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.store.ChatStore;
import com.obverel.showtime.store.TimedReviewStore;
import com.obverel.showtime.vipercomponent.chat.ChatInteractor;
import com.obverel.showtime.vipercomponent.chat.ChatRouter;
import com.obverel.showtime.vipercomponent.chat.ChatViewModelFactory;
import com.obverel.showtime.vipercomponent.chat.chatinteractor.ChatInteractorImpl;
import com.obverel.showtime.vipercomponent.chat.chatrouter.ChatRouterImpl;
import com.obverel.showtime.vipercomponent.chat.chatviewmodelfactory.ChatViewModelFactoryImpl;

import dagger.Provides;

@dagger.Module
public class ChatModule {

    /**
     * Scoped, so a component of the same scope, such as ChatComponent, keeps one interactor for
     * its lifetime. Each dependency must be reachable through that component's modules or the
     * component it depends on.
     */
    @FragmentScope
    @Provides
    public ChatInteractor provideChatInteractor(ContentStore contentStore,
                                                ChatStore chatStore,
                                                TimedReviewStore timedReviewStore,
                                                SocialManager socialManager,
                                                CustomerManager customerManager) {
        return new ChatInteractorImpl(contentStore,
                chatStore,
                timedReviewStore,
                socialManager,
                customerManager);
    }

    /**
     * Needs only resources and theme. Unlike the card-list factories, it makes no choice by list
     * type or application code.
     */
    @FragmentScope
    @Provides
    public ChatViewModelFactory provideChatListViewModelFactory(ResourceManager resourceManager, ThemeManager themeManager) {
        return new ChatViewModelFactoryImpl(resourceManager, themeManager);
    }

    /**
     * The permission and picture providers are passed only to this router, not to the interactor
     * or the view-model factory.
     */
    @FragmentScope
    @Provides
    public ChatRouter provideRouter(ModuleComponentFinder moduleComponentFinder,
                                    ModuleManager moduleManager,
                                    DialogProvider dialogProvider,
                                    PermissionProvider permissionProvider,
                                    PictureProvider pictureProvider) {
        return new ChatRouterImpl(moduleComponentFinder, moduleManager, dialogProvider, permissionProvider, pictureProvider);
    }

}
