/*
 * Lists the summary zones in a RecyclerView, one row per zone, each with a vertical stack of seat
 * views and a delete button. The fragment hands over a copy of the zone list through setZonesList
 * and the delete callback through setListener. Binding rebuilds a row's seat views and wires its
 * delete button to report that zone's id.
 */
package com.obverel.showtime.vipercomponent.seats.seatsview.summary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.obverel.showtime.R;
import com.obverel.showtime.common.widget.seat.SeatSummaryView;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.vipercomponent.seats.seatsview.model.summary.SummarySeatViewModel;
import com.obverel.showtime.vipercomponent.seats.seatsview.model.summary.SummaryZoneViewModel;

import java.util.ArrayList;
import java.util.List;

class SummaryZoneViewAdapter extends RecyclerView.Adapter<SummaryZoneViewAdapter.ViewHolder> {

    private final LayoutInflater mInflater;
    private final ThemeManager mThemeManager;
    private List<SummaryZoneViewModel> mZoneViewModels;
    private SeatsSummaryViewImpl.OnClickListener mListener;

    SummaryZoneViewAdapter(Context context, ThemeManager themeManager) {
        mThemeManager = themeManager;
        mInflater = LayoutInflater.from(context);
    }

    public void setZonesList(List<SummaryZoneViewModel> zoneViewModels) {
        // The copy keeps later changes to the caller's list out of the rows until the next call. A
        // null argument throws NullPointerException from the ArrayList constructor.
        mZoneViewModels = new ArrayList<>(zoneViewModels);
    }

    public void setListener(SeatsSummaryViewImpl.OnClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        // Before the first setZonesList the list is null, so zero rows are shown instead of
        // failing.
        return mZoneViewModels != null ? mZoneViewModels.size() : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.view_seats_summary_zone_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        // Theming happens once per created holder, not on each bind, because recycled holders keep
        // their styled images.
        mThemeManager.applyTheme(viewHolder.delete, "seats_summary_cell_deleteBackgroundImage",
                "seats_summary_cell_deleteBackgroundImageColor");

        mThemeManager.applyTheme(viewHolder.deleteButton, "seats_summary_cell_deleteImage",
                "seats_summary_cell_deleteImageColor");

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SummaryZoneViewModel viewModel = mZoneViewModels.get(position);

        // A recycled holder still holds the previous zone's seat views. Without clearing, a 3-seat
        // zone bound into a holder that showed 2 seats would show 5.
        holder.seatsContainer.removeAllViews();

        for (SummarySeatViewModel seatViewModel : viewModel.getSeatViewModels()) {
            // A new SeatSummaryView is built for every seat on every bind; seat views are not
            // reused between binds.
            SeatSummaryView seatSummaryView = new SeatSummaryView(mInflater.getContext());
            seatSummaryView.setSeatName(seatViewModel.getName());
            seatSummaryView.setFareName(seatViewModel.getFare());
            seatSummaryView.setPriceName(seatViewModel.getPrice());
            holder.seatsContainer.addView(seatSummaryView);
        }
        // Taps need setListener to have run, or mListener is null.
        holder.deleteButton.setOnClickListener(view -> mListener.onDeleteTransactionClick(viewModel.getId()));
    }

    /**
     * Caches the row's child lookups so binding does not search the layout again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        LinearLayout seatsContainer;
        ImageView delete;
        ImageView deleteButton;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
            seatsContainer = view.findViewById(R.id.seats_container);
            delete = view.findViewById(R.id.delete);
            deleteButton = view.findViewById(R.id.delete_button);
        }
    }
}
