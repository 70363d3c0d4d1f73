/*
 * Wires the review presenter's dependencies. Builder collects a parent MainActivityComponent and
 * an optional ReviewModule, and build() passes itself to the private constructor, which runs
 * initialize once. initialize wraps each parent getter in a small Provider that reads from the
 * parent on every get() and rejects null. It feeds those providers into the module's factories for
 * the interactor, view-model factory and validator, and wraps each factory in DoubleCheck so it
 * builds one instance per component. inject(ReviewPresenterImpl) then fills a presenter's fields
 * from those three memoized providers through a members injector.
 */
package com.obverel.showtime.di;

import com.obverel.juice.model.Application;
import com.obverel.juice.service.customer.CustomerManager;
import com.obverel.juice.service.metadata.MetaData;
import com.obverel.juice.service.sharing.ShareManager;
import com.obverel.juice.store.ContentStore;
import com.obverel.showtime.app.MainActivityComponent;
import com.obverel.showtime.common.customer.DataValidator;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.store.FeedbackStore;
import com.obverel.showtime.store.TimedReviewStore;
import com.obverel.showtime.vipercomponent.review.ReviewInteractor;
import com.obverel.showtime.vipercomponent.review.ReviewViewModelFactory;
import com.obverel.showtime.vipercomponent.review.reviewinteractor.ReviewFacebookShareManager;
import com.obverel.showtime.vipercomponent.review.reviewpresenter.ReviewPresenterImpl;
import com.obverel.showtime.vipercomponent.review.reviewpresenter.ReviewPresenterImpl_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerReviewComponent implements ReviewComponent {
  /**
   * The get* fields delegate to the parent component on each call and cache nothing; only the
   * provide* fields, wrapped in DoubleCheck, hold one shared instance.
   */
  private Provider<Application> getApplicationProvider;

  private Provider<MetaData> getMetaDataProvider;

  private Provider<CustomerManager> getCustomerManagerProvider;

  private Provider<ShareManager> getShareManagerProvider;

  private Provider<ReviewFacebookShareManager> getReviewFacebookShareManagerProvider;

  private Provider<ContentStore> getContentStoreProvider;

  private Provider<FeedbackStore> getFeedbackStoreProvider;

  private Provider<TimedReviewStore> getTimedReviewStoreProvider;

  /**
   * The first get() builds the interactor from eight parent-backed providers, and later calls on
   * this component return that same object.
   */
  private Provider<ReviewInteractor> provideInteractorProvider;

  private Provider<ResourceManager> getResourceManagerProvider;

  private Provider<ThemeManager> getThemeManagerProvider;

  private Provider<ReviewViewModelFactory> provideViewModelFactoryProvider;

  private Provider<DataValidator> provideValidatorProvider;

  /**
   * Assigned last in initialize because it needs the three memoized providers; inject fails with
   * NullPointerException if this is still unset.
   */
  private MembersInjector<ReviewPresenterImpl> reviewPresenterImplMembersInjector;

  /**
   * Only reachable through Builder.build(), which has already defaulted the module and rejected a
   * missing parent, so initialize reads both fields without checks.
   */
  private DaggerReviewComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.getApplicationProvider = new ApplicationProvider(builder.mainActivityComponent);
    this.getMetaDataProvider = new MetaDataProvider(builder.mainActivityComponent);
    this.getCustomerManagerProvider = new CustomerManagerProvider(builder.mainActivityComponent);
    this.getShareManagerProvider = new ShareManagerProvider(builder.mainActivityComponent);
    this.getReviewFacebookShareManagerProvider =
        new ReviewFacebookShareManagerProvider(builder.mainActivityComponent);
    this.getContentStoreProvider = new ContentStoreProvider(builder.mainActivityComponent);
    this.getFeedbackStoreProvider = new FeedbackStoreProvider(builder.mainActivityComponent);
    this.getTimedReviewStoreProvider =
        new TimedReviewStoreProvider(builder.mainActivityComponent);
    // The factory receives providers rather than values, so no parent getter runs here.
    // DoubleCheck delays the module call until the first get() and then caches the result. One
    // interactor is therefore shared by every presenter injected from this component.
    this.provideInteractorProvider =
        DoubleCheck.provider(
            ReviewModule_ProvideInteractorFactory.create(builder.reviewModule, getApplicationProvider, getMetaDataProvider, getCustomerManagerProvider, getShareManagerProvider, getReviewFacebookShareManagerProvider, getContentStoreProvider, getFeedbackStoreProvider, getTimedReviewStoreProvider));
    this.getResourceManagerProvider = new ResourceManagerProvider(builder.mainActivityComponent);
    this.getThemeManagerProvider = new ThemeManagerProvider(builder.mainActivityComponent);
    this.provideViewModelFactoryProvider =
        DoubleCheck.provider(
            ReviewModule_ProvideViewModelFactoryFactory.create(builder.reviewModule, getResourceManagerProvider, getThemeManagerProvider));
    // The validator needs nothing from the parent, only the module instance.
    this.provideValidatorProvider =
        DoubleCheck.provider(ReviewModule_ProvideValidatorFactory.create(builder.reviewModule));
    // The three arguments must be the memoized providers built above; passing raw factories would
    // give each injected presenter its own interactor, view-model factory and validator.
    this.reviewPresenterImplMembersInjector =
        ReviewPresenterImpl_MembersInjector.create(
            provideInteractorProvider, provideViewModelFactoryProvider, provideValidatorProvider);
  }

  /**
   * Sets the presenter's injected members. Two presenters injected from the same component receive
   * the same interactor, view-model factory and validator.
   */
  @Override
  public void inject(ReviewPresenterImpl target) {
    reviewPresenterImplMembersInjector.injectMembers(target);
  }

  public static final class Builder {
    private ReviewModule reviewModule;

    private MainActivityComponent mainActivityComponent;

    private Builder() {}

    /**
     * A missing ReviewModule is replaced with a fresh default. A missing parent throws
     * IllegalStateException naming MainActivityComponent, because every provider except the
     * validator reads from it.
     */
    public ReviewComponent build() {
      if (reviewModule == null) {
        this.reviewModule = new ReviewModule();
      }
      if (mainActivityComponent == null) {
        throw new IllegalStateException(MainActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerReviewComponent(this);
    }

    /**
     * Null is rejected here with NullPointerException, so the default in build() applies only when
     * this setter is never called.
     */
    public Builder reviewModule(ReviewModule reviewModule) {
      this.reviewModule = Preconditions.checkNotNull(reviewModule);
      return this;
    }

    /**
     * Required before build(); null throws at once instead of failing later on the first get().
     */
    public Builder mainActivityComponent(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = Preconditions.checkNotNull(mainActivityComponent);
      return this;
    }
  }

  /**
   * Every nested provider has this shape: it keeps the parent reference and calls the matching
   * getter on every get(), adding no caching of its own.
   */
  private static class ApplicationProvider implements Provider<Application> {
    private final MainActivityComponent mainActivityComponent;

    ApplicationProvider(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public Application get() {
      // A null from the parent getter throws NullPointerException with this message instead of
      // reaching a module factory as a null argument.
      return Preconditions.checkNotNull(mainActivityComponent.getApplication(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class MetaDataProvider implements Provider<MetaData> {
    private final MainActivityComponent mainActivityComponent;

    MetaDataProvider(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public MetaData get() {
      return Preconditions.checkNotNull(mainActivityComponent.getMetaData(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CustomerManagerProvider implements Provider<CustomerManager> {
    private final MainActivityComponent mainActivityComponent;

    CustomerManagerProvider(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public CustomerManager get() {
      return Preconditions.checkNotNull(mainActivityComponent.getCustomerManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ShareManagerProvider implements Provider<ShareManager> {
    private final MainActivityComponent mainActivityComponent;

    ShareManagerProvider(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public ShareManager get() {
      return Preconditions.checkNotNull(mainActivityComponent.getShareManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds only the interactor factory, so its get() normally runs once per component, when the
   * interactor is first built.
   */
  private static class ReviewFacebookShareManagerProvider implements Provider<ReviewFacebookShareManager> {
    private final MainActivityComponent mainActivityComponent;

    ReviewFacebookShareManagerProvider(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public ReviewFacebookShareManager get() {
      return Preconditions.checkNotNull(mainActivityComponent.getReviewFacebookShareManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ContentStoreProvider implements Provider<ContentStore> {
    private final MainActivityComponent mainActivityComponent;

    ContentStoreProvider(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public ContentStore get() {
      return Preconditions.checkNotNull(mainActivityComponent.getContentStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FeedbackStoreProvider implements Provider<FeedbackStore> {
    private final MainActivityComponent mainActivityComponent;

    FeedbackStoreProvider(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public FeedbackStore get() {
      return Preconditions.checkNotNull(mainActivityComponent.getFeedbackStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class TimedReviewStoreProvider implements Provider<TimedReviewStore> {
    private final MainActivityComponent mainActivityComponent;

    TimedReviewStoreProvider(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public TimedReviewStore get() {
      return Preconditions.checkNotNull(mainActivityComponent.getTimedReviewStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ResourceManagerProvider implements Provider<ResourceManager> {
    private final MainActivityComponent mainActivityComponent;

    ResourceManagerProvider(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public ResourceManager get() {
      return Preconditions.checkNotNull(mainActivityComponent.getResourceManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ThemeManagerProvider implements Provider<ThemeManager> {
    private final MainActivityComponent mainActivityComponent;

    ThemeManagerProvider(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public ThemeManager get() {
      // Used only by the memoized view-model factory, so the parent's getThemeManager is normally
      // called once per component; if that creation throws, DoubleCheck caches nothing and the
      // next get() calls it again.
      return Preconditions.checkNotNull(mainActivityComponent.getThemeManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
