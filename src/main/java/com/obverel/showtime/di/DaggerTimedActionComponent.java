/*
 * Builds the graph that fills a TimedActionPresenterImpl, taking two stores and two UI services
 * from a parent MainActivityComponent. The Builder must receive both a TimedActionModule and the
 * parent before build succeeds. initialize then adapts the parent's getters into Providers. It
 * passes the stores to the module's interactor factory and the resource and theme managers to its
 * view-model-factory factory, memoizing both results with DoubleCheck. inject applies the
 * presenter's MembersInjector, which reads from those two cached providers.
 */
package com.obverel.showtime.di;

import com.obverel.showtime.app.MainActivityComponent;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.store.TimedReviewStore;
import com.obverel.showtime.store.TimedSurveyStore;
import com.obverel.showtime.vipercomponent.timedaction.TimedActionInteractor;
import com.obverel.showtime.vipercomponent.timedaction.TimedActionViewModelFactory;
import com.obverel.showtime.vipercomponent.timedaction.timedactionpresenter.TimedActionPresenterImpl;
import com.obverel.showtime.vipercomponent.timedaction.timedactionpresenter.TimedActionPresenterImpl_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTimedActionComponent implements TimedActionComponent {
  /**
   * Adapter providers such as this one call the parent on every get() and cache nothing.
   */
  private Provider<TimedReviewStore> getTimedReviewStoreProvider;

  private Provider<TimedSurveyStore> getTimedSurveyStoreProvider;

  /**
   * Memoized per component instance, so all presenters injected through one component share this
   * interactor.
   */
  private Provider<TimedActionInteractor> provideInteractorProvider;

  private Provider<ResourceManager> getResourceManagerProvider;

  private Provider<ThemeManager> getThemeManagerProvider;

  private Provider<TimedActionViewModelFactory> provideViewModelFactoryProvider;

  private MembersInjector<TimedActionPresenterImpl> timedActionPresenterImplMembersInjector;

  /**
   * Only Builder.build calls this, after checking that both the module and the parent are present.
   */
  private DaggerTimedActionComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The store adapters must be assigned before the interactor factory is created, and the manager
   * adapters before the view-model factory, since each factory captures the provider fields as
   * they are at that moment.
   */
  private void initialize(final Builder builder) {

    this.getTimedReviewStoreProvider =
        new com_obverel_showtime_app_MainActivityComponent_getTimedReviewStore(
            builder.mainActivityComponent);

    this.getTimedSurveyStoreProvider =
        new com_obverel_showtime_app_MainActivityComponent_getTimedSurveyStore(
            builder.mainActivityComponent);

    // The interactor depends only on the review and survey stores; DoubleCheck delays building it
    // until the first get() and then reuses it.
    this.provideInteractorProvider =
        DoubleCheck.provider(
            TimedActionModule_ProvideInteractorFactory.create(
                builder.timedActionModule, getTimedReviewStoreProvider, getTimedSurveyStoreProvider));

    this.getResourceManagerProvider =
        new com_obverel_showtime_app_MainActivityComponent_getResourceManager(
            builder.mainActivityComponent);

    this.getThemeManagerProvider =
        new com_obverel_showtime_app_MainActivityComponent_getThemeManager(
            builder.mainActivityComponent);

    // Built lazily and once per component, from the resource and theme managers only.
    this.provideViewModelFactoryProvider =
        DoubleCheck.provider(
            TimedActionModule_ProvideViewModelFactoryFactory.create(
                builder.timedActionModule, getResourceManagerProvider, getThemeManagerProvider));

    // Assigned last because it reads both memoized providers.
    this.timedActionPresenterImplMembersInjector =
        TimedActionPresenterImpl_MembersInjector.create(
            provideInteractorProvider, provideViewModelFactoryProvider);
  }

  @Override
  public void inject(TimedActionPresenterImpl presenter) {
    timedActionPresenterImplMembersInjector.injectMembers(presenter);
  }

  public static final class Builder {
    private TimedActionModule timedActionModule;

    private MainActivityComponent mainActivityComponent;

    private Builder() {}

    /**
     * Unlike the parent check, the module has no default here: omitting either timedActionModule
     * or mainActivityComponent makes build throw IllegalStateException, with the module checked
     * first.
     */
    public TimedActionComponent build() {
      if (timedActionModule == null) {
        throw new IllegalStateException(TimedActionModule.class.getCanonicalName() + " must be set");
      }
      if (mainActivityComponent == null) {
        throw new IllegalStateException(MainActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTimedActionComponent(this);
    }

    /**
     * Rejects null immediately with NullPointerException; a builder whose setters were never
     * called is caught later by build.
     */
    public Builder timedActionModule(TimedActionModule timedActionModule) {
      this.timedActionModule = Preconditions.checkNotNull(timedActionModule);
      return this;
    }

    public Builder mainActivityComponent(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = Preconditions.checkNotNull(mainActivityComponent);
      return this;
    }
  }

  /**
   * Adapts the parent's getTimedReviewStore; a null result fails with NullPointerException and the
   * given message.
   */
  private static class com_obverel_showtime_app_MainActivityComponent_getTimedReviewStore
      implements Provider<TimedReviewStore> {
    private final MainActivityComponent mainActivityComponent;

    com_obverel_showtime_app_MainActivityComponent_getTimedReviewStore(
        MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public TimedReviewStore get() {
      return Preconditions.checkNotNull(
          mainActivityComponent.getTimedReviewStore(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter for the survey store, the interactor's second input.
   */
  private static class com_obverel_showtime_app_MainActivityComponent_getTimedSurveyStore
      implements Provider<TimedSurveyStore> {
    private final MainActivityComponent mainActivityComponent;

    com_obverel_showtime_app_MainActivityComponent_getTimedSurveyStore(
        MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public TimedSurveyStore get() {
      return Preconditions.checkNotNull(
          mainActivityComponent.getTimedSurveyStore(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Resource manager adapter feeding the view-model factory.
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
   * Theme manager adapter, the view-model factory's other input.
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
}
