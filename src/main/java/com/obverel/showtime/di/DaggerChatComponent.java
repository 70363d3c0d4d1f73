/*
 * Builds the object graph that a ChatPresenterImpl needs and injects it. Builder collects a
 * ChatModule, which is defaulted if absent, and a required MainActivityComponent; build() then
 * runs the constructor, which calls initialize once. initialize turns each MainActivityComponent
 * getter into a null-checked Provider and feeds those into three ChatModule factories for the
 * interactor, view-model factory and router. Each of those three is wrapped in DoubleCheck, so one
 * instance is shared per component. inject passes a presenter to a members injector built from
 * those three providers, and it only works after initialize has assigned every field.
 */
package com.obverel.showtime.di;

import com.obverel.juice.service.customer.CustomerManager;
import com.obverel.juice.service.social.SocialManager;
import com.obverel.juice.store.ContentStore;
import com.obverel.showtime.app.MainActivityComponent;
import com.obverel.showtime.app.navigation.ModuleComponentFinder;
import com.obverel.showtime.app.navigation.ModuleManager;
import com.obverel.showtime.common.misc.DialogProvider;
import com.obverel.showtime.common.misc.PermissionProvider;
import com.obverel.showtime.common.misc.PictureProvider;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.store.ChatStore;
import com.obverel.showtime.store.TimedReviewStore;
import com.obverel.showtime.vipercomponent.chat.ChatInteractor;
import com.obverel.showtime.vipercomponent.chat.ChatRouter;
import com.obverel.showtime.vipercomponent.chat.ChatViewModelFactory;
import com.obverel.showtime.vipercomponent.chat.chatpresenter.ChatPresenterImpl;
import com.obverel.showtime.vipercomponent.chat.chatpresenter.ChatPresenterImpl_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Every Provider field is assigned exactly once in initialize and never reassigned, so the
 * component holds no other mutable state after construction.
 */
public final class DaggerChatComponent implements ChatComponent {
  private Provider<ContentStore> getContentStoreProvider;

  private Provider<ChatStore> getChatStoreProvider;

  private Provider<TimedReviewStore> getTimedReviewStoreProvider;

  private Provider<SocialManager> getSocialManagerProvider;

  private Provider<CustomerManager> getCustomerManagerProvider;

  private Provider<ChatInteractor> provideChatInteractorProvider;

  private Provider<ResourceManager> getResourceManagerProvider;

  private Provider<ThemeManager> getThemeManagerProvider;

  private Provider<ChatViewModelFactory> provideChatListViewModelFactoryProvider;

  private Provider<ModuleComponentFinder> getModuleComponentFinderProvider;

  private Provider<ModuleManager> getModuleManagerProvider;

  private Provider<DialogProvider> getDialogProvider;

  private Provider<PermissionProvider> getPermissionProvider;

  private Provider<PictureProvider> getPictureProvider;

  private Provider<ChatRouter> provideRouterProvider;

  private MembersInjector<ChatPresenterImpl> chatPresenterImplMembersInjector;

  /**
   * Private, so instances come only from Builder.build(), which has already defaulted chatModule
   * and rejected a missing mainActivityComponent.
   */
  private DaggerChatComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: each factory call reads the provider fields as they are at that
   * moment, so the forwarding providers must be assigned before the factories that take them, and
   * the members injector must come last.
   */
  private void initialize(final Builder builder) {

    // Each forwarding provider copies the builder's MainActivityComponent reference into its own
    // field when it is created, so get() never reads the builder afterwards.
    this.getContentStoreProvider =
        new Provider<ContentStore>() {
          private final MainActivityComponent mainActivityComponent =
              builder.mainActivityComponent;

          @Override
          public ContentStore get() {
            // Runs on every get() because this provider does not cache; a null from the parent
            // getter throws NullPointerException with this message instead of handing null to a
            // module factory.
            return Preconditions.checkNotNull(
                mainActivityComponent.getContentStore(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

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

    this.getTimedReviewStoreProvider =
        new Provider<TimedReviewStore>() {
          private final MainActivityComponent mainActivityComponent =
              builder.mainActivityComponent;

          @Override
          public TimedReviewStore get() {
            return Preconditions.checkNotNull(
                mainActivityComponent.getTimedReviewStore(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getSocialManagerProvider =
        new Provider<SocialManager>() {
          private final MainActivityComponent mainActivityComponent =
              builder.mainActivityComponent;

          @Override
          public SocialManager get() {
            return Preconditions.checkNotNull(
                mainActivityComponent.getSocialManager(),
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

    // DoubleCheck.provider memoizes: the first get() asks the factory for an interactor and every
    // later get() returns that same object, so one interactor is shared by all presenters injected
    // through this component. The five store and manager providers passed here must already be
    // assigned, or the factory would receive null.
    this.provideChatInteractorProvider =
        DoubleCheck.provider(
            ChatModule_ProvideChatInteractorFactory.create(
                builder.chatModule,
                getContentStoreProvider,
                getChatStoreProvider,
                getTimedReviewStoreProvider,
                getSocialManagerProvider,
                getCustomerManagerProvider));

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

    // Scoped the same way as the interactor, so a single ChatViewModelFactory built from the
    // resource and theme managers is reused for this component's lifetime.
    this.provideChatListViewModelFactoryProvider =
        DoubleCheck.provider(
            ChatModule_ProvideChatListViewModelFactoryFactory.create(
                builder.chatModule, getResourceManagerProvider, getThemeManagerProvider));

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

    // Holds one ChatRouter per component. It is built from the navigation providers and the
    // dialog, permission and picture providers created just above.
    this.provideRouterProvider =
        DoubleCheck.provider(
            ChatModule_ProvideRouterFactory.create(
                builder.chatModule,
                getModuleComponentFinderProvider,
                getModuleManagerProvider,
                getDialogProvider,
                getPermissionProvider,
                getPictureProvider));

    // Created after the three scoped providers so that it captures their assigned values; moving
    // this earlier would pass null providers into the injector.
    this.chatPresenterImplMembersInjector =
        ChatPresenterImpl_MembersInjector.create(
            provideChatInteractorProvider, provideChatListViewModelFactoryProvider, provideRouterProvider);
  }

  /**
   * The argument named activity is a ChatPresenterImpl. Its injected members are filled from the
   * three DoubleCheck providers, so two presenters injected through one component receive the same
   * interactor, view-model factory and router instances.
   */
  @Override
  public void inject(ChatPresenterImpl activity) {
    chatPresenterImplMembersInjector.injectMembers(activity);
  }

  /**
   * Fluent builder: each setter returns this, so calls chain, for example
   * builder().mainActivityComponent(parent).build().
   */
  public static final class Builder {
    private ChatModule chatModule;

    private MainActivityComponent mainActivityComponent;

    private Builder() {}

    /**
     * Validates the builder and constructs the component. If only mainActivityComponent was set, a
     * new ChatModule is created here and the build succeeds.
     */
    public ChatComponent build() {
      if (chatModule == null) {
        this.chatModule = new ChatModule();
      }
      // There is no default for the parent component, so builder().build() with nothing set ends
      // here with IllegalStateException naming MainActivityComponent, even though chatModule has
      // just been defaulted.
      if (mainActivityComponent == null) {
        throw new IllegalStateException(MainActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerChatComponent(this);
    }

    /**
     * Passing null throws NullPointerException at once, so the null check in build() only catches
     * a module that was never set, and replaces it with a default.
     */
    public Builder chatModule(ChatModule chatModule) {
      this.chatModule = Preconditions.checkNotNull(chatModule);
      return this;
    }

    /**
     * Passing null also fails here with NullPointerException rather than later in build(). Calling
     * this again replaces the earlier value, and the last value set is the one build() passes to
     * the component.
     */
    public Builder mainActivityComponent(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = Preconditions.checkNotNull(mainActivityComponent);
      return this;
    }
  }
}
