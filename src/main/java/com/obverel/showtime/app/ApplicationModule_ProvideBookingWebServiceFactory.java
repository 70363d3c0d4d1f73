/*
 * Turns provideBookingWebService into a Factory. The service it returns is built from the module's
 * own content and customer stores, so no Providers are needed.
 */
package com.obverel.showtime.app;

import com.obverel.juice.service.booking.BookingWebService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideBookingWebServiceFactory implements Factory<BookingWebService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideBookingWebServiceFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public BookingWebService get() {
    // Each get calls the module again and throws with the message on null.
    return Preconditions.checkNotNull(module.provideBookingWebService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BookingWebService> create(ApplicationModule module) {
    return new ApplicationModule_ProvideBookingWebServiceFactory(module);
  }
}
