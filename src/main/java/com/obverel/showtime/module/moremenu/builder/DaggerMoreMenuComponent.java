/*
 * Wires the more-menu screen's dependencies from a MainActivityComponent and a MoreMenuModule, and
 * injects them into a MoreMenuPresenterImpl. The Builder collects both, creating a default module
 * when none is given and failing when the parent component is missing. The constructor then builds
 * a provider graph once in initialize. Five nested providers read the config, chat, metadata,
 * customer and theme services from the parent on each get. The interactor and view-model factory
 * are wrapped in DoubleCheck, so each component instance creates them at most once.
 */
package com.obverel.showtime.module.moremenu.builder;

import com.obverel.juice.service.customer.CustomerManager;
import com.obverel.juice.service.metadata.MetaData;
import com.obverel.showtime.app.MainActivityComponent;
import com.obverel.showtime.module.moremenu.MoreMenuConfig;
import com.obverel.showtime.module.moremenu.interactor.MoreMenuInteractor;
import com.obverel.showtime.module.moremenu.presenter.MoreMenuPresenterImpl;
import com.obverel.showtime.module.moremenu.presenter.MoreMenuPresenterImpl_MembersInjector;
import com.obverel.showtime.module.moremenu.view.model.MoreMenuViewModelFactory;
import com.obverel.showtime.service.chat.ChatManager;
import com.obverel.showtime.service.theme.ThemeManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMoreMenuComponent implements MoreMenuComponent {
  private Provider<MoreMenuConfig> getMoreMenuConfigProvider;

  private Provider<ChatManager> getChatManagerProvider;

  private Provider<MetaData> getMetaDataProvider;

  private Provider<CustomerManager> getCustomerManagerProvider;

  /**
   * The first get builds the interactor from the chat, metadata and customer providers; later gets
   * on this component return that same object.
   */
  private Provider<MoreMenuInteractor> provideMoreMenuInteractorProvider;

  private Provider<ThemeManager> getThemeManagerProvider;

  private Provider<MoreMenuViewModelFactory> provideMoreMenuViewModelFactoryProvider;

  private MembersInjector<MoreMenuPresenterImpl> moreMenuPresenterImplMembersInjector;

  /**
   * Private so instances come only from Builder.build, which has already checked that the parent
   * component is set.
   */
  private DaggerMoreMenuComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider field must be assigned before a later factory captures it. For
   * example, the chat, metadata and customer providers exist before the interactor factory reads
   * them; a field still null at that point would stay null inside the factory.
   */
  private void initialize(final Builder builder) {

    // Nothing is fetched from the parent here; each nested provider only keeps the reference and
    // calls the parent when get runs.
    this.getMoreMenuConfigProvider =
        new com_obverel_showtime_module_moremenu_MoreMenuConfigProvider(
            builder.mainActivityComponent);

    this.getChatManagerProvider =
        new com_obverel_showtime_module_moremenu_ChatManagerProvider(
            builder.mainActivityComponent);

    this.getMetaDataProvider =
        new com_obverel_showtime_module_moremenu_MetaDataProvider(
            builder.mainActivityComponent);

    this.getCustomerManagerProvider =
        new com_obverel_showtime_module_moremenu_CustomerManagerProvider(
            builder.mainActivityComponent);

    this.provideMoreMenuInteractorProvider =
        DoubleCheck.provider(
            MoreMenuModule_ProvideMoreMenuInteractorFactory.create(
                builder.moreMenuModule,
                getChatManagerProvider,
                getMetaDataProvider,
                getCustomerManagerProvider));

    this.getThemeManagerProvider =
        new com_obverel_showtime_module_moremenu_ThemeManagerProvider(
            builder.mainActivityComponent);

    // Also cached per component, matching the FragmentScope on the module method.
    this.provideMoreMenuViewModelFactoryProvider =
        DoubleCheck.provider(
            MoreMenuModule_ProvideMoreMenuViewModelFactoryFactory.create(
                builder.moreMenuModule, getThemeManagerProvider));

    // Assigned last because it captures three providers set above: config, interactor and
    // view-model factory.
    this.moreMenuPresenterImplMembersInjector =
        MoreMenuPresenterImpl_MembersInjector.create(
            getMoreMenuConfigProvider,
            provideMoreMenuInteractorProvider,
            provideMoreMenuViewModelFactoryProvider);
  }

  /**
   * Each call fills the presenter's fields from the providers. The config is fetched from the
   * parent on every call, while the interactor and factory are the same objects for the life of
   * this component.
   */
  @Override
  public void inject(MoreMenuPresenterImpl target) {
    moreMenuPresenterImplMembersInjector.injectMembers(target);
  }

  public static final class Builder {
    private MoreMenuModule moreMenuModule;

    private MainActivityComponent mainActivityComponent;

    private Builder() {}

    /**
     * The module is optional because MoreMenuModule has a no-argument constructor. The parent
     * component has no default, so build throws IllegalStateException naming its class when it was
     * not set.
     */
    public MoreMenuComponent build() {
      if (moreMenuModule == null) {
        this.moreMenuModule = new MoreMenuModule();
      }
      if (mainActivityComponent == null) {
        throw new IllegalStateException(
            MainActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMoreMenuComponent(this);
    }

    /**
     * checkNotNull throws at set time, so a null is caught here rather than in build.
     */
    public Builder moreMenuModule(MoreMenuModule moreMenuModule) {
      this.moreMenuModule = Preconditions.checkNotNull(moreMenuModule);
      return this;
    }

    public Builder mainActivityComponent(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = Preconditions.checkNotNull(mainActivityComponent);
      return this;
    }
  }

  /**
   * Same pattern as the four providers below: it holds the parent and asks it for a value on each
   * get, with no caching of its own.
   */
  private static class com_obverel_showtime_module_moremenu_MoreMenuConfigProvider
      implements Provider<MoreMenuConfig> {
    private final MainActivityComponent mainActivityComponent;

    com_obverel_showtime_module_moremenu_MoreMenuConfigProvider(
        MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public MoreMenuConfig get() {
      // A null from the parent method throws NullPointerException with this message instead of
      // being injected; the same holds for the other nested providers.
      return Preconditions.checkNotNull(
          mainActivityComponent.getMoreMenuConfig(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_obverel_showtime_module_moremenu_ChatManagerProvider
      implements Provider<ChatManager> {
    private final MainActivityComponent mainActivityComponent;

    com_obverel_showtime_module_moremenu_ChatManagerProvider(
        MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public ChatManager get() {
      return Preconditions.checkNotNull(
          mainActivityComponent.getChatManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_obverel_showtime_module_moremenu_MetaDataProvider
      implements Provider<MetaData> {
    private final MainActivityComponent mainActivityComponent;

    com_obverel_showtime_module_moremenu_MetaDataProvider(
        MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public MetaData get() {
      return Preconditions.checkNotNull(
          mainActivityComponent.getMetaData(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_obverel_showtime_module_moremenu_CustomerManagerProvider
      implements Provider<CustomerManager> {
    private final MainActivityComponent mainActivityComponent;

    com_obverel_showtime_module_moremenu_CustomerManagerProvider(
        MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public CustomerManager get() {
      return Preconditions.checkNotNull(
          mainActivityComponent.getCustomerManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_obverel_showtime_module_moremenu_ThemeManagerProvider
      implements Provider<ThemeManager> {
    private final MainActivityComponent mainActivityComponent;

    com_obverel_showtime_module_moremenu_ThemeManagerProvider(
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
