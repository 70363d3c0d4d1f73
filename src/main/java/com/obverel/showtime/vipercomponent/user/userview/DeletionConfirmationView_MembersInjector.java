/*
 * Fills DeletionConfirmationView's injected ThemeManager and ResourceManager fields from two
 * Providers. injectMembers checks the instance for null and then sets both fields, taking one
 * value from each provider per call. The two static methods each set a single field from its
 * provider without the null check.
 */
package com.obverel.showtime.vipercomponent.user.userview;

import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class DeletionConfirmationView_MembersInjector implements MembersInjector<DeletionConfirmationView> {
  private final Provider<ThemeManager> mThemeManagerProvider;

  private final Provider<ResourceManager> mResourceManagerProvider;

  public DeletionConfirmationView_MembersInjector(Provider<ThemeManager> mThemeManagerProvider,
      Provider<ResourceManager> mResourceManagerProvider) {
    this.mThemeManagerProvider = mThemeManagerProvider;
    this.mResourceManagerProvider = mResourceManagerProvider;
  }

  public static MembersInjector<DeletionConfirmationView> create(
      Provider<ThemeManager> mThemeManagerProvider,
      Provider<ResourceManager> mResourceManagerProvider) {
    return new DeletionConfirmationView_MembersInjector(mThemeManagerProvider, mResourceManagerProvider);
  }

  @Override
  public void injectMembers(DeletionConfirmationView instance) {
    // A null instance fails here with this message before either provider is called.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.mThemeManager = mThemeManagerProvider.get();
    // Both fields are package-private, so this class in the same package can assign them directly.
    instance.mResourceManager = mResourceManagerProvider.get();
  }

  public static void injectMThemeManager(DeletionConfirmationView instance,
      Provider<ThemeManager> mThemeManagerProvider) {
    instance.mThemeManager = mThemeManagerProvider.get();
  }

  public static void injectMResourceManager(DeletionConfirmationView instance,
      Provider<ResourceManager> mResourceManagerProvider) {
    instance.mResourceManager = mResourceManagerProvider.get();
  }
}
