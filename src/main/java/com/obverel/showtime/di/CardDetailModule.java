/*
 * Chooses which card detail interactor and view-model factory a CardDetailComponent receives. The
 * interactor depends only on the application code. The view-model factory depends on both that
 * code and the Type passed to the constructor, and PANEL_CARD_DETAIL is checked before any code.
 * All collaborators come from the parent graph, and the module itself holds only the Type.
 */
package com.obverel.showtime.di;

import com.obverel.juice.model.Application;
import com.obverel.juice.service.customer.CustomerManager;
import com.obverel.juice.service.history.HistoryManager;
import com.obverel.juice.service.location.LocationManager;
import com.obverel.juice.service.sharing.ShareManager;
import com.obverel.juice.service.ticket.TicketManager;
import com.obverel.juice.service.wishlist.WishListManager;
import com.obverel.juice.store.ContentStore;
import com.obverel.showtime.app.FragmentScope;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.service.viewmodel.ViewModelConfigurationManager;
import com.obverel.showtime.store.SettingStore;
import com.obverel.showtime.vipercomponent.detail.CardDetailInteractor;
import com.obverel.showtime.vipercomponent.detail.CardDetailViewModelFactory;
import com.obverel.showtime.vipercomponent.detail.calendardetailviewmodelfactory.CalendarDetailViewModelFactoryImpl;
import com.obverel.showtime.vipercomponent.detail.carddetailinteractor.CardDetailInteractorImpl;
import com.obverel.showtime.vipercomponent.detail.carddetailviewmodelfactory.CardDetailViewModelFactoryImpl;
import com.obverel.showtime.vipercomponent.detail.moremenucalendardetailviewmodelfactory.MoreMenuCalendarDetailViewModelFactory;
import com.obverel.showtime.vipercomponent.detail.moremenucarddetailviewmodelfactory.MoreMenuCardDetailViewModelFactory;
import com.obverel.showtime.vipercomponent.detail.panelcalendardetailviewmodelfactory.PanelCalendarDetailViewModelFactory;
import com.obverel.showtime.vipercomponent.detail.stabilenapolicarddetailinteractor.StabileNapoliCardDetailInteractorImpl;
import com.obverel.showtime.vipercomponent.detail.tourdetailviewmodelfactory.TourDetailViewModelFactoryImpl;
import com.obverel.showtime.vipercomponent.detail.tuttodanzacarddetailinteractor.TuttoDanzaCardDetailInteractorImpl;
import com.obverel.showtime.vipercomponent.detail.tuttodanzacarddetailviewmodelfactory.TuttoDanzaCardDetailViewModelFactoryImpl;
import com.obverel.wordpress.service.WordPressContentManager;

import dagger.Module;
import dagger.Provides;

@Module
public class CardDetailModule {
    /**
     * Kind of detail screen this module is built for. It affects only provideViewModelFactory and
     * never the interactor.
     */
    public static enum Type {CARD_DETAIL, MORE_MENU_DETAIL, PANEL_CARD_DETAIL, TOUR_DETAIL}

    /**
     * Fixed at construction. A null Type takes the same branches as CARD_DETAIL.
     */
    private final Type mModuleType;

    public CardDetailModule(Type module) {
        mModuleType = module;
    }

    /**
     * Selection depends on the application code alone: stabilenapoli and tuttodanza get their own
     * interactor classes, and every other code gets the default one. WordPressContentManager is
     * requested for every code but passed only to the tuttodanza variant.
     */
    @FragmentScope
    @Provides
    public CardDetailInteractor provideInteractor(Application application, ContentStore contentStore, SettingStore settingStore, CustomerManager customerManager,
                                                  LocationManager locationManager, ShareManager shareManager, HistoryManager historyManager,
                                                  WishListManager wishListManager, TicketManager ticketManager, WordPressContentManager wordPressContentManager) {
        // The literal is the receiver, so a null code skips this branch instead of throwing.
        if ("stabilenapoli".equals(application.getCode())) {
            return new StabileNapoliCardDetailInteractorImpl(contentStore, settingStore, customerManager, locationManager, shareManager, historyManager,
                    wishListManager, ticketManager);
        }
        // This is the only interactor given the WordPress content manager, which is passed just
        // before the ticket manager.
        if ("tuttodanza".equals(application.getCode())) {
            return new TuttoDanzaCardDetailInteractorImpl(contentStore, settingStore, customerManager, locationManager, shareManager, historyManager,
                    wishListManager, wordPressContentManager, ticketManager);
        }

        // Fallback for any other code, including null.
        return new CardDetailInteractorImpl(contentStore, settingStore, customerManager, locationManager, shareManager, historyManager,
                wishListManager, ticketManager);
    }

    /**
     * Checks run in this order: panel type, then the calendar-style codes, then tuttodanza, then
     * the Type alone. For example, code "aip" with MORE_MENU_DETAIL yields
     * MoreMenuCalendarDetailViewModelFactory. Code "tuttodanza" with MORE_MENU_DETAIL yields
     * TuttoDanzaCardDetailViewModelFactoryImpl, because the code check comes before the Type
     * check.
     */
    @FragmentScope
    @Provides
    public CardDetailViewModelFactory provideViewModelFactory(Application application, ResourceManager resourceManager,
                                                              ThemeManager themeManager, ViewModelConfigurationManager viewModelConfigurationManager) {

        // PANEL_CARD_DETAIL overrides the application code entirely, so tuttodanza or aip apps
        // also get the panel calendar factory here.
        if (mModuleType == Type.PANEL_CARD_DETAIL)
            return new PanelCalendarDetailViewModelFactory(resourceManager, themeManager, viewModelConfigurationManager);

        // These six codes use calendar-style factories. getCode is called again for each
        // comparison until one matches.
        if ("aip".equals(application.getCode()) ||
                "sarnico".equals(application.getCode()) ||
                "ntfi".equals(application.getCode()) ||
                "bergamojazz".equals(application.getCode()) ||
                "vesuvioteatro".equals(application.getCode()) ||
                "sbapp".equals(application.getCode())) {

            // In this group only MORE_MENU_DETAIL is distinct; TOUR_DETAIL and CARD_DETAIL both
            // get the plain calendar factory.
            if (mModuleType == Type.MORE_MENU_DETAIL)
                return new MoreMenuCalendarDetailViewModelFactory(resourceManager, themeManager, viewModelConfigurationManager);
            else
                return new CalendarDetailViewModelFactoryImpl(resourceManager, themeManager, viewModelConfigurationManager);
        }
        // Tuttodanza gets one factory for every non-panel Type, so MORE_MENU_DETAIL and
        // TOUR_DETAIL are not told apart for it.
        if ("tuttodanza".equals(application.getCode())) {
            return new TuttoDanzaCardDetailViewModelFactoryImpl(resourceManager, themeManager, viewModelConfigurationManager);
        }

        // The remaining codes choose by Type alone: the more-menu factory, the tour factory, or
        // the card detail factory for CARD_DETAIL. PANEL_CARD_DETAIL has already returned.
        if (mModuleType == Type.MORE_MENU_DETAIL)
            return new MoreMenuCardDetailViewModelFactory(resourceManager, themeManager, viewModelConfigurationManager);
        else if (mModuleType == Type.TOUR_DETAIL)
            return new TourDetailViewModelFactoryImpl(resourceManager, themeManager, viewModelConfigurationManager);
        else
            return new CardDetailViewModelFactoryImpl(resourceManager, themeManager, viewModelConfigurationManager);
    }
}
