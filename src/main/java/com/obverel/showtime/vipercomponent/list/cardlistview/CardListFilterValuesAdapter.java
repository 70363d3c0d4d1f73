/*
 * Shows filter options as one flat RecyclerView list in which each group title is followed by its
 * values, and lets the user switch each value on or off. bind turns a title-to-values map into two
 * maps keyed by list position, one for headers and one for values, and getItemCount,
 * getItemViewType and onBindViewHolder all read those maps. A tap on a value row goes from
 * FilterValueViewHolder to the shared listener, which flips the selected flag on the view model
 * itself and redraws that row. getCurrentList returns those same view models, so a caller reads
 * the selection state from them.
 */
package com.obverel.showtime.vipercomponent.list.cardlistview;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obverel.showtime.R;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.vipercomponent.list.cardlistview.model.CardListFilterViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardListFilterValuesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row kinds returned by getItemViewType; onCreateViewHolder builds a value row for any type
     * other than HEADER_ITEM_TYPE.
     */
    private static final int HEADER_ITEM_TYPE = 1;
    private static final int VALUE_ITEM_TYPE = 2;

    /**
     * A single listener is shared by every value row. It looks up the tapped position in valueMap
     * at click time, so it keeps working after bind replaces the maps.
     */
    private final OnFilterValueListener listener;

    private final ThemeManager mThemeManager;
    /**
     * Cell colors and caps flags are read from the theme once, in the constructor, so later theme
     * changes do not reach this adapter.
     */
    private final int mBackgroundColor;
    private final int mSelectedBackgroundColor;
    private final boolean mHeaderCapsEnabled;
    private final boolean mValueCapsEnabled;

    /**
     * Both maps are keyed by position in the flattened list. After bind, their keys together cover
     * 0 to getItemCount()-1 with no overlap. Before bind both maps are empty, so the list has no
     * rows.
     */
    private Map<Integer, String> headerMap = Collections.emptyMap();
    private Map<Integer, CardListFilterViewModel> valueMap = Collections.emptyMap();


    public CardListFilterValuesAdapter(final ThemeManager themeManager) {
        mThemeManager = themeManager;
        mBackgroundColor = themeManager.getColor("cardList_filterList_cell_backgroundColor");
        mSelectedBackgroundColor = themeManager.getColor("cardList_filterList_cell_selected_backgroundColor");
        mHeaderCapsEnabled = themeManager.getBoolean("cardList_filterList_header_textCaps");
        mValueCapsEnabled = themeManager.getBoolean("cardList_filterList_cell_textCaps");

        listener = new OnFilterValueListener() {
            @Override
            public void onFilterValueClick(int position) {
                final CardListFilterViewModel filterValue = valueMap.get(position);
                // getAdapterPosition gives NO_POSITION (-1) for a row that is no longer bound, and
                // header positions are not keys in valueMap. Both cases arrive here and the tap is
                // ignored.
                if (filterValue == null) {
                    return;
                }
                filterValue.setSelected(!filterValue.isSelected());
                // Rebinds only this row, so FilterValueViewHolder.bind redraws the background and
                // checkmark from the flipped flag.
                notifyItemChanged(position);
            }
        };
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return viewType == HEADER_ITEM_TYPE ? createHeaderViewHolder(parent) : createValueViewHolder(parent);
    }

    private RecyclerView.ViewHolder createHeaderViewHolder(final ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_cardlist_filter_header,
            parent, false);

        view.setBackgroundColor(mThemeManager.getColor("cardList_filterList_header_backgroundColor"));
        mThemeManager.applyTheme((CustomFontTextView) view,
            "cardList_filterList_header_textFont",
            "cardList_filterList_header_textColor",
            "cardList_filterList_header_textSize");

        return new HeaderViewHolder(view);
    }

    private RecyclerView.ViewHolder createValueViewHolder(final ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_cardlist_filter_value,
            parent, false);

        final StateListDrawable stateDrawable = new StateListDrawable();
        // StateListDrawable uses the first state set that matches, and the empty set matches every
        // state. The selected entry must therefore be added first, or selected rows would never
        // change color.
        stateDrawable.addState(new int[] {android.R.attr.state_selected}, new ColorDrawable(mSelectedBackgroundColor));
        stateDrawable.addState(new int[] {}, new ColorDrawable(mBackgroundColor));
        view.setBackground(stateDrawable);

        mThemeManager.applyTheme((ImageView) view.findViewById(R.id.checkmark),
            "cardList_filterList_cell_checkmarkImage",
            "cardList_filterList_cell_checkmarkImageColor");

        mThemeManager.applyTheme((CustomFontTextView) view.findViewById(R.id.title),
            "cardList_filterList_cell_textFont",
            "cardList_filterList_cell_textColor",
            "cardList_filterList_cell_textSize");

        return new FilterValueViewHolder(view, listener);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The row kind comes from the same getItemViewType that chose the holder, so the casts
        // below match the holder that was created.
        if (HEADER_ITEM_TYPE == getItemViewType(position)) {
            final String header = headerMap.get(position);
            ((HeaderViewHolder) holder).bind(header, mHeaderCapsEnabled);
        } else {
            final CardListFilterViewModel filterValue = valueMap.get(position);
            ((FilterValueViewHolder) holder).bind(filterValue, mValueCapsEnabled);
        }
    }

    @Override
    public int getItemCount() {
        // Each header and each value takes exactly one row.
        return headerMap.size() + valueMap.size();
    }

    @Override
    public int getItemViewType(final int position) {
        // Any position not recorded as a header is treated as a value.
        if (headerMap.containsKey(position)) {
            return HEADER_ITEM_TYPE;
        } else {
            return VALUE_ITEM_TYPE;
        }
    }


    public void bind(Map<String, List<CardListFilterViewModel>> filterValues) {
        headerMap = new HashMap<>();
        valueMap = new HashMap<>();

        // Example: {"Genre": [a, b], "Year": [c]} puts headers at 0 and 3 and values a, b and c at
        // 1, 2 and 4, so getItemCount returns 5. Row order follows the iteration order of the map
        // passed in.
        int position = 0;
        for (Map.Entry<String, List<CardListFilterViewModel>> entry : filterValues.entrySet()) {
            headerMap.put(position++, entry.getKey());
            for (CardListFilterViewModel value : entry.getValue()) {
                valueMap.put(position++, value);
            }
        }
        // Every position is reassigned, so the whole list is redrawn rather than single rows.
        notifyDataSetChanged();
    }

    public List<CardListFilterViewModel> getCurrentList() {
        // The list is new, but it holds the same view model objects that taps toggle. Its order is
        // the HashMap's iteration order, not row order.
        return new ArrayList<>(valueMap.values());
    }


    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }

        void bind(final String title, final boolean capsEnabled) {
            final TextView titleView = (TextView) itemView;
            // toUpperCase with no argument uses the device's default locale.
            titleView.setText(capsEnabled ? title.toUpperCase() : title);
        }
    }

    static class FilterValueViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final OnFilterValueListener listener;

        FilterValueViewHolder(View itemView, final OnFilterValueListener listener) {
            super(itemView);
            this.listener = listener;
        }

        void bind(final CardListFilterViewModel filterValue, final boolean capsEnabled) {
            // Setting the listener again on each bind does no harm, because onClick asks for the
            // current adapter position instead of using the bound value.
            itemView.setOnClickListener(this);
            final String value = filterValue.getLabel();
            final TextView valueTitle = itemView.findViewById(R.id.title);
            valueTitle.setText(capsEnabled ? value.toUpperCase() : value);
            // The selected state picks the StateListDrawable color set up in
            // createValueViewHolder. The checkmark uses GONE rather than INVISIBLE, so it takes no
            // space when hidden.
            itemView.setSelected(filterValue.isSelected());
            itemView.findViewById(R.id.checkmark).setVisibility(filterValue.isSelected() ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onClick(View v) {
            // May pass -1 for a row that is no longer bound; the listener ignores that value.
            listener.onFilterValueClick(getAdapterPosition());
        }
    }


    private interface OnFilterValueListener {
        void onFilterValueClick(int position);
    }

}
