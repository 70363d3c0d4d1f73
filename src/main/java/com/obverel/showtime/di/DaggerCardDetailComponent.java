/*
 * Wires the card detail screen's presenter to its dependencies using Dagger. Most services come
 * from a `MainActivityComponent`; each is fetched through a small adapter provider on every
 * request. Two objects are built through `CardDetailModule` factories, wrapped so each is created
 * once per component: the interactor and the view model factory. A caller must build the component
 * through `Builder` with both the module and the parent component set, then call `inject` on an
 * already constructed presenter to fill its members.
 */
package com.obverel.showtime.di;

import com.obverel.juice.model.Application;
import com.obverel.juice.service.analytics.AnalyticsManager;
import com.obverel.juice.service.customer.CustomerManager;
import com.obverel.juice.service.history.HistoryManager;
import com.obverel.juice.service.location.LocationManager;
import com.obverel.juice.service.sharing.ShareManager;
import com.obverel.juice.service.ticket.TicketManager;
import com.obverel.juice.service.wishlist.WishListManager;
import com.obverel.juice.store.ContentStore;
import com.obverel.showtime.app.MainActivityComponent;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.service.viewmodel.ViewModelConfigurationManager;
import com.obverel.showtime.store.SettingStore;
import com.obverel.showtime.vipercomponent.detail.CardDetailInteractor;
import com.obverel.showtime.vipercomponent.detail.CardDetailViewModelFactory;
import com.obverel.showtime.vipercomponent.detail.carddetailpresenter.CardDetailPresenterImpl;
import com.obverel.showtime.vipercomponent.detail.carddetailpresenter.CardDetailPresenterImpl_MembersInjector;
import com.obverel.wordpress.service.WordPressContentManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCardDetailComponent implements CardDetailComponent {
  /**
   * Like the other adapter provider fields below, this holds no value of its own: each get() asks
   * the parent component again, so nothing is cached at this level.
   */
  private Provider<Application> getApplicationProvider;

  private Provider<ContentStore> getContentStoreProvider;

  private Provider<SettingStore> getSettingStoreProvider;

  private Provider<CustomerManager> getCustomerManagerProvider;

  private Provider<LocationManager> getLocationManagerProvider;

  private Provider<ShareManager> getShareManagerProvider;

  private Provider<HistoryManager> getHistoryManagerProvider;

  private Provider<WishListManager> getWishListManagerProvider;

  private Provider<TicketManager> getTicketManagerProvider;

  private Provider<WordPressContentManager> getWordPressContentManagerProvider;

  /**
   * Wrapped by DoubleCheck, so one component instance hands the same interactor to every presenter
   * it injects.
   */
  private Provider<CardDetailInteractor> provideInteractorProvider;

  private Provider<ResourceManager> getResourceManagerProvider;

  private Provider<ThemeManager> getThemeManagerProvider;

  private Provider<ViewModelConfigurationManager> getViewModelConfigurationManagerProvider;

  /**
   * Also memoized per component instance, so repeated injections share one view model factory.
   */
  private Provider<CardDetailViewModelFactory> provideViewModelFactoryProvider;

  private Provider<AnalyticsManager> getAnalyticsManagerProvider;

  /**
   * Receives the four providers that feed the presenter's members, and is used by each inject
   * call.
   */
  private MembersInjector<CardDetailPresenterImpl> cardDetailPresenterImplMembersInjector;

  /**
   * The only way to create the component, since the constructor is private.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The builder is read only during initialize and is not kept, so later changes to that builder
   * do not affect this component.
   */
  private DaggerCardDetailComponent(Builder builder) {
    initialize(builder);
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.getApplicationProvider =
        new ApplicationProvider(builder.mainActivityComponent);
    this.getContentStoreProvider =
        new ContentStoreProvider(builder.mainActivityComponent);
    this.getSettingStoreProvider =
        new SettingStoreProvider(builder.mainActivityComponent);
    this.getCustomerManagerProvider =
        new CustomerManagerProvider(builder.mainActivityComponent);
    this.getLocationManagerProvider =
        new LocationManagerProvider(builder.mainActivityComponent);
    this.getShareManagerProvider = new ShareManagerProvider(builder.mainActivityComponent);
    this.getHistoryManagerProvider =
        new HistoryManagerProvider(builder.mainActivityComponent);
    this.getWishListManagerProvider =
        new WishListManagerProvider(builder.mainActivityComponent);
    this.getTicketManagerProvider = new TicketManagerProvider(builder.mainActivityComponent);
    this.getWordPressContentManagerProvider =
        new WordPressContentManagerProvider(builder.mainActivityComponent);
    // Only the factory is created here. DoubleCheck runs the module method on the first get() and
    // returns that cached result on later calls. The ten inputs are passed in the order the
    // factory's create method lists them.
    this.provideInteractorProvider =
        DoubleCheck.provider(
            CardDetailModule_ProvideInteractorFactory.create(
                builder.cardDetailModule,
                getApplicationProvider,
                getContentStoreProvider,
                getSettingStoreProvider,
                getCustomerManagerProvider,
                getLocationManagerProvider,
                getShareManagerProvider,
                getHistoryManagerProvider,
                getWishListManagerProvider,
                getTicketManagerProvider,
                getWordPressContentManagerProvider));
    // These three are assigned before the view model factory below, which consumes them along with
    // the application provider already created above.
    this.getResourceManagerProvider =
        new ResourceManagerProvider(builder.mainActivityComponent);
    // The same theme provider instance feeds both the view model factory and the presenter's
    // members injector.
    this.getThemeManagerProvider = new ThemeManagerProvider(builder.mainActivityComponent);
    this.getViewModelConfigurationManagerProvider =
        new ViewModelConfigurationManagerProvider(builder.mainActivityComponent);
    this.provideViewModelFactoryProvider =
        DoubleCheck.provider(
            CardDetailModule_ProvideViewModelFactoryFactory.create(
                builder.cardDetailModule,
                getApplicationProvider,
                getResourceManagerProvider,
                getThemeManagerProvider,
                getViewModelConfigurationManagerProvider));
    // Used only by the presenter injector, not by either module factory.
    this.getAnalyticsManagerProvider =
        new AnalyticsManagerProvider(builder.mainActivityComponent);
    // When the presenter is injected, the interactor and view model factory come from the memoized
    // providers. Analytics and theme come straight from the parent component each time.
    this.cardDetailPresenterImplMembersInjector =
        CardDetailPresenterImpl_MembersInjector.create(
            provideInteractorProvider,
            provideViewModelFactoryProvider,
            getAnalyticsManagerProvider,
            getThemeManagerProvider);
  }

  @Override
  public void inject(CardDetailPresenterImpl cardDetailPresenterImpl) {
    cardDetailPresenterImplMembersInjector.injectMembers(cardDetailPresenterImpl);
  }

  /**
   * Collects the two required inputs. Setters reject null at once with NullPointerException.
   * build() rejects a part that was never set with IllegalStateException.
   */
  public static final class Builder {
    private CardDetailModule cardDetailModule;

    private MainActivityComponent mainActivityComponent;

    private Builder() {}

    /**
     * The module is checked first, so if both parts are missing the message names the module.
     * Example: builder().cardDetailModule(m).build() throws
     * "com.obverel.showtime.MainActivityComponent must be set"; omitting the module gives
     * "com.obverel.showtime.di.CardDetailModule must be set".
     */
    public CardDetailComponent build() {
      if (cardDetailModule == null) {
        throw new IllegalStateException(CardDetailModule.class.getCanonicalName() + " must be set");
      }
      if (mainActivityComponent == null) {
        throw new IllegalStateException(
            MainActivityComponent.class.getCanonicalName() + " must be set");
      }
      // Each call creates a fresh component, so two builds from one builder share the module
      // instance but keep separate memoized interactor and factory instances.
      return new DaggerCardDetailComponent(this);
    }

    /**
     * Calling again replaces the earlier module. A null argument fails here rather than at
     * build().
     */
    public Builder cardDetailModule(CardDetailModule cardDetailModule) {
      this.cardDetailModule = Preconditions.checkNotNull(cardDetailModule);
      return this;
    }

    /**
     * Same rule as the module setter: a later call overwrites, and null throws immediately.
     */
    public Builder mainActivityComponent(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = Preconditions.checkNotNull(mainActivityComponent);
      return this;
    }
  }

  /**
   * Delegates each request to the parent component. It turns a null result into a
   * NullPointerException carrying the message below, so a failure shows up at the point of use.
   */
  private static class ApplicationProvider implements Provider<Application> {
    private final MainActivityComponent mainActivityComponent;

    ApplicationProvider(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public Application get() {
      // The check runs on every get(), because the parent's result is not stored here.
      return Preconditions.checkNotNull(
          mainActivityComponent.getApplication(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ContentStoreProvider implements Provider<ContentStore> {
    private final MainActivityComponent mainActivityComponent;

    ContentStoreProvider(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public ContentStore get() {
      // A null store from the parent fails here, when the interactor factory asks for it, rather
      // than later inside the interactor.
      return Preconditions.checkNotNull(
          mainActivityComponent.getContentStore(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SettingStoreProvider implements Provider<SettingStore> {
    private final MainActivityComponent mainActivityComponent;

    SettingStoreProvider(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public SettingStore get() {
      return Preconditions.checkNotNull(
          mainActivityComponent.getSettingStore(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CustomerManagerProvider implements Provider<CustomerManager> {
    private final MainActivityComponent mainActivityComponent;

    CustomerManagerProvider(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public CustomerManager get() {
      // Same delegate-and-check pattern as the providers above, for the customer manager consumed
      // by the interactor factory.
      return Preconditions.checkNotNull(
          mainActivityComponent.getCustomerManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class LocationManagerProvider implements Provider<LocationManager> {
    private final MainActivityComponent mainActivityComponent;

    LocationManagerProvider(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public LocationManager get() {
      return Preconditions.checkNotNull(
          mainActivityComponent.getLocationManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ShareManagerProvider implements Provider<ShareManager> {
    private final MainActivityComponent mainActivityComponent;

    ShareManagerProvider(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public ShareManager get() {
      // The share manager is requested only for the interactor, so it is fetched at most as often
      // as the interactor is built.
      return Preconditions.checkNotNull(
          mainActivityComponent.getShareManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class HistoryManagerProvider implements Provider<HistoryManager> {
    private final MainActivityComponent mainActivityComponent;

    HistoryManagerProvider(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public HistoryManager get() {
      return Preconditions.checkNotNull(
          mainActivityComponent.getHistoryManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class WishListManagerProvider implements Provider<WishListManager> {
    private final MainActivityComponent mainActivityComponent;

    WishListManagerProvider(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public WishListManager get() {
      return Preconditions.checkNotNull(
          mainActivityComponent.getWishListManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class TicketManagerProvider implements Provider<TicketManager> {
    private final MainActivityComponent mainActivityComponent;

    TicketManagerProvider(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public TicketManager get() {
      // The ticket manager is the last input to the interactor that gets this null check.
      return Preconditions.checkNotNull(
          mainActivityComponent.getTicketManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  // The WordPress manager is optional, so null is passed through unchecked.
  private static class WordPressContentManagerProvider implements Provider<WordPressContentManager> {
    private final MainActivityComponent mainActivityComponent;

    WordPressContentManagerProvider(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public WordPressContentManager get() {
      // Whatever the parent returns, null included, is passed on without a check.
      return mainActivityComponent.getWordPressContentManager();
    }
  }

  private static class ResourceManagerProvider implements Provider<ResourceManager> {
    private final MainActivityComponent mainActivityComponent;

    ResourceManagerProvider(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public ResourceManager get() {
      // The resource manager feeds only the view model factory.
      return Preconditions.checkNotNull(
          mainActivityComponent.getResourceManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ThemeManagerProvider implements Provider<ThemeManager> {
    private final MainActivityComponent mainActivityComponent;

    ThemeManagerProvider(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public ThemeManager get() {
      // This get() can run both when the view model factory is built and on every presenter
      // injection, since the theme provider serves both.
      return Preconditions.checkNotNull(
          mainActivityComponent.getThemeManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the configuration manager consumed by the view model factory, with the same null
   * check as the other adapters.
   */
  private static class ViewModelConfigurationManagerProvider
      implements Provider<ViewModelConfigurationManager> {
    private final MainActivityComponent mainActivityComponent;

    ViewModelConfigurationManagerProvider(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public ViewModelConfigurationManager get() {
      return Preconditions.checkNotNull(
          mainActivityComponent.getViewModelConfigurationManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AnalyticsManagerProvider implements Provider<AnalyticsManager> {
    private final MainActivityComponent mainActivityComponent;

    AnalyticsManagerProvider(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public AnalyticsManager get() {
      // Fetched again on each presenter injection, so every presenter gets whatever analytics
      // manager the parent returns at that moment.
      return Preconditions.checkNotNull(
          mainActivityComponent.getAnalyticsManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
