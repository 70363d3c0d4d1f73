/*
 * Binds card view models into the Roberts row layout: a title, a subtitle that can carry dates,
 * and a separator image between rows. The constructor sets the image width from the display and
 * loads the themed separator drawable once, and every row then shares it. applyStyle sets the row
 * padding and title themes. renderContent fills the titles, using setSubtitle for the second one,
 * and shows the separator on every row except the last. renderImage loads the picture and greys it
 * out for finished items. Every override casts its ViewHolder to RobertsViewHolder.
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
import com.obverel.showtime.common.util.TextViews;
import com.obverel.showtime.common.view.card.model.CardStyle;
import com.obverel.showtime.common.view.card.model.CardViewModel;

import java.util.List;

class RobertsCardAdapter extends CardAdapter {
    /**
     * Loaded once from the theme in the constructor and set on every row that shows a separator.
     */
    private final Drawable mCellSeparator;

    RobertsCardAdapter(Activity context, CardStyle style, List<CardViewModel> cards) {
        super(context, style, cards);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int margin = mContext.getResources().getDimensionPixelSize(R.dimen.card_list_item_image_margins);
        mImageWidth = displaymetrics.widthPixels - margin;
        mCellSeparator = mThemeManager.getDrawable("cardList_cell_separatorImage", "cardList_cell_separatorImageColor");
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    int getLayoutResource() {
        return R.layout.list_item_card_roberts;
    }

    @Override
    ViewHolder createViewHolder(View parent) {
        RobertsViewHolder holder = new RobertsViewHolder();
        holder.rootView = parent.findViewById(R.id.root_view);
        holder.cardInfo = parent.findViewById(R.id.card_info);
        holder.title = parent.findViewById(R.id.card_title);
        holder.subtitle = parent.findViewById(R.id.card_subtitle);
        holder.cellSeparator = parent.findViewById(R.id.card_separator);
        return holder;
    }

    @Override
    void applyStyle(ViewHolder viewHolder, CardStyle style) {
        RobertsViewHolder holder = (RobertsViewHolder) viewHolder;
        // The style margins are floats, and the int cast truncates, so 12.7 becomes 12 px. Top
        // padding goes on the root and bottom padding on the info block.
        holder.rootView.setPadding(0, (int) style.getTopSeparatorMargin(), 0, 0);
        holder.cardInfo.setPadding(0, 0, 0, (int) style.getBottomSeparatorMargin());

        mThemeManager.applyTheme(
                holder.title,
                style.getMainTitleTextFontThemeKey(),
                style.getMainTitleTextColorThemeKey(),
                style.getMainTitleTextSizeThemeKey(),
                true
        );
        mThemeManager.applyTheme(
                holder.subtitle,
                style.getSecondaryTitleTextFontThemeKey(),
                style.getSecondaryTitleTextColorThemeKey(),
                style.getSecondaryTitleTextSizeThemeKey(),
                true
        );

        // Heights are measured after theming so they use the themed text size and typeface.
        holder.title.setHeight(
                TextViews.getMeasuredHeight(
                        mContext, holder.title.getTextSize(), mScreenWidth, holder.title.getTypeface()));
        holder.subtitle.setHeight(TextViews.getMeasuredHeight(
                mContext, holder.subtitle.getTextSize(), mScreenWidth, holder.subtitle.getTypeface()));
    }

    @Override
    void renderContent(final int position, ViewHolder viewHolder, CardViewModel item) {
        RobertsViewHolder holder = (RobertsViewHolder) viewHolder;
        holder.title.setText(Strings.capitalizeIfNeeded(mStyle.isMainTitleTextCaps(), item.getMainTitle()));
        setSubtitle(holder, item);
        // The last row, at position getCount() - 1, hides its separator but keeps its space. Every
        // other row shows the shared drawable.
        if (position == this.getCount() - 1) {
            holder.cellSeparator.setVisibility(View.INVISIBLE);
        } else {
            holder.cellSeparator.setVisibility(View.VISIBLE);
            holder.cellSeparator.setImageDrawable(mCellSeparator);
        }
    }

    @Override
    void applySelectedViewStyle(ViewHolder holder, CardStyle style) {
    }

    /**
     * Builds one subtitle from the secondary title and the item's dates. The R.string.pipe text,
     * padded with two spaces on each side, goes between them only when the title is non-empty and
     * there is at least one date. Multiple dates read "v1 v2 - v3 v4" and a single date reads "v1
     * v2", so title "Drama" with one date gives "Drama  <pipe>  v1 v2". Capitalisation is applied
     * to the whole result.
     */
    private void setSubtitle(RobertsViewHolder holder, CardViewModel item) {
        String subTitle = item.getSecondaryTitle();

        boolean hasSeparator = !TextUtils.isEmpty(item.getSecondaryTitle()) && (item.hasAtLeastOneDate() || item.hasMultipleDates());
        if (hasSeparator) {
            subTitle += "  " + mResourceManager.getString(R.string.pipe) + "  ";
        }
        if (item.hasMultipleDates()) {
            subTitle += item.getValue1() + " " +
                    item.getValue2() + " - " +
                    item.getValue3() + " " +
                    item.getValue4();
        } else if (item.hasAtLeastOneDate()) {
            subTitle += item.getValue1() + " " + item.getValue2();

        }

        holder.subtitle.setText(Strings.capitalizeIfNeeded(mStyle.isSecondaryTitleTextCaps(), subTitle));
    }

    @Override
    void renderImage(ImageView image, int width, int height, final CardViewModel viewModel) {
        // The same drawable serves as placeholder and error. dontAnimate skips Glide's fade so the
        // image appears at once.
        mGlideRequestManager
                .load(viewModel.getImageUrl())
                .placeholder(viewModel.getPlaceholder())
                .error(viewModel.getPlaceholder())
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        // Finished items are desaturated to grey, and mutate() keeps the filter
                        // off other drawables sharing its state. Unfinished items get no filter
                        // change here.
                        if (viewModel.isFinished()) {
                            ColorMatrix matrix = new ColorMatrix();
                            matrix.setSaturation(0);
                            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                            resource.mutate().setColorFilter(filter);
                        }
                        image.setImageDrawable(resource);
                        // Returning true means Glide does not also deliver the resource to the
                        // target, since it was set above.
                        return true;
                    }
                })
                .dontAnimate()
                .into(image);
    }

    private static class RobertsViewHolder extends ViewHolder {
        RelativeLayout cardInfo;
        CustomFontTextView title;
        CustomFontTextView subtitle;
        ImageView cellSeparator;
        View rootView;
    }
}
