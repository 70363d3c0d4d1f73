/*
 * Wires everything a CardListPresenterImpl needs injected. A Builder takes a CardListModule and a
 * MainActivityComponent, and both are required. The constructor then runs initialize once to build
 * a graph of Providers. Most providers are thin adapters that ask the parent component again on
 * every get(). The interactor, view-model factory and router come from the module's factories,
 * wrapped in DoubleCheck so that each is made once per component and then reused. inject passes a
 * presenter to a members injector, which reads the values it sets from these providers.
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
import com.obverel.showtime.app.MainActivityComponent;
import com.obverel.showtime.app.navigation.ModuleComponentFinder;
import com.obverel.showtime.app.navigation.ModuleManager;
import com.obverel.showtime.common.builder.CardListBuilder;
import com.obverel.showtime.common.misc.DialogProvider;
import com.obverel.showtime.service.chat.ChatManager;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.service.viewmodel.ViewModelConfigurationManager;
import com.obverel.showtime.store.CacheStore;
import com.obverel.showtime.vipercomponent.list.CardListInteractor;
import com.obverel.showtime.vipercomponent.list.CardListModuleRouter;
import com.obverel.showtime.vipercomponent.list.CardListViewModelFactory;
import com.obverel.showtime.vipercomponent.list.cardlistpresenter.CardListPresenterImpl;
import com.obverel.showtime.vipercomponent.list.cardlistpresenter.CardListPresenterImpl_MembersInjector;
import com.obverel.wordpress.service.WordPressContentManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Nothing is built eagerly: until a presenter is injected, these fields hold only provider
 * objects, and no parent getter or module method has run.
 */
public final class DaggerCardListComponent implements CardListComponent {
  /**
   * Each field named get... holds an adapter that keeps no instance of its own and calls the
   * matching parent getter on each get(), so a value can change if the parent returns something
   * different later.
   */
  private Provider<Application> getApplicationProvider;

  private Provider<ContentStore> getContentStoreProvider;

  private Provider<ChatManager> getChatManagerProvider;

  private Provider<CustomerManager> getCustomerManagerProvider;

  private Provider<HistoryManager> getHistoryManagerProvider;

  private Provider<LocationStore> getLocationStoreProvider;

  private Provider<LocationManager> getLocationManagerProvider;

  private Provider<DeviceLocationManager> getDeviceLocationManagerProvider;

  private Provider<MetaData> getMetaDataProvider;

  private Provider<ResourceManager> getResourceManagerProvider;

  private Provider<WishListManager> getWishListManagerProvider;

  private Provider<WordPressContentManager> getWordPressContentManagerProvider;

  /**
   * Memoized, so every presenter injected by this component shares one interactor.
   */
  private Provider<CardListInteractor> provideInteractorProvider;

  private Provider<ThemeManager> getThemeManagerProvider;

  private Provider<ViewModelConfigurationManager> getViewModelConfigurationManagerProvider;

  /**
   * Memoized like the interactor, so all presenters from one component share one view-model
   * factory.
   */
  private Provider<CardListViewModelFactory> provideViewModelFactoryProvider;

  private Provider<CacheStore> getCacheStoreProvider;

  private Provider<ModuleComponentFinder> getModuleComponentFinderProvider;

  private Provider<ModuleManager> getModuleManagerProvider;

  private Provider<CardListBuilder> getCardListBuilderProvider;

  private Provider<DialogProvider> getDialogProvider;

  /**
   * Memoized router, built from four parent-backed providers.
   */
  private Provider<CardListModuleRouter> provideRouterProvider;

  /**
   * Built last in initialize, because it needs the three memoized providers above to exist
   * already.
   */
  private MembersInjector<CardListPresenterImpl> cardListPresenterImplMembersInjector;

  /**
   * Private, so build() is the only way in, and build() has already rejected a missing module or
   * parent component.
   */
  private DaggerCardListComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: every provider field must be assigned before it is passed to a module factory
   * or to the injector. Java passes the field's value at that moment, so a later assignment would
   * leave the factory holding null. For example, moving the getApplicationProvider assignment
   * below the interactor's create call would hand the factory a null provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.getApplicationProvider =
        new GetApplication(builder.mainActivityComponent);
    this.getContentStoreProvider =
        new GetContentStore(builder.mainActivityComponent);
    this.getChatManagerProvider =
        new GetChatManager(builder.mainActivityComponent);
    this.getCustomerManagerProvider =
        new GetCustomerManager(builder.mainActivityComponent);
    this.getHistoryManagerProvider =
        new GetHistoryManager(builder.mainActivityComponent);
    this.getLocationStoreProvider =
        new GetLocationStore(builder.mainActivityComponent);
    this.getLocationManagerProvider =
        new GetLocationManager(builder.mainActivityComponent);
    this.getDeviceLocationManagerProvider =
        new GetDeviceLocationManager(builder.mainActivityComponent);
    this.getMetaDataProvider = new GetMetaData(builder.mainActivityComponent);
    this.getResourceManagerProvider =
        new GetResourceManager(builder.mainActivityComponent);
    this.getWishListManagerProvider =
        new GetWishListManager(builder.mainActivityComponent);
    this.getWordPressContentManagerProvider =
        new GetWordPressContentManager(builder.mainActivityComponent);
    // DoubleCheck delays the module's interactor method until the first get() and returns that
    // same object on every later get(). This holds only within this component; a second component
    // from another build() makes its own interactor. The twelve parent-backed providers are passed
    // unresolved, so the module method decides which of them it reads.
    this.provideInteractorProvider =
        DoubleCheck.provider(
            CardListModule_ProvideInteractorFactory
                .create(
                    builder.cardListModule,
                    getApplicationProvider,
                    getContentStoreProvider,
                    getChatManagerProvider,
                    getCustomerManagerProvider,
                    getHistoryManagerProvider,
                    getLocationStoreProvider,
                    getLocationManagerProvider,
                    getDeviceLocationManagerProvider,
                    getMetaDataProvider,
                    getResourceManagerProvider,
                    getWishListManagerProvider,
                    getWordPressContentManagerProvider));
    // Theme and view-model configuration are needed only by the view-model factory, so they are
    // set up just before it.
    this.getThemeManagerProvider =
        new GetThemeManager(builder.mainActivityComponent);
    this.getViewModelConfigurationManagerProvider =
        new GetViewModelConfigurationManager(builder.mainActivityComponent);
    // Reuses the same application and resource-manager provider objects already given to the
    // interactor, rather than making new adapters.
    this.provideViewModelFactoryProvider =
        DoubleCheck.provider(
            CardListModule_ProvideViewModelFactoryFactory
                .create(
                    builder.cardListModule,
                    getApplicationProvider,
                    getResourceManagerProvider,
                    getThemeManagerProvider,
                    getViewModelConfigurationManagerProvider));
    // The cache store, module finder, module manager, card-list builder and dialog provider are
    // all parent-backed. Only the cache store reaches the presenter directly; the other four feed
    // the router.
    this.getCacheStoreProvider =
        new GetCacheStore(builder.mainActivityComponent);
    this.getModuleComponentFinderProvider =
        new GetModuleComponentFinder(builder.mainActivityComponent);
    this.getModuleManagerProvider =
        new GetModuleManager(builder.mainActivityComponent);
    this.getCardListBuilderProvider =
        new GetCardListBuilder(builder.mainActivityComponent);
    this.getDialogProvider = new GetDialogProvider(builder.mainActivityComponent);
    // The router gets its dependencies the same way as the interactor: the module method runs on
    // the first get() and its result is kept.
    this.provideRouterProvider =
        DoubleCheck.provider(
            CardListModule_ProvideRouterFactory
                .create(
                    builder.cardListModule,
                    getModuleComponentFinderProvider,
                    getModuleManagerProvider,
                    getCardListBuilderProvider,
                    getDialogProvider));
    // Mixes two kinds of provider. The interactor, view-model factory and router give the shared
    // memoized instances. The wish-list manager and cache store providers ask the parent component
    // again at each injection.
    this.cardListPresenterImplMembersInjector =
        CardListPresenterImpl_MembersInjector.create(
            provideInteractorProvider,
            getWishListManagerProvider,
            provideViewModelFactoryProvider,
            getCacheStoreProvider,
            provideRouterProvider);
  }

  /**
   * Each call pulls current values from the providers into the given presenter. Two presenters
   * injected by the same component therefore see the same interactor, view-model factory and
   * router.
   */
  @Override
  public void inject(CardListPresenterImpl presenter) {
    cardListPresenterImplMembersInjector.injectMembers(presenter);
  }

  /**
   * Mutable, and setters may be called in any order; a repeated call replaces the earlier value.
   * Calling build() more than once gives independent components, each with its own memoized
   * instances.
   */
  public static final class Builder {
    private CardListModule cardListModule;

    private MainActivityComponent mainActivityComponent;

    private Builder() {}

    public CardListComponent build() {
      // The module is checked first, so if neither input was set, the exception names
      // CardListModule and the parent component is never checked.
      if (cardListModule == null) {
        throw new IllegalStateException(CardListModule.class.getCanonicalName()
            + " must be set");
      }
      if (mainActivityComponent == null) {
        throw new IllegalStateException(MainActivityComponent.class.getCanonicalName()
            + " must be set");
      }
      return new DaggerCardListComponent(this);
    }

    /**
     * A null argument fails here with a NullPointerException, not later in build(), so the field
     * can be null only when the setter was never called.
     */
    public Builder cardListModule(CardListModule cardListModule) {
      this.cardListModule = Preconditions.checkNotNull(cardListModule);
      return this;
    }

    /**
     * Same rule as cardListModule: null is rejected at once, and the builder is returned for
     * chaining.
     */
    public Builder mainActivityComponent(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = Preconditions.checkNotNull(mainActivityComponent);
      return this;
    }
  }

  /**
   * An adapter like the others below. If the parent returns null, checkNotNull throws a
   * NullPointerException with the message shown. That happens at the first get(), during injection
   * or when a memoized factory first runs, not when the component is built.
   */
  private static class GetApplication implements Provider<Application> {
    private final MainActivityComponent mainActivityComponent;

    GetApplication(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          mainActivityComponent.getApplication(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GetContentStore implements Provider<ContentStore> {
    private final MainActivityComponent mainActivityComponent;

    GetContentStore(MainActivityComponent mainActivityComponent) {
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
   * The chat manager is read only by the interactor factory.
   */
  private static class GetChatManager implements Provider<ChatManager> {
    private final MainActivityComponent mainActivityComponent;

    GetChatManager(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public ChatManager get() {
      return Preconditions.checkNotNull(
          mainActivityComponent.getChatManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The customer manager also goes only to the interactor factory, and a null from the parent
   * surfaces when the interactor is first created.
   */
  private static class GetCustomerManager implements Provider<CustomerManager> {
    private final MainActivityComponent mainActivityComponent;

    GetCustomerManager(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public CustomerManager get() {
      return Preconditions.checkNotNull(
          mainActivityComponent.getCustomerManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GetHistoryManager implements Provider<HistoryManager> {
    private final MainActivityComponent mainActivityComponent;

    GetHistoryManager(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public HistoryManager get() {
      return Preconditions.checkNotNull(
          mainActivityComponent.getHistoryManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The location store, location manager and device location manager are three separate adapters,
   * each passed on its own to the interactor factory.
   */
  private static class GetLocationStore implements Provider<LocationStore> {
    private final MainActivityComponent mainActivityComponent;

    GetLocationStore(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public LocationStore get() {
      return Preconditions.checkNotNull(
          mainActivityComponent.getLocationStore(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GetLocationManager implements Provider<LocationManager> {
    private final MainActivityComponent mainActivityComponent;

    GetLocationManager(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public LocationManager get() {
      return Preconditions.checkNotNull(
          mainActivityComponent.getLocationManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Checked for null like its neighbors, so a missing device location manager stops interactor
   * creation with a NullPointerException.
   */
  private static class GetDeviceLocationManager implements Provider<DeviceLocationManager> {
    private final MainActivityComponent mainActivityComponent;

    GetDeviceLocationManager(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public DeviceLocationManager get() {
      return Preconditions.checkNotNull(
          mainActivityComponent.getDeviceLocationManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GetMetaData implements Provider<MetaData> {
    private final MainActivityComponent mainActivityComponent;

    GetMetaData(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public MetaData get() {
      return Preconditions.checkNotNull(
          mainActivityComponent.getMetaData(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Shared by the interactor and the view-model factory, so both read from this one adapter.
   */
  private static class GetResourceManager implements Provider<ResourceManager> {
    private final MainActivityComponent mainActivityComponent;

    GetResourceManager(MainActivityComponent mainActivityComponent) {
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
   * Used twice: by the interactor factory and directly by the presenter injector. Because it is
   * not memoized, each of those reads calls the parent again.
   */
  private static class GetWishListManager implements Provider<WishListManager> {
    private final MainActivityComponent mainActivityComponent;

    GetWishListManager(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public WishListManager get() {
      return Preconditions.checkNotNull(
          mainActivityComponent.getWishListManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Unlike every other adapter here, it returns the parent's value without a null check. A null
   * from the parent reaches the interactor's module method as it is, instead of failing with an
   * exception.
   */
  private static class GetWordPressContentManager implements Provider<WordPressContentManager> {
    private final MainActivityComponent mainActivityComponent;

    GetWordPressContentManager(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public WordPressContentManager get() {
      return mainActivityComponent.getWordPressContentManager();
    }
  }

  /**
   * Read only by the view-model factory, so a null theme manager surfaces the first time that
   * factory is created.
   */
  private static class GetThemeManager implements Provider<ThemeManager> {
    private final MainActivityComponent mainActivityComponent;

    GetThemeManager(MainActivityComponent mainActivityComponent) {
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
   * Also feeds only the view-model factory, with the same null check as the theme manager.
   */
  private static class GetViewModelConfigurationManager implements Provider<ViewModelConfigurationManager> {
    private final MainActivityComponent mainActivityComponent;

    GetViewModelConfigurationManager(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public ViewModelConfigurationManager get() {
      return Preconditions.checkNotNull(
          mainActivityComponent.getViewModelConfigurationManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Goes straight to the presenter injector, so the parent is asked on every inject call.
   */
  private static class GetCacheStore implements Provider<CacheStore> {
    private final MainActivityComponent mainActivityComponent;

    GetCacheStore(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public CacheStore get() {
      return Preconditions.checkNotNull(
          mainActivityComponent.getCacheStore(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * One of the four router inputs; if it returns null, router creation fails on its first get().
   */
  private static class GetModuleComponentFinder implements Provider<ModuleComponentFinder> {
    private final MainActivityComponent mainActivityComponent;

    GetModuleComponentFinder(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public ModuleComponentFinder get() {
      return Preconditions.checkNotNull(
          mainActivityComponent.getModuleComponentFinder(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Another router input, fetched from the parent only when the router is first built.
   */
  private static class GetModuleManager implements Provider<ModuleManager> {
    private final MainActivityComponent mainActivityComponent;

    GetModuleManager(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public ModuleManager get() {
      return Preconditions.checkNotNull(
          mainActivityComponent.getModuleManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the router's card-list builder, checked for null like the other router inputs.
   */
  private static class GetCardListBuilder implements Provider<CardListBuilder> {
    private final MainActivityComponent mainActivityComponent;

    GetCardListBuilder(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public CardListBuilder get() {
      return Preconditions.checkNotNull(
          mainActivityComponent.getCardListBuilder(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The last router input. The field is named getDialogProvider, without the Provider suffix the
   * other fields use.
   */
  private static class GetDialogProvider implements Provider<DialogProvider> {
    private final MainActivityComponent mainActivityComponent;

    GetDialogProvider(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public DialogProvider get() {
      return Preconditions.checkNotNull(
          mainActivityComponent.getDialogProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
