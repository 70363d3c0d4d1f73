/*
 * List adapter base that serves card view models from the list passed in, held by reference, so
 * getCount and getItem reflect later changes to that list once the view refreshes; subclasses
 * supply getView.
 */
package com.obverel.showtime.common.view.card;

import android.app.Activity;
import android.content.Context;
import android.widget.BaseAdapter;

import com.obverel.showtime.common.view.card.model.CardViewModel;

import java.util.List;

public abstract class BaseCardAdapter extends BaseAdapter {

    private final List<CardViewModel> mCardListItemViewModels;

    protected final Context mContext;

    BaseCardAdapter(Activity activity,
                    List<CardViewModel> aCardListItemViewModels) {

        mContext = activity;
        mCardListItemViewModels = aCardListItemViewModels;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getCount() {
        return mCardListItemViewModels.size();
    }

    @Override
    public Object getItem(int i) {
        return mCardListItemViewModels.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return i;
    }
}
