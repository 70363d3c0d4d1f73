/*
 * Supplies the pages of the fare popup ViewPager, one page for each ticket in the view model. Each
 * page is a fare list view. When a fare is picked, the adapter rewrites the selection flags for
 * that page in the shared view model and passes the pick to its own listener. It then rebinds the
 * page so the checkboxes reflect the new flags.
 */
package com.obverel.showtime.vipercomponent.seats.seatsview.popup;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.obverel.showtime.app.Application;
import com.obverel.showtime.vipercomponent.seats.seatsview.model.popup.SeatsChooseFareViewModel;

public class SeatsChooseFarePagerAdapter extends PagerAdapter {

    private final SeatsChooseFareViewModel mViewModel;
    private final Context mContext;
    private OnClickListener mListener;


    /**
     * The context is cast to Activity and its application to Application, so this constructor only
     * works with an Activity context belonging to that application class.
     */
    public SeatsChooseFarePagerAdapter(final Context context,
                                       final SeatsChooseFareViewModel viewModel) {
        ((Application) ((Activity) context).getApplication())
                .getComponent()
                .inject(this);
        this.mViewModel = viewModel;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // The number of pages equals the ticket count, so each ticket gets its own fare choice; a
        // null view model gives zero pages.
        return mViewModel != null ? mViewModel.getTicketsNumber() : 0;
    }

    @Override
    public boolean isViewFromObject(final View view, final Object o) {
        // Each page object returned by instantiateItem is the view itself, so identity comparison
        // is enough to match them.
        return view == o;
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        final SeatsFareSelectionItemView seatsFareSelectionItemView =
                new SeatsFareSelectionItemView(mContext, mViewModel, position);

        // Marks only the picked row as selected on that page. For example, picking row 1 of three
        // sets the flags to false, true, false. The page is then rebound from the updated model.
        // mListener must be set before the user picks a fare.
        seatsFareSelectionItemView.setOnClickListener((pagePosition, pickedPosition) -> {
            for (int i = 0; i < mViewModel.getItemViewModels().get(pagePosition).size(); i++) {
                mViewModel.getItemViewModels().get(pagePosition).get(i).setSelected(i ==
                        pickedPosition);
                mListener.onFareSelected(position, pickedPosition);
            }
            seatsFareSelectionItemView.setFaresModel(mViewModel);
        });
        // The click listener is set before setFaresModel because setFaresModel passes the current
        // listener on to the fare adapter.
        seatsFareSelectionItemView.setFaresModel(mViewModel);
        seatsFareSelectionItemView.requestLayout();
        container.addView(seatsFareSelectionItemView);
        return seatsFareSelectionItemView;
    }

    public void setOnClickListener(final OnClickListener l) {
        this.mListener = l;
    }

    public interface OnClickListener {
        void onFareSelected(int pagePosition, int pickedPosition);

    }
}
