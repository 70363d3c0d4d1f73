/*
 * Obtains a TimedActionInteractor by resolving both the review and survey stores and passing them
 * to TimedActionModule.provideInteractor, which picks one according to the module's type. Each
 * get() repeats the lookups and the module call, and a null result becomes a NullPointerException
 * with a fixed message.
 */
package com.obverel.showtime.di;

import com.obverel.showtime.store.TimedReviewStore;
import com.obverel.showtime.store.TimedSurveyStore;
import com.obverel.showtime.vipercomponent.timedaction.TimedActionInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TimedActionModule_ProvideInteractorFactory
    implements Factory<TimedActionInteractor> {
  private final TimedActionModule module;

  private final Provider<TimedReviewStore> timedReviewStoreProvider;

  private final Provider<TimedSurveyStore> timedSurveyStoreProvider;

  public TimedActionModule_ProvideInteractorFactory(
      TimedActionModule module,
      Provider<TimedReviewStore> timedReviewStoreProvider,
      Provider<TimedSurveyStore> timedSurveyStoreProvider) {
    this.module = module;
    this.timedReviewStoreProvider = timedReviewStoreProvider;
    this.timedSurveyStoreProvider = timedSurveyStoreProvider;
  }

  @Override
  public TimedActionInteractor get() {
    // Both providers are asked on every call regardless of the module's type, review store first,
    // and a failure in either stops the call before the module makes its choice.
    return Preconditions.checkNotNull(
        module.provideInteractor(
            timedReviewStoreProvider.get(), timedSurveyStoreProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TimedActionInteractor> create(
      TimedActionModule module,
      Provider<TimedReviewStore> timedReviewStoreProvider,
      Provider<TimedSurveyStore> timedSurveyStoreProvider) {
    return new TimedActionModule_ProvideInteractorFactory(
        module, timedReviewStoreProvider, timedSurveyStoreProvider);
  }
}
