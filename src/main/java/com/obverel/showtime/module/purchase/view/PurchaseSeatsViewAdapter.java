/*
 * Lists the seat groups of a purchase in a RecyclerView: each item is a
 * PurchaseReceiptSeatsViewModel inflated from one layout, and binding fills that item's seats
 * container with one SeatSummaryView per seat carrying its name, fare and price. The owner sets
 * the list with setSeatsList and then calls notifyDataSetChanged itself; until the first
 * setSeatsList the adapter reports zero items.
 */
package com.obverel.showtime.module.purchase.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.obverel.showtime.R;
import com.obverel.showtime.common.widget.seat.SeatSummaryView;
import com.obverel.showtime.module.purchase.view.model.PurchaseReceiptSeatViewModel;
import com.obverel.showtime.module.purchase.view.model.PurchaseReceiptSeatsViewModel;

import java.util.ArrayList;
import java.util.List;

class PurchaseSeatsViewAdapter extends RecyclerView.Adapter<PurchaseSeatsViewAdapter.ViewHolder> {

  private final LayoutInflater mInflater;
  private List<PurchaseReceiptSeatsViewModel> mSeatsViewModels;

  PurchaseSeatsViewAdapter(Context context) {
    mInflater = LayoutInflater.from(context);
  }

  public void setSeatsList(final List<PurchaseReceiptSeatsViewModel> seatsList) {
    // Copies into a new list so later changes to the caller's list do not alter the adapter's
    // data; a null argument throws a NullPointerException from the ArrayList constructor.
    mSeatsViewModels = new ArrayList<>(seatsList);
  }

  @Override
  public int getItemCount() {
    // The list is null until setSeatsList is first called, so the count falls back to 0 and
    // onBindViewHolder is not reached with a null list.
    return mSeatsViewModels != null ? mSeatsViewModels.size() : 0;
  }

  @Override
  public PurchaseSeatsViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
      int viewType) {
    View view = mInflater.inflate(R.layout.view_seats_summary_zone_item, parent, false);
    return new PurchaseSeatsViewAdapter.ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(PurchaseSeatsViewAdapter.ViewHolder holder, int position) {
    // Example: a group holding three seats adds three SeatSummaryView children to the holder's
    // seats container.
    for (PurchaseReceiptSeatViewModel seatViewModel : mSeatsViewModels.get(position).getSeatViewModelList()) {
      // Each row is built with the context the adapter's inflater was created from.
      SeatSummaryView seatSummaryView = new SeatSummaryView(mInflater.getContext());
      seatSummaryView.setSeatName(seatViewModel.getName());
      seatSummaryView.setFareName(seatViewModel.getFare());
      seatSummaryView.setPriceName(seatViewModel.getPrice());
      holder.seatsContainer.addView(seatSummaryView);
    }
  }

  /**
   * Keeps the item root and its seats_container, looked up once per inflated item view.
   */
  static class ViewHolder extends RecyclerView.ViewHolder {

    View view;
    LinearLayout seatsContainer;

    public ViewHolder(View itemView) {
      super(itemView);
      view = itemView;
      seatsContainer = itemView.findViewById(R.id.seats_container);
    }
  }

}
