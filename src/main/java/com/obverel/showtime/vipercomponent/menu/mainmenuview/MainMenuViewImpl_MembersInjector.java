/*
 * Dagger members injector for MainMenuViewImpl. injectMembers rejects a null fragment and then
 * fills the builder, resource manager and theme manager fields from their providers. Each static
 * inject method sets one of these fields.
 */
package com.obverel.showtime.vipercomponent.menu.mainmenuview;

import com.obverel.showtime.module.mainmenu.builder.MainMenuBuilder;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainMenuViewImpl_MembersInjector implements MembersInjector<MainMenuViewImpl> {
  private final Provider<MainMenuBuilder> mMainMenuBuilderProvider;

  private final Provider<ResourceManager> mResourceManagerProvider;

  private final Provider<ThemeManager> mThemeManagerProvider;

  public MainMenuViewImpl_MembersInjector(Provider<MainMenuBuilder> mMainMenuBuilderProvider,
      Provider<ResourceManager> mResourceManagerProvider,
      Provider<ThemeManager> mThemeManagerProvider) {
    this.mMainMenuBuilderProvider = mMainMenuBuilderProvider;
    this.mResourceManagerProvider = mResourceManagerProvider;
    this.mThemeManagerProvider = mThemeManagerProvider;
  }

  public static MembersInjector<MainMenuViewImpl> create(
      Provider<MainMenuBuilder> mMainMenuBuilderProvider,
      Provider<ResourceManager> mResourceManagerProvider,
      Provider<ThemeManager> mThemeManagerProvider) {
    return new MainMenuViewImpl_MembersInjector(mMainMenuBuilderProvider, mResourceManagerProvider,
        mThemeManagerProvider);
  }

  @Override
  public void injectMembers(MainMenuViewImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes a value from every provider's get(), so injecting the same fragment again
    // can replace its managers unless the bindings are scoped.
    instance.mMainMenuBuilder = mMainMenuBuilderProvider.get();
    instance.mResourceManager = mResourceManagerProvider.get();
    instance.mThemeManager = mThemeManagerProvider.get();
  }

  public static void injectMMainMenuBuilder(MainMenuViewImpl instance,
      Provider<MainMenuBuilder> mMainMenuBuilderProvider) {
    instance.mMainMenuBuilder = mMainMenuBuilderProvider.get();
  }

  /**
   * Sets only mResourceManager from the given provider and leaves the other fields as they are.
   */
  public static void injectMResourceManager(MainMenuViewImpl instance,
      Provider<ResourceManager> mResourceManagerProvider) {
    instance.mResourceManager = mResourceManagerProvider.get();
  }

  public static void injectMThemeManager(MainMenuViewImpl instance,
      Provider<ThemeManager> mThemeManagerProvider) {
    instance.mThemeManager = mThemeManagerProvider.get();
  }
}
