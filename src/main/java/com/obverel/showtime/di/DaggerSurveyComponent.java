/*
 * Wires the dependencies of a survey presenter from a parent MainActivityComponent and a
 * SurveyModule. The Builder supplies a default module and requires the parent. The constructor
 * then builds providers for the parent's setting store, timed survey store, customer manager,
 * resource manager and theme manager. SurveyModule factories combine these into an interactor, a
 * view-model factory and a data validator, each cached per component by DoubleCheck. inject passes
 * those three to the presenter, plus the theme manager taken straight from the parent.
 */
package com.obverel.showtime.di;

import com.obverel.juice.service.customer.CustomerManager;
import com.obverel.showtime.app.MainActivityComponent;
import com.obverel.showtime.common.customer.DataValidator;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.store.SettingStore;
import com.obverel.showtime.store.TimedSurveyStore;
import com.obverel.showtime.vipercomponent.survey.SurveyInteractor;
import com.obverel.showtime.vipercomponent.survey.SurveyViewModelFactory;
import com.obverel.showtime.vipercomponent.survey.surveypresenter.SurveyPresenterImpl;
import com.obverel.showtime.vipercomponent.survey.surveypresenter.SurveyPresenterImpl_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSurveyComponent implements SurveyComponent {
  /**
   * Each provider field is set once in initialize and only read afterwards, through the members
   * injector.
   */
  private Provider<SettingStore> getSettingStoreProvider;

  private Provider<TimedSurveyStore> getTimedSurveyStoreProvider;

  private Provider<CustomerManager> getCustomerManagerProvider;

  private Provider<SurveyInteractor> provideInteractorProvider;

  private Provider<ResourceManager> getResourceManagerProvider;

  private Provider<ThemeManager> getThemeManagerProvider;

  private Provider<SurveyViewModelFactory> provideViewModelFactoryProvider;

  private Provider<DataValidator> provideValidatorProvider;

  private MembersInjector<SurveyPresenterImpl> surveyPresenterImplMembersInjector;

  /**
   * The constructor is reachable only through Builder.build, after the parent component has been
   * checked.
   */
  private DaggerSurveyComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is assigned before anything that consumes it: the parent adapters first, then
   * the module factories that take them, then the members injector.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The adapters forward every get to the parent without caching, so the result is whatever the
    // parent returns at that moment.
    this.getSettingStoreProvider =
        new SettingStoreProvider(builder.mainActivityComponent);
    this.getTimedSurveyStoreProvider =
        new TimedSurveyStoreProvider(builder.mainActivityComponent);
    this.getCustomerManagerProvider =
        new CustomerManagerProvider(builder.mainActivityComponent);
    // With DoubleCheck, the interactor is created once, on the first get, from the setting store,
    // timed survey store and customer manager. Every later injection from this component reuses
    // that interactor.
    this.provideInteractorProvider = DoubleCheck.provider(SurveyModule_ProvideInteractorFactory
        .create(
            builder.surveyModule,
            getSettingStoreProvider,
            getTimedSurveyStoreProvider,
            getCustomerManagerProvider));
    this.getResourceManagerProvider =
        new ResourceManagerProvider(builder.mainActivityComponent);
    this.getThemeManagerProvider =
        new ThemeManagerProvider(builder.mainActivityComponent);
    // Unlike the interactor, the view-model factory depends only on the resource and theme
    // managers.
    this.provideViewModelFactoryProvider = DoubleCheck.provider(SurveyModule_ProvideViewModelFactoryFactory
        .create(
            builder.surveyModule,
            getResourceManagerProvider,
            getThemeManagerProvider));
    // The validator factory takes only the module and no other providers, so the validator depends
    // on nothing from the parent. DoubleCheck still keeps it to one instance per component.
    this.provideValidatorProvider =
        DoubleCheck.provider(SurveyModule_ProvideValidatorFactory.create(builder.surveyModule));
    // The theme manager provider is passed here without DoubleCheck. The presenter's theme manager
    // is therefore fetched from the parent on every injection, while the other three members are
    // cached.
    this.surveyPresenterImplMembersInjector = SurveyPresenterImpl_MembersInjector
        .create(
            provideInteractorProvider,
            provideViewModelFactoryProvider,
            provideValidatorProvider,
            getThemeManagerProvider);
  }

  /**
   * Sets the members of a presenter the caller already created. Calling it twice on one component
   * yields the same interactor, factory and validator objects.
   */
  @Override
  public void inject(SurveyPresenterImpl surveyPresenter) {
    surveyPresenterImplMembersInjector.injectMembers(surveyPresenter);
  }

  /**
   * This adapter and the four after it each wrap one parent getter and share a single pattern.
   */
  private static class ThemeManagerProvider implements Provider<ThemeManager> {
    private final MainActivityComponent mainActivityComponent;

    ThemeManagerProvider(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public ThemeManager get() {
      // A null from the parent becomes a NullPointerException carrying this message. It is thrown
      // when the value is requested, not when the component is built.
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

  private static class CustomerManagerProvider implements Provider<CustomerManager> {
    private final MainActivityComponent mainActivityComponent;

    CustomerManagerProvider(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public CustomerManager get() {
      return Preconditions.checkNotNull(mainActivityComponent.getCustomerManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class TimedSurveyStoreProvider implements Provider<TimedSurveyStore> {
    private final MainActivityComponent mainActivityComponent;

    TimedSurveyStoreProvider(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public TimedSurveyStore get() {
      return Preconditions.checkNotNull(mainActivityComponent.getTimedSurveyStore(),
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

  public static final class Builder {
    private SurveyModule surveyModule;

    private MainActivityComponent mainActivityComponent;

    private Builder() {}

    /**
     * The module default is applied before the parent check. A builder with neither value set
     * still ends in an IllegalStateException naming MainActivityComponent.
     */
    public SurveyComponent build() {
      if (surveyModule == null) {
        this.surveyModule = new SurveyModule();
      }
      if (mainActivityComponent == null) {
        throw new IllegalStateException(MainActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSurveyComponent(this);
    }

    /**
     * A null argument fails here at once. Passing a module replaces the default that build would
     * otherwise create.
     */
    public Builder surveyModule(SurveyModule surveyModule) {
      this.surveyModule = Preconditions.checkNotNull(surveyModule);
      return this;
    }

    /**
     * A null argument fails here immediately, so build's own check covers only the case where this
     * setter was never called.
     */
    public Builder mainActivityComponent(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = Preconditions.checkNotNull(mainActivityComponent);
      return this;
    }
  }
}
