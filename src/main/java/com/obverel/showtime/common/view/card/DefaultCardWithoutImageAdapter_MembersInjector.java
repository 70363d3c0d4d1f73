/*
 * Fills the mThemeManager field of a DefaultCardWithoutImageAdapter from a ThemeManager Provider.
 * injectMembers rejects a null instance with a NullPointerException before assigning, while the
 * static injectMThemeManager assigns without that check. Each injection calls provider.get() once,
 * so whether adapters share one ThemeManager depends on the provider passed in.
 */
package com.obverel.showtime.common.view.card;

import com.obverel.showtime.service.theme.ThemeManager;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class DefaultCardWithoutImageAdapter_MembersInjector implements MembersInjector<DefaultCardWithoutImageAdapter> {
  private final Provider<ThemeManager> mThemeManagerProvider;

  public DefaultCardWithoutImageAdapter_MembersInjector(
      Provider<ThemeManager> mThemeManagerProvider) {
    this.mThemeManagerProvider = mThemeManagerProvider;
  }

  public static MembersInjector<DefaultCardWithoutImageAdapter> create(
      Provider<ThemeManager> mThemeManagerProvider) {
    return new DefaultCardWithoutImageAdapter_MembersInjector(mThemeManagerProvider);
  }

  @Override
  public void injectMembers(DefaultCardWithoutImageAdapter instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.mThemeManager = mThemeManagerProvider.get();
  }

  public static void injectMThemeManager(DefaultCardWithoutImageAdapter instance,
      Provider<ThemeManager> mThemeManagerProvider) {
    instance.mThemeManager = mThemeManagerProvider.get();
  }
}
