/*
 * Builds the object graph for the advertising presenter from an AdvertisingModule and a parent
 * MainActivityComponent. ContentStore and SettingStore come from the parent through small adapter
 * providers. The interactor and view-model factory come from module factories wrapped in
 * DoubleCheck, so each is made once per component instance and shared by every presenter passed to
 * inject. A component can only be obtained through the builder, since the constructor that runs
 * initialize is private.
 */
package com.obverel.showtime.di;

import com.obverel.juice.store.ContentStore;
import com.obverel.showtime.app.MainActivityComponent;
import com.obverel.showtime.store.SettingStore;
import com.obverel.showtime.vipercomponent.advertising.AdvertisingInteractor;
import com.obverel.showtime.vipercomponent.advertising.AdvertisingViewModelFactory;
import com.obverel.showtime.vipercomponent.advertising.advertisingpresenter.AdvertisingPresenterImpl;
import com.obverel.showtime.vipercomponent.advertising.advertisingpresenter.AdvertisingPresenterImpl_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAdvertisingComponent implements AdvertisingComponent {
  private Provider<ContentStore> getContentStoreProvider;

  private Provider<SettingStore> getSettingStoreProvider;

  private Provider<AdvertisingInteractor> provideInteractorProvider;

  private Provider<AdvertisingViewModelFactory> provideViewModelFactoryProvider;

  private MembersInjector<AdvertisingPresenterImpl> advertisingPresenterImplMembersInjector;

  private DaggerAdvertisingComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * The store providers must be assigned before the interactor factory is created, because create
   * takes the field values at that moment; reversing the lines would give it null providers that
   * fail only on first use.
   */
  private void initialize(final Builder builder) {  
    this.getContentStoreProvider =
        new MainActivityContentStoreProvider(builder.mainActivityComponent);
    this.getSettingStoreProvider =
        new MainActivitySettingStoreProvider(builder.mainActivityComponent);
    // DoubleCheck memoizes the first result, so the interactor is built lazily on the first
    // injection, not during initialize.
    this.provideInteractorProvider =
        DoubleCheck.provider(AdvertisingModule_ProvideInteractorFactory.create(builder.advertisingModule, getContentStoreProvider, getSettingStoreProvider));
    this.provideViewModelFactoryProvider =
        DoubleCheck.provider(AdvertisingModule_ProvideViewModelFactoryFactory.create(builder.advertisingModule));
    this.advertisingPresenterImplMembersInjector =
        AdvertisingPresenterImpl_MembersInjector.create(provideInteractorProvider, provideViewModelFactoryProvider);
  }

  @Override
  public void inject(AdvertisingPresenterImpl presenter) {  
    // The injector reads both memoized providers and assigns their values to the presenter, so two
    // presenters injected here receive the same instances.
    advertisingPresenterImplMembersInjector.injectMembers(presenter);
  }

  public static final class Builder {
    private AdvertisingModule advertisingModule;

    private MainActivityComponent mainActivityComponent;
    
    private Builder() {  
    }
    
    public AdvertisingComponent build() {  
      // A missing module falls back to a fresh AdvertisingModule, but the parent component has no
      // default, so build throws an IllegalStateException naming MainActivityComponent when it was
      // not set.
      if (advertisingModule == null) {
        this.advertisingModule = new AdvertisingModule();
      }
      if (mainActivityComponent == null) {
        throw new IllegalStateException(MainActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAdvertisingComponent(this);
    }
    
    public Builder advertisingModule(AdvertisingModule advertisingModule) {  
      this.advertisingModule = Preconditions.checkNotNull(advertisingModule);
      return this;
    }
    
    public Builder mainActivityComponent(MainActivityComponent mainActivityComponent) {  
      this.mainActivityComponent = Preconditions.checkNotNull(mainActivityComponent);
      return this;
    }
  }

  /**
   * Every get calls the parent's getContentStore again, with no caching, and a null return becomes
   * a NullPointerException; the SettingStore adapter below does the same.
   */
  private static class MainActivityContentStoreProvider implements Provider<ContentStore> {
    private final MainActivityComponent mainActivityComponent;

    MainActivityContentStoreProvider(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public ContentStore get() {  
      return Preconditions.checkNotNull(mainActivityComponent.getContentStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class MainActivitySettingStoreProvider implements Provider<SettingStore> {
    private final MainActivityComponent mainActivityComponent;

    MainActivitySettingStoreProvider(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public SettingStore get() {  
      return Preconditions.checkNotNull(mainActivityComponent.getSettingStore(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
