/*
 * Supplies the two @Inject fields of BaseCarouselViewAdapter through Dagger's MembersInjector
 * contract. It keeps one provider per field and, in injectMembers, asks each provider for its
 * value at injection time and writes it straight into the package-visible field. The static
 * helpers set a single field each from a given provider.
 */
package com.obverel.showtime.common.widget.carousel;

import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseCarouselViewAdapter_MembersInjector implements MembersInjector<BaseCarouselViewAdapter> {
  private final Provider<ResourceManager> mResourceManagerProvider;

  private final Provider<ThemeManager> mThemeManagerProvider;

  public BaseCarouselViewAdapter_MembersInjector(
      Provider<ResourceManager> mResourceManagerProvider,
      Provider<ThemeManager> mThemeManagerProvider) {
    this.mResourceManagerProvider = mResourceManagerProvider;
    this.mThemeManagerProvider = mThemeManagerProvider;
  }

  /**
   * Factory used in place of the constructor; it just wraps the two providers in a new injector.
   */
  public static MembersInjector<BaseCarouselViewAdapter> create(
      Provider<ResourceManager> mResourceManagerProvider,
      Provider<ThemeManager> mThemeManagerProvider) {
    return new BaseCarouselViewAdapter_MembersInjector(mResourceManagerProvider, mThemeManagerProvider);
  }

  @Override
  public void injectMembers(BaseCarouselViewAdapter instance) {
    // Rejects a null instance with a NullPointerException before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether the adapter gets a shared or new instance
    // depends on the provider's scope.
    instance.mResourceManager = mResourceManagerProvider.get();
    instance.mThemeManager = mThemeManagerProvider.get();
  }

  public static void injectMResourceManager(BaseCarouselViewAdapter instance,
      Provider<ResourceManager> mResourceManagerProvider) {
    instance.mResourceManager = mResourceManagerProvider.get();
  }

  public static void injectMThemeManager(BaseCarouselViewAdapter instance,
      Provider<ThemeManager> mThemeManagerProvider) {
    instance.mThemeManager = mThemeManagerProvider.get();
  }
}
