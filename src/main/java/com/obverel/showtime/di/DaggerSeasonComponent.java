/*
 * Wires the season presenter's dependencies. Builder collects a parent MainActivityComponent and
 * an optional SeasonModule, and build() passes itself to the private constructor, which runs
 * initialize once. initialize wraps eleven parent getters in Providers that read from the parent
 * on every get() and reject null. It feeds them into the module's interactor, view-model factory
 * and router factories, each wrapped in DoubleCheck so one instance is built per component.
 * inject(SeasonPresenterImpl) fills a presenter from those three memoized providers plus an
 * unmemoized analytics provider.
 */
package com.obverel.showtime.di;

import com.obverel.juice.service.analytics.AnalyticsManager;
import com.obverel.juice.service.metadata.MetaData;
import com.obverel.juice.service.season.SeasonManager;
import com.obverel.juice.store.ContentStore;
import com.obverel.juice.store.SeasonStore;
import com.obverel.showtime.app.ActivityActionProvider;
import com.obverel.showtime.app.MainActivityComponent;
import com.obverel.showtime.app.navigation.ModuleManager;
import com.obverel.showtime.common.misc.DialogProvider;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.service.viewmodel.ViewModelConfigurationManager;
import com.obverel.showtime.store.SettingStore;
import com.obverel.showtime.vipercomponent.season.SeasonInteractor;
import com.obverel.showtime.vipercomponent.season.SeasonRouter;
import com.obverel.showtime.vipercomponent.season.SeasonViewModelFactory;
import com.obverel.showtime.vipercomponent.season.seasonpresenter.SeasonPresenterImpl;
import com.obverel.showtime.vipercomponent.season.seasonpresenter.SeasonPresenterImpl_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSeasonComponent implements SeasonComponent {
    /**
     * The get* fields delegate to the parent on each call and cache nothing; the three provide*
     * fields hold the single instances this component shares.
     */
    private Provider<SeasonManager> getSeasonManagerProvider;

    private Provider<SeasonStore> getSeasonStoreProvider;

    private Provider<ContentStore> getContentStoreProvider;

    private Provider<SettingStore> getSettingStoreProvider;

    /**
     * Built from season manager, season store, content store and setting store; the first get()
     * creates it and later calls return the same object.
     */
    private Provider<SeasonInteractor> provideInteractorProvider;

    private Provider<ResourceManager> getResourceManagerProvider;

    private Provider<ThemeManager> getThemeManagerProvider;

    private Provider<ViewModelConfigurationManager> getViewModelConfigurationManagerProvider;

    private Provider<SeasonViewModelFactory> provideViewModelFactoryProvider;

    /**
     * Despite its name this is a field, holding an ActivityActionProviderProvider that returns the
     * parent's ActivityActionProvider.
     */
    private Provider<ActivityActionProvider> getActivityActionProvider;

    private Provider<MetaData> getMetaDataProvider;

    private Provider<ModuleManager> getModuleManagerProvider;

    /**
     * A provider of the parent's DialogProvider, used only by the router factory.
     */
    private Provider<DialogProvider> getDialogProvider;

    /**
     * The router depends on four parent providers and is created on its first get(), then reused
     * for every presenter this component injects.
     */
    private Provider<SeasonRouter> provideRouterProvider;

    /**
     * Not wrapped in DoubleCheck, so each injection reads the analytics manager from the parent
     * again; any sharing depends on what the parent returns.
     */
    private Provider<AnalyticsManager> getAnalyticsManagerProvider;

    /**
     * Assigned last in initialize because it needs all four providers above; inject fails with
     * NullPointerException if this is still unset.
     */
    private MembersInjector<SeasonPresenterImpl> seasonPresenterImplMembersInjector;

    /**
     * Only reachable through Builder.build(), which has already defaulted the module and rejected
     * a missing parent.
     */
    private DaggerSeasonComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Parent-backed providers are created before the factories that take them, because each create
     * call reads these fields at that moment; moving a factory above its inputs would pass it null
     * providers.
     */
    private void initialize(final Builder builder) {
        this.getSeasonManagerProvider = new SeasonManagerProvider(builder.mainActivityComponent);
        this.getSeasonStoreProvider = new SeasonStoreProvider(builder.mainActivityComponent);
        this.getContentStoreProvider = new ContentStoreProvider(builder.mainActivityComponent);
        this.getSettingStoreProvider = new SettingStoreProvider(builder.mainActivityComponent);
        // The factory stores providers rather than values, so the parent getters do not run yet.
        // DoubleCheck defers the module call to the first get() and then caches the result.
        this.provideInteractorProvider =
                DoubleCheck.provider(
                        SeasonModule_ProvideInteractorFactory.create(
                                builder.seasonModule,
                                getSeasonManagerProvider,
                                getSeasonStoreProvider,
                                getContentStoreProvider,
                                getSettingStoreProvider));
        this.getResourceManagerProvider = new ResourceManagerProvider(builder.mainActivityComponent);
        this.getThemeManagerProvider = new ThemeManagerProvider(builder.mainActivityComponent);
        this.getViewModelConfigurationManagerProvider =
                new ViewModelConfigurationManagerProvider(builder.mainActivityComponent);
        // The view-model factory needs resources, theme and view-model configuration from the
        // parent. It is memoized, so the three getters normally run once per component.
        this.provideViewModelFactoryProvider =
                DoubleCheck.provider(
                        SeasonModule_ProvideViewModelFactoryFactory.create(
                                builder.seasonModule,
                                getResourceManagerProvider,
                                getThemeManagerProvider,
                                getViewModelConfigurationManagerProvider));
        this.getActivityActionProvider = new ActivityActionProviderProvider(builder.mainActivityComponent);
        this.getMetaDataProvider = new MetaDataProvider(builder.mainActivityComponent);
        this.getModuleManagerProvider = new ModuleManagerProvider(builder.mainActivityComponent);
        this.getDialogProvider = new DialogProviderProvider(builder.mainActivityComponent);
        // The four router inputs are read only when the router is first built; a null from any of
        // them throws NullPointerException at that point, not during initialize.
        this.provideRouterProvider =
                DoubleCheck.provider(
                        SeasonModule_ProvideRouterFactory.create(
                                builder.seasonModule,
                                getActivityActionProvider,
                                getMetaDataProvider,
                                getModuleManagerProvider,
                                getDialogProvider));
        this.getAnalyticsManagerProvider = new AnalyticsManagerProvider(builder.mainActivityComponent);
        // The argument order must match the injector's factory method. The first three are
        // memoized and shared across injections; analytics is read fresh each time.
        this.seasonPresenterImplMembersInjector =
                SeasonPresenterImpl_MembersInjector.create(
                        provideInteractorProvider,
                        provideViewModelFactoryProvider,
                        provideRouterProvider,
                        getAnalyticsManagerProvider);
    }

    /**
     * Sets the presenter's injected members. Two presenters injected from the same component share
     * interactor, view-model factory and router but each triggers its own analytics lookup.
     */
    @Override
    public void inject(SeasonPresenterImpl target) {
        seasonPresenterImplMembersInjector.injectMembers(target);
    }

    public static final class Builder {
        private SeasonModule seasonModule;

        private MainActivityComponent mainActivityComponent;

        private Builder() {
        }

        /**
         * A missing SeasonModule is replaced by a new default. A missing parent throws
         * IllegalStateException naming MainActivityComponent, since every dependency here comes
         * from it.
         */
        public SeasonComponent build() {
            if (seasonModule == null) {
                this.seasonModule = new SeasonModule();
            }
            if (mainActivityComponent == null) {
                throw new IllegalStateException(MainActivityComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerSeasonComponent(this);
        }

        /**
         * Null is rejected with NullPointerException, so the default in build() applies only when
         * this setter is never called.
         */
        public Builder seasonModule(SeasonModule seasonModule) {
            this.seasonModule = Preconditions.checkNotNull(seasonModule);
            return this;
        }

        /**
         * Required before build(); null throws immediately.
         */
        public Builder mainActivityComponent(MainActivityComponent mainActivityComponent) {
            this.mainActivityComponent = Preconditions.checkNotNull(mainActivityComponent);
            return this;
        }
    }

    /**
     * Every nested provider has this shape: it keeps the parent reference and calls the matching
     * getter on each get(), with no caching of its own.
     */
    private static class SeasonManagerProvider implements Provider<SeasonManager> {
        private final MainActivityComponent mainActivityComponent;

        SeasonManagerProvider(MainActivityComponent mainActivityComponent) {
            this.mainActivityComponent = mainActivityComponent;
        }

        @Override
        public SeasonManager get() {
            // A null from the parent throws NullPointerException with this message instead of
            // passing null into a module factory.
            return Preconditions.checkNotNull(
                    mainActivityComponent.getSeasonManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class SeasonStoreProvider implements Provider<SeasonStore> {
        private final MainActivityComponent mainActivityComponent;

        SeasonStoreProvider(MainActivityComponent mainActivityComponent) {
            this.mainActivityComponent = mainActivityComponent;
        }

        @Override
        public SeasonStore get() {
            return Preconditions.checkNotNull(
                    mainActivityComponent.getSeasonStore(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ContentStoreProvider implements Provider<ContentStore> {
        private final MainActivityComponent mainActivityComponent;

        ContentStoreProvider(MainActivityComponent mainActivityComponent) {
            this.mainActivityComponent = mainActivityComponent;
        }

        @Override
        public ContentStore get() {
            return Preconditions.checkNotNull(
                    mainActivityComponent.getContentStore(), "Cannot return null from a non-@Nullable component method");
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
                    mainActivityComponent.getSettingStore(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ResourceManagerProvider implements Provider<ResourceManager> {
        private final MainActivityComponent mainActivityComponent;

        ResourceManagerProvider(MainActivityComponent mainActivityComponent) {
            this.mainActivityComponent = mainActivityComponent;
        }

        @Override
        public ResourceManager get() {
            return Preconditions.checkNotNull(
                    mainActivityComponent.getResourceManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ThemeManagerProvider implements Provider<ThemeManager> {
        private final MainActivityComponent mainActivityComponent;

        ThemeManagerProvider(MainActivityComponent mainActivityComponent) {
            this.mainActivityComponent = mainActivityComponent;
        }

        @Override
        public ThemeManager get() {
            return Preconditions.checkNotNull(
                    mainActivityComponent.getThemeManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Feeds only the memoized view-model factory, so its get() normally runs once per component.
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

    /**
     * The double name comes from wrapping a type that is itself called a provider; get() returns
     * the parent's ActivityActionProvider.
     */
    private static class ActivityActionProviderProvider implements Provider<ActivityActionProvider> {
        private final MainActivityComponent mainActivityComponent;

        ActivityActionProviderProvider(MainActivityComponent mainActivityComponent) {
            this.mainActivityComponent = mainActivityComponent;
        }

        @Override
        public ActivityActionProvider get() {
            return Preconditions.checkNotNull(
                    mainActivityComponent.getActivityActionProvider(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class MetaDataProvider implements Provider<MetaData> {
        private final MainActivityComponent mainActivityComponent;

        MetaDataProvider(MainActivityComponent mainActivityComponent) {
            this.mainActivityComponent = mainActivityComponent;
        }

        @Override
        public MetaData get() {
            return Preconditions.checkNotNull(
                    mainActivityComponent.getMetaData(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ModuleManagerProvider implements Provider<ModuleManager> {
        private final MainActivityComponent mainActivityComponent;

        ModuleManagerProvider(MainActivityComponent mainActivityComponent) {
            this.mainActivityComponent = mainActivityComponent;
        }

        @Override
        public ModuleManager get() {
            return Preconditions.checkNotNull(
                    mainActivityComponent.getModuleManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same delegation pattern for the parent's DialogProvider, read once when the router is first
     * created unless that creation throws.
     */
    private static class DialogProviderProvider implements Provider<DialogProvider> {
        private final MainActivityComponent mainActivityComponent;

        DialogProviderProvider(MainActivityComponent mainActivityComponent) {
            this.mainActivityComponent = mainActivityComponent;
        }

        @Override
        public DialogProvider get() {
            return Preconditions.checkNotNull(
                    mainActivityComponent.getDialogProvider(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * The only parent provider passed straight to the members injector, so its get() runs on every
     * inject call rather than once per component.
     */
    private static class AnalyticsManagerProvider implements Provider<AnalyticsManager> {
        private final MainActivityComponent mainActivityComponent;

        AnalyticsManagerProvider(MainActivityComponent mainActivityComponent) {
            this.mainActivityComponent = mainActivityComponent;
        }

        @Override
        public AnalyticsManager get() {
            // A null here surfaces during inject as NullPointerException with this message,
            // possibly after other presenter fields have already been set.
            return Preconditions.checkNotNull(
                    mainActivityComponent.getAnalyticsManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }
}
