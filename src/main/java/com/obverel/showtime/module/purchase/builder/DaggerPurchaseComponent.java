/*
 * Wires the purchase presenter's dependencies. The Builder needs a MainActivityComponent and
 * accepts an optional PurchaseModule, and initialize then sets up one provider per dependency. Six
 * nested providers each forward one MainActivityComponent getter and reject a null result. The
 * interactor and view model factory providers call the module and are wrapped in DoubleCheck, so
 * each component instance creates them once and reuses them. inject hands a presenter to a members
 * injector that fills it from those two providers.
 */
package com.obverel.showtime.module.purchase.builder;

import com.obverel.juice.model.Application;
import com.obverel.juice.store.ContentStore;
import com.obverel.showtime.app.MainActivityComponent;
import com.obverel.showtime.module.purchase.interactor.PurchaseInteractor;
import com.obverel.showtime.module.purchase.presenter.PurchasePresenterImpl;
import com.obverel.showtime.module.purchase.presenter.PurchasePresenterImpl_MembersInjector;
import com.obverel.showtime.module.purchase.view.model.PurchaseViewModelFactory;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.service.viewmodel.ViewModelConfigurationManager;
import com.obverel.showtime.store.SettingStore;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPurchaseComponent implements PurchaseComponent {
  /**
   * Each provider field is assigned once in initialize, which the constructor calls, so all are
   * set before inject can run.
   */
  private Provider<Application> getApplicationProvider;

  private Provider<ContentStore> getContentStoreProvider;

  private Provider<SettingStore> getSettingStoreProvider;

  private Provider<PurchaseInteractor> provideInteractorProvider;

  private Provider<ResourceManager> getResourceManagerProvider;

  private Provider<ThemeManager> getThemeManagerProvider;

  private Provider<ViewModelConfigurationManager> getViewModelConfigurationManagerProvider;

  private Provider<PurchaseViewModelFactory> provideViewModelFactoryProvider;

  private MembersInjector<PurchasePresenterImpl> purchasePresenterImplMembersInjector;

  /**
   * Private, so instances come only from Builder.build after it has checked for the main activity
   * component.
   */
  private DaggerPurchaseComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are set up in dependency order. The application and store providers come before the
   * interactor provider that takes them, and the resource, theme and configuration providers come
   * before the view model factory provider. The members injector comes last because it needs both
   * scoped providers.
   */
  private void initialize(final Builder builder) {

    // Each of these providers keeps the component and calls its getter on every get, not here, so
    // nothing is fetched until something asks for it.
    this.getApplicationProvider =
        new com_obverel_showtime_app_MainActivityComponent_getApplication(
            builder.mainActivityComponent);

    this.getContentStoreProvider =
        new com_obverel_showtime_app_MainActivityComponent_getContentStore(
            builder.mainActivityComponent);

    this.getSettingStoreProvider =
        new com_obverel_showtime_app_MainActivityComponent_getSettingStore(
            builder.mainActivityComponent);

    // DoubleCheck keeps the first result, so every inject on this component shares one interactor,
    // matching the FragmentScope on provideInteractor.
    this.provideInteractorProvider =
        DoubleCheck.provider(
            PurchaseModule_ProvideInteractorFactory.create(
                builder.purchaseModule,
                getApplicationProvider,
                getContentStoreProvider,
                getSettingStoreProvider));

    this.getResourceManagerProvider =
        new com_obverel_showtime_app_MainActivityComponent_getResourceManager(
            builder.mainActivityComponent);

    this.getThemeManagerProvider =
        new com_obverel_showtime_app_MainActivityComponent_getThemeManager(
            builder.mainActivityComponent);

    this.getViewModelConfigurationManagerProvider =
        new com_obverel_showtime_app_MainActivityComponent_getViewModelConfigurationManager(
            builder.mainActivityComponent);

    // Cached the same way, giving one view model factory per component instance.
    this.provideViewModelFactoryProvider =
        DoubleCheck.provider(
            PurchaseModule_ProvideViewModelFactoryFactory.create(
                builder.purchaseModule,
                getResourceManagerProvider,
                getThemeManagerProvider,
                getViewModelConfigurationManagerProvider));

    // Hands the two cached providers to the presenter's members injector, which fills the
    // presenter's injected members from them.
    this.purchasePresenterImplMembersInjector =
        PurchasePresenterImpl_MembersInjector.create(
            provideInteractorProvider, provideViewModelFactoryProvider);
  }

  /**
   * Call only after build. Each presenter passed in gets the same cached interactor and factory.
   */
  @Override
  public void inject(PurchasePresenterImpl purchasePresenterImpl) {
    purchasePresenterImplMembersInjector.injectMembers(purchasePresenterImpl);
  }

  /**
   * Collects the component's inputs; each setter rejects null at once through checkNotNull.
   */
  public static final class Builder {
    private PurchaseModule purchaseModule;

    private MainActivityComponent mainActivityComponent;

    private Builder() {}

    /**
     * A missing module is replaced by a new PurchaseModule. A missing MainActivityComponent throws
     * IllegalStateException naming its class, because every provider depends on it.
     */
    public PurchaseComponent build() {
      if (purchaseModule == null) {
        this.purchaseModule = new PurchaseModule();
      }
      if (mainActivityComponent == null) {
        throw new IllegalStateException(MainActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPurchaseComponent(this);
    }

    /**
     * Optional, since build creates a default module when this is not called; passing null throws
     * NullPointerException.
     */
    public Builder purchaseModule(PurchaseModule purchaseModule) {
      this.purchaseModule = Preconditions.checkNotNull(purchaseModule);
      return this;
    }

    /**
     * Required before build; passing null throws NullPointerException here.
     */
    public Builder mainActivityComponent(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = Preconditions.checkNotNull(mainActivityComponent);
      return this;
    }
  }

  /**
   * Calls getApplication on every get and throws NullPointerException with the given message if it
   * returns null. The five providers below follow the same pattern for their own getters.
   */
  private static class com_obverel_showtime_app_MainActivityComponent_getApplication implements Provider<Application> {
    private final MainActivityComponent mainActivityComponent;

    com_obverel_showtime_app_MainActivityComponent_getApplication(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(mainActivityComponent.getApplication(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_obverel_showtime_app_MainActivityComponent_getContentStore implements Provider<ContentStore> {
    private final MainActivityComponent mainActivityComponent;

    com_obverel_showtime_app_MainActivityComponent_getContentStore(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public ContentStore get() {
      return Preconditions.checkNotNull(mainActivityComponent.getContentStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_obverel_showtime_app_MainActivityComponent_getSettingStore implements Provider<SettingStore> {
    private final MainActivityComponent mainActivityComponent;

    com_obverel_showtime_app_MainActivityComponent_getSettingStore(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public SettingStore get() {
      return Preconditions.checkNotNull(mainActivityComponent.getSettingStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_obverel_showtime_app_MainActivityComponent_getResourceManager implements Provider<ResourceManager> {
    private final MainActivityComponent mainActivityComponent;

    com_obverel_showtime_app_MainActivityComponent_getResourceManager(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public ResourceManager get() {
      return Preconditions.checkNotNull(mainActivityComponent.getResourceManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_obverel_showtime_app_MainActivityComponent_getThemeManager implements Provider<ThemeManager> {
    private final MainActivityComponent mainActivityComponent;

    com_obverel_showtime_app_MainActivityComponent_getThemeManager(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public ThemeManager get() {
      return Preconditions.checkNotNull(mainActivityComponent.getThemeManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_obverel_showtime_app_MainActivityComponent_getViewModelConfigurationManager implements Provider<ViewModelConfigurationManager> {
    private final MainActivityComponent mainActivityComponent;

    com_obverel_showtime_app_MainActivityComponent_getViewModelConfigurationManager(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public ViewModelConfigurationManager get() {
      return Preconditions.checkNotNull(mainActivityComponent.getViewModelConfigurationManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
