/*
 * Wires the dependencies of a ticket detail presenter from a parent MainActivityComponent and a
 * TicketDetailModule. The Builder requires the parent and defaults the module. The constructor
 * builds adapters for the parent's application, content store, customer store, ticket manager and
 * resource manager. Module factories turn these into an interactor and a view-model factory, each
 * cached once per component through DoubleCheck. inject gives an existing presenter both objects.
 */
package com.obverel.showtime.di;

import com.obverel.juice.model.Application;
import com.obverel.juice.service.ticket.TicketManager;
import com.obverel.juice.store.ContentStore;
import com.obverel.juice.store.CustomerStore;
import com.obverel.showtime.app.MainActivityComponent;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.vipercomponent.ticketdetail.TicketDetailInteractor;
import com.obverel.showtime.vipercomponent.ticketdetail.TicketDetailViewModelFactory;
import com.obverel.showtime.vipercomponent.ticketdetail.ticketdetailpresenter.TicketDetailPresenterImpl;
import com.obverel.showtime.vipercomponent.ticketdetail.ticketdetailpresenter.TicketDetailPresenterImpl_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTicketDetailComponent implements TicketDetailComponent {
  /**
   * The fields are assigned in initialize during construction and only read afterwards, through
   * the members injector.
   */
  private Provider<TicketManager> getTicketManagerProvider;

  private Provider<Application> getApplicationProvider;

  private Provider<ContentStore> getContentStoreProvider;

  private Provider<CustomerStore> getCustomerStoreProvider;

  private Provider<TicketDetailInteractor> provideInteractorProvider;

  private Provider<ResourceManager> getResourceManagerProvider;

  private Provider<TicketDetailViewModelFactory> provideViewModelFactoryProvider;

  private MembersInjector<TicketDetailPresenterImpl> ticketDetailPresenterImplMembersInjector;

  /**
   * Instances come only from Builder.build, so the parent component is always non-null here.
   */
  private DaggerTicketDetailComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The four adapters used by the interactor can be created in any order among themselves, but all
   * of them must be assigned before the factory's create receives them. Likewise, both cached
   * providers must exist before the members injector is built.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The adapter providers call the parent on each get and keep no result.
    this.getApplicationProvider =
        new ApplicationProvider(builder.mainActivityComponent);
    this.getContentStoreProvider =
        new ContentStoreProvider(builder.mainActivityComponent);
    this.getCustomerStoreProvider =
        new CustomerStoreProvider(builder.mainActivityComponent);
    this.getTicketManagerProvider =
        new TicketManagerProvider(builder.mainActivityComponent);
    // DoubleCheck builds the interactor once, from the application, content store, customer store
    // and ticket manager, on its first get. Every presenter injected by this component then shares
    // it.
    this.provideInteractorProvider = DoubleCheck.provider(TicketDetailModule_ProvideInteractorFactory
        .create(
            builder.ticketDetailModule,
            getApplicationProvider,
            getContentStoreProvider,
            getCustomerStoreProvider,
            getTicketManagerProvider));
    this.getResourceManagerProvider =
        new ResourceManagerProvider(builder.mainActivityComponent);
    // The view-model factory needs only the resource manager from the parent.
    this.provideViewModelFactoryProvider = DoubleCheck.provider(TicketDetailModule_ProvideViewModelFactoryFactory
        .create(
            builder.ticketDetailModule,
            getResourceManagerProvider));
    // Only the two cached providers reach the presenter. The parent services are used indirectly,
    // through the interactor and the factory.
    this.ticketDetailPresenterImplMembersInjector = TicketDetailPresenterImpl_MembersInjector
        .create(provideInteractorProvider, provideViewModelFactoryProvider);
  }

  /**
   * Fills in the members of an already constructed presenter. The component creates no presenters
   * itself.
   */
  @Override
  public void inject(TicketDetailPresenterImpl ticketDetailPresenter) {
    ticketDetailPresenterImplMembersInjector.injectMembers(ticketDetailPresenter);
  }

  /**
   * This class and the four adapter classes below it share one shape: each forwards get to a
   * single parent getter.
   */
  private static class ResourceManagerProvider implements Provider<ResourceManager> {
    private final MainActivityComponent mainActivityComponent;

    ResourceManagerProvider(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public ResourceManager get() {
      // A null from the parent getter throws a NullPointerException with this message at the
      // moment of the request.
      return Preconditions.checkNotNull(mainActivityComponent.getResourceManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CustomerStoreProvider implements Provider<CustomerStore> {
    private final MainActivityComponent mainActivityComponent;

    CustomerStoreProvider(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public CustomerStore get() {
      return Preconditions.checkNotNull(mainActivityComponent.getCustomerStore(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ContentStoreProvider implements Provider<ContentStore> {
    private final MainActivityComponent mainActivityComponent;

    ContentStoreProvider(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public ContentStore get() {
      return Preconditions.checkNotNull(mainActivityComponent.getContentStore(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final MainActivityComponent mainActivityComponent;

    ApplicationProvider(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(mainActivityComponent.getApplication(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class TicketManagerProvider implements Provider<TicketManager> {
    private final MainActivityComponent mainActivityComponent;

    TicketManagerProvider(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public TicketManager get() {
      return Preconditions.checkNotNull(mainActivityComponent.getTicketManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private TicketDetailModule ticketDetailModule;

    private MainActivityComponent mainActivityComponent;

    private Builder() {}

    /**
     * If no module was set, a new TicketDetailModule is created. The parent has no default, so a
     * missing parent ends the build with an IllegalStateException.
     */
    public TicketDetailComponent build() {
      if (ticketDetailModule == null) {
        this.ticketDetailModule = new TicketDetailModule();
      }
      if (mainActivityComponent == null) {
        throw new IllegalStateException(MainActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTicketDetailComponent(this);
    }

    /**
     * A null argument is rejected immediately. The last module passed wins over build's default.
     */
    public Builder ticketDetailModule(TicketDetailModule ticketDetailModule) {
      this.ticketDetailModule = Preconditions.checkNotNull(ticketDetailModule);
      return this;
    }

    /**
     * A null argument is rejected immediately, so a null parent can never reach build.
     */
    public Builder mainActivityComponent(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = Preconditions.checkNotNull(mainActivityComponent);
      return this;
    }
  }
}
