/*
 * Builds the object graph for UserPresenterImpl from a parent MainActivityComponent and a
 * UserModule. initialize wires every binding once, in dependency order. Each parent object gets an
 * anonymous Provider that asks the parent component again on every get() and rejects null. Each
 * UserModule binding is wrapped in DoubleCheck, so it is created on first use and then reused for
 * this component's lifetime. The members injector is built last from those providers, and inject
 * hands a presenter to it.
 */
package com.obverel.showtime.di;

import com.obverel.juice.model.Application;
import com.obverel.juice.service.customer.CustomerManager;
import com.obverel.juice.service.season.SeasonManager;
import com.obverel.juice.service.wishlist.WishListManager;
import com.obverel.showtime.app.MainActivityComponent;
import com.obverel.showtime.app.navigation.ModuleComponentFinder;
import com.obverel.showtime.app.navigation.ModuleManager;
import com.obverel.showtime.common.customer.DataValidator;
import com.obverel.showtime.common.misc.DialogProvider;
import com.obverel.showtime.common.misc.PermissionProvider;
import com.obverel.showtime.common.misc.PictureProvider;
import com.obverel.showtime.module.chat.ChatBuilder;
import com.obverel.showtime.module.intheatrelist.InTheatreListBuilder;
import com.obverel.showtime.module.season.builder.SeasonBuilder;
import com.obverel.showtime.module.ticketlist.builder.TicketListBuilder;
import com.obverel.showtime.module.tospopup.builder.TosPopUpBuilder;
import com.obverel.showtime.module.wishlist.builder.WishListBuilder;
import com.obverel.showtime.service.chat.ChatManager;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.store.ChatStore;
import com.obverel.showtime.store.SettingStore;
import com.obverel.showtime.store.TimedSurveyStore;
import com.obverel.showtime.vipercomponent.user.UserInteractor;
import com.obverel.showtime.vipercomponent.user.UserRouter;
import com.obverel.showtime.vipercomponent.user.UserViewModelFactory;
import com.obverel.showtime.vipercomponent.user.userpresenter.UserPresenterImpl;
import com.obverel.showtime.vipercomponent.user.userpresenter.UserPresenterImpl_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger component for the user area. Its stores, managers, builders and providers come from a
 * MainActivityComponent, and the interactor, view model factory, router and validator come from a
 * UserModule. It is built only through Builder.
 */
public final class DaggerUserComponent implements UserComponent {
  /**
   * Provider fields named get... forward to the parent component; those named provide... hold the
   * cached UserModule bindings.
   */
  private Provider<Application> getApplicationProvider;

  private Provider<SettingStore> getSettingStoreProvider;

  private Provider<CustomerManager> getCustomerManagerProvider;

  private Provider<ChatManager> getChatManagerProvider;

  private Provider<SeasonManager> getSeasonManagerProvider;

  private Provider<WishListManager> getWishListManagerProvider;

  private Provider<TimedSurveyStore> getTimedSurveyStoreProvider;

  /**
   * Cached interactor built from the application, setting, customer, chat, season, wish list and
   * timed survey providers.
   */
  private Provider<UserInteractor> provideUserInteractorProvider;

  private Provider<ResourceManager> getResourceManagerProvider;

  /**
   * Shared by the view model factory and, uncached, by the presenter's members injector.
   */
  private Provider<ThemeManager> getThemeManagerProvider;

  private Provider<UserViewModelFactory> provideUserViewModelFactoryProvider;

  private Provider<ChatStore> getChatStoreProvider;

  private Provider<ChatBuilder> getChatBuilderProvider;

  private Provider<InTheatreListBuilder> getInTheatreListBuilderProvider;

  private Provider<SeasonBuilder> getSeasonBuilderProvider;

  private Provider<TicketListBuilder> getTicketListBuilderProvider;

  private Provider<TosPopUpBuilder> getTosPopUpBuilderProvider;

  private Provider<WishListBuilder> getWishListBuilderProvider;

  private Provider<ModuleComponentFinder> getModuleComponentFinderProvider;

  private Provider<ModuleManager> getModuleManagerProvider;

  private Provider<DialogProvider> getDialogProvider;

  private Provider<PermissionProvider> getPermissionProvider;

  private Provider<PictureProvider> getPictureProvider;

  /**
   * Cached router built from twelve parent providers: the chat store, the module builders, the
   * navigation helpers and the dialog, permission and picture providers.
   */
  private Provider<UserRouter> provideUserRouterProvider;

  /**
   * Cached validator; its factory takes only the module.
   */
  private Provider<DataValidator> provideValidatorProvider;

  /**
   * Assigned at the end of initialize, and inject relies on it being set.
   */
  private MembersInjector<UserPresenterImpl> userPresenterImplMembersInjector;

  /**
   * Builder.build has already supplied a module and checked the parent component, so initialize
   * can read both builder fields.
   */
  private DaggerUserComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Steps run top to bottom so each provider field is assigned before it is passed to a factory.
   * Moving a factory call above a provider it uses would hand it a field that is still null.
   */
  private void initialize(final Builder builder) {

    this.getApplicationProvider =
        new Provider<Application>() {
          // The parent component is copied from the builder when the provider is made, so a later
          // call to the builder's setter does not change what this provider reads.
          private final MainActivityComponent mainActivityComponent =
              builder.mainActivityComponent;

          @Override
          public Application get() {
            // Preconditions.checkNotNull throws a NullPointerException with this message if the
            // parent returns null. A missing parent object therefore surfaces on the first get()
            // rather than later inside the presenter.
            return Preconditions.checkNotNull(
                mainActivityComponent.getApplication(),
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

    this.getChatManagerProvider =
        new Provider<ChatManager>() {
          private final MainActivityComponent mainActivityComponent =
              builder.mainActivityComponent;

          @Override
          public ChatManager get() {
            return Preconditions.checkNotNull(
                mainActivityComponent.getChatManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getSeasonManagerProvider =
        new Provider<SeasonManager>() {
          private final MainActivityComponent mainActivityComponent =
              builder.mainActivityComponent;

          @Override
          public SeasonManager get() {
            return Preconditions.checkNotNull(
                mainActivityComponent.getSeasonManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getWishListManagerProvider =
        new Provider<WishListManager>() {
          private final MainActivityComponent mainActivityComponent =
              builder.mainActivityComponent;

          @Override
          public WishListManager get() {
            return Preconditions.checkNotNull(
                mainActivityComponent.getWishListManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getTimedSurveyStoreProvider =
        new Provider<TimedSurveyStore>() {
          private final MainActivityComponent mainActivityComponent =
              builder.mainActivityComponent;

          @Override
          public TimedSurveyStore get() {
            return Preconditions.checkNotNull(
                mainActivityComponent.getTimedSurveyStore(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // DoubleCheck.provider calls the factory on the first get() only and returns the same
    // interactor afterwards, with thread-safe lazy initialization. The seven parent providers are
    // not called until that first get().
    this.provideUserInteractorProvider =
        DoubleCheck.provider(
            UserModule_ProvideUserInteractorFactory.create(
                builder.userModule,
                getApplicationProvider,
                getSettingStoreProvider,
                getCustomerManagerProvider,
                getChatManagerProvider,
                getSeasonManagerProvider,
                getWishListManagerProvider,
                getTimedSurveyStoreProvider));

    // Assigned here, after the interactor, because only the view model factory below uses it.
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

    // Also handed to the presenter's injector at the end, so it is assigned before both uses.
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

    // Cached like the interactor; the factory receives the resource and theme providers, not their
    // values.
    this.provideUserViewModelFactoryProvider =
        DoubleCheck.provider(
            UserModule_ProvideUserViewModelFactoryFactory.create(
                builder.userModule, getResourceManagerProvider, getThemeManagerProvider));

    // This and the next eleven providers exist to feed the router factory below.
    this.getChatStoreProvider =
        new Provider<ChatStore>() {
          private final MainActivityComponent mainActivityComponent =
              builder.mainActivityComponent;

          @Override
          public ChatStore get() {
            return Preconditions.checkNotNull(
                mainActivityComponent.getChatStore(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getChatBuilderProvider =
        new Provider<ChatBuilder>() {
          private final MainActivityComponent mainActivityComponent =
              builder.mainActivityComponent;

          @Override
          public ChatBuilder get() {
            return Preconditions.checkNotNull(
                mainActivityComponent.getChatBuilder(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getInTheatreListBuilderProvider =
        new Provider<InTheatreListBuilder>() {
          private final MainActivityComponent mainActivityComponent =
              builder.mainActivityComponent;

          @Override
          public InTheatreListBuilder get() {
            return Preconditions.checkNotNull(
                mainActivityComponent.getInTheatreListBuilder(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getSeasonBuilderProvider =
        new Provider<SeasonBuilder>() {
          private final MainActivityComponent mainActivityComponent =
              builder.mainActivityComponent;

          @Override
          public SeasonBuilder get() {
            return Preconditions.checkNotNull(
                mainActivityComponent.getSeasonBuilder(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getTicketListBuilderProvider =
        new Provider<TicketListBuilder>() {
          private final MainActivityComponent mainActivityComponent =
              builder.mainActivityComponent;

          @Override
          public TicketListBuilder get() {
            return Preconditions.checkNotNull(
                mainActivityComponent.getTicketListBuilder(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getTosPopUpBuilderProvider =
        new Provider<TosPopUpBuilder>() {
          private final MainActivityComponent mainActivityComponent =
              builder.mainActivityComponent;

          @Override
          public TosPopUpBuilder get() {
            return Preconditions.checkNotNull(
                mainActivityComponent.getTosPopUpBuilder(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getWishListBuilderProvider =
        new Provider<WishListBuilder>() {
          private final MainActivityComponent mainActivityComponent =
              builder.mainActivityComponent;

          @Override
          public WishListBuilder get() {
            return Preconditions.checkNotNull(
                mainActivityComponent.getWishListBuilder(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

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

    // Named without the get...Provider pattern, but it likewise forwards to the parent's
    // getDialogProvider; the permission and picture providers follow the same naming.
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

    this.getPictureProvider =
        new Provider<PictureProvider>() {
          private final MainActivityComponent mainActivityComponent =
              builder.mainActivityComponent;

          @Override
          public PictureProvider get() {
            return Preconditions.checkNotNull(
                mainActivityComponent.getPictureProvider(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Cached router: its twelve parent providers are called only when the router is first
    // requested.
    this.provideUserRouterProvider =
        DoubleCheck.provider(
            UserModule_ProvideUserRouterFactory.create(
                builder.userModule,
                getChatStoreProvider,
                getChatBuilderProvider,
                getInTheatreListBuilderProvider,
                getSeasonBuilderProvider,
                getTicketListBuilderProvider,
                getTosPopUpBuilderProvider,
                getWishListBuilderProvider,
                getModuleComponentFinderProvider,
                getModuleManagerProvider,
                getDialogProvider,
                getPermissionProvider,
                getPictureProvider));

    // Cached validator created from the module alone on its first use.
    this.provideValidatorProvider =
        DoubleCheck.provider(UserModule_ProvideValidatorFactory.create(builder.userModule));

    // The theme manager reaches the presenter through the uncached parent provider, so each
    // injection asks the parent again, while the other four are the cached module bindings.
    this.userPresenterImplMembersInjector =
        UserPresenterImpl_MembersInjector.create(
            provideUserInteractorProvider,
            provideUserViewModelFactoryProvider,
            provideUserRouterProvider,
            provideValidatorProvider,
            getThemeManagerProvider);
  }

  @Override
  public void inject(UserPresenterImpl userPresenter) {
    // Each call fills the presenter's fields from the providers; repeated injections receive the
    // same cached module objects.
    userPresenterImplMembersInjector.injectMembers(userPresenter);
  }

  /**
   * Holds the two inputs until build: the module may be omitted, the parent component may not.
   */
  public static final class Builder {
    private UserModule userModule;

    private MainActivityComponent mainActivityComponent;

    /**
     * Private, so instances come only from DaggerUserComponent.builder().
     */
    private Builder() {}

    public UserComponent build() {
      // A missing module is replaced by one made with UserModule's no-argument constructor.
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (mainActivityComponent == null) {
        // Fails with an IllegalStateException naming the parent component type when it was never
        // set.
        throw new IllegalStateException(MainActivityComponent.class.getCanonicalName() + " must be set");
      }
      // Each build call creates a new component with its own cached module bindings.
      return new DaggerUserComponent(this);
    }

    public Builder userModule(UserModule userModule) {
      // A null module is rejected here with a NullPointerException instead of being defaulted at
      // build.
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder mainActivityComponent(MainActivityComponent mainActivityComponent) {
      // Also rejects null immediately; a second call replaces the component set earlier.
      this.mainActivityComponent = Preconditions.checkNotNull(mainActivityComponent);
      return this;
    }
  }
}
