/*
 * Adapts MainMenuModule.provideInteractor to Dagger's Factory interface: each get() resolves the
 * Application, lets the module pick the interactor variant from its code and rejects a null
 * result.
 */
package com.obverel.showtime.di;

import com.obverel.juice.model.Application;
import com.obverel.showtime.vipercomponent.menu.MainMenuInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainMenuModule_ProvideInteractorFactory
		implements Factory<MainMenuInteractor> {
  private final MainMenuModule module;

  private final Provider<Application> applicationProvider;

  public MainMenuModule_ProvideInteractorFactory(MainMenuModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MainMenuInteractor get() {
    return Preconditions.checkNotNull(
		    module.provideInteractor(applicationProvider.get()),
		"Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MainMenuInteractor> create(MainMenuModule module,
      Provider<Application> applicationProvider) {
    return new MainMenuModule_ProvideInteractorFactory(module,
				applicationProvider);
  }
}
