/*
 * Wires a list-map presenter to its three collaborators: an interactor, a view-model factory and a
 * router. A Builder collects a ListMapModule and a MainActivityComponent, and build() rejects
 * either one if it is missing. It then runs initialize once, which wraps each needed getter of the
 * parent component in a small Provider adapter. Those adapters are fed into the module's factory
 * methods, and each factory is wrapped in DoubleCheck so every object is made at most once per
 * component instance. inject() hands a presenter to a members injector that was given those three
 * cached providers.
 */
package com.obverel.showtime.di;

import com.obverel.juice.model.Application;
import com.obverel.juice.service.customer.CustomerManager;
import com.obverel.juice.service.location.DeviceLocationManager;
import com.obverel.juice.service.metadata.MetaData;
import com.obverel.showtime.app.ActivityActionProvider;
import com.obverel.showtime.app.MainActivityComponent;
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
import com.obverel.showtime.vipercomponent.listmap.listmappresenter.ListMapPresenterImpl;
import com.obverel.showtime.vipercomponent.listmap.listmappresenter.ListMapPresenterImpl_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Instances come only from Builder.build(). Every field is assigned once inside initialize and
 * never reassigned, so after construction the component holds no changing state of its own.
 */
public final class DaggerListMapComponent implements ListMapComponent {
  /**
   * The get-prefixed providers each forward to the same-named getter on the parent component. The
   * provide-prefixed ones wrap a ListMapModule factory and cache its result.
   */
  private Provider<Application> getApplicationProvider;

  private Provider<MetaData> getMetaDataProvider;

  private Provider<CustomerManager> getCustomerManagerProvider;

  private Provider<ChatManager> getChatManagerProvider;

  private Provider<DeviceLocationManager> getDeviceLocationManagerProvider;

  /**
   * Shared by every presenter injected through this component instance, because DoubleCheck keeps
   * the first object created.
   */
  private Provider<ListMapInteractor> provideInteractorProvider;

  private Provider<ResourceManager> getResourceManagerProvider;

  private Provider<ThemeManager> getThemeManagerProvider;

  private Provider<ViewModelConfigurationManager> getViewModelConfigurationManagerProvider;

  private Provider<ListMapViewModelFactory> provideViewModelFactoryProvider;

  private Provider<ModuleComponentFinder> getModuleComponentFinderProvider;

  private Provider<ModuleManager> getModuleManagerProvider;

  private Provider<ListMapBuilder> getListMapBuilderProvider;

  private Provider<ActivityActionProvider> getActivityActionProvider;

  private Provider<PermissionProvider> getPermissionProvider;

  private Provider<DialogProvider> getDialogProvider;

  private Provider<ListMapRouter> provideRouterProvider;

  /**
   * Receives the interactor, view-model factory and router providers, in that order, and uses them
   * to fill a presenter's injected members.
   */
  private MembersInjector<ListMapPresenterImpl> listMapPresenterImplMembersInjector;

  /**
   * Reached only from Builder.build, after both inputs have been checked for null, so initialize
   * can read them without further checks.
   */
  private DaggerListMapComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Step order matters here: each create call receives the adapter fields' current values. Moving
   * a factory line above the adapter assignments it uses would pass null providers into that
   * factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Adapters keep only a reference to the parent component. Nothing is fetched from it until a
    // get() call happens.
    this.getApplicationProvider =
        new ComponentApplicationProvider(builder.mainActivityComponent);
    this.getMetaDataProvider = new ComponentMetaDataProvider(builder.mainActivityComponent);
    this.getCustomerManagerProvider =
        new ComponentCustomerManagerProvider(builder.mainActivityComponent);
    this.getChatManagerProvider = new ComponentChatManagerProvider(builder.mainActivityComponent);
    this.getDeviceLocationManagerProvider =
        new ComponentDeviceLocationManagerProvider(builder.mainActivityComponent);
    // DoubleCheck caches the first get() result, so the interactor factory runs at most once per
    // component. Without the wrapper, each injected presenter would get a fresh interactor built
    // from the same five parent services.
    this.provideInteractorProvider =
        DoubleCheck.provider(
            ListMapModule_ProvideInteractorFactory.create(
                builder.listMapModule,
                getApplicationProvider,
                getMetaDataProvider,
                getCustomerManagerProvider,
                getChatManagerProvider,
                getDeviceLocationManagerProvider));
    this.getResourceManagerProvider =
        new ComponentResourceManagerProvider(builder.mainActivityComponent);
    this.getThemeManagerProvider = new ComponentThemeManagerProvider(builder.mainActivityComponent);
    this.getViewModelConfigurationManagerProvider =
        new ComponentViewModelConfigurationManagerProvider(builder.mainActivityComponent);
    // The view-model factory is built from three parent services (resources, theme and view-model
    // configuration) and is cached the same way as the interactor.
    this.provideViewModelFactoryProvider =
        DoubleCheck.provider(
            ListMapModule_ProvideViewModelFactoryFactory.create(
                builder.listMapModule,
                getResourceManagerProvider,
                getThemeManagerProvider,
                getViewModelConfigurationManagerProvider));
    this.getModuleComponentFinderProvider =
        new ComponentModuleComponentFinderProvider(builder.mainActivityComponent);
    this.getModuleManagerProvider = new ComponentModuleManagerProvider(builder.mainActivityComponent);
    this.getListMapBuilderProvider =
        new ComponentListMapBuilderProvider(builder.mainActivityComponent);
    this.getActivityActionProvider =
        new ComponentActivityActionProvider(builder.mainActivityComponent);
    this.getPermissionProvider = new ComponentPermissionProvider(builder.mainActivityComponent);
    this.getDialogProvider = new ComponentDialogProvider(builder.mainActivityComponent);
    // The router takes six parent-supplied providers and is cached as well. The argument order
    // must match ProvideRouterFactory.create, since several of these share no type that would
    // catch a swap.
    this.provideRouterProvider =
        DoubleCheck.provider(
            ListMapModule_ProvideRouterFactory.create(
                builder.listMapModule,
                getModuleComponentFinderProvider,
                getModuleManagerProvider,
                getListMapBuilderProvider,
                getActivityActionProvider,
                getPermissionProvider,
                getDialogProvider));
    // Must come after the three provide-prefixed assignments because it captures their values at
    // this point. Placed earlier, it would hold nulls.
    this.listMapPresenterImplMembersInjector =
        ListMapPresenterImpl_MembersInjector.create(
            provideInteractorProvider,
            provideViewModelFactoryProvider,
            provideRouterProvider);
  }

  /**
   * After the first injection, later calls reuse the same cached interactor, factory and router.
   * For example, two presenters injected here share one router, and injecting the same presenter
   * twice sets the same objects again.
   */
  @Override
  public void inject(ListMapPresenterImpl listMapPresenterImpl) {
    listMapPresenterImplMembersInjector.injectMembers(listMapPresenterImpl);
  }

  /**
   * Both setters must be called before build(), in any order. Calling a setter a second time
   * replaces the earlier value.
   */
  public static final class Builder {
    private ListMapModule listMapModule;

    private MainActivityComponent mainActivityComponent;

    private Builder() {}

    /**
     * The module is checked first, so if both inputs are missing the message names ListMapModule.
     * Each successful call makes a separate component with its own caches: two builds produce two
     * interactors.
     */
    public ListMapComponent build() {
      if (listMapModule == null) {
        throw new IllegalStateException(ListMapModule.class.getCanonicalName() + " must be set");
      }
      if (mainActivityComponent == null) {
        throw new IllegalStateException(
            MainActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerListMapComponent(this);
    }

    /**
     * Null is rejected here with a NullPointerException. The check in build() therefore only
     * catches a setter that was never called.
     */
    public Builder listMapModule(ListMapModule listMapModule) {
      this.listMapModule = Preconditions.checkNotNull(listMapModule);
      return this;
    }

    public Builder mainActivityComponent(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = Preconditions.checkNotNull(mainActivityComponent);
      return this;
    }
  }

  /**
   * Each get() calls the parent getter again, with no caching at this layer, so the parent decides
   * whether the same object comes back. Caching happens only where DoubleCheck wraps a module
   * factory.
   */
  private static class ComponentApplicationProvider implements Provider<Application> {
    private final MainActivityComponent mainActivityComponent;

    ComponentApplicationProvider(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public Application get() {
      // A null from the parent getter becomes a NullPointerException with this message, raised at
      // injection time rather than when the component is built.
      return Preconditions.checkNotNull(
          mainActivityComponent.getApplication(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ComponentMetaDataProvider implements Provider<MetaData> {
    private final MainActivityComponent mainActivityComponent;

    ComponentMetaDataProvider(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public MetaData get() {
      return Preconditions.checkNotNull(
          mainActivityComponent.getMetaData(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ComponentCustomerManagerProvider implements Provider<CustomerManager> {
    private final MainActivityComponent mainActivityComponent;

    ComponentCustomerManagerProvider(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public CustomerManager get() {
      return Preconditions.checkNotNull(
          mainActivityComponent.getCustomerManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ComponentChatManagerProvider implements Provider<ChatManager> {
    private final MainActivityComponent mainActivityComponent;

    ComponentChatManagerProvider(MainActivityComponent mainActivityComponent) {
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
   * Used only as the last interactor input. No other factory in initialize receives it.
   */
  private static class ComponentDeviceLocationManagerProvider implements Provider<DeviceLocationManager> {
    private final MainActivityComponent mainActivityComponent;

    ComponentDeviceLocationManagerProvider(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public DeviceLocationManager get() {
      return Preconditions.checkNotNull(
          mainActivityComponent.getDeviceLocationManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ComponentResourceManagerProvider implements Provider<ResourceManager> {
    private final MainActivityComponent mainActivityComponent;

    ComponentResourceManagerProvider(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public ResourceManager get() {
      return Preconditions.checkNotNull(
          mainActivityComponent.getResourceManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ComponentThemeManagerProvider implements Provider<ThemeManager> {
    private final MainActivityComponent mainActivityComponent;

    ComponentThemeManagerProvider(MainActivityComponent mainActivityComponent) {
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
   * Consumed only by the view-model factory, as its third argument.
   */
  private static class ComponentViewModelConfigurationManagerProvider implements Provider<ViewModelConfigurationManager> {
    private final MainActivityComponent mainActivityComponent;

    ComponentViewModelConfigurationManagerProvider(MainActivityComponent mainActivityComponent) {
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
   * The first of the six router inputs. Like every adapter, it defers the parent call until the
   * router factory first asks for a value.
   */
  private static class ComponentModuleComponentFinderProvider implements Provider<ModuleComponentFinder> {
    private final MainActivityComponent mainActivityComponent;

    ComponentModuleComponentFinderProvider(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public ModuleComponentFinder get() {
      return Preconditions.checkNotNull(
          mainActivityComponent.getModuleComponentFinder(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ComponentModuleManagerProvider implements Provider<ModuleManager> {
    private final MainActivityComponent mainActivityComponent;

    ComponentModuleManagerProvider(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public ModuleManager get() {
      return Preconditions.checkNotNull(
          mainActivityComponent.getModuleManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ComponentListMapBuilderProvider implements Provider<ListMapBuilder> {
    private final MainActivityComponent mainActivityComponent;

    ComponentListMapBuilderProvider(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public ListMapBuilder get() {
      return Preconditions.checkNotNull(
          mainActivityComponent.getListMapBuilder(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ComponentActivityActionProvider implements Provider<ActivityActionProvider> {
    private final MainActivityComponent mainActivityComponent;

    ComponentActivityActionProvider(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public ActivityActionProvider get() {
      return Preconditions.checkNotNull(
          mainActivityComponent.getActivityActionProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ComponentPermissionProvider implements Provider<PermissionProvider> {
    private final MainActivityComponent mainActivityComponent;

    ComponentPermissionProvider(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public PermissionProvider get() {
      return Preconditions.checkNotNull(
          mainActivityComponent.getPermissionProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the final router argument. Its get() runs only when the cached router is first
   * created, so a null here fails the first inject call.
   */
  private static class ComponentDialogProvider implements Provider<DialogProvider> {
    private final MainActivityComponent mainActivityComponent;

    ComponentDialogProvider(MainActivityComponent mainActivityComponent) {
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
