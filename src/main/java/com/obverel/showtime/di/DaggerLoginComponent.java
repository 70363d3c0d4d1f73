/*
 * Builds the object graph for the login presenter from two sources: objects exposed by a parent
 * MainActivityComponent and objects made by a LoginModule. A caller gets a Builder, must supply
 * the parent component, may supply a module (a new one is used otherwise), and calls build(); the
 * constructor then runs initialize once, which wires every provider field. Four module-made
 * objects are cached per component instance, while parent-exposed objects are requested from the
 * parent each time. inject then hands the results of these providers to a LoginPresenterImpl
 * through a members injector created at the end of initialize.
 */
package com.obverel.showtime.di;

import com.obverel.juice.service.analytics.AnalyticsManager;
import com.obverel.juice.service.customer.CustomerManager;
import com.obverel.juice.store.ContentStore;
import com.obverel.juice.store.CustomerStore;
import com.obverel.juice.store.LocationStore;
import com.obverel.showtime.app.MainActivityComponent;
import com.obverel.showtime.app.navigation.ModuleComponentFinder;
import com.obverel.showtime.app.navigation.ModuleManager;
import com.obverel.showtime.common.customer.DataValidator;
import com.obverel.showtime.common.misc.DialogProvider;
import com.obverel.showtime.common.misc.PermissionProvider;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.store.SettingStore;
import com.obverel.showtime.vipercomponent.login.LoginInteractor;
import com.obverel.showtime.vipercomponent.login.LoginRouter;
import com.obverel.showtime.vipercomponent.login.LoginViewModelFactory;
import com.obverel.showtime.vipercomponent.login.loginpresenter.LoginPresenterImpl;
import com.obverel.showtime.vipercomponent.login.loginpresenter.LoginPresenterImpl_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Every field below is assigned only inside initialize and never reassigned, so an instance is
 * ready to use as soon as its constructor returns.
 */
public final class DaggerLoginComponent implements LoginComponent {
    /**
     * Fields named get... forward to a method of the parent component; fields named provide...
     * wrap a LoginModule factory.
     */
    private Provider<ContentStore> getContentStoreProvider;

    private Provider<CustomerStore> getCustomerStoreProvider;

    private Provider<LocationStore> getLocationStoreProvider;

    private Provider<SettingStore> getSettingStoreProvider;

    private Provider<CustomerManager> getCustomerManagerProvider;

    private Provider<ResourceManager> getResourceManagerProvider;

    private Provider<ThemeManager> getThemeManagerProvider;

    private Provider<ModuleComponentFinder> getModuleComponentFinderProvider;

    private Provider<ModuleManager> getModuleManagerProvider;

    private Provider<DialogProvider> getDialogProvider;

    private Provider<PermissionProvider> getPermissionProvider;

    private Provider<LoginInteractor> provideInteractorProvider;

    private Provider<LoginViewModelFactory> provideViewModelFactoryProvider;

    private Provider<LoginRouter> provideRouterProvider;

    private Provider<DataValidator> provideValidatorProvider;

    private Provider<AnalyticsManager> getAnalyticsManagerProvider;

    /**
     * Holds all six providers the presenter needs, and is the only field inject reads.
     */
    private MembersInjector<LoginPresenterImpl> loginPresenterImplMembersInjector;

    /**
     * Private, so instances come only from Builder.build, which has already confirmed that the
     * parent component is present before this runs.
     */
    private DaggerLoginComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Entry point for creating the component; each call returns a fresh, empty builder.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Assigns the provider fields in dependency order. Each parent-backed provider is created
     * before any module factory that receives it, because the factories take the provider objects
     * themselves. Moving a factory above its inputs would hand it a field that is still null.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // Each anonymous provider copies the parent reference into its own final field when it is
        // created, so it keeps using that parent even though it outlives the builder.
        this.getContentStoreProvider =
                new Provider<ContentStore>() {
                    private final MainActivityComponent mainActivityComponent =
                            builder.mainActivityComponent;

                    @Override
                    public ContentStore get() {
                        // get() asks the parent on every call rather than caching, so this
                        // component sees whatever the parent currently returns. A null result
                        // raises NullPointerException with the message shown instead of passing
                        // null on to a presenter.
                        return Preconditions.checkNotNull(
                                mainActivityComponent.getContentStore(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.getCustomerStoreProvider =
                new Provider<CustomerStore>() {
                    private final MainActivityComponent mainActivityComponent =
                            builder.mainActivityComponent;

                    @Override
                    public CustomerStore get() {
                        return Preconditions.checkNotNull(
                                mainActivityComponent.getCustomerStore(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.getLocationStoreProvider =
                new Provider<LocationStore>() {
                    private final MainActivityComponent mainActivityComponent =
                            builder.mainActivityComponent;

                    @Override
                    public LocationStore get() {
                        return Preconditions.checkNotNull(
                                mainActivityComponent.getLocationStore(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.getSettingStoreProvider =
                new Provider<SettingStore>() {
                    private final MainActivityComponent mainActivityComponent =
                            builder.mainActivityComponent;

                    @Override
                    public SettingStore get() {
                        return Preconditions.checkNotNull(
                                mainActivityComponent.getSettingStore(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.getCustomerManagerProvider =
                new Provider<CustomerManager>() {
                    private final MainActivityComponent mainActivityComponent =
                            builder.mainActivityComponent;

                    @Override
                    public CustomerManager get() {
                        return Preconditions.checkNotNull(
                                mainActivityComponent.getCustomerManager(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // DoubleCheck.provider keeps the first value the factory produces, so all later get()
        // calls on this component return the same interactor. The factory receives the four store
        // providers and the customer manager provider defined above.
        this.provideInteractorProvider =
                DoubleCheck.provider(
                        LoginModule_ProvideInteractorFactory.create(
                                builder.loginModule,
                                getContentStoreProvider,
                                getCustomerStoreProvider,
                                getLocationStoreProvider,
                                getSettingStoreProvider,
                                getCustomerManagerProvider));
        // The theme manager provider created just below is shared: it feeds the view model factory
        // and also goes directly to the presenter injector.
        this.getResourceManagerProvider =
                new Provider<ResourceManager>() {
                    private final MainActivityComponent mainActivityComponent =
                            builder.mainActivityComponent;

                    @Override
                    public ResourceManager get() {
                        return Preconditions.checkNotNull(
                                mainActivityComponent.getResourceManager(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.getThemeManagerProvider =
                new Provider<ThemeManager>() {
                    private final MainActivityComponent mainActivityComponent =
                            builder.mainActivityComponent;

                    @Override
                    public ThemeManager get() {
                        return Preconditions.checkNotNull(
                                mainActivityComponent.getThemeManager(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // Cached like the interactor, so one view model factory serves every presenter injected by
        // this component instance.
        this.provideViewModelFactoryProvider =
                DoubleCheck.provider(
                        LoginModule_ProvideViewModelFactoryFactory.create(
                                builder.loginModule,
                                getResourceManagerProvider,
                                getThemeManagerProvider));
        // This provider and the three after it exist only as inputs to the router factory.
        this.getModuleComponentFinderProvider =
                new Provider<ModuleComponentFinder>() {
                    private final MainActivityComponent mainActivityComponent =
                            builder.mainActivityComponent;

                    @Override
                    public ModuleComponentFinder get() {
                        return Preconditions.checkNotNull(
                                mainActivityComponent.getModuleComponentFinder(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.getModuleManagerProvider =
                new Provider<ModuleManager>() {
                    private final MainActivityComponent mainActivityComponent =
                            builder.mainActivityComponent;

                    @Override
                    public ModuleManager get() {
                        return Preconditions.checkNotNull(
                                mainActivityComponent.getModuleManager(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.getDialogProvider =
                new Provider<DialogProvider>() {
                    private final MainActivityComponent mainActivityComponent =
                            builder.mainActivityComponent;

                    @Override
                    public DialogProvider get() {
                        return Preconditions.checkNotNull(
                                mainActivityComponent.getDialogProvider(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.getPermissionProvider =
                new Provider<PermissionProvider>() {
                    private final MainActivityComponent mainActivityComponent =
                            builder.mainActivityComponent;

                    @Override
                    public PermissionProvider get() {
                        return Preconditions.checkNotNull(
                                mainActivityComponent.getPermissionProvider(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // Cached per component, so all presenters injected through this instance share one router.
        this.provideRouterProvider =
                DoubleCheck.provider(
                        LoginModule_ProvideRouterFactory.create(
                                builder.loginModule,
                                getModuleComponentFinderProvider,
                                getModuleManagerProvider,
                                getDialogProvider,
                                getPermissionProvider));
        // The validator factory receives only the module and no other providers; like the other
        // module objects, its result is cached per component.
        this.provideValidatorProvider =
                DoubleCheck.provider(
                        LoginModule_ProvideValidatorFactory.create(builder.loginModule));
        // Analytics goes straight to the presenter injector without DoubleCheck, so it is
        // requested from the parent on each get().
        this.getAnalyticsManagerProvider =
                new Provider<AnalyticsManager>() {
                    private final MainActivityComponent mainActivityComponent =
                            builder.mainActivityComponent;

                    @Override
                    public AnalyticsManager get() {
                        return Preconditions.checkNotNull(
                                mainActivityComponent.getAnalyticsManager(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // Created last because it needs every provider above. The arguments are positional, so
        // their order must match LoginPresenterImpl_MembersInjector.create.
        this.loginPresenterImplMembersInjector =
                LoginPresenterImpl_MembersInjector.create(
                        provideInteractorProvider,
                        provideViewModelFactoryProvider,
                        provideRouterProvider,
                        provideValidatorProvider,
                        getAnalyticsManagerProvider,
                        getThemeManagerProvider);
    }

    /**
     * Presenters injected by one component share the four cached module objects; a component built
     * from a separate builder gets its own set.
     */
    @Override
    public void inject(LoginPresenterImpl loginPresenter) {
        loginPresenterImplMembersInjector.injectMembers(loginPresenter);
    }

    /**
     * Collects the two inputs before construction. Each setter returns this so calls can be
     * chained, and calling a setter again replaces the earlier value.
     */
    public static final class Builder {
        /**
         * Optional; left null until build replaces it with a default.
         */
        private LoginModule loginModule;

        /**
         * Required; build fails without it.
         */
        private MainActivityComponent mainActivityComponent;

        private Builder() {}

        /**
         * Fills in the default module first, then checks the parent, then constructs. For example,
         * build() with only mainActivityComponent set uses new LoginModule(), while build() with
         * nothing set throws IllegalStateException naming MainActivityComponent. Because the
         * default is stored on the builder, a second build() on the same builder reuses that
         * module object.
         */
        public LoginComponent build() {
            if (loginModule == null) {
                this.loginModule = new LoginModule();
            }
            if (mainActivityComponent == null) {
                throw new IllegalStateException(
                        MainActivityComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerLoginComponent(this);
        }

        /**
         * Rejects null at once with NullPointerException, so the null check in build is reached
         * only when this setter was never called.
         */
        public Builder loginModule(LoginModule loginModule) {
            this.loginModule = Preconditions.checkNotNull(loginModule);
            return this;
        }

        /**
         * Same null rejection as the module setter; without it, build would fail later with
         * IllegalStateException instead of failing here.
         */
        public Builder mainActivityComponent(MainActivityComponent mainActivityComponent) {
            this.mainActivityComponent = Preconditions.checkNotNull(mainActivityComponent);
            return this;
        }
    }
}
