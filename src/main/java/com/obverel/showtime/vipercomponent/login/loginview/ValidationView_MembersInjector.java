/*
 * Copies a value from each of its two providers into a ValidationView's package-visible fields.
 * ValidationView asks the application component to inject it in onActivityCreated, and those
 * fields must be set before it applies any theme. The static helpers each assign one field from a
 * provider the caller passes in.
 */
package com.obverel.showtime.vipercomponent.login.loginview;

import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Dagger members injector for ValidationView. It sets the theme and resource manager fields
 * from their providers.
 */
public final class ValidationView_MembersInjector implements MembersInjector<ValidationView> {
  /**
   * Kept as a provider, so get() is called anew for each injected view; whether the ThemeManager
   * is shared depends on its binding.
   */
  private final Provider<ThemeManager> mThemeManagerProvider;

  private final Provider<ResourceManager> mResourceManagerProvider;

  public ValidationView_MembersInjector(Provider<ThemeManager> mThemeManagerProvider,
      Provider<ResourceManager> mResourceManagerProvider) {
    this.mThemeManagerProvider = mThemeManagerProvider;
    this.mResourceManagerProvider = mResourceManagerProvider;
  }

  public static MembersInjector<ValidationView> create(
      Provider<ThemeManager> mThemeManagerProvider,
      Provider<ResourceManager> mResourceManagerProvider) {
    return new ValidationView_MembersInjector(mThemeManagerProvider, mResourceManagerProvider);
  }

  @Override
  public void injectMembers(ValidationView instance) {
    // A null view is rejected before either provider is queried.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.mThemeManager = mThemeManagerProvider.get();
    instance.mResourceManager = mResourceManagerProvider.get();
  }

  public static void injectMThemeManager(ValidationView instance,
      Provider<ThemeManager> mThemeManagerProvider) {
    instance.mThemeManager = mThemeManagerProvider.get();
  }

  public static void injectMResourceManager(ValidationView instance,
      Provider<ResourceManager> mResourceManagerProvider) {
    instance.mResourceManager = mResourceManagerProvider.get();
  }
}
