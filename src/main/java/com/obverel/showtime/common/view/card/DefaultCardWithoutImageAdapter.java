/*
 * Binds CardViewModel rows to a text-only card layout with a title, subtitle, arrow and separator.
 * The constructor injects the ThemeManager and reads the theme values once. applyStaticStyle then
 * applies the cell height, background and fonts, and renderViewModel sets each row's texts and the
 * shared arrow and separator drawables.
 */
package com.obverel.showtime.common.view.card;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.obverel.showtime.R;
import com.obverel.showtime.app.Application;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.common.view.card.model.CardViewModel;
import com.obverel.showtime.service.theme.ThemeManager;

import java.util.List;

import javax.inject.Inject;

public class DefaultCardWithoutImageAdapter extends CardWithoutImageAdapter<DefaultCardWithoutImageAdapter.ViewHolder> {
    /**
     * Filled by the inject call in the constructor and null until then.
     */
    @Inject ThemeManager mThemeManager;

    private int mCellHeight;
    private int mCellBackgroundColor;
    private Drawable mArrow;
    private Drawable mSeparator;

    DefaultCardWithoutImageAdapter(Activity activity, List<CardViewModel> data) {
        super(activity, data);
        ((Application) activity.getApplication()).getComponent().inject(this);

        // This must follow the inject call above, because every theme lookup here goes through
        // mThemeManager.
        mArrow = mThemeManager.getDrawable(
                "cardList_cell_noImage_arrowImage",
                "cardList_cell_noImage_arrowImageColor"
        );
        mSeparator = mThemeManager.getDrawable(
                "cardList_cell_noImage_separatorImage",
                "cardList_cell_noImage_separatorImageColor"
        );

        mCellBackgroundColor = mThemeManager.getColor(
                "cardList_cell_noImage_backgroundColor"
        );

        // The configured height, in pixels, becomes the fixed height of every cell in
        // applyStaticStyle.
        mCellHeight = mThemeManager.getFloatPixelSize(
                "cardList_cell_noImage_height"
        );
    }

    @Override
    ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    int getLayoutResource() {
        return R.layout.list_item_card_default_without_image;
    }

    @Override
    void applyStaticStyle(ViewHolder holder) {
        // Writes the height directly into the existing layout params object.
        holder.cardInfo.getLayoutParams().height = mCellHeight;
        holder.cardInfo.setBackgroundColor(mCellBackgroundColor);

        mThemeManager.applyTheme(holder.title,
                "cardList_cell_noImage_titleFont",
                "cardList_cell_noImage_titleColor",
                "cardList_cell_noImage_titleSize",
                true
        );

        mThemeManager.applyTheme(holder.subtitle,
                "cardList_cell_noImage_subtitleFont",
                "cardList_cell_noImage_subtitleColor",
                "cardList_cell_noImage_subtitleSize",
                true
        );
    }

    @Override
    void renderViewModel(int position, ViewHolder holder, CardViewModel viewModel) {
        holder.title.setText(viewModel.getMainTitle());
        holder.subtitle.setText(viewModel.getSecondaryTitle());

        // The same two drawable instances are set on every row's image views.
        holder.arrow.setImageDrawable(mArrow);
        holder.separator.setImageDrawable(mSeparator);
    }

    static class ViewHolder extends CardWithoutImageAdapter.ViewHolder {
        View view;
        View cardInfo;
        CustomFontTextView title;
        CustomFontTextView subtitle;
        ImageView arrow;
        ImageView separator;

        /**
         * Looks up each child view once, when the holder is created.
         */
        ViewHolder(View view) {
            this.view = view;
            this.cardInfo = view.findViewById(R.id.card_info);
            this.title = view.findViewById(R.id.title);
            this.subtitle = view.findViewById(R.id.subtitle);
            this.arrow = view.findViewById(R.id.arrow);
            this.separator = view.findViewById(R.id.separator);
        }
    }
}
