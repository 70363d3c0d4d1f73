package com.obverel.showtime.common.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;

/**
 * Wraps a spinner adapter and puts a placeholder row at position 0, shown while nothing is
 * selected; item i of the wrapped adapter is at position i + 1. The placeholder is not offered
 * in the drop-down.
 */
public class PlaceholderSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {

    private static final int PLACEHOLDER_POSITION = 0;

    protected final SpinnerAdapter mAdapter;
    protected final Context mContext;
    private final int mNothingSelectedLayout;
    private final LayoutInflater mLayoutInflater;

    public PlaceholderSpinnerAdapter(SpinnerAdapter adapter, int nothingSelectedLayout, Context context) {
        mAdapter = adapter;
        mContext = context;
        mNothingSelectedLayout = nothingSelectedLayout;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == PLACEHOLDER_POSITION) {
            return getNothingSelectedView(parent);
        }
        // The recycled view may be the placeholder, so the wrapped adapter always makes its own.
        return mAdapter.getView(position - 1, null, parent);
    }

    /**
     * The view shown while nothing is selected, inflated from the placeholder layout.
     */
    protected View getNothingSelectedView(ViewGroup parent) {
        // A new view is inflated on every call and never taken from a recycled one.
        return mLayoutInflater.inflate(mNothingSelectedLayout, parent, false);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (position == PLACEHOLDER_POSITION) {
            // An empty view keeps the placeholder out of the drop-down.
            return new View(mContext);
        }
        // This uses the same offset as getView, and the view is made fresh for the same reason.
        return mAdapter.getDropDownView(position - 1, null, parent);
    }

    @Override
    public int getCount() {
        int count = mAdapter.getCount();
        // An empty wrapped adapter gives no rows, not a lone placeholder. Otherwise there is one
        // extra row, e.g. 3 items give 4.
        return count == 0 ? 0 : count + 1;
    }

    /**
     * Null for the placeholder.
     */
    @Override
    public Object getItem(int position) {
        return position == PLACEHOLDER_POSITION ? null : mAdapter.getItem(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position == PLACEHOLDER_POSITION ? -1 : mAdapter.getItemId(position - 1);
    }

    @Override
    public boolean isEnabled(int position) {
        // The placeholder cannot be picked.
        return position != PLACEHOLDER_POSITION;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // This must be false because position 0 is disabled; list views check isEnabled only when
        // this is false.
        return false;
    }

    @Override
    public boolean hasStableIds() {
        // Positions shift by one but ids do not change, so the wrapped adapter's stability carries
        // over.
        return mAdapter.hasStableIds();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // Observers go to the wrapped adapter, so its data changes refresh this one.
        mAdapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        mAdapter.unregisterDataSetObserver(observer);
    }
}
