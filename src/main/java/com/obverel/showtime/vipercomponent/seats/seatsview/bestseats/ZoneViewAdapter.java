/*
 * Binds each best-seats zone to a row that either lets the user pick a ticket count or shows the
 * count already chosen. onCreateViewHolder finds the child views and applies the fixed theme once
 * per holder. onBindViewHolder picks the mode from getSelectedTickets, sets texts and drawables,
 * and attaches click handlers that read and write both the on-screen count and the model's
 * currentSelectedTickets. The list and listener come from BestSeatsView, and choose and delete
 * taps leave through that listener.
 */
package com.obverel.showtime.vipercomponent.seats.seatsview.bestseats;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.obverel.showtime.R;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.vipercomponent.seats.seatsview.model.bestseats.BestSeatsItemViewModel;

import java.util.List;

class ZoneViewAdapter extends RecyclerView.Adapter<ZoneViewAdapter.ViewHolder> {

    private final LayoutInflater mInflater;
    /**
     * Same list object that BestSeatsView holds; null until setZoneList is called.
     */
    private List<BestSeatsItemViewModel> mZoneList;
    private final ThemeManager mThemeManager;
    private final ResourceManager mResourceManager;
    /**
     * Read when a tap happens, not when a row binds, so a listener set after binding still
     * receives every click.
     */
    private BestSeatsView.OnClickListener mListener;

    /**
     * Looks up the row's child views once, so every bind and click handler reuses the same
     * references.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        RelativeLayout choosingTicketsContainer;
        RelativeLayout chosenTicketsContainer;
        CustomFontTextView name;
        CustomFontTextView ticketsRemaining;
        RelativeLayout selectedTicketsContainer;
        CustomFontTextView selectedTickets;
        RelativeLayout decrementContainer;
        ImageView decrement;
        ImageView decrementButton;
        RelativeLayout incrementContainer;
        ImageView increment;
        ImageView incrementButton;
        RelativeLayout chooseFare;
        CustomFontTextView chooseFareText;
        CustomFontTextView errorMessage;
        ImageView edit;
        ImageView editButton;
        ImageView delete;
        ImageView deleteButton;
        CustomFontTextView ticketsNumber;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            choosingTicketsContainer = itemView.findViewById(R.id.choosing_tickets_container);
            chosenTicketsContainer = itemView.findViewById(R.id.chosen_tickets_container);
            name = itemView.findViewById(R.id.name);
            ticketsRemaining = itemView.findViewById(R.id.remaining_tickets);
            selectedTicketsContainer = itemView.findViewById(R.id.selected_tickets_container);
            selectedTickets = itemView.findViewById(R.id.selected_tickets);
            decrementContainer = itemView.findViewById(R.id.decrement_container);
            decrement = itemView.findViewById(R.id.decrement);
            decrementButton = itemView.findViewById(R.id.decrement_button);
            incrementContainer = itemView.findViewById(R.id.increment_container);
            increment = itemView.findViewById(R.id.increment);
            incrementButton = itemView.findViewById(R.id.increment_button);
            chooseFare = itemView.findViewById(R.id.choose_fare);
            chooseFareText = itemView.findViewById(R.id.choose_fare_text);
            errorMessage = itemView.findViewById(R.id.error_message);
            edit = itemView.findViewById(R.id.edit);
            editButton = itemView.findViewById(R.id.edit_button);
            delete = itemView.findViewById(R.id.delete);
            deleteButton = itemView.findViewById(R.id.delete_button);
            ticketsNumber = itemView.findViewById(R.id.tickets_number);
        }
    }

    ZoneViewAdapter(Context context, ThemeManager themeManager, ResourceManager resourceManager) {
        mThemeManager = themeManager;
        mResourceManager = resourceManager;
        // Built once from the context and reused by every onCreateViewHolder call.
        mInflater = LayoutInflater.from(context);
    }

    void setZoneList(List<BestSeatsItemViewModel> zoneList) {
        mZoneList = zoneList;
    }

    /**
     * Writes one slot of the list; when BestSeatsView.updateZone calls this, it has already
     * written the same slot of the same list.
     */
    void setZoneItem(int position, BestSeatsItemViewModel zoneItem) {
        mZoneList.set(position, zoneItem);
    }

    void setOnZoneClickListener(BestSeatsView.OnClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        // Reports zero before setZoneList, so RecyclerView never reads the null list.
        return mZoneList != null ? mZoneList.size() : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.view_seats_zone_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        mThemeManager.applyTheme(viewHolder.name, "seats_bestSeats_zone_titleFont", "seats_bestSeats_zone_titleColor", "seats_bestSeats_zone_titleSize");
        mThemeManager.applyTheme(viewHolder.ticketsRemaining, "seats_bestSeats_zone_subtitleFont", "seats_bestSeats_zone_subtitleColor", "seats_bestSeats_zone_subtitleSize");
        mThemeManager.applyTheme(viewHolder.selectedTickets, "seats_bestSeats_zone_cell_valueFieldFont", "seats_bestSeats_zone_cell_valueFieldColor", "seats_bestSeats_zone_cell_valueFieldSize");
        mThemeManager.applyTheme(viewHolder.decrement, "seats_bestSeats_zone_cell_decrementBackgroundImage", "seats_bestSeats_zone_cell_decrementBackgroundImageColor");
        mThemeManager.applyTheme(viewHolder.decrementButton, "seats_bestSeats_zone_cell_decrementImage", "seats_bestSeats_zone_cell_decrementImageColor");
        mThemeManager.applyTheme(viewHolder.increment, "seats_bestSeats_zone_cell_incrementBackgroundImage", "seats_bestSeats_zone_cell_incrementBackgroundImageColor");
        mThemeManager.applyTheme(viewHolder.incrementButton, "seats_bestSeats_zone_cell_incrementImage", "seats_bestSeats_zone_cell_incrementImageColor");
        mThemeManager.applyTheme(viewHolder.chooseFareText, "seats_bestSeats_zone_cell_ctaButton_textFont", "seats_bestSeats_zone_cell_ctaButton_textColor", "seats_bestSeats_zone_cell_ctaButton_textSize");
        mThemeManager.applyTheme(viewHolder.errorMessage, "seats_bestSeats_zone_cell_errorLabelFont", "seats_bestSeats_zone_cell_errorLabelColor", "seats_bestSeats_zone_cell_errorLabelSize");
        mThemeManager.applyTheme(viewHolder.edit, "seats_bestSeats_zone_cell_editBackgroundImage", "seats_bestSeats_zone_cell_editBackgroundImageColor");
        mThemeManager.applyTheme(viewHolder.editButton, "seats_bestSeats_zone_cell_editImage", "seats_bestSeats_zone_cell_editImageColor");
        mThemeManager.applyTheme(viewHolder.delete, "seats_bestSeats_zone_cell_deleteBackgroundImage", "seats_bestSeats_zone_cell_deleteBackgroundImageColor");
        mThemeManager.applyTheme(viewHolder.deleteButton, "seats_bestSeats_zone_cell_deleteImage", "seats_bestSeats_zone_cell_deleteImageColor");
        mThemeManager.applyTheme(viewHolder.ticketsNumber, "seats_bestSeats_zone_cell_labelFont", "seats_bestSeats_zone_cell_labelColor", "seats_bestSeats_zone_cell_labelSize");

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final BestSeatsItemViewModel zoneItem = mZoneList.get(position);
        // The caps flags only change the case of the displayed text; the model's strings stay as
        // they are.
        boolean titleCaps = mThemeManager.getBoolean("seats_bestSeats_zone_titleCaps");
        holder.name.setText(titleCaps ? zoneItem.getZoneName().toUpperCase() : zoneItem.getZoneName());

        boolean subtitleCaps = mThemeManager.getBoolean("seats_bestSeats_zone_subtitleCaps");
        holder.ticketsRemaining.setText(subtitleCaps ? zoneItem.getTicketsRemaining().toUpperCase() : zoneItem.getTicketsRemaining());
        // The field shows currentSelectedTickets, the in-progress count, while the mode below is
        // chosen by getSelectedTickets instead.
        holder.selectedTickets.setText(String.valueOf(zoneItem.getCurrentSelectedTickets()));

        // A selected-ticket count of zero means choosing mode: the chosen panel is hidden, and the
        // stepper, error text and choose button are set up.
        if (zoneItem.getSelectedTickets() == 0) {
            holder.chosenTicketsContainer.setVisibility(View.GONE);
            // The choose button starts with the disabled background when the in-progress count is
            // zero and with the enabled background for any count restored from the model.
            if (zoneItem.getCurrentSelectedTickets() == 0) {
                holder.chooseFare.setBackgroundResource(R.drawable.seats_zone_disabled_choose_fare_background);
            } else {
                holder.chooseFare.setBackgroundResource(R.drawable.seats_zone_enabled_choose_fare_background);
            }
            // A maxBuy of zero shows the disabled stepper images, and both stepper handlers below
            // then ignore taps because they test maxBuy > 0.
            if (zoneItem.getMaxBuy() == 0) {
                mThemeManager.applyTheme(holder.increment, "seats_bestSeats_zone_cell_incrementBackground_disabledImage", "seats_bestSeats_zone_cell_incrementBackground_disabledImageColor");
                mThemeManager.applyTheme(holder.decrement, "seats_bestSeats_zone_cell_decrementBackground_disabledImage", "seats_bestSeats_zone_cell_decrementBackground_disabledImageColor");
            } else {
                mThemeManager.applyTheme(holder.increment, "seats_bestSeats_zone_cell_incrementBackgroundImage", "seats_bestSeats_zone_cell_incrementBackgroundImageColor");
                mThemeManager.applyTheme(holder.decrement, "seats_bestSeats_zone_cell_decrementBackgroundImage", "seats_bestSeats_zone_cell_decrementBackgroundImageColor");
            }
            holder.choosingTicketsContainer.setVisibility(View.VISIBLE);
            // The error text is filled with maxBuy now but stays hidden until an increment goes
            // past that limit.
            holder.errorMessage.setText(mResourceManager.getString(R.string.seats_maxTicketsError, new Object[]{zoneItem.getMaxBuy()}));

            holder.decrementContainer.setOnClickListener(view -> {
                if (zoneItem.getMaxBuy() > 0) {

                    // The count is parsed from the field's text, not the model, so the field must
                    // hold a plain integer, which every setText in this adapter writes.
                    int selectedTickets = Integer.parseInt(holder.selectedTickets.getText().toString()) - 1;

                    // Any decrement clears the over-limit error state that an increment may have
                    // set.
                    holder.errorMessage.setVisibility(View.INVISIBLE);
                    holder.selectedTicketsContainer.setBackgroundResource(R.drawable.seats_zone_field_background);

                    // Reaching exactly zero, e.g. 1 - 1, gives the choose button its disabled
                    // background; starting from 0 gives -1, which is clamped back to 0 on the next
                    // line.
                    if (selectedTickets == 0) {
                        holder.chooseFare.setBackgroundResource(R.drawable.seats_zone_disabled_choose_fare_background);
                    }
                    selectedTickets = selectedTickets < 0 ? 0 : selectedTickets;

                    holder.selectedTickets.setText(String.valueOf(selectedTickets));
                    zoneItem.setCurrentSelectedTickets(selectedTickets);
                }
            });

            holder.incrementContainer.setOnClickListener(view -> {
                if (zoneItem.getMaxBuy() > 0) {

                    int selectedTickets = Integer.parseInt(holder.selectedTickets.getText().toString()) + 1;
                    // Any accepted increment enables the choose button, because the result is at
                    // least 1 even after clamping to a maxBuy above zero.
                    holder.chooseFare.setBackgroundResource(R.drawable.seats_zone_enabled_choose_fare_background);

                    // Going past maxBuy clamps and flags the field: with maxBuy 4 and the field at
                    // 4, a tap computes 5, writes 4 back, shows the error text and sets the error
                    // background.
                    if (selectedTickets > zoneItem.getMaxBuy()) {
                        selectedTickets = zoneItem.getMaxBuy();

                        holder.errorMessage.setVisibility(View.VISIBLE);
                        holder.selectedTicketsContainer.setBackgroundResource(R.drawable.seats_zone_field_error_background);
                    }

                    holder.selectedTickets.setText(String.valueOf(selectedTickets));
                    zoneItem.setCurrentSelectedTickets(selectedTickets);
                }
            });

            // A count of zero does nothing; a positive count clears the error state and passes the
            // zone id and count to the listener.
            holder.chooseFare.setOnClickListener(view -> {
                int selectedTickets = Integer.parseInt(holder.selectedTickets.getText().toString());
                if (selectedTickets > 0) {
                    holder.errorMessage.setVisibility(View.INVISIBLE);
                    holder.selectedTicketsContainer.setBackgroundResource(R.drawable.seats_zone_field_background);
                    mListener.onChooseFareClick(zoneItem.getZoneId(), selectedTickets);
                }
            });
        } else {
            // Chosen mode shows the chosen count through the seats_ticketsCount string and resets
            // the error state, since this holder may be reused from a row that was in choosing
            // mode.
            int selectedTickets = zoneItem.getSelectedTickets();
            holder.ticketsNumber.setText(mResourceManager.getString(R.string.seats_ticketsCount, new Object[]{selectedTickets}));
            holder.choosingTicketsContainer.setVisibility(View.GONE);
            holder.chosenTicketsContainer.setVisibility(View.VISIBLE);
            holder.errorMessage.setVisibility(View.INVISIBLE);
            holder.selectedTicketsContainer.setBackgroundResource(R.drawable.seats_zone_field_background);
            // Delete reports only the zone id; what happens to the chosen tickets is left to the
            // listener.
            holder.deleteButton.setOnClickListener(view -> mListener.onDeleteFareClick(zoneItem.getZoneId()));
        }
    }

}
