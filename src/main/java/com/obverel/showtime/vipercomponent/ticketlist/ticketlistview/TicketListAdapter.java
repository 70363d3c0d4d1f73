/*
 * Binds ticket rows into a RecyclerView, one adapter per section, with the ACTIVE or PAST type
 * choosing the row background and border colours. Each row shows the item's date as its title and
 * its location as its subtitle. It embeds a single card view built by CardAdapterFactory and adds
 * two buttons that report the card id or the order id to the OnClickListener. Text styling comes
 * from ThemeManager keys and button labels come from ResourceManager. setTicketList replaces the
 * rows and triggers a full rebind.
 */
package com.obverel.showtime.vipercomponent.ticketlist.ticketlistview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obverel.showtime.R;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.common.view.card.CardAdapterFactory;
import com.obverel.showtime.common.view.card.model.CardStyle;
import com.obverel.showtime.common.view.card.model.CardViewModel;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.vipercomponent.ticketlist.ticketlistview.model.TicketListItemViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * @noinspection ConstantConditions
 */
public class TicketListAdapter extends RecyclerView.Adapter< TicketListAdapter.ViewHolder >
{
    //region Members

    //region Private Members

    private final Context         mContext;
    /**
     * The activity is passed to CardAdapterFactory, while the context supplies the inflater and
     * the dimension resources.
     */
    private final Activity        mActivity;
    private final LayoutInflater  mInflater;
    private final ResourceManager mResourceManager;
    private final ThemeManager    mThemeManager;
    /**
     * Fixed for each adapter; only the row background and border colour keys depend on it.
     */
    private final Type            mType;

    /**
     * Null until setTicketList runs, which getItemCount treats as zero rows.
     */
    private List< TicketListItemViewModel > mTicketListItemViewModels;
    /**
     * Read when a button is clicked rather than at bind time, so it must be set before the first
     * click, and a later set also applies to rows already bound.
     */
    private OnClickListener                 mListener;

    //endregion
    //endregion


    //region Types

    enum Type
    {
        ACTIVE,
        PAST
    }


    /**
     * Looks up its five child views once per inflated row, so binding avoids repeated findViewById
     * calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder
    {
        //region Members
        CustomFontTextView title;
        CustomFontTextView subtitle;
        ViewGroup          cardContainer;
        CustomFontTextView primaryCtaButton;
        CustomFontTextView secondaryCtaButton;
        //endregion


        //region Constructors

        public ViewHolder( View itemView )
        {
            super( itemView );

            title = itemView.findViewById( R.id.title );
            subtitle = itemView.findViewById( R.id.subtitle );
            cardContainer = itemView.findViewById( R.id.card_container );
            primaryCtaButton = itemView.findViewById( R.id.primary_cta_button );
            secondaryCtaButton = itemView.findViewById( R.id.secondary_cta_button );
        }

        //endregion
    }


    /**
     * Receives row button clicks: the primary button reports the card id and the secondary button
     * the order id.
     */
    public interface OnClickListener
    {
        /**
         * Called when the user requests to see the full Card detail.
         *
         * @param cardId the card id
         */
        void onCardDetail( String cardId );

        /**
         * Called when the user requests to see the full Ticket details.
         *
         * @param orderId the order id
         */
        void onTicketDetails( int orderId );
    }

    //endregion


    //region Constructors

    TicketListAdapter( Activity activity,
                       Context context,
                       ThemeManager themeManager,
                       ResourceManager resourceManager,
                       Type type )
    {
        mActivity = activity;
        mContext = context;
        mThemeManager = themeManager;
        mResourceManager = resourceManager;
        // Created once from the context and reused for every row.
        mInflater = LayoutInflater.from( context );
        mType = type;
    }

    //endregion


    //region Adapter Methods

    @Override
    public int getItemCount()
    {
        return mTicketListItemViewModels != null ? mTicketListItemViewModels.size() : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder( ViewGroup parent, int viewType )
    {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View viewHolder = mInflater.inflate( R.layout.view_ticket_list_item, parent, false );
        return new ViewHolder( viewHolder );
    }

    @Override
    public void onBindViewHolder( ViewHolder viewHolder, int position )
    {
        /* Background & border */
        GradientDrawable shape =
                ( GradientDrawable ) viewHolder.itemView.getBackground();
        // The cast above requires the row layout's background to be a GradientDrawable; mType
        // picks the fill colour and the one-pixel stroke colour.
        shape.setColor( mThemeManager.getColor(
                mType == Type.ACTIVE ? "ticketList_cell_active_backgroundColor" : "ticketList_cell_past_backgroundColor" ) );
        shape.setStroke(
                1,
                mThemeManager.getColor(
                        mType == Type.ACTIVE ? "ticketList_cell_active_borderColor" : "ticketList_cell_past_borderColor" ) );

        final TicketListItemViewModel item = mTicketListItemViewModels.get( position );
        /* Title */
        final Boolean isTitleAllCaps = mThemeManager.getBoolean( "ticketList_cell_header_title_textCaps" );
        // Each caps flag is read from the theme on every bind and only decides whether the text is
        // upper-cased, while applyTheme sets font, colour and size.
        mThemeManager.applyTheme( viewHolder.title,
                                  "ticketList_cell_header_title_textFont",
                                  "ticketList_cell_header_title_textColor",
                                  "ticketList_cell_header_title_textSize" );
        // For example, the date string is shown upper-cased when
        // ticketList_cell_header_title_textCaps is true and unchanged otherwise.
        viewHolder.title.setText( isTitleAllCaps ? item.getDate()
                                                      .toUpperCase() : item.getDate() );
        /* Subtitle */
        final Boolean isSubtitleAllCaps = mThemeManager.getBoolean( "ticketList_cell_header_subtitle_textCaps" );
        mThemeManager.applyTheme( viewHolder.subtitle,
                                  "ticketList_cell_header_subtitle_textFont",
                                  "ticketList_cell_header_subtitle_textColor",
                                  "ticketList_cell_header_subtitle_textSize" );
        viewHolder.subtitle.setText( isSubtitleAllCaps ? item.getLocation()
                                                           .toUpperCase() : item.getLocation() );
        /* Card */
        viewHolder.cardContainer.removeAllViews();
        // The container is emptied just above because rows are recycled; without that, a rebound
        // row would stack a second card under the old one.
        viewHolder.cardContainer.addView( createCardView( item, viewHolder.cardContainer ) );
        /* Primary CTA */
        final Boolean isPrimaryCtaButtonAllCaps = mThemeManager.getBoolean( "ticketList_cell_ctaButton_primary_textCaps" );
        mThemeManager.applyTheme( viewHolder.primaryCtaButton,
                                  "ticketList_cell_ctaButton_primary_textFont",
                                  "ticketList_cell_ctaButton_primary_textColor",
                                  "ticketList_cell_ctaButton_primary_textSize" );
        viewHolder.primaryCtaButton.setBackgroundColor( mThemeManager.getColor( "ticketList_cell_ctaButton_primary_backgroundColor" ) );
        String primaryCtaButtonText = mResourceManager.getString( R.string.ticketList_showDetails );
        viewHolder.primaryCtaButton.setText( isPrimaryCtaButtonAllCaps ? primaryCtaButtonText.toUpperCase() : primaryCtaButtonText );
        // The lambda captures the item bound here, and rebinding the holder replaces the listener,
        // so clicks always match the row's current ticket.
        viewHolder.primaryCtaButton.setOnClickListener( view -> mListener.onCardDetail( item.getCardViewModel()
                                                                                             .getId() ) );
        /* Secondary CTA */
        final Boolean isSecondaryCtaButtonAllCaps = mThemeManager.getBoolean( "ticketList_cell_ctaButton_secondary_textCaps" );
        mThemeManager.applyTheme( viewHolder.secondaryCtaButton,
                                  "ticketList_cell_ctaButton_secondary_textFont",
                                  "ticketList_cell_ctaButton_secondary_textColor",
                                  "ticketList_cell_ctaButton_secondary_textSize" );
        viewHolder.secondaryCtaButton.setBackgroundColor( mThemeManager.getColor( "ticketList_cell_ctaButton_secondary_backgroundColor" ) );
        String secondaryCtaButtonText = mResourceManager.getString( R.string.ticketList_seeTickets );
        viewHolder.secondaryCtaButton.setText( isSecondaryCtaButtonAllCaps ? secondaryCtaButtonText.toUpperCase() : secondaryCtaButtonText );
        // The secondary button reports the order id instead of the card id.
        viewHolder.secondaryCtaButton.setOnClickListener( view -> mListener.onTicketDetails( item.getOrderId() ) );
    }

    //endregion


    //region Helper Methods

    private View createCardView( TicketListItemViewModel presenterModel, ViewGroup viewGroup )
    {
        // The card factory works on lists, so the single card view model is wrapped in a
        // one-element list and position 0 is requested below.
        List< CardViewModel > cardViewModels = new ArrayList<>();
        cardViewModels.add( presenterModel.getCardViewModel() );

        ThemeManager.Template template = mThemeManager.getTemplate( "cardList_cell_template" );
        CardStyle cardStyle = createCardStyle();
        // The NICHOLSON template overrides the top separator margin from the dimension resource to
        // zero; all other templates keep it.
        if ( template == ThemeManager.Template.NICHOLSON )
            cardStyle.setTopSeparatorMargin( 0.0f );

        // A new adapter is created on every bind and getView gets no convertView, so each call
        // builds a fresh card view.
        return CardAdapterFactory.createBaseAdapter( mActivity, template, cardStyle, cardViewModels )
                                 .getView( 0, null, viewGroup );
    }

    private CardStyle createCardStyle()
    {
        CardStyle cardStyle = new CardStyle();
        // Separator margins come from dimension resources in pixels; the remaining values are read
        // from theme keys.
        cardStyle.setTopSeparatorMargin( mContext.getResources()
                                                 .getDimension( R.dimen.card_top_separator_margin ) );
        cardStyle.setBottomSeparatorMargin( mContext.getResources()
                                                    .getDimension( R.dimen.card_bottom_separator_margin ) );
        cardStyle.setImageAspectRatio( mThemeManager.getFloat( "cardList_cell_smallAspectRatio" ) );
        cardStyle.setInfoBackgroundColor( mThemeManager.getColor( "ticketList_cell_info_backgroundColor",
                                                                  Color.TRANSPARENT ) );
        cardStyle.setInfoSeparatorColor( mThemeManager.getColor( "cardList_cell_info_separatorColor" ) );
        // Caps flags are resolved now, while font, size and colour are passed as theme keys for
        // the card view to resolve; title and subtitle colours use ticketList keys and the rest
        // use cardList keys.
        cardStyle.setMainTitleTextCaps( mThemeManager.getBoolean( "cardList_cell_titleCaps" ) );
        cardStyle.setMainTitleTextFontThemeKey( "cardList_cell_titleFont" );
        cardStyle.setMainTitleTextSizeThemeKey( "cardList_cell_titleSize" );
        cardStyle.setMainTitleTextColorThemeKey( "ticketList_cell_card_titleColor" );
        cardStyle.setSecondaryTitleTextCaps( mThemeManager.getBoolean( "cardList_cell_subtitleCaps" ) );
        cardStyle.setSecondaryTitleTextFontThemeKey( "cardList_cell_subtitleFont" );
        cardStyle.setSecondaryTitleTextSizeThemeKey( "cardList_cell_subtitleSize" );
        cardStyle.setSecondaryTitleTextColorThemeKey( "ticketList_cell_card_subtitleColor" );
        return cardStyle;
    }

    //endregion


    //region Public Methods

    public void setTicketList( List< TicketListItemViewModel > ticketListItemViewModels )
    {
        // The list is copied, so later changes to the caller's list do not reach the adapter until
        // the next call; a null argument throws from ArrayList's copy constructor.
        mTicketListItemViewModels = new ArrayList<>( ticketListItemViewModels );
        // Rebinds every visible row, since no per-item diff is computed.
        notifyDataSetChanged();
    }

    public void setOnClickListener( OnClickListener listener )
    {
        mListener = listener;
    }

    //endregion
}
