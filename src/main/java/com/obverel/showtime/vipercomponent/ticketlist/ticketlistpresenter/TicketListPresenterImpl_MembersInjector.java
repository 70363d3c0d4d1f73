/*
 * Fills the presenter's two injected fields from providers: injectMembers sets both at once, and
 * each static helper sets one. Every call asks the provider again, so whether the same instance
 * comes back depends on the provider's scope.
 */
package com.obverel.showtime.vipercomponent.ticketlist.ticketlistpresenter;

import com.obverel.showtime.vipercomponent.ticketlist.TicketListInteractor;
import com.obverel.showtime.vipercomponent.ticketlist.TicketListViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TicketListPresenterImpl_MembersInjector
        implements MembersInjector< TicketListPresenterImpl >
{
    /**
     * Held for the injector's lifetime and read on every injection, not at construction.
     */
    private final Provider< TicketListInteractor > mInteractorProvider;
    private final Provider< TicketListViewModelFactory > mViewModelFactoryProvider;

    public TicketListPresenterImpl_MembersInjector(
            Provider< TicketListInteractor > mInteractorProvider,
            Provider< TicketListViewModelFactory > mViewModelFactoryProvider )
    {
        this.mInteractorProvider = mInteractorProvider;
        this.mViewModelFactoryProvider = mViewModelFactoryProvider;
    }

    public static MembersInjector< TicketListPresenterImpl > create(
            Provider< TicketListInteractor > mInteractorProvider,
            Provider< TicketListViewModelFactory > mViewModelFactoryProvider )
    {
        return new TicketListPresenterImpl_MembersInjector( mInteractorProvider,
                mViewModelFactoryProvider );
    }

    @Override public void injectMembers( TicketListPresenterImpl instance )
    {
        // A null target fails fast with NullPointerException before any provider is touched.
        if ( instance == null )
        {
            throw new NullPointerException( "Cannot inject members into a null reference" );
        }
        // These direct field writes work only because the presenter's fields are package-visible
        // and this class shares its package.
        instance.mInteractor = mInteractorProvider.get();
        instance.mViewModelFactory = mViewModelFactoryProvider.get();
    }

    /**
     * Sets only mInteractor and has no null check of its own.
     */
    public static void injectMInteractor(
            TicketListPresenterImpl instance, Provider< TicketListInteractor > mInteractorProvider )
    {
        instance.mInteractor = mInteractorProvider.get();
    }

    public static void injectMViewModelFactory(
            TicketListPresenterImpl instance,
            Provider< TicketListViewModelFactory > mViewModelFactoryProvider )
    {
        instance.mViewModelFactory = mViewModelFactoryProvider.get();
    }
}
