/*
 * Supplies a SeasonRouter: get reads an ActivityActionProvider, MetaData, ModuleManager and
 * DialogProvider from the stored providers and passes them to SeasonModule.provideRouter, which
 * builds a SeasonRouterImpl. Nothing is read when the factory is made, the module is called anew
 * on each get, and a null router raises NullPointerException.
 */
package com.obverel.showtime.di;

import com.obverel.juice.service.metadata.MetaData;
import com.obverel.showtime.app.ActivityActionProvider;
import com.obverel.showtime.app.navigation.ModuleManager;
import com.obverel.showtime.common.misc.DialogProvider;
import com.obverel.showtime.vipercomponent.season.SeasonRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SeasonModule_ProvideRouterFactory implements Factory<SeasonRouter> {
  private final SeasonModule module;

  /**
   * Unlike the other fields, this one and dialogProvider drop the Provider suffix, but both still
   * hold javax.inject.Provider objects, not the action or dialog providers themselves; get calls
   * get() on them.
   */
  private final Provider<ActivityActionProvider> actionProvider;

  private final Provider<MetaData> metaDataProvider;

  private final Provider<ModuleManager> moduleManagerProvider;

  private final Provider<DialogProvider> dialogProvider;

  public SeasonModule_ProvideRouterFactory(
      SeasonModule module,
      Provider<ActivityActionProvider> actionProvider,
      Provider<MetaData> metaDataProvider,
      Provider<ModuleManager> moduleManagerProvider,
      Provider<DialogProvider> dialogProvider) {
    this.module = module;
    this.actionProvider = actionProvider;
    this.metaDataProvider = metaDataProvider;
    this.moduleManagerProvider = moduleManagerProvider;
    this.dialogProvider = dialogProvider;
  }

  @Override
  public SeasonRouter get() {
    return Preconditions.checkNotNull(
        module.provideRouter(
            actionProvider.get(),
            metaDataProvider.get(),
            moduleManagerProvider.get(),
            dialogProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SeasonRouter> create(
      SeasonModule module,
      Provider<ActivityActionProvider> actionProvider,
      Provider<MetaData> metaDataProvider,
      Provider<ModuleManager> moduleManagerProvider,
      Provider<DialogProvider> dialogProvider) {
    return new SeasonModule_ProvideRouterFactory(
        module, actionProvider, metaDataProvider, moduleManagerProvider, dialogProvider);
  }
}
