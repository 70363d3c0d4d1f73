/*
 * Fills the presenter's two package-visible injected fields from providers. injectMembers sets
 * both fields on a non-null instance, while each static helper sets one field. Every call asks its
 * provider again, so whether the same object is returned each time depends on the provider.
 */
package com.obverel.showtime.vipercomponent.ticketdetail.ticketdetailpresenter;

import com.obverel.showtime.vipercomponent.ticketdetail.TicketDetailInteractor;
import com.obverel.showtime.vipercomponent.ticketdetail.TicketDetailViewModelFactory;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class TicketDetailPresenterImpl_MembersInjector implements MembersInjector<TicketDetailPresenterImpl> {
  private final Provider<TicketDetailInteractor> mInteractorProvider;

  private final Provider<TicketDetailViewModelFactory> mViewModelFactoryProvider;

  public TicketDetailPresenterImpl_MembersInjector(
      Provider<TicketDetailInteractor> mInteractorProvider,
      Provider<TicketDetailViewModelFactory> mViewModelFactoryProvider) {
    this.mInteractorProvider = mInteractorProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<TicketDetailPresenterImpl> create(
      Provider<TicketDetailInteractor> mInteractorProvider,
      Provider<TicketDetailViewModelFactory> mViewModelFactoryProvider) {
    return new TicketDetailPresenterImpl_MembersInjector(mInteractorProvider, mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(TicketDetailPresenterImpl instance) {
    // A null instance fails here with this message, before any provider is asked.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.mInteractor = mInteractorProvider.get();
    instance.mViewModelFactory = mViewModelFactoryProvider.get();
  }

  public static void injectMInteractor(TicketDetailPresenterImpl instance,
      Provider<TicketDetailInteractor> mInteractorProvider) {
    instance.mInteractor = mInteractorProvider.get();
  }

  public static void injectMViewModelFactory(TicketDetailPresenterImpl instance,
      Provider<TicketDetailViewModelFactory> mViewModelFactoryProvider) {
    instance.mViewModelFactory = mViewModelFactoryProvider.get();
  }
}
