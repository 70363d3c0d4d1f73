/*
 * Fills the two injected fields of a DeletionConfirmedView, its ThemeManager and its
 * ResourceManager, by taking one instance from each Provider. A caller gets an injector from
 * create or the constructor and calls injectMembers on each view. The two static methods set a
 * single field from a given Provider, so a view can also be filled one field at a time.
 */
package com.obverel.showtime.vipercomponent.user.userview;

import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class DeletionConfirmedView_MembersInjector implements MembersInjector<DeletionConfirmedView> {
  private final Provider<ThemeManager> mThemeManagerProvider;

  private final Provider<ResourceManager> mResourceManagerProvider;

  public DeletionConfirmedView_MembersInjector(Provider<ThemeManager> mThemeManagerProvider,
      Provider<ResourceManager> mResourceManagerProvider) {
    this.mThemeManagerProvider = mThemeManagerProvider;
    this.mResourceManagerProvider = mResourceManagerProvider;
  }

  public static MembersInjector<DeletionConfirmedView> create(
      Provider<ThemeManager> mThemeManagerProvider,
      Provider<ResourceManager> mResourceManagerProvider) {
    return new DeletionConfirmedView_MembersInjector(mThemeManagerProvider, mResourceManagerProvider);
  }

  @Override
  public void injectMembers(DeletionConfirmedView instance) {
    // A null view fails here with a NullPointerException carrying this message, before either
    // provider is asked for anything.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // Whether get returns a new or a shared instance depends on how the Provider is bound; the
    // view keeps whatever it receives.
    instance.mThemeManager = mThemeManagerProvider.get();
    instance.mResourceManager = mResourceManagerProvider.get();
  }

  public static void injectMThemeManager(DeletionConfirmedView instance,
      Provider<ThemeManager> mThemeManagerProvider) {
    instance.mThemeManager = mThemeManagerProvider.get();
  }

  public static void injectMResourceManager(DeletionConfirmedView instance,
      Provider<ResourceManager> mResourceManagerProvider) {
    instance.mResourceManager = mResourceManagerProvider.get();
  }
}
