/*
 * Feeds a ViewPager with one TicketDetailItemView per ticket view model. The page view itself is
 * the pager's key object, which is why isViewFromObject compares by identity and destroyItem casts
 * the key back to a View. Direction requests from any page are forwarded to the single listener
 * set on the adapter.
 */
package com.obverel.showtime.vipercomponent.ticketdetail.ticketdetailview;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.obverel.showtime.app.Application;
import com.obverel.showtime.vipercomponent.ticketdetail.ticketdetailview.model.TicketDetailViewModel;
import com.obverel.showtime.vipercomponent.ticketdetail.ticketdetailview.model.TicketViewModel;

/**
 * Adapter used to represent in a viewPager the List of tickets.
 */
public class TicketDetailAdapter extends PagerAdapter {

    private TicketDetailItemView.OnClickListener mListener;
    private final TicketDetailViewModel mViewModel;
    private final Context mContext;

    /**
     * The context must be an Activity whose application is the app's Application class, or the
     * casts throw ClassCastException.
     */
    public TicketDetailAdapter(Context context, TicketDetailViewModel viewModel) {
        ((Application) ((Activity) context).getApplication()).getComponent().inject(this);
        mViewModel = viewModel;
        mContext = context;
    }

    @Override
    public int getCount() {
        // A null view model gives an empty pager rather than a failure.
        return mViewModel != null ? mViewModel.getTicketViewModels().size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TicketDetailItemView ticketDetailItemView =
                new TicketDetailItemView(mContext, (TicketViewModel) mViewModel.getTicketViewModels().get(position));
        // mListener is read when the click happens, so a listener set after the page is built
        // still receives the event.
        ticketDetailItemView.setOnClickListener((latitude, longitude) ->
                mListener.onShowDirectionsClicked(latitude, longitude));
        ticketDetailItemView.requestLayout();

        container.addView(ticketDetailItemView);

        return ticketDetailItemView;
    }

    /**
     * Sets the listener informed when the directions of a ticket are requested.
     *
     * @param listener Listener to be assigned.
     */
    public void setOnClickListener(TicketDetailItemView.OnClickListener listener) {
        mListener = listener;
    }
}
