/*
 * Binds the horizontal row of time cells for DateWidgetView. Each cell shows an item's time and is
 * clickable only when both the item and the adapter allow it. A cell is drawn selected when its id
 * equals the selected index and times are selectable. Binding the selected cell also reports it
 * through a found-listener, which is how DateWidgetView learns that a time was chosen; background
 * colors from theme keys are written into the cell's state-list drawable on each bind.
 */
package com.obverel.showtime.common.widget.date;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obverel.showtime.R;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.service.theme.ThemeManager;

import java.util.List;

public class TimeViewAdapter extends RecyclerView.Adapter<TimeViewAdapter.ViewHolder> {

    private static final int NO_SELECTION = -1;

    private ThemeManager mThemeManager;
    private LayoutInflater mInflater;
    private List<? extends DateWidgetView.TimeItem> mTimeItemList;
    private OnTimeClickListener mTimeClickListener;
    /**
     * Called from onBindViewHolder whenever the selected cell is bound, which may happen many
     * times or never. DateWidgetView clears it after the first call.
     */
    private OnSelectedTimeFoundListener mSelectedTimeFoundListener;
    private int mSelectedTimeIndex = NO_SELECTION;
    /**
     * Either color may be null, in which case setBackgroundColors leaves that state's existing
     * color.
     */
    private Integer mTimeUnselectedColor;
    private Integer mTimeSelectedColor;
    /**
     * False until setTimesSelectable is called; while false, no cell is clickable or drawn
     * selected.
     */
    private boolean mTimesSelectable;

    TimeViewAdapter(Context context, ThemeManager themeManager) {
        mThemeManager = themeManager;
        mInflater = LayoutInflater.from(context);
        mTimeUnselectedColor =
                mThemeManager.getColor("cardDetail_calendar_time_unselectedColor");
    }

    void setOnTimeClickListener(OnTimeClickListener listener) {
        mTimeClickListener = listener;
    }

    void setOnSelectedTimeFoundListener(OnSelectedTimeFoundListener selectedTimeFoundListener) {
        mSelectedTimeFoundListener = selectedTimeFoundListener;
    }

    void setTimeItemList(List<? extends DateWidgetView.TimeItem> timeItemList) {
        mTimeItemList = timeItemList;
    }

    void setTimesSelectable(boolean timesSelectable) {
        mTimesSelectable = timesSelectable;
    }

    void setTimeSelectedColor(String themeKey) {
        mTimeSelectedColor = mThemeManager.getColor(themeKey);
    }

    void setSelectedIndex(int index) {
        mSelectedTimeIndex = index;
    }

    @Override
    public int getItemCount() {
        return mTimeItemList != null ? mTimeItemList.size() : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.widget_date_item_time, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);

        mThemeManager
                .applyTheme(viewHolder.time, "cardDetail_calendar_time_textFont",
                        "cardDetail_calendar_time_unselectedTextColor",
                        "cardDetail_calendar_time_textSize",
                        "cardDetail_calendar_time_textFont",
                        "cardDetail_calendar_time_selectedTextColor",
                        "cardDetail_calendar_time_textSize",
                        false);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(TimeViewAdapter.ViewHolder holder, int position) {
        DateWidgetView.TimeItem timeItem = mTimeItemList.get(position);

        // The listener is reset on every bind because holders are recycled, so a row never keeps a
        // listener from an earlier item.
        if (timeItem.isSelectable() && mTimesSelectable)
            holder.view.setOnClickListener(mTimeClickListener);
        else
            holder.view.setOnClickListener(null);

        setBackgroundColors((StateListDrawable) holder.time.getBackground());

        int tag = timeItem.getId();

        holder.view.setTag(tag);
        holder.time.setText(timeItem.getTime());

        // The found-listener fires during bind, so it runs only when RecyclerView binds this row,
        // for example after notifyDataSetChanged while the row is laid out. An off-screen selected
        // row reports nothing until it is bound.
        if (tag == mSelectedTimeIndex && mTimesSelectable) {
            if (mSelectedTimeFoundListener != null)
                mSelectedTimeFoundListener.onSelectedTimeFound(mSelectedTimeIndex);

            holder.view.setSelected(true);
            holder.time.setSelected(true);
        } else {
            holder.view.setSelected(false);
            holder.time.setSelected(false);
        }
    }

    /**
     * mutate() keeps the recoloring local to this cell's drawable. Child 0 must be a ColorDrawable
     * for the selected state and child 1 one for the unselected state, or the casts throw.
     */
    private void setBackgroundColors(StateListDrawable stateListDrawable) {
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

        if (mTimeSelectedColor != null)
            selectedClip.setColor(mTimeSelectedColor);
        if (mTimeUnselectedColor != null)
            unselectedClip.setColor(mTimeUnselectedColor);
    }

    /**
     * The clicked view's tag holds the time item's id.
     */
    interface OnTimeClickListener extends View.OnClickListener {
    }

    /**
     * Receives mSelectedTimeIndex when the cell with that id is bound while times are selectable.
     */
    interface OnSelectedTimeFoundListener {
        void onSelectedTimeFound(int index);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        View view;
        CustomFontTextView time;

        public ViewHolder(View itemView) {
            super(itemView);

            view = itemView;
            time = itemView.findViewById(R.id.time);
        }
    }
}
