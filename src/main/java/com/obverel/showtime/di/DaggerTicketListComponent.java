/*
 * Builds the dependency graph that fills a TicketListPresenterImpl, drawing six services from a
 * parent MainActivityComponent. The Builder collects the parent and an optional TicketListModule,
 * and build passes itself to the constructor, which runs initialize once. initialize wraps each
 * parent getter in a small adapter Provider. It feeds those adapters into the module's interactor
 * and view-model-factory factories and caches both results per component with DoubleCheck. inject
 * then applies the presenter's MembersInjector, which reads from those two cached providers.
 */
package com.obverel.showtime.di;

import com.obverel.juice.model.Application;
import com.obverel.juice.service.ticket.TicketManager;
import com.obverel.juice.store.ContentStore;
import com.obverel.showtime.app.MainActivityComponent;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.service.viewmodel.ViewModelConfigurationManager;
import com.obverel.showtime.vipercomponent.ticketlist.TicketListInteractor;
import com.obverel.showtime.vipercomponent.ticketlist.TicketListViewModelFactory;
import com.obverel.showtime.vipercomponent.ticketlist.ticketlistpresenter.TicketListPresenterImpl;
import com.obverel.showtime.vipercomponent.ticketlist.ticketlistpresenter.TicketListPresenterImpl_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTicketListComponent implements TicketListComponent {
  /**
   * The six get...Provider fields hold adapters that call the parent component on every get() and
   * keep no value of their own.
   */
  private Provider<Application> getApplicationProvider;

  private Provider<ContentStore> getContentStoreProvider;

  private Provider<TicketManager> getTicketManagerProvider;

  /**
   * Memoized: the first get() builds the interactor, and every later get() on this component
   * instance returns that same object.
   */
  private Provider<TicketListInteractor> provideInteractorProvider;

  private Provider<ResourceManager> getResourceManagerProvider;

  private Provider<ThemeManager> getThemeManagerProvider;

  private Provider<ViewModelConfigurationManager> getViewModelConfigurationManagerProvider;

  private Provider<TicketListViewModelFactory> provideViewModelFactoryProvider;

  private MembersInjector<TicketListPresenterImpl> ticketListPresenterImplMembersInjector;

  /**
   * Reachable only from Builder.build, so the builder's parent component has already been checked
   * as non-null by the time initialize reads it.
   */
  private DaggerTicketListComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: each adapter provider must be set before it is passed to a module
   * factory, or the factory would capture a null field.
   */
  private void initialize(final Builder builder) {

    this.getApplicationProvider =
        new com_obverel_showtime_app_MainActivityComponent_getApplication(
            builder.mainActivityComponent);

    this.getContentStoreProvider =
        new com_obverel_showtime_app_MainActivityComponent_getContentStore(
            builder.mainActivityComponent);

    this.getTicketManagerProvider =
        new com_obverel_showtime_app_MainActivityComponent_getTicketManager(
            builder.mainActivityComponent);

    // DoubleCheck makes the interactor a per-component singleton: two presenters injected by the
    // same component share one interactor, while a second component built from the builder gets
    // its own.
    this.provideInteractorProvider =
        DoubleCheck.provider(
            TicketListModule_ProvideInteractorFactory.create(
                builder.ticketListModule,
                getApplicationProvider,
                getContentStoreProvider,
                getTicketManagerProvider));

    this.getResourceManagerProvider =
        new com_obverel_showtime_app_MainActivityComponent_getResourceManager(
            builder.mainActivityComponent);

    this.getThemeManagerProvider =
        new com_obverel_showtime_app_MainActivityComponent_getThemeManager(
            builder.mainActivityComponent);

    this.getViewModelConfigurationManagerProvider =
        new com_obverel_showtime_app_MainActivityComponent_getViewModelConfigurationManager(
            builder.mainActivityComponent);

    // Same memoizing as the interactor; the factory's inputs come only from the parent component,
    // not from ticket data.
    this.provideViewModelFactoryProvider =
        DoubleCheck.provider(
            TicketListModule_ProvideViewModelFactoryFactory.create(
                builder.ticketListModule,
                getResourceManagerProvider,
                getThemeManagerProvider,
                getViewModelConfigurationManagerProvider));

    // Created last because it needs both memoized providers already in place.
    this.ticketListPresenterImplMembersInjector =
        TicketListPresenterImpl_MembersInjector.create(
            provideInteractorProvider, provideViewModelFactoryProvider);
  }

  @Override
  public void inject(TicketListPresenterImpl presenter) {
    ticketListPresenterImplMembersInjector.injectMembers(presenter);
  }

  public static final class Builder {
    private TicketListModule ticketListModule;

    private MainActivityComponent mainActivityComponent;

    private Builder() {}

    /**
     * TicketListModule is optional and defaults to a fresh instance, but the parent is required:
     * build() without mainActivityComponent throws IllegalStateException.
     */
    public TicketListComponent build() {
      if (ticketListModule == null) {
        this.ticketListModule = new TicketListModule();
      }
      if (mainActivityComponent == null) {
        throw new IllegalStateException(MainActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTicketListComponent(this);
    }

    /**
     * Null is rejected here with a NullPointerException, so build only has to detect a value that
     * was never set.
     */
    public Builder ticketListModule(TicketListModule ticketListModule) {
      this.ticketListModule = Preconditions.checkNotNull(ticketListModule);
      return this;
    }

    public Builder mainActivityComponent(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = Preconditions.checkNotNull(mainActivityComponent);
      return this;
    }
  }

  /**
   * Adapts the parent's getApplication to a Provider; a null return from the parent fails with
   * NullPointerException carrying the given message instead of flowing into the module.
   */
  private static class com_obverel_showtime_app_MainActivityComponent_getApplication
      implements Provider<Application> {
    private final MainActivityComponent mainActivityComponent;

    com_obverel_showtime_app_MainActivityComponent_getApplication(
        MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          mainActivityComponent.getApplication(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter pattern for the content store; each get() reaches back into the parent.
   */
  private static class com_obverel_showtime_app_MainActivityComponent_getContentStore
      implements Provider<ContentStore> {
    private final MainActivityComponent mainActivityComponent;

    com_obverel_showtime_app_MainActivityComponent_getContentStore(
        MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public ContentStore get() {
      return Preconditions.checkNotNull(
          mainActivityComponent.getContentStore(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for the ticket manager, which the interactor factory consumes.
   */
  private static class com_obverel_showtime_app_MainActivityComponent_getTicketManager
      implements Provider<TicketManager> {
    private final MainActivityComponent mainActivityComponent;

    com_obverel_showtime_app_MainActivityComponent_getTicketManager(
        MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public TicketManager get() {
      return Preconditions.checkNotNull(
          mainActivityComponent.getTicketManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for the resource manager, one of three inputs to the view-model factory.
   */
  private static class com_obverel_showtime_app_MainActivityComponent_getResourceManager
      implements Provider<ResourceManager> {
    private final MainActivityComponent mainActivityComponent;

    com_obverel_showtime_app_MainActivityComponent_getResourceManager(
        MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public ResourceManager get() {
      return Preconditions.checkNotNull(
          mainActivityComponent.getResourceManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for the theme manager, also feeding the view-model factory.
   */
  private static class com_obverel_showtime_app_MainActivityComponent_getThemeManager
      implements Provider<ThemeManager> {
    private final MainActivityComponent mainActivityComponent;

    com_obverel_showtime_app_MainActivityComponent_getThemeManager(
        MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public ThemeManager get() {
      return Preconditions.checkNotNull(
          mainActivityComponent.getThemeManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for the view-model configuration manager, the third view-model factory input.
   */
  private static class com_obverel_showtime_app_MainActivityComponent_getViewModelConfigurationManager
      implements Provider<ViewModelConfigurationManager> {
    private final MainActivityComponent mainActivityComponent;

    com_obverel_showtime_app_MainActivityComponent_getViewModelConfigurationManager(
        MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public ViewModelConfigurationManager get() {
      return Preconditions.checkNotNull(
          mainActivityComponent.getViewModelConfigurationManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
