/*
 * Wires the purchase web presenter's dependencies. build() supplies a default PurchaseWebModule
 * when none is given but requires a MainActivityComponent. initialize() adapts the parent's order
 * manager into a Provider, wraps the interactor and view-model factory module factories in
 * DoubleCheck so each is made once per component instance, and builds a members injector from
 * those two. inject() applies that injector to a PurchaseWebPresenterImpl.
 */
package com.obverel.showtime.di;

import com.obverel.juice.service.order.OrderManager;
import com.obverel.showtime.app.MainActivityComponent;
import com.obverel.showtime.vipercomponent.purchaseweb.PurchaseWebInteractor;
import com.obverel.showtime.vipercomponent.purchaseweb.PurchaseWebViewModelFactory;
import com.obverel.showtime.vipercomponent.purchaseweb.purchasewebpresenter.PurchaseWebPresenterImpl;
import com.obverel.showtime.vipercomponent.purchaseweb.purchasewebpresenter.PurchaseWebPresenterImpl_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPurchaseWebComponent implements PurchaseWebComponent {
  private Provider<OrderManager> getOrderManagerProvider;

  private Provider<PurchaseWebInteractor> provideInteractorProvider;

  private Provider<PurchaseWebViewModelFactory> provideViewModelFactoryProvider;

  private MembersInjector<PurchaseWebPresenterImpl> purchaseWebPresenterImplMembersInjector;

  private DaggerPurchaseWebComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.getOrderManagerProvider =
        new MainComponentOrderManagerProvider(builder.mainActivityComponent);
    // Only the interactor depends on the parent, through the order manager adapter assigned just
    // above.
    this.provideInteractorProvider =
        DoubleCheck.provider(
            PurchaseWebModule_ProvideInteractorFactory.create(
                builder.purchaseWebModule, getOrderManagerProvider));
    // Takes only the module, so the view-model factory needs nothing from the parent component.
    this.provideViewModelFactoryProvider =
        DoubleCheck.provider(
            PurchaseWebModule_ProvideViewModelFactoryFactory.create(
                builder.purchaseWebModule));
    this.purchaseWebPresenterImplMembersInjector =
        PurchaseWebPresenterImpl_MembersInjector.create(
            provideInteractorProvider, provideViewModelFactoryProvider);
  }

  @Override
  public void inject(PurchaseWebPresenterImpl purchaseWebPresenter) {
    // Presenters injected through one component instance share the same interactor and view-model
    // factory.
    purchaseWebPresenterImplMembersInjector.injectMembers(purchaseWebPresenter);
  }

  public static final class Builder {
    private PurchaseWebModule purchaseWebModule;

    private MainActivityComponent mainActivityComponent;

    private Builder() {}

    public PurchaseWebComponent build() {
      if (purchaseWebModule == null) {
        // Unlike the pop-up builder, a missing module is replaced with a new PurchaseWebModule
        // instead of failing; only a missing parent throws, with the message
        // com.obverel.showtime.app.MainActivityComponent must be set.
        this.purchaseWebModule = new PurchaseWebModule();
      }
      if (mainActivityComponent == null) {
        throw new IllegalStateException(
            MainActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPurchaseWebComponent(this);
    }

    public Builder purchaseWebModule(PurchaseWebModule purchaseWebModule) {
      this.purchaseWebModule = Preconditions.checkNotNull(purchaseWebModule);
      return this;
    }

    public Builder mainActivityComponent(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = Preconditions.checkNotNull(mainActivityComponent);
      return this;
    }
  }

  private static class MainComponentOrderManagerProvider implements Provider<OrderManager> {
    private final MainActivityComponent mainActivityComponent;

    MainComponentOrderManagerProvider(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public OrderManager get() {
      // Throws NullPointerException with this message if the parent returns no order manager, and
      // asks the parent again on every get().
      return Preconditions.checkNotNull(
          mainActivityComponent.getOrderManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
