/*
 * Fills the five @Inject fields of MainFragment from Dagger providers. The graph builds one
 * injector through create or the constructor, with one provider per field. injectMembers then
 * calls each provider once and writes the result straight into the fragment's fields, which have
 * package visibility, so this class must stay in MainFragment's package. The static inject methods
 * set a single field each, for code that needs only one of them.
 */
package com.obverel.showtime.app;

import com.obverel.showtime.app.navigation.ModuleComponentFinder;
import com.obverel.showtime.app.navigation.ModuleManager;
import com.obverel.showtime.module.advertising.AdvertisingBuilder;
import com.obverel.showtime.module.mainmenu.builder.MainMenuBuilder;
import com.obverel.showtime.service.theme.ThemeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainFragment_MembersInjector implements MembersInjector<MainFragment> {
  private final Provider<ThemeManager> mThemeManagerProvider;

  private final Provider<ModuleManager> mModuleManagerProvider;

  private final Provider<ModuleComponentFinder> mModuleComponentFinderProvider;

  private final Provider<AdvertisingBuilder> mAdvertisingBuilderProvider;

  private final Provider<MainMenuBuilder> mMainMenuBuilderProvider;

  /**
   * Providers are stored as given, not resolved here; nothing is fetched until injectMembers or a
   * static inject method runs.
   */
  public MainFragment_MembersInjector(
      Provider<ThemeManager> mThemeManagerProvider,
      Provider<ModuleManager> mModuleManagerProvider,
      Provider<ModuleComponentFinder> mModuleComponentFinderProvider,
      Provider<AdvertisingBuilder> mAdvertisingBuilderProvider,
      Provider<MainMenuBuilder> mMainMenuBuilderProvider) {
    this.mThemeManagerProvider = mThemeManagerProvider;
    this.mModuleManagerProvider = mModuleManagerProvider;
    this.mModuleComponentFinderProvider = mModuleComponentFinderProvider;
    this.mAdvertisingBuilderProvider = mAdvertisingBuilderProvider;
    this.mMainMenuBuilderProvider = mMainMenuBuilderProvider;
  }

  /**
   * Takes the providers in the same order as the constructor and the fields, theme manager first
   * and main menu builder last.
   */
  public static MembersInjector<MainFragment> create(
      Provider<ThemeManager> mThemeManagerProvider,
      Provider<ModuleManager> mModuleManagerProvider,
      Provider<ModuleComponentFinder> mModuleComponentFinderProvider,
      Provider<AdvertisingBuilder> mAdvertisingBuilderProvider,
      Provider<MainMenuBuilder> mMainMenuBuilderProvider) {
    return new MainFragment_MembersInjector(mThemeManagerProvider, mModuleManagerProvider, mModuleComponentFinderProvider, mAdvertisingBuilderProvider, mMainMenuBuilderProvider);
  }

  @Override
  public void injectMembers(MainFragment instance) {
    // A null fragment fails fast with an explicit NullPointerException before any provider is
    // called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in declaration order, and each provider's get() is called exactly once
    // per injection. If a provider creates new objects, each injected fragment therefore receives
    // its own.
    instance.mThemeManager = mThemeManagerProvider.get();
    instance.mModuleManager = mModuleManagerProvider.get();
    instance.mModuleComponentFinder = mModuleComponentFinderProvider.get();
    instance.mAdvertisingBuilder = mAdvertisingBuilderProvider.get();
    instance.mMainMenuBuilder = mMainMenuBuilderProvider.get();
  }

  /**
   * Single-field injector with no null check of its own; a null instance fails with a
   * NullPointerException on the assignment.
   */
  public static void injectMThemeManager(MainFragment instance,
      Provider<ThemeManager> mThemeManagerProvider) {
    instance.mThemeManager = mThemeManagerProvider.get();
  }

  public static void injectMModuleManager(MainFragment instance,
      Provider<ModuleManager> mModuleManagerProvider) {
    instance.mModuleManager = mModuleManagerProvider.get();
  }

  public static void injectMModuleComponentFinder(MainFragment instance,
      Provider<ModuleComponentFinder> mModuleComponentFinderProvider) {
    instance.mModuleComponentFinder = mModuleComponentFinderProvider.get();
  }

  public static void injectMAdvertisingBuilder(MainFragment instance,
      Provider<AdvertisingBuilder> mAdvertisingBuilderProvider) {
    instance.mAdvertisingBuilder = mAdvertisingBuilderProvider.get();
  }

  public static void injectMMainMenuBuilder(MainFragment instance,
      Provider<MainMenuBuilder> mMainMenuBuilderProvider) {
    instance.mMainMenuBuilder = mMainMenuBuilderProvider.get();
  }
}
