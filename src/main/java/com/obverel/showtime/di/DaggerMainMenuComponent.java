/*
 * Builds the object graph for the main menu presenter from a parent MainActivityComponent and a
 * MainMenuModule, using the same Builder, then initialize, then inject sequence as the login
 * component. The presenter receives the menu builder directly from the parent, plus an interactor
 * and a view model factory that are each made once per component instance. The application
 * provider feeds both of those module factories, while the resource and theme managers reach only
 * the view model factory.
 */
package com.obverel.showtime.di;

import com.obverel.juice.model.Application;
import com.obverel.showtime.app.MainActivityComponent;
import com.obverel.showtime.module.mainmenu.builder.MainMenuBuilder;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.vipercomponent.menu.MainMenuInteractor;
import com.obverel.showtime.vipercomponent.menu.MainMenuViewModelFactory;
import com.obverel.showtime.vipercomponent.menu.mainmenupresenter.MainMenuPresenterImpl;
import com.obverel.showtime.vipercomponent.menu.mainmenupresenter.MainMenuPresenterImpl_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMainMenuComponent implements MainMenuComponent {
    private Provider<MainMenuBuilder> getMainMenuBuilderProvider;

    private Provider<Application> getApplicationProvider;

    private Provider<MainMenuInteractor> provideInteractorProvider;

    private Provider<ResourceManager> getResourceManagerProvider;

    private Provider<ThemeManager> getThemeManagerProvider;

    private Provider<MainMenuViewModelFactory> provideViewModelFactoryProvider;

    /**
     * Takes exactly three providers, so the resource and theme managers reach the presenter only
     * through the view model factory.
     */
    private MembersInjector<MainMenuPresenterImpl> mainMenuPresenterImplMembersInjector;

    private DaggerMainMenuComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The application, resource and theme providers must be assigned before the module factories
     * that receive them; otherwise those factories would capture fields that are still null.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // No factory uses this provider. It goes straight to the presenter injector and queries
        // the parent on each get(), and a null result fails in checkNotNull.
        this.getMainMenuBuilderProvider =
                new Provider<MainMenuBuilder>() {
                    private final MainActivityComponent mainActivityComponent =
                            builder.mainActivityComponent;

                    @Override
                    public MainMenuBuilder get() {
                        return Preconditions.checkNotNull(
                                mainActivityComponent.getMainMenuBuilder(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.getApplicationProvider =
                new Provider<Application>() {
                    private final MainActivityComponent mainActivityComponent =
                            builder.mainActivityComponent;

                    @Override
                    public Application get() {
                        return Preconditions.checkNotNull(
                                mainActivityComponent.getApplication(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // Cached with DoubleCheck, so every presenter injected through this component instance
        // receives the same interactor.
        this.provideInteractorProvider =
                DoubleCheck.provider(
                        MainMenuModule_ProvideInteractorFactory.create(
                                builder.mainMenuModule, getApplicationProvider));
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
        // Also cached, and it receives the same application provider object as the interactor
        // factory.
        this.provideViewModelFactoryProvider =
                DoubleCheck.provider(
                        MainMenuModule_ProvideViewModelFactoryFactory.create(
                                builder.mainMenuModule,
                                getApplicationProvider,
                                getResourceManagerProvider,
                                getThemeManagerProvider));
        // Built last, since it needs the menu builder provider and both cached providers.
        this.mainMenuPresenterImplMembersInjector =
                MainMenuPresenterImpl_MembersInjector.create(
                        getMainMenuBuilderProvider,
                        provideInteractorProvider,
                        provideViewModelFactoryProvider);
    }

    /**
     * Sets the presenter's injected members from those three providers; the two cached ones yield
     * the same objects for every presenter injected by this instance.
     */
    @Override
    public void inject(MainMenuPresenterImpl presenter) {
        mainMenuPresenterImplMembersInjector.injectMembers(presenter);
    }

    public static final class Builder {
        private MainMenuModule mainMenuModule;

        private MainActivityComponent mainActivityComponent;

        private Builder() {}

        /**
         * Supplies a default MainMenuModule if none was set, then throws IllegalStateException if
         * the parent is missing. Because the default is stored on the builder, a second build() on
         * the same builder reuses that module.
         */
        public MainMenuComponent build() {
            if (mainMenuModule == null) {
                this.mainMenuModule = new MainMenuModule();
            }
            if (mainActivityComponent == null) {
                throw new IllegalStateException(
                        MainActivityComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerMainMenuComponent(this);
        }

        /**
         * Null is rejected here with NullPointerException, so the default in build applies only
         * when this setter was never called.
         */
        public Builder mainMenuModule(MainMenuModule mainMenuModule) {
            this.mainMenuModule = Preconditions.checkNotNull(mainMenuModule);
            return this;
        }

        /**
         * Null is rejected here too, so the IllegalStateException in build only catches a setter
         * that was never called.
         */
        public Builder mainActivityComponent(MainActivityComponent mainActivityComponent) {
            this.mainActivityComponent = Preconditions.checkNotNull(mainActivityComponent);
            return this;
        }
    }
}
