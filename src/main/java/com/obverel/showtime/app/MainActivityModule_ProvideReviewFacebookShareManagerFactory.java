/*
 * Supplies a ReviewFacebookShareManager, a type from the review interactor package, by calling
 * MainActivityModule.provideReviewFacebookShareManager on every get(). create() is a static
 * shortcut to the constructor.
 */
package com.obverel.showtime.app;

import com.obverel.showtime.vipercomponent.review.reviewinteractor.ReviewFacebookShareManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainActivityModule_ProvideReviewFacebookShareManagerFactory implements Factory<ReviewFacebookShareManager> {
  private final MainActivityModule module;

  public MainActivityModule_ProvideReviewFacebookShareManagerFactory(MainActivityModule module) {  
    this.module = module;
  }

  @Override
  public ReviewFacebookShareManager get() {  
    // Nothing is cached, so every get() calls the module method again. A null result ends in a
    // NullPointerException with the fixed message instead of being returned.
    return Preconditions.checkNotNull(
        module.provideReviewFacebookShareManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ReviewFacebookShareManager> create(MainActivityModule module) {  
    return new MainActivityModule_ProvideReviewFacebookShareManagerFactory(module);
  }
}
