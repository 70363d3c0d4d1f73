/*
 * Dagger module that builds the three parts of a card-list screen: an interactor, a view-model
 * factory and a router. The list type given to the constructor is stored once and read by both
 * public switches, so one module instance yields an interactor and a view-model factory chosen for
 * the same type. For several types a private helper then branches again on the application code
 * string. The router does not depend on the type. Each @Provides method is @FragmentScope, so a
 * component of that scope reuses one instance of each for its lifetime.
 */
package com.obverel.showtime.di;

import com.obverel.juice.model.Application;
import com.obverel.juice.service.customer.CustomerManager;
import com.obverel.juice.service.history.HistoryManager;
import com.obverel.juice.service.location.DeviceLocationManager;
import com.obverel.juice.service.location.LocationManager;
import com.obverel.juice.service.metadata.MetaData;
import com.obverel.juice.service.wishlist.WishListManager;
import com.obverel.juice.store.ContentStore;
import com.obverel.juice.store.LocationStore;
import com.obverel.showtime.app.FragmentScope;
import com.obverel.showtime.app.navigation.ModuleComponentFinder;
import com.obverel.showtime.app.navigation.ModuleManager;
import com.obverel.showtime.common.builder.CardListBuilder;
import com.obverel.showtime.common.misc.DialogProvider;
import com.obverel.showtime.service.chat.ChatManager;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.service.viewmodel.ViewModelConfigurationManager;
import com.obverel.showtime.vipercomponent.list.CardList;
import com.obverel.showtime.vipercomponent.list.CardListInteractor;
import com.obverel.showtime.vipercomponent.list.CardListModuleRouter;
import com.obverel.showtime.vipercomponent.list.CardListViewModelFactory;
import com.obverel.showtime.vipercomponent.list.calendarlistviewmodelfactory.CalendarListViewModelFactoryImpl;
import com.obverel.showtime.vipercomponent.list.calendarwishlistviewmodelfactory.CalendarWishListViewModelFactoryImpl;
import com.obverel.showtime.vipercomponent.list.cardlistinteractor.CardListInteractorImpl;
import com.obverel.showtime.vipercomponent.list.cardlistrouter.CardListModuleRouterImpl;
import com.obverel.showtime.vipercomponent.list.cardlistviewmodelfactory.CardListViewModelFactoryImpl;
import com.obverel.showtime.vipercomponent.list.companylistinteractor.CompanyListInteractorImpl;
import com.obverel.showtime.vipercomponent.list.homelistviewmodelfactory.HomeListViewModelFactoryImpl;
import com.obverel.showtime.vipercomponent.list.intheatrelistinteractor.InTheatreListInteractorImpl;
import com.obverel.showtime.vipercomponent.list.intheatrelistviewmodelfactory.InTheatreListViewModelFactoryImpl;
import com.obverel.showtime.vipercomponent.list.moremenucalendarlistviewmodelfactory.MoreMenuCalendarListViewModelFactoryImpl;
import com.obverel.showtime.vipercomponent.list.moremenucardlistviewmodelfactory.MoreMenuCardListViewModelFactoryImpl;
import com.obverel.showtime.vipercomponent.list.newslistinteractor.NewsListInteractorImpl;
import com.obverel.showtime.vipercomponent.list.recentlistinteractor.RecentListInteractorImpl;
import com.obverel.showtime.vipercomponent.list.tourlistviewmodelfactory.TourListViewModelFactoryImpl;
import com.obverel.showtime.vipercomponent.list.tuttodanzacardlistinteractor.TuttoDanzaCardListInteractorImpl;
import com.obverel.showtime.vipercomponent.list.tuttodanzacardlistviewmodelfactory.TuttoDanzaCardListViewModelFactoryImpl;
import com.obverel.showtime.vipercomponent.list.tuttodanzacompanylistviewmodelfactory.TuttoDanzaCompanyListViewModelFactoryImpl;
import com.obverel.showtime.vipercomponent.list.tuttodanzanewslistviewmodelfactory.TuttoDanzaNewsListViewModelFactoryImpl;
import com.obverel.showtime.vipercomponent.list.wishlistinteractor.WishListInteractorImpl;
import com.obverel.showtime.vipercomponent.list.wishlistviewmodelfactory.WishListViewModelFactoryImpl;
import com.obverel.wordpress.service.WordPressContentManager;

import dagger.Provides;

@dagger.Module
public class CardListModule {

    /**
     * Set once at construction and never reassigned. Both switches read it, so a null value makes
     * each of them throw NullPointerException, because Java cannot switch on a null enum.
     */
    private final CardList.Type mCardListType;

    /**
     * This is the only constructor and it takes an argument, so Dagger cannot create the module
     * itself. The component must be handed an instance built with the wanted list type.
     */
    public CardListModule(CardList.Type cardListType) {
        mCardListType = cardListType;
    }

    /**
     * Every parameter is requested from the graph on each call, even ones that only one branch
     * uses: the history manager only for RECENTS, the location store and location manager only for
     * IN_THEATRE, the WordPress content manager only for NEWS. All of them must therefore be bound
     * even for list types that ignore them.
     */
    @FragmentScope
    @Provides
    public CardListInteractor provideInteractor(Application application,
                                                ContentStore contentStore,
                                                ChatManager chatManager,
                                                CustomerManager customerManager,
                                                HistoryManager historyManager,
                                                LocationStore locationStore,
                                                LocationManager locationManager,
                                                DeviceLocationManager deviceLocationManager,
                                                MetaData metaData,
                                                ResourceManager resourceManager,
                                                WishListManager wishListManager,
                                                WordPressContentManager wordPressContentManager) {
        CardListInteractor interactor;
        // Types without a case here fall to default and get the application-dependent choice. This
        // includes HOME and TOUR, which the view-model switch does handle. Example: HOME for an
        // application whose code matches no literal ends in provideCardListInteractor's else
        // branch and yields a CardListInteractorImpl.
        switch (mCardListType) {
            case IN_THEATRE:
                // Only this branch passes the location store and location manager, and it is given
                // no device location manager.
                interactor = new InTheatreListInteractorImpl(contentStore,
                        locationStore,
                        chatManager,
                        wishListManager,
                        customerManager,
                        locationManager,
                        resourceManager,
                        metaData);
                break;
            case WISH_LIST:
                interactor = new WishListInteractorImpl(contentStore,
                        chatManager,
                        wishListManager,
                        customerManager,
                        resourceManager,
                        metaData);
                break;
            case RECENTS:
                interactor = new RecentListInteractorImpl(contentStore,
                        chatManager,
                        wishListManager,
                        historyManager,
                        customerManager,
                        resourceManager,
                        metaData);
                break;
            case COMPANIES:
                // Of the direct constructor calls in this switch, only this one also receives the
                // application object.
                interactor = new CompanyListInteractorImpl(application, contentStore,
                        chatManager,
                        wishListManager,
                        customerManager,
                        resourceManager,
                        metaData);
                break;
            // MORE_MENU_LIST goes through its own helper, which picks between the same two
            // implementations with the same code check as the default helper.
            case MORE_MENU_LIST:
                interactor = provideMoreMenuListInteractor(application, contentStore,
                        chatManager,
                        wishListManager,
                        customerManager,
                        resourceManager,
                        deviceLocationManager,
                        metaData);
                break;
            case NEWS:
                interactor = new NewsListInteractorImpl(contentStore,
                        chatManager,
                        wordPressContentManager,
                        wishListManager,
                        customerManager,
                        resourceManager,
                        metaData);
                break;
            // Unlike the default path, CALENDAR builds CardListInteractorImpl whatever the
            // application code is.
            case CALENDAR:
                interactor = new CardListInteractorImpl(contentStore,
                        chatManager,
                        wishListManager,
                        customerManager,
                        resourceManager,
                        deviceLocationManager,
                        metaData);
                break;
            default:
                interactor = provideCardListInteractor(application, contentStore,
                        chatManager,
                        wishListManager,
                        customerManager,
                        resourceManager,
                        deviceLocationManager,
                        metaData);
                break;
        }

        // Every case, default included, assigns a newly built object, so a non-null interactor is
        // returned whenever the list type is not null.
        return interactor;
    }

    /**
     * Chooses between two implementations by application code. The literal sits on the left of
     * equals, so a null code is just a mismatch and yields CardListInteractorImpl rather than
     * throwing. The alternative implementation is built without the device location manager.
     */
    private CardListInteractor provideCardListInteractor(Application application,
                                                         ContentStore contentStore,
                                                         ChatManager chatManager,
                                                         WishListManager wishListManager,
                                                         CustomerManager customerManager,
                                                         ResourceManager resourceManager,
                                                         DeviceLocationManager deviceLocationManager,
                                                         MetaData metaData) {
        CardListInteractor interactor;
        if ("tuttodanza".equals(application.getCode())) {
            interactor = new TuttoDanzaCardListInteractorImpl(contentStore,
                    chatManager,
                    wishListManager,
                    customerManager,
                    resourceManager,
                    metaData);
        } else {
            interactor = new CardListInteractorImpl(contentStore,
                    chatManager,
                    wishListManager,
                    customerManager,
                    resourceManager,
                    deviceLocationManager,
                    metaData);
        }
        return interactor;
    }

    /**
     * Makes the same selection as provideCardListInteractor, but as a separate method used only
     * for MORE_MENU_LIST, so editing one leaves the other unchanged.
     */
    private CardListInteractor provideMoreMenuListInteractor(Application application,
                                                             ContentStore contentStore,
                                                             ChatManager chatManager,
                                                             WishListManager wishListManager,
                                                             CustomerManager customerManager,
                                                             ResourceManager resourceManager,
                                                             DeviceLocationManager deviceLocationManager,
                                                             MetaData metaData) {
        CardListInteractor interactor;
        if ("tuttodanza".equals(application.getCode())) {
            interactor = new TuttoDanzaCardListInteractorImpl(contentStore,
                    chatManager,
                    wishListManager,
                    customerManager,
                    resourceManager,
                    metaData);
        } else {
            interactor = new CardListInteractorImpl(contentStore,
                    chatManager,
                    wishListManager,
                    customerManager,
                    resourceManager,
                    deviceLocationManager,
                    metaData);
        }
        return interactor;
    }

    /**
     * Switches on the same stored type as provideInteractor. CALENDAR, COMPANIES, HOME, IN_THEATRE
     * and NEWS map to one class each whatever the application. TOUR goes through a helper that
     * ignores the application. WISH_LIST, RECENTS, MORE_MENU_LIST and the default case depend on
     * the application code.
     */
    @FragmentScope
    @Provides
    public CardListViewModelFactory provideViewModelFactory(Application application,
                                                            ResourceManager resourceManager,
                                                            ThemeManager themeManager,
                                                            ViewModelConfigurationManager viewModelConfigurationManager) {
        CardListViewModelFactory cardListViewModelFactory;
        switch (mCardListType) {
            case IN_THEATRE:
                cardListViewModelFactory = new InTheatreListViewModelFactoryImpl(resourceManager,
                        themeManager, viewModelConfigurationManager);
                break;
            // HOME has no case in provideInteractor, so its interactor comes from the default
            // helper while its view-model factory is fixed here.
            case HOME:
                cardListViewModelFactory = new HomeListViewModelFactoryImpl(resourceManager,
                        themeManager,
                        viewModelConfigurationManager);
                break;
            case WISH_LIST:
                cardListViewModelFactory = provideWishListViewModelFactory(application, resourceManager,
                        themeManager,
                        viewModelConfigurationManager);
                break;
            case RECENTS:
                cardListViewModelFactory = provideRecentListViewModelFactory(application, resourceManager,
                        themeManager,
                        viewModelConfigurationManager);
                break;
            case TOUR:
                cardListViewModelFactory = provideTourListViewModelFactory(resourceManager,
                        themeManager,
                        viewModelConfigurationManager);
                break;
            case COMPANIES:
                // COMPANIES here and NEWS below use the TuttoDanza-named factories for every
                // application, not only when the code matches.
                cardListViewModelFactory = new TuttoDanzaCompanyListViewModelFactoryImpl(resourceManager,
                        themeManager, viewModelConfigurationManager);
                break;
            case MORE_MENU_LIST:
                cardListViewModelFactory = provideMoreMenuListViewModelFactory(application, resourceManager,
                        themeManager,
                        viewModelConfigurationManager);
                break;
            case NEWS:
                cardListViewModelFactory = new TuttoDanzaNewsListViewModelFactoryImpl(resourceManager,
                        themeManager,
                        viewModelConfigurationManager);
                break;
            case CALENDAR:
                cardListViewModelFactory = new CalendarListViewModelFactoryImpl(resourceManager,
                        themeManager,
                        viewModelConfigurationManager);
                break;
            // Covers every type without a case above. The helper then chooses by application code.
            default:
                cardListViewModelFactory = provideCardListViewModelFactory(application, resourceManager,
                        themeManager,
                        viewModelConfigurationManager);
                break;
        }
        // Each case assigns a newly built factory, so the value returned is never null for a
        // non-null type.
        return cardListViewModelFactory;
    }

    /**
     * Checks a five-code group first, then a single code, then falls back. Example: a code in the
     * group gives CalendarWishListViewModelFactoryImpl, while an unmatched or null code gives
     * WishListViewModelFactoryImpl. getCode() is called once per comparison, up to six times per
     * call.
     */
    private CardListViewModelFactory provideWishListViewModelFactory(Application application,
                                                                     ResourceManager resourceManager,
                                                                     ThemeManager themeManager,
                                                                     ViewModelConfigurationManager viewModelConfigurationManager) {
        CardListViewModelFactory viewModelFactory;
        if ("aip".equals(application.getCode()) ||
                "sarnico".equals(application.getCode()) ||
                "ijf".equals(application.getCode()) ||
                "ntfi".equals(application.getCode()) ||
                "vesuvioteatro".equals(application.getCode())) {
            viewModelFactory = new CalendarWishListViewModelFactoryImpl(resourceManager, themeManager,
                    viewModelConfigurationManager);
        } else if ("tuttodanza".equals(application.getCode())) {
            viewModelFactory = new TuttoDanzaCardListViewModelFactoryImpl(resourceManager, themeManager,
                    viewModelConfigurationManager);
        } else {
            viewModelFactory = new WishListViewModelFactoryImpl(resourceManager,
                    themeManager,
                    viewModelConfigurationManager);
        }
        return viewModelFactory;
    }

    /**
     * Its calendar group holds four codes, one fewer than the wish-list and recents groups. An
     * application whose code appears only in those larger groups therefore gets a calendar factory
     * there but MoreMenuCardListViewModelFactoryImpl here. The single-code check runs first, but
     * all the literals differ, so the order does not change the result.
     */
    private CardListViewModelFactory provideMoreMenuListViewModelFactory(Application application,
                                                                         ResourceManager resourceManager,
                                                                         ThemeManager themeManager,
                                                                         ViewModelConfigurationManager viewModelConfigurationManager) {
        CardListViewModelFactory viewModelFactory;
        if ("tuttodanza".equals(application.getCode())) {
            viewModelFactory = new TuttoDanzaCardListViewModelFactoryImpl(resourceManager,
                    themeManager,
                    viewModelConfigurationManager);
        } else if ("aip".equals(application.getCode()) ||
                "sarnico".equals(application.getCode()) ||
                "ntfi".equals(application.getCode()) ||
                "vesuvioteatro".equals(application.getCode())) {
            viewModelFactory = new MoreMenuCalendarListViewModelFactoryImpl(resourceManager, themeManager,
                    viewModelConfigurationManager);
        } else {
            viewModelFactory = new MoreMenuCardListViewModelFactoryImpl(resourceManager,
                    themeManager,
                    viewModelConfigurationManager);
        }
        return viewModelFactory;
    }

    /**
     * Uses the same five-code group as the wish-list helper, but returns the general
     * CalendarListViewModelFactoryImpl and CardListViewModelFactoryImpl instead of the wish-list
     * variants.
     */
    private CardListViewModelFactory provideRecentListViewModelFactory(Application application,
                                                                       ResourceManager resourceManager,
                                                                       ThemeManager themeManager,
                                                                       ViewModelConfigurationManager viewModelConfigurationManager) {
        CardListViewModelFactory viewModelFactory;
        if ("aip".equals(application.getCode()) ||
                "sarnico".equals(application.getCode()) ||
                "ijf".equals(application.getCode()) ||
                "ntfi".equals(application.getCode()) ||
                "vesuvioteatro".equals(application.getCode())) {
            viewModelFactory = new CalendarListViewModelFactoryImpl(resourceManager, themeManager,
                    viewModelConfigurationManager);
        } else if ("tuttodanza".equals(application.getCode())) {
            viewModelFactory = new TuttoDanzaCardListViewModelFactoryImpl(resourceManager, themeManager,
                    viewModelConfigurationManager);
        } else {
            viewModelFactory = new CardListViewModelFactoryImpl(resourceManager,
                    themeManager,
                    viewModelConfigurationManager);
        }
        return viewModelFactory;
    }

    /**
     * TOUR does not look at the application, so this helper takes no Application argument.
     */
    private CardListViewModelFactory provideTourListViewModelFactory(ResourceManager resourceManager,
                                                                     ThemeManager themeManager,
                                                                     ViewModelConfigurationManager viewModelConfigurationManager) {
        return new TourListViewModelFactoryImpl(resourceManager, themeManager, viewModelConfigurationManager);
    }

    /**
     * On this default path only one code gets the calendar factory, unlike the groups used for
     * wish-list and recents. Any code other than it and the one matched next, or a null code, gets
     * CardListViewModelFactoryImpl.
     */
    private CardListViewModelFactory provideCardListViewModelFactory(Application application,
                                                                     ResourceManager resourceManager,
                                                                     ThemeManager themeManager,
                                                                     ViewModelConfigurationManager viewModelConfigurationManager) {
        CardListViewModelFactory viewModelFactory;
        if ("aip".equals(application.getCode())) {
            viewModelFactory = new CalendarListViewModelFactoryImpl(resourceManager,
                    themeManager,
                    viewModelConfigurationManager);
        } else if ("tuttodanza".equals(application.getCode())) {
            viewModelFactory = new TuttoDanzaCardListViewModelFactoryImpl(resourceManager, themeManager,
                    viewModelConfigurationManager);
        } else {
            viewModelFactory = new CardListViewModelFactoryImpl(resourceManager, themeManager,
                    viewModelConfigurationManager);
        }
        return viewModelFactory;
    }

    /**
     * The router is the same for every list type and application. None of its arguments comes from
     * the stored list type.
     */
    @FragmentScope
    @Provides
    public CardListModuleRouter provideRouter(ModuleComponentFinder moduleComponentFinder,
                                              ModuleManager moduleManager,
                                              CardListBuilder cardListBuilder,
                                              DialogProvider dialogProvider) {
        return new CardListModuleRouterImpl(moduleComponentFinder, moduleManager, cardListBuilder, dialogProvider);
    }

}
