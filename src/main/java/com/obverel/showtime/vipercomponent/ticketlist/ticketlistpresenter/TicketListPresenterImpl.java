/*
 * Fetches the ticket list and renders it on a separate view fragment, with navigation and dialogs
 * handed to a router taken from the host activity. onActivityCreated injects the interactor and
 * view-model factory, then loadContent runs through updateContent to a fetch shown behind a
 * progress dialog. An OK result becomes a view model for the view found by tag, while other
 * results become a network alert or a log warning. The router goes back to DUMMY_ROUTER on detach.
 */
package com.obverel.showtime.vipercomponent.ticketlist.ticketlistpresenter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.obverel.juice.service.ticket.TicketManager;
import com.obverel.juice.util.Log;
import com.obverel.showtime.R;
import com.obverel.showtime.app.MainActivity;
import com.obverel.showtime.di.DaggerTicketListComponent;
import com.obverel.showtime.vipercomponent.ticketlist.TicketListInteractor;
import com.obverel.showtime.vipercomponent.ticketlist.TicketListPresenter;
import com.obverel.showtime.vipercomponent.ticketlist.TicketListRouter;
import com.obverel.showtime.vipercomponent.ticketlist.TicketListView;
import com.obverel.showtime.vipercomponent.ticketlist.TicketListViewModelFactory;
import com.obverel.showtime.vipercomponent.ticketlist.ticketlistinteractor.SimpleTicketListInteractorCallback;
import com.obverel.showtime.vipercomponent.ticketlist.ticketlistpresenter.model.TicketListPresenterModel;
import com.obverel.showtime.vipercomponent.ticketlist.ticketlistpresenter.model.TicketPresenterModel;
import com.obverel.showtime.vipercomponent.ticketlist.ticketlistview.TicketListViewImpl;
import com.obverel.showtime.vipercomponent.ticketlist.ticketlistview.model.TicketListViewModel;

import java.util.List;

import javax.inject.Inject;

/**
 * The VIPER presenter for the {@link TicketListView}. Ticket content is fetched through the
 * {@link TicketListInteractor} and the result is rendered on the {@link TicketListViewImpl};
 * navigation requests are forwarded to the {@link TicketListRouter}.
 */
public class TicketListPresenterImpl extends Fragment implements TicketListPresenter
{
    //region Members

    //region Private Members

    private TicketListRouter mRouter = TicketListRouter.DUMMY_ROUTER;

    //endregion

    //region Injected

    @Inject TicketListInteractor        mInteractor;
    /**
     * Set only by the injection in onActivityCreated; package-visible so the members injector in
     * this package can assign them.
     */
    @Inject TicketListViewModelFactory  mViewModelFactory;

    //endregion
    //endregion

    //region Constructors

    public static TicketListPresenterImpl newInstance( Bundle data )
    {
        TicketListPresenterImpl presenter = new TicketListPresenterImpl();
        // Keeps the same presenter object, with its injected fields, across activity recreation.
        presenter.setRetainInstance( true );

        Bundle args = new Bundle();
        // Copies the caller's entries into a fresh Bundle, so later puts into data do not reach
        // the arguments.
        args.putAll( data );
        presenter.setArguments( args );

        return presenter;
    }

    //endregion

    //region Content

    @Override public void onActivityCreated( Bundle savedInstanceState )
    {
        super.onActivityCreated( savedInstanceState );

        // The host must be a MainActivity, and injection must come before loadContent because the
        // fetch and the render use the injected fields.
        DaggerTicketListComponent.builder()
                                 .mainActivityComponent( ( ( MainActivity ) getActivity() ).getComponent() )
                                 .build()
                                 .inject( this );
        loadContent();
    }

    //endregion

    //region Lifecycle

    @Override public void onAttach( Context context )
    {
        super.onAttach( context );

        // Throws ClassCastException unless the host implements TicketListRouter.
        mRouter = ( TicketListRouter ) context;
    }

    @Override public void onDetach()
    {
        super.onDetach();

        // A fetch finishing after detach then reaches DUMMY_ROUTER instead of the old activity.
        mRouter = TicketListRouter.DUMMY_ROUTER;
    }

    @Override public void loadContent()
    {
        updateContent();
    }

    @Override public void updateContent()
    {
        showTicketList();
    }

    //endregion

    //region Router

    @Override public void onCardDetailClick( String cardId )
    {
        mRouter.showCardDetail( cardId );
    }

    @Override public void onTicketDetailsClick( int orderId )
    {
        mRouter.showTicketDetails( orderId );
    }

    private void showTicketList()
    {
        mRouter.showProgressDialog();
        mInteractor.fetchContent( new SimpleTicketListInteractorCallback()
        {
            @Override public void onFetchContentFinished( TicketListPresenterModel model )
            {
                // Dismissed before branching, so both the OK path and the error path close the
                // dialog opened above.
                mRouter.dismissProgressDialog();
                if ( TicketManager.ResultCode.OK.equals( model.getResultCode() ) )
                    showTicketList( model.getPresenterModels() );
                else
                    renderErrorMessage( model.getResultCode() );
            }
        } );
    }

    private void showTicketList( List< TicketPresenterModel > presenterModels )
    {
        if ( getArguments() == null )
            return;
        // The view fragment may be absent, and then the models are dropped without building a view
        // model.
        TicketListView view = getTicketListView();
        if ( view != null )
        {
            TicketListViewModel viewModel = mViewModelFactory.createViewModel( presenterModels );
            view.renderViewModel( viewModel );
        }
    }

    private TicketListView getTicketListView()
    {
        // Null once the fragment is detached; otherwise the view is looked up on MainActivity by
        // TicketListViewImpl.TAG.
        MainActivity activity = ( MainActivity ) getActivity();
        if ( activity == null )
            return null;
        return ( TicketListView ) activity.getView( TicketListViewImpl.TAG );
    }

    private void renderErrorMessage( TicketManager.ResultCode resultCode )
    {
        // getString needs an attached context, so a callback arriving after detach shows nothing.
        if ( getContext() == null )
            return;

        // Only a missing network becomes an alert; any other code is just logged as a warning with
        // its enum name.
        if ( TicketManager.ResultCode.NETWORK_NOT_AVAILABLE.equals( resultCode ) )
            mRouter.showAlertDialog( getString( R.string.common_networkUnavailable ) );
        else
            Log.w( "TicketListPresenterImpl", "An error occurred during ticket operations: " + resultCode.name() );
    }

    //endregion
}
