/*
 * Builds a ReviewInteractor on demand by pulling one value from each of eight injected providers
 * and passing them, in a fixed order, to the module's provideInteractor method. The constructor
 * and the static create method only store the module and the providers, and nothing is built until
 * get is called. Each get call reads every provider again and calls the module again, so this
 * class keeps no interactor of its own. A null result from the module becomes a
 * NullPointerException instead of being returned.
 */
package com.obverel.showtime.di;

import com.obverel.juice.model.Application;
import com.obverel.juice.service.customer.CustomerManager;
import com.obverel.juice.service.metadata.MetaData;
import com.obverel.juice.service.sharing.ShareManager;
import com.obverel.juice.store.ContentStore;
import com.obverel.showtime.store.FeedbackStore;
import com.obverel.showtime.store.TimedReviewStore;
import com.obverel.showtime.vipercomponent.review.ReviewInteractor;
import com.obverel.showtime.vipercomponent.review.reviewinteractor.ReviewFacebookShareManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReviewModule_ProvideInteractorFactory implements Factory<ReviewInteractor> {
  /**
   * Module whose provideInteractor method does the actual construction; it is held so that every
   * get call can delegate to it.
   */
  private final ReviewModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<MetaData> metaDataProvider;

  private final Provider<CustomerManager> customerManagerProvider;

  private final Provider<ShareManager> shareManagerProvider;

  private final Provider<ReviewFacebookShareManager> reviewFacebookShareManagerProvider;

  private final Provider<ContentStore> contentStoreProvider;

  private final Provider<FeedbackStore> feedbackStoreProvider;

  private final Provider<TimedReviewStore> timedReviewStoreProvider;

  /**
   * Only stores the references and reads no provider here, so building this factory creates none
   * of the eight dependencies.
   */
  public ReviewModule_ProvideInteractorFactory(
      ReviewModule module,
      Provider<Application> applicationProvider,
      Provider<MetaData> metaDataProvider,
      Provider<CustomerManager> customerManagerProvider,
      Provider<ShareManager> shareManagerProvider,
      Provider<ReviewFacebookShareManager> reviewFacebookShareManagerProvider,
      Provider<ContentStore> contentStoreProvider,
      Provider<FeedbackStore> feedbackStoreProvider,
      Provider<TimedReviewStore> timedReviewStoreProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.metaDataProvider = metaDataProvider;
    this.customerManagerProvider = customerManagerProvider;
    this.shareManagerProvider = shareManagerProvider;
    this.reviewFacebookShareManagerProvider = reviewFacebookShareManagerProvider;
    this.contentStoreProvider = contentStoreProvider;
    this.feedbackStoreProvider = feedbackStoreProvider;
    this.timedReviewStoreProvider = timedReviewStoreProvider;
  }

  @Override
  public ReviewInteractor get() {
    // Java evaluates these provider reads left to right, so the Application is obtained first and
    // the TimedReviewStore last. Preconditions.checkNotNull passes a non-null interactor through
    // unchanged and throws NullPointerException with the message below when the module returns
    // null.
    return Preconditions.checkNotNull(
        module.provideInteractor(
            applicationProvider.get(),
            metaDataProvider.get(),
            customerManagerProvider.get(),
            shareManagerProvider.get(),
            reviewFacebookShareManagerProvider.get(),
            contentStoreProvider.get(),
            feedbackStoreProvider.get(),
            timedReviewStoreProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut equal to the constructor; it returns the instance typed as Factory, so callers
   * depend only on that interface.
   */
  public static Factory<ReviewInteractor> create(
      ReviewModule module,
      Provider<Application> applicationProvider,
      Provider<MetaData> metaDataProvider,
      Provider<CustomerManager> customerManagerProvider,
      Provider<ShareManager> shareManagerProvider,
      Provider<ReviewFacebookShareManager> reviewFacebookShareManagerProvider,
      Provider<ContentStore> contentStoreProvider,
      Provider<FeedbackStore> feedbackStoreProvider,
      Provider<TimedReviewStore> timedReviewStoreProvider) {
    return new ReviewModule_ProvideInteractorFactory(
        module,
        applicationProvider,
        metaDataProvider,
        customerManagerProvider,
        shareManagerProvider,
        reviewFacebookShareManagerProvider,
        contentStoreProvider,
        feedbackStoreProvider,
        timedReviewStoreProvider);
  }
}
