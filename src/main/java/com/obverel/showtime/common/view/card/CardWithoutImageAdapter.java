/*
 * Card adapter base for layouts with no image or wish-list handling: getView inflates the subclass
 * layout only when no recycled view is given, builds and statically styles a holder of the
 * subclass type T, stores it in the view tag, then lets renderViewModel fill it for each position.
 */
package com.obverel.showtime.common.view.card;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obverel.showtime.common.view.card.model.CardViewModel;

import java.util.List;

public abstract class CardWithoutImageAdapter<T extends CardWithoutImageAdapter.ViewHolder>
        extends BaseCardAdapter {

    private final LayoutInflater mInflater;

    CardWithoutImageAdapter(final Activity aActivity, final List<CardViewModel> aCardListItemViewModels) {

        super(aActivity, aCardListItemViewModels);

        mInflater = LayoutInflater.from(aActivity);
    }

    abstract int getLayoutResource();
    abstract T createViewHolder(View aConvertView);

    abstract void applyStaticStyle(T aHolder);

    abstract void renderViewModel(int aPosition, T aHolder, CardViewModel aModel);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {

            convertView = mInflater.inflate(getLayoutResource(), parent, false);

            holder = createViewHolder(convertView);

            // Static styling happens once per inflated view; anything that varies by item belongs
            // in renderViewModel.
            applyStaticStyle((T) holder);

            convertView.setTag(holder);

        } else {

            // The casts to T rely on the tag holding a holder made by this adapter's
            // createViewHolder.
            holder = (ViewHolder) convertView.getTag();
        }

        final CardViewModel item = (CardViewModel) getItem(position);

        renderViewModel(position, (T) holder, item);

        return convertView;
    }

    public static abstract class ViewHolder {

    }
}
