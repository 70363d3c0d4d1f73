/*
 * Supplies the WordPressContentStore returned by the module's provideWordPressContentStore. The
 * module is asked again on every get call, and a null return is rejected with a
 * NullPointerException carrying the message below.
 */
package com.obverel.showtime.app;

import com.obverel.wordpress.store.WordPressContentStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideWordPressContentStoreFactory
    implements Factory<WordPressContentStore> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideWordPressContentStoreFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public WordPressContentStore get() {
    return Preconditions.checkNotNull(
        module.provideWordPressContentStore(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WordPressContentStore> create(ApplicationModule module) {
    return new ApplicationModule_ProvideWordPressContentStoreFactory(module);
  }
}
