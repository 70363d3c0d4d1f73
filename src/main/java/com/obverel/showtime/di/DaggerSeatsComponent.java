/*
 * Wires the dependencies of a seats presenter from a parent MainActivityComponent and a
 * SeatsModule. The Builder collects both, build fills in a default module, and the private
 * constructor builds a graph of providers once. Six adapter providers fetch shared services from
 * the parent on demand. Module factories turn those services into a seats interactor and a
 * view-model factory, and DoubleCheck caches each one per component instance. inject then hands an
 * existing presenter its members from that graph, so build must succeed before any injection.
 */
package com.obverel.showtime.di;

import com.obverel.juice.service.ticket.TicketManager;
import com.obverel.juice.store.ContentStore;
import com.obverel.showtime.app.MainActivityComponent;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.service.viewmodel.ViewModelConfigurationManager;
import com.obverel.showtime.store.SettingStore;
import com.obverel.showtime.vipercomponent.seats.SeatsInteractor;
import com.obverel.showtime.vipercomponent.seats.SeatsViewModelFactory;
import com.obverel.showtime.vipercomponent.seats.seatspresenter.SeatsPresenterImpl;
import com.obverel.showtime.vipercomponent.seats.seatspresenter.SeatsPresenterImpl_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSeatsComponent implements SeatsComponent {
  /**
   * Every provider field is assigned exactly once, inside initialize during construction. After
   * that the fields are only read, through the members injector.
   */
  private Provider<TicketManager> getTicketManagerProvider;

  private Provider<ContentStore> getContentStoreProvider;

  private Provider<SettingStore> getSettingStoreProvider;

  private Provider<SeatsInteractor> provideInteractorProvider;

  private Provider<ResourceManager> getResourceManagerProvider;

  private Provider<ViewModelConfigurationManager> getViewModelConfigurationManagerProvider;

  private Provider<ThemeManager> getThemeManagerProvider;

  private Provider<SeatsViewModelFactory> provideViewModelFactoryProvider;

  private MembersInjector<SeatsPresenterImpl> seatsPresenterImplMembersInjector;

  /**
   * The constructor is private, so instances come only from Builder.build, which has already
   * rejected a missing parent component.
   */
  private DaggerSeatsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order of assignments matters. Each adapter provider is assigned before the module factory
   * that takes it as an argument, and both cached providers are assigned before the members
   * injector. Reading a field before its assignment would pass null into create.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The adapter providers only keep a reference to the parent. They call it again on every get
    // and cache nothing.
    this.getTicketManagerProvider =
        new TicketManagerProvider(builder.mainActivityComponent);
    this.getContentStoreProvider =
        new ContentStoreProvider(builder.mainActivityComponent);
    this.getSettingStoreProvider =
        new SettingStoreProvider(builder.mainActivityComponent);
    // DoubleCheck makes the first get build the interactor from the ticket manager, content store
    // and setting store, then return that same object on later gets. For example, two presenters
    // injected by one component share one interactor.
    this.provideInteractorProvider = DoubleCheck.provider(SeatsModule_ProvideInteractorFactory
        .create(
            builder.seatsModule,
            getTicketManagerProvider,
            getContentStoreProvider,
            getSettingStoreProvider));
    this.getResourceManagerProvider =
        new ResourceManagerProvider(builder.mainActivityComponent);
    this.getViewModelConfigurationManagerProvider =
        new ViewModelConfigurationManagerProvider(
            builder.mainActivityComponent);
    this.getThemeManagerProvider =
        new ThemeManagerProvider(builder.mainActivityComponent);
    this.provideViewModelFactoryProvider = DoubleCheck.provider(SeatsModule_ProvideViewModelFactoryFactory
        .create(
            builder.seatsModule,
            getResourceManagerProvider,
            getViewModelConfigurationManagerProvider,
            getThemeManagerProvider));
    // The injector is given only the cached interactor and view-model factory providers. The
    // parent services reach the presenter through those two objects, not directly.
    this.seatsPresenterImplMembersInjector = SeatsPresenterImpl_MembersInjector
        .create(provideInteractorProvider, provideViewModelFactoryProvider);
  }

  /**
   * Fills in the injectable members of a presenter that the caller has already created. The
   * component never constructs presenters.
   */
  @Override
  public void inject(SeatsPresenterImpl seatsPresenter) {
    seatsPresenterImplMembersInjector.injectMembers(seatsPresenter);
  }

  /**
   * This class and the five adapter classes after it follow one pattern: each forwards get to a
   * single getter on the parent component.
   */
  private static class ViewModelConfigurationManagerProvider
      implements Provider<ViewModelConfigurationManager> {
    private final MainActivityComponent mainActivityComponent;

    ViewModelConfigurationManagerProvider(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public ViewModelConfigurationManager get() {
      // If the parent's getter returns null, checkNotNull throws a NullPointerException with this
      // message. The failure therefore shows up on first use rather than at build time.
      return Preconditions.checkNotNull(mainActivityComponent.getViewModelConfigurationManager(),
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
      return Preconditions.checkNotNull(mainActivityComponent.getThemeManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ResourceManagerProvider implements Provider<ResourceManager> {
    private final MainActivityComponent mainActivityComponent;

    ResourceManagerProvider(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public ResourceManager get() {
      return Preconditions.checkNotNull(mainActivityComponent.getResourceManager(),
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
      return Preconditions.checkNotNull(mainActivityComponent.getSettingStore(),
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
      return Preconditions.checkNotNull(mainActivityComponent.getContentStore(),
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
      return Preconditions.checkNotNull(mainActivityComponent.getTicketManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private SeatsModule seatsModule;

    private MainActivityComponent mainActivityComponent;

    private Builder() {}

    /**
     * Calling builder().build() with nothing set first creates a default SeatsModule. It then
     * throws an IllegalStateException naming MainActivityComponent's canonical name, because there
     * is no default for the parent.
     */
    public SeatsComponent build() {
      if (seatsModule == null) {
        this.seatsModule = new SeatsModule();
      }
      if (mainActivityComponent == null) {
        throw new IllegalStateException(MainActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSeatsComponent(this);
    }

    /**
     * A null argument is rejected here immediately. Build's default module is used only when this
     * setter is never called, and a later call replaces an earlier one.
     */
    public Builder seatsModule(SeatsModule seatsModule) {
      this.seatsModule = Preconditions.checkNotNull(seatsModule);
      return this;
    }

    /**
     * A null parent is rejected here immediately. The check in build therefore only catches a
     * parent that was never set.
     */
    public Builder mainActivityComponent(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = Preconditions.checkNotNull(mainActivityComponent);
      return this;
    }
  }
}
