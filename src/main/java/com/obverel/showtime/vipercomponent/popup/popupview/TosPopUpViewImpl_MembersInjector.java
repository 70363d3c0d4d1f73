/*
 * Implements Dagger's MembersInjector for TosPopUpViewImpl by filling its two @Inject fields from
 * providers. injectMembers sets both fields at once, while the static helpers each set one field
 * from the provider they are given.
 */
package com.obverel.showtime.vipercomponent.popup.popupview;

import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TosPopUpViewImpl_MembersInjector implements MembersInjector<TosPopUpViewImpl> {
  private final Provider<ResourceManager> mResourceManagerProvider;

  private final Provider<ThemeManager> mThemeManagerProvider;

  public TosPopUpViewImpl_MembersInjector(Provider<ResourceManager> mResourceManagerProvider,
      Provider<ThemeManager> mThemeManagerProvider) {
    this.mResourceManagerProvider = mResourceManagerProvider;
    this.mThemeManagerProvider = mThemeManagerProvider;
  }

  public static MembersInjector<TosPopUpViewImpl> create(
      Provider<ResourceManager> mResourceManagerProvider,
      Provider<ThemeManager> mThemeManagerProvider) {
    return new TosPopUpViewImpl_MembersInjector(mResourceManagerProvider, mThemeManagerProvider);
  }

  @Override
  public void injectMembers(TosPopUpViewImpl instance) {
    // A null target fails here before anything is taken from the providers.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // Each injection calls get() on the provider again, so whether instances are shared depends on
    // how the providers are scoped.
    instance.mResourceManager = mResourceManagerProvider.get();
    instance.mThemeManager = mThemeManagerProvider.get();
  }

  public static void injectMResourceManager(TosPopUpViewImpl instance,
      Provider<ResourceManager> mResourceManagerProvider) {
    instance.mResourceManager = mResourceManagerProvider.get();
  }

  public static void injectMThemeManager(TosPopUpViewImpl instance,
      Provider<ThemeManager> mThemeManagerProvider) {
    instance.mThemeManager = mThemeManagerProvider.get();
  }
}
