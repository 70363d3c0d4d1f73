/*
 * Fills FormWidgetView's ResourceManager and ThemeManager fields for Dagger. injectMembers rejects
 * a null target and then sets both fields in one call. The two static methods each set a single
 * field, so callers can inject the fields separately.
 */
package com.obverel.showtime.common.widget.form;

import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FormWidgetView_MembersInjector implements MembersInjector<FormWidgetView> {
  private final Provider<ResourceManager> mResourceManagerProvider;

  /**
   * Held as Providers rather than instances, so each injection calls get(), and the binding's
   * scoping decides whether views share one manager.
   */
  private final Provider<ThemeManager> mThemeManagerProvider;

  public FormWidgetView_MembersInjector(Provider<ResourceManager> mResourceManagerProvider,
      Provider<ThemeManager> mThemeManagerProvider) {
    this.mResourceManagerProvider = mResourceManagerProvider;
    this.mThemeManagerProvider = mThemeManagerProvider;
  }

  public static MembersInjector<FormWidgetView> create(
      Provider<ResourceManager> mResourceManagerProvider,
      Provider<ThemeManager> mThemeManagerProvider) {
    return new FormWidgetView_MembersInjector(mResourceManagerProvider, mThemeManagerProvider);
  }

  @Override
  public void injectMembers(FormWidgetView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // ResourceManager is fetched and assigned before ThemeManager, so if the theme provider
    // throws, the resource field is already set.
    instance.mResourceManager = mResourceManagerProvider.get();
    instance.mThemeManager = mThemeManagerProvider.get();
  }

  public static void injectMResourceManager(FormWidgetView instance,
      Provider<ResourceManager> mResourceManagerProvider) {
    instance.mResourceManager = mResourceManagerProvider.get();
  }

  /**
   * Like injectMResourceManager, this writes without a null check and leaves the other field
   * untouched.
   */
  public static void injectMThemeManager(FormWidgetView instance,
      Provider<ThemeManager> mThemeManagerProvider) {
    instance.mThemeManager = mThemeManagerProvider.get();
  }
}
