/*
 * Shows a horizontal list of dates above a horizontal list of times and tracks the chosen date
 * and, for each date, the chosen time. setDateItems loads the dates and, when a date is
 * preselected, its times. A date click loads that date's times and restores the time last chosen
 * for it from mSelectedTimeMap, falling back to the item's first selected index. A time choice is
 * recorded when the time adapter binds the selected row, and the registered listener is then
 * notified; getSelectedDate turns the current choice back into a Date.
 */
package com.obverel.showtime.common.widget.date;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obverel.showtime.R;
import com.obverel.showtime.app.Application;
import com.obverel.showtime.common.util.Dates;
import com.obverel.showtime.service.theme.ThemeManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class DateWidgetView extends LinearLayout {

    private static final int NO_SELECTION = -1;
    private static final String STATE_VIEW = "stateView";
    private static final String STATE_SELECTED_DATE_INDEX = "stateSelectedDateIndex";
    private static final String STATE_SHRUNK = "stateShrunk";

    private RecyclerView mDatesRecyclerView;
    private RecyclerView mTimesRecyclerView;
    private DateViewAdapter mDatesAdapter;
    private TimeViewAdapter mTimesAdapter;
    private LinearLayoutManager mDatesLayoutManager;
    private LinearLayoutManager mTimesLayoutManager;
    private List<? extends DateItem> mDateItemList;
    private List<? extends TimeItem> mTimeItemList;
    /**
     * Maps a date index to its chosen time index, so returning to a date restores its time. It is
     * cleared whenever new dates are set.
     */
    private Map<Integer, Integer> mSelectedTimeMap;
    private DateWidgetView.OnClickListener mListener;
    private boolean mShrunk = true;

    private boolean mTimesSelectable = true;
    private int mSelectedDateIndex = NO_SELECTION;
    /**
     * The adapters read these theme keys only inside setDateItems and setTimeItems, so the keys
     * must be set before those run.
     */
    private String mDateSelectedColorThemeKey;
    private String mTimeSelectedColorThemeKey;
    private String mMarkerUnselectedColorThemeKey;

    @Inject
    ThemeManager mThemeManager;

    public DateWidgetView(Context context) {
        super(context);
        init();
    }

    public DateWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DateWidgetView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void setMarkerUnselectedColorThemeKey(String markerUnselectedColorThemeKey) {
        mMarkerUnselectedColorThemeKey = markerUnselectedColorThemeKey;
    }

    public void setDateSelectedColorThemeKey(String dateSelectedColorThemeKey) {
        mDateSelectedColorThemeKey = dateSelectedColorThemeKey;
    }

    public void setTimeSelectedColorThemeKey(String timeSelectedColorThemeKey) {
        mTimeSelectedColorThemeKey = timeSelectedColorThemeKey;
    }

    private void init() {
        // Injection runs first because the lines below read mThemeManager. The context must be an
        // Activity whose application is the app's Application, or the casts throw.
        Context context = getContext();
        ((Application) ((Activity) context).getApplication())
                .getComponent()
                .inject(this);

        setOrientation(VERTICAL);
        inflate(context, R.layout.widget_date, this);
        setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));

        mDatesRecyclerView = findViewById(R.id.dates);
        mTimesRecyclerView = findViewById(R.id.times);

        // 0x00000000, which is transparent, is passed as the fallback for the background key.
        int color = (int) mThemeManager
                .getColor("cardDetail_calendar_backgroundColor", 0x00000000);

        mDatesRecyclerView.setBackgroundColor(color);
        mTimesRecyclerView.setBackgroundColor(color);

        mDatesAdapter = new DateViewAdapter(context, mThemeManager);
        mTimesAdapter = new TimeViewAdapter(context, mThemeManager);
        mDatesLayoutManager = new LinearLayoutManager(context);
        mTimesLayoutManager = new LinearLayoutManager(context);

        mDatesLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mTimesLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mDatesRecyclerView.setLayoutManager(mDatesLayoutManager);
        mDatesRecyclerView.setAdapter(mDatesAdapter);
        mTimesRecyclerView.setLayoutManager(mTimesLayoutManager);
        mTimesRecyclerView.setAdapter(mTimesAdapter);

        // The map must exist before setDateItems clears it on its first call.
        mSelectedTimeMap = new HashMap<>();
        mDateItemList = new ArrayList<>();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // The parent's state is nested under STATE_VIEW so onRestoreInstanceState can unwrap it
        // and hand it back to LinearLayout.
        Bundle bundle = new Bundle();

        bundle.putParcelable(STATE_VIEW, super.onSaveInstanceState());
        bundle.putInt(STATE_SELECTED_DATE_INDEX, mSelectedDateIndex);
        bundle.putBoolean(STATE_SHRUNK, mShrunk);

        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // A state that is not a Bundle goes to the parent unchanged. Only the fields are restored
        // here; the adapters are not updated.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;

            mSelectedDateIndex = bundle.getInt(STATE_SELECTED_DATE_INDEX);
            mShrunk = bundle.getBoolean(STATE_SHRUNK);
            state = bundle.getParcelable(STATE_VIEW);
        }

        super.onRestoreInstanceState(state);
    }

    /**
     * post() defers the scroll until the RecyclerView has handled pending layout, then brings the
     * selected date to the start of the row.
     */
    public void showSelectedDate() {
        mDatesRecyclerView
                .post(() ->
                        mDatesLayoutManager
                                .scrollToPositionWithOffset(mSelectedDateIndex, 0));
    }

    public void setTimesSelectable(boolean timesSelectable) {
        mTimesSelectable = timesSelectable;
    }

    /**
     * selectedDateItemIndex must be a valid position in datesList or NO_SELECTION. Colors and the
     * click listener are pushed to the date adapter on each call, using the theme keys set
     * beforehand.
     */
    public void setDateItems(List<? extends DateItem> datesList, int selectedDateItemIndex) {
        mDateItemList = datesList;
        mSelectedTimeMap.clear();
        mSelectedDateIndex = selectedDateItemIndex;
        mDatesAdapter.setDateItemList(datesList);
        mDatesAdapter.setDateSelectedColor(mDateSelectedColorThemeKey);
        mDatesAdapter.setMarkerUnselectedColor(mMarkerUnselectedColorThemeKey);
        mDatesAdapter.setSelectedIndex(mSelectedDateIndex);
        mDatesAdapter.setOnDateClickListener(this::onDateClick);

        if (mSelectedDateIndex != NO_SELECTION) {
            mDatesAdapter.setSelectedIndex(mSelectedDateIndex);

            DateItem dateItem = mDateItemList.get(mSelectedDateIndex);

            // The item's initial time is stored in the map right away, so getSelectedDate includes
            // it even before the times row is bound.
            if (dateItem.getTimeItemFirsSelectedIndex() != NO_SELECTION)
                mSelectedTimeMap.put(mSelectedDateIndex, dateItem.getTimeItemFirsSelectedIndex());
            setTimeItems(dateItem.getTimeItemList());
            // invokeListener is false, so loading data does not report a click to mListener.
            setSelectedTime(dateItem.getTimeItemFirsSelectedIndex(), false);

            mDatesRecyclerView
                    .post(() ->
                            mDatesLayoutManager
                                    .scrollToPositionWithOffset(mSelectedDateIndex, 0));
        } else {
            // With nothing selected, the times row keeps its previous list and only loses its
            // selection.
            mDatesAdapter.setSelectedIndex(NO_SELECTION);
            mTimesAdapter.setSelectedIndex(NO_SELECTION);
        }

        // Both adapters are refreshed last, after all selection state is in place.
        mDatesAdapter.notifyDataSetChanged();
        mTimesAdapter.notifyDataSetChanged();
    }

    public void setOnDateClickListener(DateWidgetView.OnClickListener listener) {
        mListener = listener;
    }

    /**
     * Rebuilds the date from its display strings and the item's year, for example "05 Mar 2018
     * 18:30" parsed with "dd MMM yyyy HH:mm". Returns null
     * when nothing is selected or parsing fails.
     */
    public Date getSelectedDate() {
        if (mSelectedDateIndex == NO_SELECTION)
            return null;

        DateItem dateItem = mDateItemList.get(mSelectedDateIndex);
        // getDay and getMonth must parse with DateItem.DATE_FORMAT. The time part is added only
        // when a time is recorded for this date, so a date without one parses with no time fields
        // and gives the start of that day.
        String date = dateItem.getDay() + " " + dateItem.getMonth() + " " + dateItem.getYear();
        String format = DateItem.DATE_FORMAT + " yyyy";

        if (mSelectedTimeMap.containsKey(mSelectedDateIndex)) {
            // The recorded time index is used as a position in mTimeItemList, which holds the
            // times of the date loaded last.
            date += " "
                    + mTimeItemList.get(mSelectedTimeMap.get(mSelectedDateIndex)).getTime();
            format += " " + TimeItem.TIME_FORMAT;
        }

        SimpleDateFormat simpleDateFormat = Dates.createSimpleDateFormat(format);

        try {
            Calendar calendar = Calendar.getInstance();

            calendar.setTime(simpleDateFormat.parse(date));
            // The year is set again from getYear() after parsing, so the result carries the item's
            // year whatever the parse produced.
            calendar.set(Calendar.YEAR, dateItem.getYear());

            return calendar.getTime();
        } catch (ParseException e) {
            Log.e("DateView", "Error during getSelectedDate date parsing!", e);
            return null;
        }
    }

    /**
     * Replaces the times row's content and reapplies selectability, the selected color and the
     * click listener; the selection itself is left to setSelectedTime.
     */
    private void setTimeItems(List<? extends TimeItem> timeList) {
        mTimeItemList = timeList;
        mTimesAdapter.setTimeItemList(timeList);
        mTimesAdapter.setTimesSelectable(mTimesSelectable);
        mTimesAdapter.setTimeSelectedColor(mTimeSelectedColorThemeKey);
        mTimesAdapter.setOnTimeClickListener(this::onTimeClick);
        mTimesAdapter.notifyDataSetChanged();
    }

    /**
     * Sets the adapter's selected index and installs a callback that removes itself on its first
     * call, so later rebinds of the same row do not record or notify again. If no bound row has
     * that id, or times are not selectable, the callback never fires and nothing is recorded or
     * reported.
     */
    private void setSelectedTime(int position, boolean invokeListener) {
        mTimesAdapter.setSelectedIndex(position);
        // The selection is recorded once the adapter binds the selected time item
        mTimesAdapter.setOnSelectedTimeFoundListener(selectedTimeIndex -> {
            mSelectedTimeMap.put(mSelectedDateIndex, selectedTimeIndex);

            mTimesAdapter.setOnSelectedTimeFoundListener(null);

            if (mListener != null && invokeListener)
                mListener.onDateClick();
        });

        mTimesAdapter.notifyDataSetChanged();
    }

    /**
     * The clicked cell's tag is the item's id, used directly as a list position. Clicking the item
     * with id 3 loads the times of mDateItemList.get(3) and selects the time stored under key 3,
     * or that item's first selected index if none was stored.
     */
    private void onDateClick(View view) {
        mSelectedDateIndex = (int) view.getTag();
        mDatesAdapter.setSelectedIndex(mSelectedDateIndex);
        mDatesAdapter.notifyDataSetChanged();
        setTimeItems(mDateItemList.get(mSelectedDateIndex).getTimeItemList());

        int timeSelectedIndex = mSelectedTimeMap.containsKey(mSelectedDateIndex)
                ? mSelectedTimeMap.get(mSelectedDateIndex)
                : mDateItemList.get(mSelectedDateIndex).getTimeItemFirsSelectedIndex();

        // When times are not selectable, no time is selected and mListener is not notified of the
        // date click.
        if (mTimesSelectable) {
            setSelectedTime(timeSelectedIndex, true);

            mTimesRecyclerView
                    .post(() ->
                            mTimesLayoutManager
                                    .scrollToPositionWithOffset(timeSelectedIndex, 0));
        }
    }

    private void onTimeClick(View view) {
        int selectedTimeIndex = (int) view.getTag();

        setSelectedTime(selectedTimeIndex, true);
        // The choice is also recorded directly, so it is kept even if the selected row's bind
        // never reports it.
        mSelectedTimeMap.put(mSelectedDateIndex, selectedTimeIndex);
    }

    /**
     * getId must equal the item's position in the list. getDay and getMonth must together parse
     * with DATE_FORMAT. getTimeItemFirsSelectedIndex returns NO_SELECTION when there is no
     * preselected time.
     */
    public interface DateItem {
        int NO_SELECTION = -1;

        String DATE_FORMAT = "dd MMM";

        int getId();

        int getYear();

        String getMonth();

        String getDay();

        List<? extends TimeItem> getTimeItemList();

        boolean isSelectable();

        boolean isToday();

        int getTimeItemFirsSelectedIndex();
    }

    /**
     * getId is compared with the selected index and used as a position in the time list, and
     * getTime must parse with TIME_FORMAT.
     */
    public interface TimeItem {
        String TIME_FORMAT = "HH:mm";

        int getId();

        String getTime();

        boolean isSelectable();
    }

    /**
     * Called with no arguments once a time for the clicked date or time has been recorded; the
     * current choice is then available through getSelectedDate.
     */
    public interface OnClickListener {
        void onDateClick();
    }
}
