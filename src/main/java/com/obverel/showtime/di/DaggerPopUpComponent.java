/*
 * Wires the pop-up presenter's dependencies from a PopUpModule and a parent MainActivityComponent.
 * The Builder collects both, build() rejects a missing one, and the private constructor runs
 * initialize(). initialize() wraps each parent getter in a small Provider adapter and feeds those
 * adapters into three module factories: one for the interactor, one for the view-model factory and
 * one for the router. Each factory is wrapped in DoubleCheck, so one component instance hands out
 * a single interactor, view-model factory and router. inject() passes a PopUpPresenterImpl to a
 * members injector built from those three providers plus the theme manager adapter.
 */
package com.obverel.showtime.di;

import com.obverel.juice.service.customer.CustomerManager;
import com.obverel.juice.service.season.SeasonManager;
import com.obverel.juice.service.wishlist.WishListManager;
import com.obverel.juice.store.ContentStore;
import com.obverel.juice.store.LocationStore;
import com.obverel.showtime.app.ActivityActionProvider;
import com.obverel.showtime.app.MainActivityComponent;
import com.obverel.showtime.app.navigation.ModuleComponentFinder;
import com.obverel.showtime.app.navigation.ModuleManager;
import com.obverel.showtime.common.misc.ContentDownloadProvider;
import com.obverel.showtime.common.misc.DialogProvider;
import com.obverel.showtime.common.misc.PermissionProvider;
import com.obverel.showtime.common.misc.ProfileUpdateProvider;
import com.obverel.showtime.module.wishlist.builder.WishListBuilder;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.store.ChatStore;
import com.obverel.showtime.store.FileStore;
import com.obverel.showtime.store.SettingStore;
import com.obverel.showtime.vipercomponent.popup.PopUpInteractor;
import com.obverel.showtime.vipercomponent.popup.PopUpRouter;
import com.obverel.showtime.vipercomponent.popup.PopUpViewModelFactory;
import com.obverel.showtime.vipercomponent.popup.popuppresenter.PopUpPresenterImpl;
import com.obverel.showtime.vipercomponent.popup.popuppresenter.PopUpPresenterImpl_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Can only be created through builder(), because the constructor is private; every provider field
 * is assigned once in initialize() and never reassigned after that.
 */
public final class DaggerPopUpComponent implements PopUpComponent {
  /**
   * The get...Provider fields hold adapters that ask the parent component for an object on each
   * get(); the provide...Provider fields hold cached module factories built on top of those
   * adapters.
   */
  private Provider<SeasonManager> getSeasonManagerProvider;

  private Provider<CustomerManager> getCustomerManagerProvider;

  private Provider<LocationStore> getLocationStoreProvider;

  private Provider<WishListManager> getWishListManagerProvider;

  private Provider<ChatStore> getChatStoreProvider;

  /**
   * Built from the eight store and manager adapters; cached, so the first get() creates the
   * interactor and every later call returns that same object.
   */
  private Provider<PopUpInteractor> provideInteractorProvider;

  private Provider<SettingStore> getSettingStoreProvider;

  private Provider<ContentStore> getContentStoreProvider;

  private Provider<ResourceManager> getResourceManagerProvider;

  /**
   * Depends only on the resource manager adapter and is cached the same way as the interactor.
   */
  private Provider<PopUpViewModelFactory> provideViewModelFactoryProvider;

  private Provider<WishListBuilder> getWishListBuilderProvider;

  private Provider<ModuleComponentFinder> getModuleComponentFinderProvider;

  private Provider<ModuleManager> getModuleManagerProvider;

  private Provider<ActivityActionProvider> getActivityActionProvider;

  private Provider<ContentDownloadProvider> getContentDownloadProvider;

  private Provider<DialogProvider> getDialogProvider;

  private Provider<PermissionProvider> getPermissionProvider;

  private Provider<ProfileUpdateProvider> getProfileUpdateProvider;

  /**
   * Built from the eight wish-list, navigation, action, download, dialog, permission and profile
   * adapters and cached per component instance.
   */
  private Provider<PopUpRouter> provideRouterProvider;

  private Provider<ThemeManager> getThemeManagerProvider;

  /**
   * Holds providers rather than instances, so none of the presenter's dependencies is created
   * until inject() is called.
   */
  private MembersInjector<PopUpPresenterImpl> popUpPresenterImplMembersInjector;

  /**
   * Declared last but assigned third in initialize(); only the assignment order there matters.
   */
  private Provider<FileStore> getFileStoreProvider;

  /**
   * The builder is read only during initialize(), so changing the builder afterwards has no effect
   * on this instance.
   */
  private DaggerPopUpComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * The new builder starts with both inputs unset, and build() throws until popUpModule and
   * mainActivityComponent have both been set.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each adapter is assigned before the factory call that uses it, because passing a field reads
   * its current value. Moving a factory call above the adapters it takes would hand that factory
   * null; for example, creating provideInteractorProvider before getChatStoreProvider would pass
   * null as its chat store provider.
   */
  private void initialize(final Builder builder) {
    this.getChatStoreProvider =
        new MainComponentChatStoreProvider(builder.mainActivityComponent);
    this.getContentStoreProvider =
        new MainComponentContentStoreProvider(builder.mainActivityComponent);
    this.getFileStoreProvider =
        new MainComponentFileStoreProvider(builder.mainActivityComponent);
    this.getSettingStoreProvider =
        new MainComponentSettingStoreProvider(builder.mainActivityComponent);
    this.getLocationStoreProvider =
        new MainComponentLocationStoreProvider(builder.mainActivityComponent);
    this.getCustomerManagerProvider =
        new MainComponentCustomerManagerProvider(builder.mainActivityComponent);
    this.getSeasonManagerProvider =
        new MainComponentSeasonManagerProvider(builder.mainActivityComponent);
    this.getWishListManagerProvider =
        new MainComponentWishListManagerProvider(builder.mainActivityComponent);
    // DoubleCheck makes the factory run at most once per component instance, even when several
    // threads call get() at the same time.
    this.provideInteractorProvider =
        DoubleCheck.provider(
            PopUpModule_ProvideInteractorFactory.create(
                builder.popUpModule,
                getChatStoreProvider,
                getContentStoreProvider,
                getFileStoreProvider,
                getSettingStoreProvider,
                getLocationStoreProvider,
                getCustomerManagerProvider,
                getSeasonManagerProvider,
                getWishListManagerProvider));
    // Assigned here, just before its only user, the view-model factory below.
    this.getResourceManagerProvider =
        new MainComponentResourceManagerProvider(builder.mainActivityComponent);
    this.provideViewModelFactoryProvider =
        DoubleCheck.provider(
            PopUpModule_ProvideViewModelFactoryFactory.create(
                builder.popUpModule, getResourceManagerProvider));
    // The eight adapters from here to getProfileUpdateProvider are used by the router factory and
    // by nothing else in this class.
    this.getWishListBuilderProvider =
        new MainComponentWishListBuilderProvider(builder.mainActivityComponent);
    this.getModuleComponentFinderProvider =
        new MainComponentModuleComponentFinderProvider(builder.mainActivityComponent);
    this.getModuleManagerProvider =
        new MainComponentModuleManagerProvider(builder.mainActivityComponent);
    this.getActivityActionProvider =
        new MainComponentActivityActionProvider(builder.mainActivityComponent);
    this.getContentDownloadProvider =
        new MainComponentContentDownloadProvider(builder.mainActivityComponent);
    this.getDialogProvider =
        new MainComponentDialogProvider(builder.mainActivityComponent);
    this.getPermissionProvider =
        new MainComponentPermissionProvider(builder.mainActivityComponent);
    this.getProfileUpdateProvider =
        new MainComponentProfileUpdateProvider(builder.mainActivityComponent);
    // Like the interactor, the router is built on the first get() and then reused for every
    // presenter injected through this component.
    this.provideRouterProvider =
        DoubleCheck.provider(
            PopUpModule_ProvideRouterFactory.create(
                builder.popUpModule,
                getWishListBuilderProvider,
                getModuleComponentFinderProvider,
                getModuleManagerProvider,
                getActivityActionProvider,
                getContentDownloadProvider,
                getDialogProvider,
                getPermissionProvider,
                getProfileUpdateProvider));
    // Not wrapped in DoubleCheck: each get() calls the parent's getThemeManager() again, so
    // whether the same theme manager comes back is up to the parent component.
    this.getThemeManagerProvider =
        new MainComponentThemeManagerProvider(builder.mainActivityComponent);
    // Passes the three cached providers and the theme adapter in the order the presenter's
    // injector takes them.
    this.popUpPresenterImplMembersInjector =
        PopUpPresenterImpl_MembersInjector.create(
            provideInteractorProvider,
            provideViewModelFactoryProvider,
            provideRouterProvider,
            getThemeManagerProvider);
  }

  @Override
  public void inject(PopUpPresenterImpl popUpPresenter) {
    // Sets the presenter's injected members; two presenters injected through the same component
    // instance receive the same interactor, view-model factory and router.
    popUpPresenterImplMembersInjector.injectMembers(popUpPresenter);
  }

  /**
   * The setters return the builder itself, so calls can be chained before build().
   */
  public static final class Builder {
    private PopUpModule popUpModule;

    private MainActivityComponent mainActivityComponent;

    private Builder() {}

    /**
     * Checks the module first, so when neither input was set the message names the module. With
     * only the module set, the message reads com.obverel.showtime.app.MainActivityComponent must
     * be set, because getCanonicalName() returns the fully qualified name.
     */
    public PopUpComponent build() {
      if (popUpModule == null) {
        throw new IllegalStateException(
            PopUpModule.class.getCanonicalName() + " must be set");
      }
      if (mainActivityComponent == null) {
        throw new IllegalStateException(
            MainActivityComponent.class.getCanonicalName() + " must be set");
      }
      // Each call builds a separate component with its own cached interactor, view-model factory
      // and router, even when it comes from the same builder.
      return new DaggerPopUpComponent(this);
    }

    /**
     * checkNotNull throws NullPointerException on null, so a null module fails here rather than in
     * build(); a second call replaces the first value.
     */
    public Builder popUpModule(PopUpModule popUpModule) {
      this.popUpModule = Preconditions.checkNotNull(popUpModule);
      return this;
    }

    /**
     * Same null rule as popUpModule; the stored parent is later shared by every adapter created in
     * initialize().
     */
    public Builder mainActivityComponent(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = Preconditions.checkNotNull(mainActivityComponent);
      return this;
    }
  }

  /**
   * Adapter passed to the interactor factory; like every adapter below, it stores only the parent
   * and calls the parent's getter lazily, on each get().
   */
  private static class MainComponentSeasonManagerProvider implements Provider<SeasonManager> {
    private final MainActivityComponent mainActivityComponent;

    MainComponentSeasonManagerProvider(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public SeasonManager get() {
      // If the parent's getter returns null, this throws NullPointerException with the message
      // below instead of passing null to the factory; each adapter below repeats the same check.
      return Preconditions.checkNotNull(
          mainActivityComponent.getSeasonManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds the router factory.
   */
  private static class MainComponentProfileUpdateProvider implements Provider<ProfileUpdateProvider> {
    private final MainActivityComponent mainActivityComponent;

    MainComponentProfileUpdateProvider(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public ProfileUpdateProvider get() {
      return Preconditions.checkNotNull(
          mainActivityComponent.getProfileUpdateProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds the interactor factory.
   */
  private static class MainComponentCustomerManagerProvider implements Provider<CustomerManager> {
    private final MainActivityComponent mainActivityComponent;

    MainComponentCustomerManagerProvider(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public CustomerManager get() {
      return Preconditions.checkNotNull(
          mainActivityComponent.getCustomerManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds the interactor factory.
   */
  private static class MainComponentLocationStoreProvider implements Provider<LocationStore> {
    private final MainActivityComponent mainActivityComponent;

    MainComponentLocationStoreProvider(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public LocationStore get() {
      return Preconditions.checkNotNull(
          mainActivityComponent.getLocationStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds the router factory.
   */
  private static class MainComponentDialogProvider implements Provider<DialogProvider> {
    private final MainActivityComponent mainActivityComponent;

    MainComponentDialogProvider(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public DialogProvider get() {
      return Preconditions.checkNotNull(
          mainActivityComponent.getDialogProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds the interactor factory.
   */
  private static class MainComponentFileStoreProvider implements Provider<FileStore> {
    private final MainActivityComponent mainActivityComponent;

    MainComponentFileStoreProvider(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public FileStore get() {
      return Preconditions.checkNotNull(
          mainActivityComponent.getFileStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds the interactor factory.
   */
  private static class MainComponentChatStoreProvider implements Provider<ChatStore> {
    private final MainActivityComponent mainActivityComponent;

    MainComponentChatStoreProvider(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public ChatStore get() {
      return Preconditions.checkNotNull(
          mainActivityComponent.getChatStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Goes straight into the presenter's injector without caching.
   */
  private static class MainComponentThemeManagerProvider implements Provider<ThemeManager> {
    private final MainActivityComponent mainActivityComponent;

    MainComponentThemeManagerProvider(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public ThemeManager get() {
      return Preconditions.checkNotNull(
          mainActivityComponent.getThemeManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds the interactor factory.
   */
  private static class MainComponentWishListManagerProvider implements Provider<WishListManager> {
    private final MainActivityComponent mainActivityComponent;

    MainComponentWishListManagerProvider(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public WishListManager get() {
      return Preconditions.checkNotNull(
          mainActivityComponent.getWishListManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds the router factory.
   */
  private static class MainComponentContentDownloadProvider implements Provider<ContentDownloadProvider> {
    private final MainActivityComponent mainActivityComponent;

    MainComponentContentDownloadProvider(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public ContentDownloadProvider get() {
      return Preconditions.checkNotNull(
          mainActivityComponent.getContentDownloadProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds the router factory.
   */
  private static class MainComponentModuleManagerProvider implements Provider<ModuleManager> {
    private final MainActivityComponent mainActivityComponent;

    MainComponentModuleManagerProvider(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public ModuleManager get() {
      return Preconditions.checkNotNull(
          mainActivityComponent.getModuleManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds the interactor factory.
   */
  private static class MainComponentSettingStoreProvider implements Provider<SettingStore> {
    private final MainActivityComponent mainActivityComponent;

    MainComponentSettingStoreProvider(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public SettingStore get() {
      return Preconditions.checkNotNull(
          mainActivityComponent.getSettingStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds the interactor factory.
   */
  private static class MainComponentContentStoreProvider implements Provider<ContentStore> {
    private final MainActivityComponent mainActivityComponent;

    MainComponentContentStoreProvider(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public ContentStore get() {
      return Preconditions.checkNotNull(
          mainActivityComponent.getContentStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds the router factory.
   */
  private static class MainComponentModuleComponentFinderProvider
      implements Provider<ModuleComponentFinder> {
    private final MainActivityComponent mainActivityComponent;

    MainComponentModuleComponentFinderProvider(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public ModuleComponentFinder get() {
      return Preconditions.checkNotNull(
          mainActivityComponent.getModuleComponentFinder(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds only the view-model factory.
   */
  private static class MainComponentResourceManagerProvider implements Provider<ResourceManager> {
    private final MainActivityComponent mainActivityComponent;

    MainComponentResourceManagerProvider(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public ResourceManager get() {
      return Preconditions.checkNotNull(
          mainActivityComponent.getResourceManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds the router factory.
   */
  private static class MainComponentActivityActionProvider implements Provider<ActivityActionProvider> {
    private final MainActivityComponent mainActivityComponent;

    MainComponentActivityActionProvider(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public ActivityActionProvider get() {
      return Preconditions.checkNotNull(
          mainActivityComponent.getActivityActionProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds the router factory.
   */
  private static class MainComponentPermissionProvider implements Provider<PermissionProvider> {
    private final MainActivityComponent mainActivityComponent;

    MainComponentPermissionProvider(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public PermissionProvider get() {
      return Preconditions.checkNotNull(
          mainActivityComponent.getPermissionProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds the router factory.
   */
  private static class MainComponentWishListBuilderProvider implements Provider<WishListBuilder> {
    private final MainActivityComponent mainActivityComponent;

    MainComponentWishListBuilderProvider(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public WishListBuilder get() {
      return Preconditions.checkNotNull(
          mainActivityComponent.getWishListBuilder(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
