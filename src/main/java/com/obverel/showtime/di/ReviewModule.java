/*
 * Binds the review interactor, its view-model factory and a DataValidator. Each is
 * fragment-scoped, so one ReviewComponent shares a single instance of each. The interactor gathers
 * application, metadata, customer, sharing and content services plus feedback and timed-review
 * stores. None of these are provided here, so they must come from the component's dependency or
 * elsewhere in the graph.
 */
package com.obverel.showtime.di;

import com.obverel.juice.model.Application;
import com.obverel.juice.service.customer.CustomerManager;
import com.obverel.juice.service.metadata.MetaData;
import com.obverel.juice.service.sharing.ShareManager;
import com.obverel.juice.store.ContentStore;
import com.obverel.showtime.app.FragmentScope;
import com.obverel.showtime.common.customer.DataValidator;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.store.FeedbackStore;
import com.obverel.showtime.store.TimedReviewStore;
import com.obverel.showtime.vipercomponent.review.ReviewInteractor;
import com.obverel.showtime.vipercomponent.review.ReviewViewModelFactory;
import com.obverel.showtime.vipercomponent.review.reviewinteractor.ReviewFacebookShareManager;
import com.obverel.showtime.vipercomponent.review.reviewinteractor.ReviewInteractorImpl;
import com.obverel.showtime.vipercomponent.review.reviewviewmodelfactory.ReviewViewModelFactoryImpl;

import dagger.Provides;

/**
 * Needs no constructor arguments, so Dagger can instantiate it without a module being supplied to
 * the component builder.
 */
@dagger.Module
public class ReviewModule {
  @FragmentScope
  @Provides
  public ReviewInteractor provideInteractor(Application application, MetaData metaData,
                                            CustomerManager customerManager,
                                            ShareManager shareManager,
                                            ReviewFacebookShareManager facebookShareManager,
                                            ContentStore contentStore, FeedbackStore feedbackStore,
                                            TimedReviewStore timedReviewStore) {
    return new ReviewInteractorImpl(application, metaData, customerManager, shareManager,
      facebookShareManager, contentStore, feedbackStore, timedReviewStore);
  }

  @FragmentScope
  @Provides
  public ReviewViewModelFactory provideViewModelFactory(ResourceManager resourceManager,
                                                        ThemeManager themeManager) {
    return new ReviewViewModelFactoryImpl(resourceManager, themeManager);
  }

  @FragmentScope
  @Provides
  public DataValidator provideValidator() {
    return new DataValidator();
  }
}
