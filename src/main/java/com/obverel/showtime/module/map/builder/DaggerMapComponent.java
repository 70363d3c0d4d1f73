/*
 * Implements MapComponent by wiring providers once, at construction, and then filling a
 * MapPresenterImpl's fields on each inject call. The Application and ThemeManager come from the
 * parent MainActivityComponent through two adapter providers. MapModule turns them into a
 * MapInteractor and a MapViewModelFactory. Each of these is wrapped in DoubleCheck, so one
 * instance is reused for the life of this component. Instances can only be made through Builder,
 * which requires the parent component and creates a default MapModule when none is set.
 */
package com.obverel.showtime.module.map.builder;

import com.obverel.juice.model.Application;
import com.obverel.showtime.app.MainActivityComponent;
import com.obverel.showtime.module.map.interactor.MapInteractor;
import com.obverel.showtime.module.map.presenter.MapPresenterImpl;
import com.obverel.showtime.module.map.presenter.MapPresenterImpl_MembersInjector;
import com.obverel.showtime.module.map.view.model.MapViewModelFactory;
import com.obverel.showtime.service.theme.ThemeManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMapComponent implements MapComponent {
  private Provider<Application> getApplicationProvider;
  /**
   * Wrapped in DoubleCheck, so the first get builds the interactor and every later get, across
   * inject calls, returns that same instance.
   */
  private Provider<MapInteractor> provideMapInteractorProvider;
  private Provider<ThemeManager> getThemeManagerProvider;
  private Provider<MapViewModelFactory> provideMapViewModelFactoryProvider;
  private MembersInjector<MapPresenterImpl> mapPresenterImplMembersInjector;

  private DaggerMapComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is built from ones assigned above it, so reordering these assignments would pass
   * null into a factory.
   */
  private void initialize(final Builder builder) {
    this.getApplicationProvider =
        new com_obverel_showtime_app_MainActivityComponent_getApplication(
            builder.mainActivityComponent);
    this.provideMapInteractorProvider =
        DoubleCheck.provider(
            MapModule_ProvideMapInteractorFactory.create(
                builder.mapModule, getApplicationProvider));
    this.getThemeManagerProvider =
        new com_obverel_showtime_app_MainActivityComponent_getThemeManager(
            builder.mainActivityComponent);
    this.provideMapViewModelFactoryProvider =
        DoubleCheck.provider(
            MapModule_ProvideMapViewModelFactoryFactory.create(
                builder.mapModule, getThemeManagerProvider));
    this.mapPresenterImplMembersInjector =
        MapPresenterImpl_MembersInjector.create(
            provideMapInteractorProvider, provideMapViewModelFactoryProvider);
  }

  @Override
  public void inject(MapPresenterImpl presenter) {
    // Every call injects the cached interactor and view model factory, so presenters injected by
    // one component share them.
    mapPresenterImplMembersInjector.injectMembers(presenter);
  }

  public static final class Builder {
    private MapModule mapModule;
    private MainActivityComponent mainActivityComponent;

    private Builder() {
    }

    /**
     * The module is optional and defaults to a new MapModule. A missing parent component fails
     * with an IllegalStateException naming MainActivityComponent, because both parent-backed
     * providers read from it.
     */
    public MapComponent build() {
      if (mapModule == null) {
        this.mapModule = new MapModule();
      }
      if (mainActivityComponent == null) {
        throw new IllegalStateException(
            MainActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMapComponent(this);
    }

    public Builder mapModule(MapModule mapModule) {
      // Preconditions.checkNotNull throws on null, so passing null cannot be used to fall back to
      // the default module.
      this.mapModule = Preconditions.checkNotNull(mapModule);
      return this;
    }

    public Builder mainActivityComponent(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = Preconditions.checkNotNull(mainActivityComponent);
      return this;
    }
  }

  /**
   * Adapts the parent component's getApplication to a Provider. It asks the parent on every get
   * and does not cache the result itself.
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
      // A null from the parent becomes a NullPointerException with this message before it can
      // reach MapModule.
      return Preconditions.checkNotNull(
          mainActivityComponent.getApplication(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_obverel_showtime_app_MainActivityComponent_getThemeManager
      implements Provider<ThemeManager> {
    private final MainActivityComponent mainActivityComponent;

    com_obverel_showtime_app_MainActivityComponent_getThemeManager(
        MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public ThemeManager get() {
      // Same guard as for the Application, so a null ThemeManager never reaches
      // provideMapViewModelFactory.
      return Preconditions.checkNotNull(
          mainActivityComponent.getThemeManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
