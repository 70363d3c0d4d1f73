/*
 * Builds BookingManager instances by resolving the booking web service, customer store and content
 * store Providers and passing them to provideBookingManager. The factory keeps no result, so
 * repeated get calls go back to the module.
 */
package com.obverel.showtime.app;

import com.obverel.juice.service.booking.BookingManager;
import com.obverel.juice.service.booking.BookingWebService;
import com.obverel.juice.store.ContentStore;
import com.obverel.juice.store.CustomerStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideBookingManagerFactory implements Factory<BookingManager> {
  private final ApplicationModule module;

  /**
   * The three Providers stay unresolved until get, so building this factory does not create the
   * web service or the stores.
   */
  private final Provider<BookingWebService> bookingWebServiceProvider;

  private final Provider<CustomerStore> customerStoreProvider;

  private final Provider<ContentStore> contentStoreProvider;

  public ApplicationModule_ProvideBookingManagerFactory(ApplicationModule module,
      Provider<BookingWebService> bookingWebServiceProvider,
      Provider<CustomerStore> customerStoreProvider,
      Provider<ContentStore> contentStoreProvider) {
    this.module = module;
    this.bookingWebServiceProvider = bookingWebServiceProvider;
    this.customerStoreProvider = customerStoreProvider;
    this.contentStoreProvider = contentStoreProvider;
  }

  @Override
  public BookingManager get() {
    // Dependencies resolve in the order web service, customer store, content store, matching the
    // module method, and a null manager throws with the message.
    return Preconditions.checkNotNull(
        module.provideBookingManager(
            bookingWebServiceProvider.get(),
            customerStoreProvider.get(),
            contentStoreProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This forwards its arguments unchanged to the constructor.
   */
  public static Factory<BookingManager> create(ApplicationModule module,
      Provider<BookingWebService> bookingWebServiceProvider,
      Provider<CustomerStore> customerStoreProvider,
      Provider<ContentStore> contentStoreProvider) {
    return new ApplicationModule_ProvideBookingManagerFactory(module, bookingWebServiceProvider, customerStoreProvider, contentStoreProvider);
  }
}
