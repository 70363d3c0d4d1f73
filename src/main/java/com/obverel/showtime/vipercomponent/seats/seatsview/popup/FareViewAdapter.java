/*
 * Drives the RecyclerView that lists the fares for one page of the fare popup. The adapter reads
 * rows from a map of page index to fare list, using only the entry for mPagePosition. Binding each
 * row sets its text and checkbox from the model. A checkbox change reports the page and row to the
 * listener set by setOnFareClickListener, which is how a selection reaches the pager.
 */
package com.obverel.showtime.vipercomponent.seats.seatsview.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.obverel.showtime.R;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.vipercomponent.seats.seatsview.model.popup.SeatsChooseFareItemViewModel;

import java.util.List;
import java.util.Map;

class FareViewAdapter extends RecyclerView.Adapter<FareViewAdapter.ViewHolder> {

    private final LayoutInflater mInflater;
    private final ThemeManager mThemeManager;
    private final ResourceManager mResourceManager;
    /**
     * Shared with the pager and the item view, which pass the same map to every page; this adapter
     * reads only the list stored under mPagePosition.
     */
    private Map<Integer, List<SeatsChooseFareItemViewModel>> mFaresMap;
    private int mPagePosition;
    private SeatsFareSelectionItemView.OnClickListener mListener;
    private Context mContext;

    FareViewAdapter(final Context context, final ThemeManager themeManager,
                    final ResourceManager resourceManager) {
        this.mContext = context;
        this.mThemeManager = themeManager;
        this.mResourceManager = resourceManager;
        this.mInflater = LayoutInflater.from(mContext);
    }

    void setFareList(final Map<Integer, List<SeatsChooseFareItemViewModel>> faresMap,
                     final int pagePosition) {
        this.mFaresMap = faresMap;
        this.mPagePosition = pagePosition;
    }

    void setOnFareClickListener(final SeatsFareSelectionItemView.OnClickListener l) {
        this.mListener = l;
    }

    @Override
    public int getItemCount() {
        // mFaresMap is read without a null check, so setFareList must run before the RecyclerView
        // asks for items. A page with no map entry shows zero rows.
        return mFaresMap.get(mPagePosition) != null
                ? mFaresMap.get(mPagePosition).size() : 0;

    }

    @Override
    public FareViewAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent,
                                                         final int viewType) {
        View v = mInflater.inflate(R.layout.view_seats_fare_item, parent, false);
        FareViewAdapter.ViewHolder viewHolder = new FareViewAdapter.ViewHolder(v);
        // Themed here, once per created holder, because the title and subtitle styling does not
        // depend on the row. Recycled holders keep it.
        mThemeManager.applyTheme(viewHolder.title, "seats_popup_content_cell_titleFont",
                "seats_popup_content_cell_titleColor",
                "seats_popup_content_cell_titleSize", true);
        mThemeManager.applyTheme(viewHolder.subtitle, "seats_popup_content_cell_subtitleFont",
                "seats_popup_content_cell_subtitleColor",
                "seats_popup_content_cell_subtitleSize", true);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final FareViewAdapter.ViewHolder holder, final int position) {
        // Selects row `position` from the list for this page. For example, page 1 and position 2
        // read mFaresMap.get(1).get(2).
        SeatsChooseFareItemViewModel model = mFaresMap.get(mPagePosition).get(position);
        boolean caps = mThemeManager.getBoolean("seats_popup_content_cell_titleCaps");
        // The title is upper-cased only when the theme flag is set. The same pattern is applied to
        // the subtitle below with its own flag.
        holder.title.setText(caps ? model.getName().toUpperCase() : model.getName());
        caps = mThemeManager.getBoolean("seats_popup_content_cell_subtitleCaps");
        String description = model.getDescription();
        holder.subtitle.setText(caps ? description.toUpperCase() : description);
        // The old listener must be removed before setChecked. Otherwise, restoring the checked
        // state of a recycled holder would fire the previous row's listener and report a fare
        // check the user never made.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(model.isSelected());
        String drawableName = model.isSelected()
                ? "seats_popup_content_cell_checkbox_selectedImage"
                : "seats_popup_content_cell_checkbox_unselectedImage";
        holder.checkBox.setButtonDrawable(mThemeManager.getDrawable(drawableName));
        // The row index is captured at bind time. Each change first notifies mListener, then swaps
        // the checkbox image to match the new state. mListener must have been set before the user
        // taps a row.
        holder.checkBox.setOnCheckedChangeListener((compoundButton, checked) -> {
            mListener.onFareChecked(mPagePosition, position);
            final String checkBoxDrawableName = checked
                    ? "seats_popup_content_cell_checkbox_selectedImage"
                    : "seats_popup_content_cell_checkbox_unselectedImage";
            holder.checkBox.setButtonDrawable(mThemeManager.getDrawable(checkBoxDrawableName));
        });

        // Tapping anywhere on the row flips the checkbox, which goes through the change listener
        // above. Row taps and checkbox taps therefore report in the same way.
        holder.view.setOnClickListener((view) -> {
            holder.checkBox.setChecked(!holder.checkBox.isChecked());
        });

    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        CheckBox checkBox;
        CustomFontTextView title;
        CustomFontTextView subtitle;
        View view;

        public ViewHolder(final View itemView) {
            super(itemView);
            view = itemView;
            title = itemView.findViewById(R.id.title);
            subtitle = itemView.findViewById(R.id.subtitle);
            checkBox = itemView.findViewById(R.id.checkbox);
        }
    }
}
