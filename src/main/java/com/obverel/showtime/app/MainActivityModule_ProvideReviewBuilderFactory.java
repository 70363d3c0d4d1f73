/*
 * Delivers a ReviewBuilder by delegating every get() to MainActivityModule.provideReviewBuilder.
 * create() builds the factory for a module.
 */
package com.obverel.showtime.app;

import com.obverel.showtime.module.review.ReviewBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainActivityModule_ProvideReviewBuilderFactory implements Factory<ReviewBuilder> {
  private final MainActivityModule module;

  public MainActivityModule_ProvideReviewBuilderFactory(MainActivityModule module) {  
    this.module = module;
  }

  @Override
  public ReviewBuilder get() {  
    // Each request goes back to the module, and a null from it is rejected with a
    // NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideReviewBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ReviewBuilder> create(MainActivityModule module) {  
    return new MainActivityModule_ProvideReviewBuilderFactory(module);
  }
}
