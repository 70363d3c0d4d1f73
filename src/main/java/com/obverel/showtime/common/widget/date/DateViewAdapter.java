/*
 * Binds a horizontal row of date cells for DateWidgetView. Each cell shows an item's month and
 * day, and is clickable with a visible marker only when the item is selectable. A cell is drawn
 * selected when the item's id equals the selected index. The owning view supplies the item list,
 * selection, color keys and click listener, then calls notifyDataSetChanged. Each bind recolors
 * the cell's and marker's state-list backgrounds in place, with the first child holding the
 * selected color and the second the unselected one.
 */
package com.obverel.showtime.common.widget.date;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obverel.showtime.R;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.service.theme.ThemeManager;

import java.util.List;

class DateViewAdapter extends RecyclerView.Adapter<DateViewAdapter.ViewHolder> {

    private static final int NO_SELECTION = -1;

    private Context mContext;

    private int mStartInset;
    private int mEndInset;
    private ThemeManager mThemeManager;
    private LayoutInflater mInflater;
    private List<? extends DateWidgetView.DateItem> mDateItemList;
    private DateViewAdapter.OnDateClickListener mListener;
    /**
     * Compared against item ids, not positions, in onBindViewHolder. It stays NO_SELECTION until
     * setSelectedIndex is called.
     */
    private int mSelectedDateIndex = NO_SELECTION;
    /**
     * Zero, which is fully transparent, until setDateSelectedColor runs, so cells bound before
     * then get a transparent selected background.
     */
    private int mDateSelectedColor;
    private int mMarkerUnselectedColor;
    private int mCurrentDayColor;

    DateViewAdapter(Context context, ThemeManager themeManager) {
        mContext = context;
        mThemeManager = themeManager;
        mInflater = LayoutInflater.from(context);
        // These insets become margins on the first and last cells only, padding the row's ends
        // without adding space between cells.
        mStartInset = context.getResources()
                .getDimensionPixelSize(R.dimen.view_date_start_inset);
        mEndInset = context.getResources()
                .getDimensionPixelSize(R.dimen.view_date_end_inset);

        // Read once at construction; today's cell uses it as its unselected background.
        mCurrentDayColor = mThemeManager.getColor("cardDetail_calendar_date_currentDayColor");
    }

    void setDateItemList(List<? extends DateWidgetView.DateItem> dateItemList) {
        mDateItemList = dateItemList;
    }

    void setSelectedIndex(int index) {
        mSelectedDateIndex = index;
    }

    void setDateSelectedColor(String dateSelectedColorThemeKey) {
        mDateSelectedColor = mThemeManager.getColor(dateSelectedColorThemeKey);
    }

    void setMarkerUnselectedColor(String markerUnselectedColorThemeKey) {
        // The theme's generic unselected-marker color is passed as the fallback for the given key.
        Integer defaultValue = mThemeManager.getColor("cardDetail_calendar_day_unselectedMarkerColor");
        mMarkerUnselectedColor = mThemeManager.getColor(markerUnselectedColorThemeKey, defaultValue);
    }

    void setOnDateClickListener(DateViewAdapter.OnDateClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list, as before setDateItemList is first called, shows zero cells.
        return mDateItemList != null ? mDateItemList.size() : 0;
    }

    @Override
    public DateViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.widget_date_item_date, parent, false);

        DateViewAdapter.ViewHolder viewHolder = new DateViewAdapter.ViewHolder(view);

        // Fonts, colors and sizes for both states are applied once per created holder rather than
        // per bind, since they do not depend on the item; recycled holders keep them.
        mThemeManager
                .applyTheme(viewHolder.month, "cardDetail_calendar_month_textFont",
                        "cardDetail_calendar_month_unselectedTextColor",
                        "cardDetail_calendar_month_textSize",
                        "cardDetail_calendar_month_textFont",
                        "cardDetail_calendar_month_selectedTextColor",
                        "cardDetail_calendar_month_textSize",
                        false);

        mThemeManager
                .applyTheme(viewHolder.day, "cardDetail_calendar_day_textFont",
                        "cardDetail_calendar_day_unselectedTextColor",
                        "cardDetail_calendar_day_textSize",
                        "cardDetail_calendar_day_textFont",
                        "cardDetail_calendar_day_selectedTextColor",
                        "cardDetail_calendar_day_textSize",
                        false);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(DateViewAdapter.ViewHolder holder, int position) {
        // The marker is recolored on every bind, so a marker color changed through
        // setMarkerUnselectedColor also reaches recycled holders.
        setMarkerBackgroundColor((StateListDrawable) holder.dateMarker.getBackground());

        // Margins are reset on every bind because a recycled holder may carry an inset from an
        // earlier end position. With five items, position 0 gets the start inset, position 4 the
        // end inset, and positions 1 to 3 none. With one item only the start inset applies,
        // because the first branch wins.
        if (position == 0) {
            ((RecyclerView.LayoutParams) holder.view.getLayoutParams())
                    .setMargins(mStartInset, 0, 0, 0);
        } else if (position == mDateItemList.size() - 1) {
            ((RecyclerView.LayoutParams) holder.view.getLayoutParams())
                    .setMargins(0, 0, mEndInset, 0);
        } else {
            ((RecyclerView.LayoutParams) holder.view.getLayoutParams())
                    .setMargins(0, 0, 0, 0);
        }

        DateWidgetView.DateItem dateItem = mDateItemList.get(position);

        setBackgroundColors(dateItem.isToday(), (StateListDrawable) holder.view.getBackground());

        // The id, not the position, becomes the tag and drives selection. DateWidgetView reads
        // this tag back as a list position on click, so ids must match positions for a click to
        // pick the right item.
        int tag = dateItem.getId();

        holder.view.setTag(tag);
        holder.month.setText(dateItem.getMonth());
        holder.day.setText(dateItem.getDay());

        // Non-selectable items have the listener removed explicitly because a recycled holder may
        // still hold one. INVISIBLE keeps the marker's space, so the cell's layout does not shift.
        if (dateItem.isSelectable()) {
            holder.view.setOnClickListener(mListener);
            holder.dateMarker.setVisibility(View.VISIBLE);
        } else {
            holder.view.setOnClickListener(null);
            holder.dateMarker.setVisibility(View.INVISIBLE);
        }

        // All four views get the same selected flag, so their state-list backgrounds and themed
        // text colors switch together.
        holder.view.setSelected(tag == mSelectedDateIndex);
        holder.month.setSelected(tag == mSelectedDateIndex);
        holder.day.setSelected(tag == mSelectedDateIndex);
        holder.dateMarker.setSelected(tag == mSelectedDateIndex);
    }

    /**
     * Children are cast by position: index 0 must be a GradientDrawable for the selected marker
     * and index 1 one for the unselected marker, or the casts throw.
     */
    private void setMarkerBackgroundColor(StateListDrawable stateListDrawable) {
        if (stateListDrawable == null)
            return;

        // mutate() gives this drawable its own state, so recoloring does not change other cells
        // inflated from the same resource.
        DrawableContainer.DrawableContainerState drawableContainerState =
                (DrawableContainer.DrawableContainerState) stateListDrawable.mutate()
                        .getConstantState();

        if (drawableContainerState == null)
            return;

        Drawable[] children = drawableContainerState.getChildren();
        GradientDrawable selectedClip = (GradientDrawable) children[0];
        GradientDrawable unselectedClip = (GradientDrawable) children[1];

        selectedClip
                .setColor(mThemeManager
                        .getColor("cardDetail_calendar_day_selectedMarkerColor"));
        unselectedClip.setColor(mMarkerUnselectedColor);
    }

    /**
     * Selected cells use the chosen date color. Unselected cells use the current-day color when
     * today is true and transparent otherwise, so today's unselected cell shows mCurrentDayColor
     * while any other unselected cell shows nothing behind its text. Child 0 and child 1 must both
     * be ColorDrawables.
     */
    private void setBackgroundColors(boolean today, StateListDrawable stateListDrawable) {
        if (stateListDrawable == null)
            return;

        DrawableContainer.DrawableContainerState drawableContainerState =
                (DrawableContainer.DrawableContainerState) stateListDrawable.mutate()
                        .getConstantState();

        if (drawableContainerState == null)
            return;

        Drawable[] children = drawableContainerState.getChildren();
        ColorDrawable selectedClip = (ColorDrawable) children[0];
        ColorDrawable unselectedClip = (ColorDrawable) children[1];

        selectedClip
                .setColor(mDateSelectedColor);
        unselectedClip
                .setColor(today ?
                        mCurrentDayColor : ContextCompat.getColor(mContext, android.R.color.transparent));
    }

    /**
     * Holds the cell's month, day and marker views so binds avoid repeated lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        View view;
        CustomFontTextView month;
        CustomFontTextView day;
        View dateMarker;

        public ViewHolder(View itemView) {
            super(itemView);

            view = itemView;

            month = itemView.findViewById(R.id.month);
            day = itemView.findViewById(R.id.day);
            dateMarker = itemView.findViewById(R.id.date_marker);
        }
    }

    /**
     * Adds nothing to View.OnClickListener; the clicked view carries the item id as its tag.
     */
    interface OnDateClickListener extends View.OnClickListener {
    }
}
