/*
 * Binds card view models into the Streep row layout: a main title, an optional subtitle, one value
 * field and an optional label. The constructor records the screen width and cell margins.
 * renderContent uses them to set the label's right margin from the wish-list button's position on
 * favouritable items. The button's left edge is read after layout, cached in mWishListButtonLeft
 * and reused for later rows. renderImage loads the picture and greys it out for finished items.
 * Every override casts its ViewHolder to StreepViewHolder.
 */
package com.obverel.showtime.common.view.card;

import android.app.Activity;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.obverel.showtime.R;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.common.util.Strings;
import com.obverel.showtime.common.view.card.model.CardStyle;
import com.obverel.showtime.common.view.card.model.CardViewModel;

import java.util.List;

class StreepCardAdapter extends CardAdapter {
    private final int mScreenWidth;
    private final int mCardListCellMargins;
    /**
     * Stays 0 until a favouritable row with a label has been laid out. It then holds the button's
     * left edge in pixels for all rows, and a value of 0 makes the next such row read it again.
     */
    private int mWishListButtonLeft;

    StreepCardAdapter(Activity context, CardStyle style, List<CardViewModel> cards) {
        super(context, style, cards);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        mScreenWidth = displaymetrics.widthPixels;
        mCardListCellMargins = mContext.getResources().getDimensionPixelSize(R.dimen.card_list_item_image_margins);
        // For example, a 1080 px screen with 32 px margins gives a 1048 px image width.
        mImageWidth = mScreenWidth - mCardListCellMargins;
    }

    @Override
    int getLayoutResource() {
        return R.layout.list_item_card_streep;
    }

    @Override
    ViewHolder createViewHolder(View parent) {
        StreepViewHolder holder = new StreepViewHolder();
        holder.cardInfo = parent.findViewById(R.id.card_info);
        holder.mainTitle = parent.findViewById(R.id.main_title);
        holder.secondaryTitle = parent.findViewById(R.id.secondary_title);
        holder.value1 = parent.findViewById(R.id.value_1);
        holder.label = (CustomFontTextView) parent.findViewById(R.id.card_image_label);
        return holder;
    }

    @Override
    void applyStyle(ViewHolder viewHolder, CardStyle style) {
        StreepViewHolder holder = (StreepViewHolder) viewHolder;
        // If the theme has no info background colour, 0 is used.
        holder.cardInfo.setBackgroundColor(mThemeManager.getColor("cardList_cell_info_backgroundColor", 0));

        mThemeManager.applyTheme(holder.mainTitle, "cardList_cell_titleFont", "cardList_cell_titleColor", "cardList_cell_titleSize", true);
        mThemeManager.applyTheme(holder.secondaryTitle, "cardList_cell_subtitleFont", "cardList_cell_subtitleColor", "cardList_cell_subtitleSize", true);
        mThemeManager.applyTheme(holder.value1, "cardList_cell_value1TextFont", "cardList_cell_value1TextColor", "cardList_cell_value1TextSize");
        mThemeManager.applyTheme(
                holder.label,
                style.getLabelTextFontThemeKey(),
                style.getLabelTextColorThemeKey(),
                style.getLabelTextSizeThemeKey(),
                true);

        holder.label.setBackgroundColor(style.getLabelBackgroundColor());
    }

    @Override
    void renderContent(int position, ViewHolder viewHolder, CardViewModel item) {
        StreepViewHolder holder = (StreepViewHolder) viewHolder;
        holder.mainTitle.setText(Strings.capitalizeIfNeeded(mStyle.isMainTitleTextCaps(), item.getMainTitle()));
        holder.secondaryTitle.setText(Strings.capitalizeIfNeeded(mStyle.isSecondaryTitleTextCaps(), item.getSecondaryTitle()));
        holder.value1.setText(item.getValue1());
        boolean hasSubtitle = item.hasSubtitle();
        // INVISIBLE keeps the subtitle's space, so rows without one keep the same layout.
        holder.secondaryTitle.setVisibility(hasSubtitle ? View.VISIBLE : View.INVISIBLE);

        final String label = item.getLabel();
        final RelativeLayout.LayoutParams labelLayoutParams  = (RelativeLayout.LayoutParams) holder.label.getLayoutParams();
        // A null or empty label hides the label view.
        if (!TextUtils.isEmpty(label)) {
            if (item.isFavouritable()) {
                if (mWishListButtonLeft != 0) {
                    // The right margin is the distance from the button's left edge to the screen's
                    // right edge, less half the cell margins. With a 1080 px screen, the button's
                    // left at 960 and 32 px margins, that is 1080 - 960 - 16 = 104 px.
                    labelLayoutParams.rightMargin = mScreenWidth - mWishListButtonLeft - (mCardListCellMargins / 2);
                } else {
                    // the button position is only known once it has been laid out
                    holder.wishListButton.post(() -> {
                        // Cached so later binds compute the margin directly. setLayoutParams is
                        // called here because the margin changes after this row has already been
                        // laid out.
                        mWishListButtonLeft = holder.wishListButton.getLeft();
                        labelLayoutParams.rightMargin = mScreenWidth - mWishListButtonLeft - (mCardListCellMargins / 2);
                        holder.label.setLayoutParams(labelLayoutParams);
                    });
                }
            } else {
                // Non-favouritable rows reset the margin, because the label's layout params stay
                // with the view across binds.
                labelLayoutParams.rightMargin = 0;
            }
            holder.label.setText(label);
            holder.label.setVisibility(View.VISIBLE);
        } else {
            holder.label.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    void applySelectedViewStyle(ViewHolder holder, CardStyle style) {

    }

    @Override
    void renderImage(final ImageView image, int width, int height, CardViewModel item) {
        // Read now so the listener uses this item's state when the load finishes.
        final boolean isFinished = item.isFinished();
        Drawable placeholder = item.getPlaceholder();

        mGlideRequestManager
                .load(item.getImageUrl())
                .placeholder(placeholder)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        // Returning false leaves failure handling to Glide.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        // Only finished items are desaturated. mutate() keeps the filter from
                        // reaching other drawables that share its state.
                        if (isFinished) {
                            ColorMatrix matrix = new ColorMatrix();
                            matrix.setSaturation(0);
                            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                            resource.mutate().setColorFilter(filter);
                        }

                        image.setImageDrawable(resource);

                        // Returning true stops Glide from also passing the resource to the target.
                        return true;
                    }
                }).into(image);
    }

    private static class StreepViewHolder extends ViewHolder {
        RelativeLayout cardInfo;
        CustomFontTextView mainTitle;
        CustomFontTextView secondaryTitle;
        CustomFontTextView value1;
        CustomFontTextView label;
    }
}
