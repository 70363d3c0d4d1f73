/*
 * Supplies the list-map screen's interactor, view-model factory and router to Dagger, each at
 * fragment scope. The integer given to the constructor decides which of three interactor classes
 * provideInteractor builds, while the view-model factory and router are built the same way for
 * every type. Each provider method is reached through its matching ListMapModule_Provide…Factory
 * class, which resolves the arguments from the component graph and passes them in.
 */
package com.obverel.showtime.di;

import com.obverel.juice.model.Application;
import com.obverel.juice.service.customer.CustomerManager;
import com.obverel.juice.service.location.DeviceLocationManager;
import com.obverel.juice.service.metadata.MetaData;
import com.obverel.showtime.app.ActivityActionProvider;
import com.obverel.showtime.app.FragmentScope;
import com.obverel.showtime.app.navigation.ModuleComponentFinder;
import com.obverel.showtime.app.navigation.ModuleManager;
import com.obverel.showtime.common.misc.DialogProvider;
import com.obverel.showtime.common.misc.PermissionProvider;
import com.obverel.showtime.module.listmap.builder.ListMapBuilder;
import com.obverel.showtime.service.chat.ChatManager;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.service.viewmodel.ViewModelConfigurationManager;
import com.obverel.showtime.vipercomponent.listmap.ListMapInteractor;
import com.obverel.showtime.vipercomponent.listmap.ListMapRouter;
import com.obverel.showtime.vipercomponent.listmap.ListMapViewModelFactory;
import com.obverel.showtime.vipercomponent.listmap.calendarlistmapinteractor.CalendarListMapInteractorImpl;
import com.obverel.showtime.vipercomponent.listmap.itemgrouplistmapinteractor.ItemGroupListMapInteractorImpl;
import com.obverel.showtime.vipercomponent.listmap.listmaprouter.ListMapRouterImpl;
import com.obverel.showtime.vipercomponent.listmap.listmapviewmodelfactory.ListMapViewModelFactoryImpl;
import com.obverel.showtime.vipercomponent.listmap.poilistmapinteractor.PoiListMapInteractorImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class ListMapModule
{

    /**
     * Fixed at construction and read only by provideInteractor, so one module instance always
     * yields the same interactor kind.
     */
    private final int mType;

    /**
     * No check is made here, so an unrecognised type is accepted and only fails once an interactor
     * is first requested.
     */
    public ListMapModule(int type)
    {
        mType = type;
    }

    /**
     * Every parameter is resolved from the graph before the switch runs, even the ones the chosen
     * implementation does not take.
     */
    @FragmentScope
    @Provides
    public ListMapInteractor provideInteractor(final Application application,
                                               final MetaData metaData,
                                               final CustomerManager customerManager,
                                               final ChatManager chatManager,
                                               final DeviceLocationManager deviceLocationManager)
    {
        // For example, type 1020 selects PoiListMapInteractorImpl, which takes four arguments, so
        // the DeviceLocationManager that was resolved is simply not used.
        switch (mType)
        {
            // Only this branch passes the DeviceLocationManager on.
            case 1018:
                return new ItemGroupListMapInteractorImpl(application, metaData, customerManager, chatManager, deviceLocationManager);
            case 1020:
                return new PoiListMapInteractorImpl(application, metaData, customerManager, chatManager);
            case 1015:
                return new CalendarListMapInteractorImpl(application, metaData, customerManager, chatManager);
            // Any value outside the three cases throws IllegalArgumentException at injection time,
            // and the message carries the number that failed.
            default:
                throw new IllegalArgumentException("Unknown ListMap type: " + mType);
        }
    }

    /**
     * Does not depend on mType, so every list-map type gets the same view-model factory
     * implementation.
     */
    @FragmentScope
    @Provides
    public ListMapViewModelFactory provideViewModelFactory(final ResourceManager resourceManager,
                                                           final ThemeManager themeManager,
                                                           final ViewModelConfigurationManager configurationManager)
    {
        return new ListMapViewModelFactoryImpl(resourceManager, themeManager, configurationManager);
    }

    /**
     * Also independent of mType; the router receives a ListMapBuilder alongside the navigation,
     * action, permission and dialog helpers.
     */
    @FragmentScope
    @Provides
    public ListMapRouter provideRouter(final ModuleComponentFinder moduleComponentFinder,
                                       final ModuleManager moduleManager,
                                       final ListMapBuilder listMapBuilder,
                                       final ActivityActionProvider actionProvider,
                                       final PermissionProvider permissionProvider,
                                       final DialogProvider dialogProvider)
    {
        // Arguments are handed on in the order they arrive, which must match the ListMapRouterImpl
        // constructor.
        return new ListMapRouterImpl(moduleComponentFinder,
                                     moduleManager,
                                     listMapBuilder,
                                     actionProvider,
                                     permissionProvider,
                                     dialogProvider);
    }
}
