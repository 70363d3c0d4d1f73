/*
 * Supplies a UserViewModelFactory by handing the current ResourceManager and ThemeManager to the
 * module's provideUserViewModelFactory each time get is called. The module and both providers are
 * only stored at construction. A null result is rejected with a NullPointerException.
 */
package com.obverel.showtime.di;

import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.vipercomponent.user.UserViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvideUserViewModelFactoryFactory implements Factory<UserViewModelFactory> {
  private final UserModule module;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<ThemeManager> themeManagerProvider;

  public UserModule_ProvideUserViewModelFactoryFactory(UserModule module,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<ThemeManager> themeManagerProvider) {
    this.module = module;
    this.resourceManagerProvider = resourceManagerProvider;
    this.themeManagerProvider = themeManagerProvider;
  }

  @Override
  public UserViewModelFactory get() {
    // The resource manager is fetched before the theme manager, so a failure in the first provider
    // means the second is never asked.
    return Preconditions.checkNotNull(module.provideUserViewModelFactory(resourceManagerProvider.get(), themeManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserViewModelFactory> create(UserModule module,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<ThemeManager> themeManagerProvider) {
    return new UserModule_ProvideUserViewModelFactoryFactory(module, resourceManagerProvider, themeManagerProvider);
  }
}
