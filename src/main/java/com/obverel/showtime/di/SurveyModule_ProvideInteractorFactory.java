/*
 * Supplies a SurveyInteractor: get reads a SettingStore, TimedSurveyStore and CustomerManager from
 * their providers and passes them to SurveyModule.provideInteractor, which wraps them in a
 * SurveyInteractorImpl. The constructor and create only store the module and the providers. Each
 * get reads every provider and calls the module again, and a null interactor becomes a
 * NullPointerException with the message shown.
 */
package com.obverel.showtime.di;

import com.obverel.juice.service.customer.CustomerManager;
import com.obverel.showtime.store.SettingStore;
import com.obverel.showtime.store.TimedSurveyStore;
import com.obverel.showtime.vipercomponent.survey.SurveyInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SurveyModule_ProvideInteractorFactory implements Factory<SurveyInteractor> {
  private final SurveyModule module;

  private final Provider<SettingStore> settingStoreProvider;

  private final Provider<TimedSurveyStore> timedSurveyStoreProvider;

  private final Provider<CustomerManager> customerManagerProvider;

  public SurveyModule_ProvideInteractorFactory(
      SurveyModule module,
      Provider<SettingStore> settingStoreProvider,
      Provider<TimedSurveyStore> timedSurveyStoreProvider,
      Provider<CustomerManager> customerManagerProvider) {
    this.module = module;
    this.settingStoreProvider = settingStoreProvider;
    this.timedSurveyStoreProvider = timedSurveyStoreProvider;
    this.customerManagerProvider = customerManagerProvider;
  }

  @Override
  public SurveyInteractor get() {
    // The argument order of setting store, timed survey store, customer manager follows the
    // module's parameter list, and the providers are read in that order, left to right.
    return Preconditions.checkNotNull(
        module.provideInteractor(
            settingStoreProvider.get(),
            timedSurveyStoreProvider.get(),
            customerManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut for the constructor; it returns the instance typed as the Factory interface.
   */
  public static Factory<SurveyInteractor> create(
      SurveyModule module,
      Provider<SettingStore> settingStoreProvider,
      Provider<TimedSurveyStore> timedSurveyStoreProvider,
      Provider<CustomerManager> customerManagerProvider) {
    return new SurveyModule_ProvideInteractorFactory(
        module, settingStoreProvider, timedSurveyStoreProvider, customerManagerProvider);
  }
}
