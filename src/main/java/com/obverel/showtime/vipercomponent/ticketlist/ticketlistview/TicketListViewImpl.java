/*
 * Shows the ticket list as two vertically scrolling sections, active and past, each with its own
 * label, container and TicketListAdapter, plus an empty-state text and a separator between the
 * sections. onCreateView binds the layout's views. onActivityCreated then injects the theme and
 * resource managers from the application component, builds both adapters, attaches them to their
 * RecyclerViews and applies the theme. renderViewModel fills whichever sections have tickets.
 * Button clicks go back to the presenter, which is looked up through MainActivity with the tag
 * stored in the arguments.
 */
package com.obverel.showtime.vipercomponent.ticketlist.ticketlistview;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obverel.showtime.R;
import com.obverel.showtime.app.Application;
import com.obverel.showtime.app.MainActivity;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.vipercomponent.ticketlist.TicketListPresenter;
import com.obverel.showtime.vipercomponent.ticketlist.TicketListView;
import com.obverel.showtime.vipercomponent.ticketlist.ticketlistview.model.TicketListViewModel;

import javax.inject.Inject;

/**
 * The {@link TicketListView} displays the active and the past tickets in two separate lists.
 */
public class TicketListViewImpl extends Fragment implements TicketListView
{
    //region Constants

    public static final String TAG = "TicketListViewImpl";

    //endregion


    //region Members

    //region Private Members

    private TicketListAdapter mActiveAdapter;
    /**
     * Both sections use the same adapter class; only the Type passed in onActivityCreated differs.
     */
    private TicketListAdapter mPastAdapter;

    /**
     * Bound in onCreateView and reused by applyTheme and renderViewModel.
     */
    private CustomFontTextView mEmptyText;
    private CustomFontTextView mActiveLabel;
    private CustomFontTextView mPastLabel;
    private RecyclerView       mActiveRecyclerView;
    private RecyclerView       mPastRecyclerView;
    private LinearLayout       mActiveContainer;
    private LinearLayout       mPastContainer;
    private View               mContainerSeparator;

    //endregion

    //region Injected

    @Inject ResourceManager mResourceManager;
    /**
     * Injected in onActivityCreated, before the adapters that take them are built.
     */
    @Inject ThemeManager    mThemeManager;

    //endregion
    //endregion


    //region Creating

    public static TicketListViewImpl newInstance( Bundle data )
    {
        TicketListViewImpl viewImpl = new TicketListViewImpl();
        // Copies the caller's entries into a fresh Bundle; they must include the
        // modulePresenterTag string that getPresenter reads.
        Bundle args = new Bundle();
        args.putAll( data );
        viewImpl.setArguments( args );

        return viewImpl;
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        final View view = inflater.inflate( R.layout.fragment_ticket_list, container, false );
        mEmptyText = view.findViewById( R.id.empty );
        mActiveLabel = view.findViewById( R.id.active );
        mActiveRecyclerView = view.findViewById( R.id.active_recycler_view );
        mPastLabel = view.findViewById( R.id.past );
        mPastRecyclerView = view.findViewById( R.id.past_recycler_view );
        mActiveContainer = view.findViewById( R.id.active_container );
        mPastContainer = view.findViewById( R.id.past_container );
        mContainerSeparator = view.findViewById( R.id.container_separator );

        return view;
    }

    @Override public void onActivityCreated( Bundle savedInstanceState )
    {
        super.onActivityCreated( savedInstanceState );

        ( ( Application ) requireActivity().getApplication() ).getComponent()
                                                               .inject( this );

        // Adapters are created only after injection because they take mThemeManager and
        // mResourceManager.
        mActiveAdapter = new TicketListAdapter(
                getActivity(),
                getContext(),
                mThemeManager,
                mResourceManager,
                TicketListAdapter.Type.ACTIVE );

        mPastAdapter = new TicketListAdapter(
                getActivity(),
                getContext(),
                mThemeManager,
                mResourceManager,
                TicketListAdapter.Type.PAST );

        initRecyclerView( mActiveAdapter, mActiveRecyclerView );
        initRecyclerView( mPastAdapter, mPastRecyclerView );

        // Runs last because it needs the injected managers and, through requireView, the view
        // returned by onCreateView.
        applyTheme();
    }

    //endregion


    //region Theme

    private void applyTheme()
    {
        mThemeManager.applyTheme( mEmptyText,
                                  "cardList_emptyTextFont",
                                  "cardList_emptyTextColor",
                                  "cardList_emptyTextSize",
                                  true );

        // ACTIVE SECTION
        Boolean isTextAllCaps = mThemeManager.getBoolean( "ticketList_header_title_textCaps" );

        // The single caps flag read above serves both labels, so the active and past headers are
        // always upper-cased together.
        mThemeManager.applyTheme( mActiveLabel,
                                  "ticketList_header_title_textFont",
                                  "ticketList_header_title_textColor",
                                  "ticketList_header_title_textSize" );
        String activeLabelText = mResourceManager.getString( R.string.ticketList_active );
        mActiveLabel.setText( isTextAllCaps ? activeLabelText.toUpperCase() : activeLabelText );

        // PAST SECTION
        mThemeManager.applyTheme( mPastLabel,
                                  "ticketList_header_title_textFont",
                                  "ticketList_header_title_textColor",
                                  "ticketList_header_title_textSize" );
        String pastLabelText = mResourceManager.getString( R.string.ticketList_past );
        mPastLabel.setText( isTextAllCaps ? pastLabelText.toUpperCase() : pastLabelText );

        // MAIN BACKGROUND
        requireView().setBackgroundColor( mThemeManager.getColor( "ticketList_backgroundColor", Color.TRANSPARENT ) );
    }

    //endregion


    //region Helper Methods

    private void initRecyclerView( final TicketListAdapter adapter, RecyclerView recyclerView )
    {
        // Each RecyclerView gets its own vertical LinearLayoutManager because one layout manager
        // cannot serve two lists.
        final LinearLayoutManager manager = new LinearLayoutManager( getContext() );
        manager.setOrientation( LinearLayoutManager.VERTICAL );

        recyclerView.setLayoutManager( manager );
        recyclerView.setAdapter( adapter );
    }

    //endregion


    //region Presenter Communication

    private TicketListPresenter getPresenter()
    {
        // Resolved on each click rather than cached; requireArguments and requireActivity throw if
        // the fragment has no arguments or is detached.
        final String presenterTag = requireArguments().getString( "modulePresenterTag" );
        return ( TicketListPresenter ) ( ( MainActivity ) requireActivity() ).getPresenter( presenterTag );
    }

    /**
     * Containers and the separator are hidden first on each render and shown again only for
     * sections that have tickets.
     */
    @Override public void renderViewModel( TicketListViewModel viewModel )
    {
        // One listener instance is shared by both adapters, and each click forwards straight to
        // the presenter.
        TicketListAdapter.OnClickListener onClickListener = new TicketListAdapter.OnClickListener()
        {
            @Override public void onCardDetail( String cardId )
            {
                getPresenter().onCardDetailClick( cardId );
            }

            @Override public void onTicketDetails( int orderId )
            {
                getPresenter().onTicketDetailsClick( orderId );
            }
        };

        mActiveContainer.setVisibility( View.GONE );
        mPastContainer.setVisibility( View.GONE );
        mContainerSeparator.setVisibility( View.GONE );

        // When both sections are empty, for example zero active and zero past tickets, only the
        // empty text is shown.
        if ( viewModel.getActiveTicketListItemViewModels()
                      .isEmpty() && viewModel.getPastTicketListItemViewModels()
                                             .isEmpty() )
        {
            // The empty message is set from resources on every render rather than once in
            // applyTheme.
            mEmptyText.setText( mResourceManager.getString( R.string.ticketList_emptyText ) );
            mEmptyText.setVisibility( View.VISIBLE );
        }
        else
        {
            mEmptyText.setVisibility( View.GONE );

            // An empty section leaves its adapter untouched, so it keeps any earlier rows while
            // its container stays hidden.
            if ( !viewModel.getActiveTicketListItemViewModels()
                           .isEmpty() )
            {
                mActiveAdapter.setTicketList( viewModel.getActiveTicketListItemViewModels() );
                // The listener is set on every render of a non-empty section, after the rows are
                // replaced.
                mActiveAdapter.setOnClickListener( onClickListener );
                mActiveContainer.setVisibility( View.VISIBLE );
            }

            if ( !viewModel.getPastTicketListItemViewModels()
                           .isEmpty() )
            {
                mPastAdapter.setTicketList( viewModel.getPastTicketListItemViewModels() );
                mPastAdapter.setOnClickListener( onClickListener );
                mPastContainer.setVisibility( View.VISIBLE );
            }

            // The separator appears only when both sections have rows: with two active and no past
            // tickets, the active container shows while the past container and the separator stay
            // hidden.
            if ( !viewModel.getActiveTicketListItemViewModels()
                           .isEmpty() && !viewModel.getPastTicketListItemViewModels()
                                                   .isEmpty() )
            {
                mContainerSeparator.setVisibility( View.VISIBLE );
            }
        }
    }

    //endregion
}
