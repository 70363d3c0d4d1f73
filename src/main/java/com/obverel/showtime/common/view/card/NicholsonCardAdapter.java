/*
 * Binds card view models to rows of the Nicholson list layout as a CardAdapter variant that shows
 * each card as an elevated panel with an optional image label and up to four values. The
 * constructor derives the image width, a cell margin and half of it; renderContent uses those to
 * space cards by their position. applyStyle themes the label, titles and values and colors the
 * panel. renderImage loads the image at the given size and grays finished cards through the
 * ImageView's color filter. The other methods cast the holder, so it must come from this class's
 * createViewHolder.
 */
package com.obverel.showtime.common.view.card;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.obverel.showtime.R;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.common.util.TextViews;
import com.obverel.showtime.common.view.card.model.CardStyle;
import com.obverel.showtime.common.view.card.model.CardViewModel;

import java.util.List;

class NicholsonCardAdapter extends CardAdapter {

    /**
     * Full vertical margin in pixels, placed above the first card and below the last one.
     */
    private final int mCellMargin;
    /**
     * Half of the margin, rounded down by integer division, so a 15 px margin gives 7. It is used
     * between neighbouring cards, so two halves separate them.
     */
    private final int mCellHalfMargin;

    NicholsonCardAdapter(Activity activity, CardStyle style, List<CardViewModel> cards) {
        super(activity, style, cards);

        Resources res = mContext.getResources();
        // Image width is the screen width minus the image margins.
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // getDimension keeps fractional pixels and Math.ceil rounds the difference up: a 1080 px
        // width with 32.5 px of margins gives 1047.5, stored as 1048.
        mImageWidth = (int) Math.ceil(dm.widthPixels - res.getDimension(R.dimen.card_list_item_image_margins));

        mCellMargin = res.getDimensionPixelSize(R.dimen.card_list_cell_nicholson_margin);
        mCellHalfMargin = mCellMargin / 2;
    }

    @Override
    ViewHolder createViewHolder(View rowView) {
        NicholsonViewHolder holder = new NicholsonViewHolder();

        holder.card = rowView.findViewById(R.id.card);
        holder.imageLabel = rowView.findViewById(R.id.card_image_label);
        holder.cardInfo = rowView.findViewById(R.id.card_info);
        holder.title = rowView.findViewById(R.id.card_title);
        holder.subtitle = rowView.findViewById(R.id.card_subtitle);
        holder.value1 = rowView.findViewById(R.id.card_value1);
        holder.value2 = rowView.findViewById(R.id.card_value2);
        holder.value3 = rowView.findViewById(R.id.card_value3);
        holder.value4 = rowView.findViewById(R.id.card_value4);

        return holder;
    }

    @Override
    void applyStyle(ViewHolder holder, CardStyle style) {
        NicholsonViewHolder viewHolder = (NicholsonViewHolder) holder;

        viewHolder.cardInfo.setBackgroundColor(style.getInfoBackgroundColor());
        // The label is themed like the values; the titles pass an extra true flag to applyTheme.
        mThemeManager.applyTheme(viewHolder.imageLabel, style.getLabelTextFontThemeKey(), style.getLabelTextColorThemeKey(), style.getLabelTextSizeThemeKey());
        mThemeManager.applyTheme(viewHolder.title, style.getMainTitleTextFontThemeKey(), style.getMainTitleTextColorThemeKey(), style.getMainTitleTextSizeThemeKey(), true);
        mThemeManager.applyTheme(viewHolder.subtitle, style.getSecondaryTitleTextFontThemeKey(), style.getSecondaryTitleTextColorThemeKey(), style.getSecondaryTitleTextSizeThemeKey(), true);
        mThemeManager.applyTheme(viewHolder.value1, style.getValue1TextFontThemeKey(), style.getValue1TextColorThemeKey(), style.getValue1TextSizeThemeKey());
        mThemeManager.applyTheme(viewHolder.value2, style.getValue2TextFontThemeKey(), style.getValue2TextColorThemeKey(), style.getValue2TextSizeThemeKey());
        mThemeManager.applyTheme(viewHolder.value3, style.getValue3TextFontThemeKey(), style.getValue3TextColorThemeKey(), style.getValue3TextSizeThemeKey());
        mThemeManager.applyTheme(viewHolder.value4, style.getValue4TextFontThemeKey(), style.getValue4TextColorThemeKey(), style.getValue4TextSizeThemeKey());

        // The card panel gets the same info background color as the info area.
        viewHolder.card.setBackgroundColor(style.getInfoBackgroundColor());

        // ViewCompat.setElevation takes a value in pixels, so this is 10 px at any screen density.
        // On platforms without elevation support, the call does nothing.
        ViewCompat.setElevation(viewHolder.card, 10);

        //reset the fixed title heights to match the applied fonts and sizes.
        int lineHeight = TextViews.getMeasuredHeight(mContext, viewHolder.title.getTextSize(), mScreenWidth, viewHolder.title.getTypeface());
        viewHolder.title.setHeight(lineHeight);

        lineHeight = TextViews.getMeasuredHeight(mContext, viewHolder.subtitle.getTextSize(), mScreenWidth, viewHolder.subtitle.getTypeface());
        viewHolder.subtitle.setHeight(lineHeight);
    }

    @Override
    void renderContent(int pos, ViewHolder holder, CardViewModel card) {
        NicholsonViewHolder viewHolder = (NicholsonViewHolder) holder;

        // The margins are rewritten on every bind because the reused row keeps the margins of
        // whatever position it last showed.
        RelativeLayout.LayoutParams cardParams = (RelativeLayout.LayoutParams) viewHolder.card.getLayoutParams();
        // With five cards, position 0 gets a full top and half bottom margin, position 4 a half
        // top and full bottom, and positions 1 to 3 halves on both sides. With a single card, the
        // pos == 0 branch wins, so it gets only a half bottom margin.
        if (pos == 0) {
            cardParams.topMargin = mCellMargin;
            cardParams.bottomMargin = mCellHalfMargin;
        } else if (pos == getCount() - 1) {
            cardParams.topMargin = mCellHalfMargin;
            cardParams.bottomMargin = mCellMargin;
        } else {
            cardParams.topMargin = mCellHalfMargin;
            cardParams.bottomMargin = mCellHalfMargin;
        }

        if (card.hasLabel()) {
            viewHolder.imageLabel.setText(card.getLabel());
            viewHolder.imageLabel.setBackgroundColor(card.getLabelBackgroundColor());
            viewHolder.imageLabel.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the label's space, so the rest of the card does not
            // move when a card has no label.
            viewHolder.imageLabel.setVisibility(View.INVISIBLE);
        }
        viewHolder.title.setText(card.getMainTitle());
        viewHolder.subtitle.setText(card.getSecondaryTitle());
        viewHolder.value1.setText(card.getValue1());
        viewHolder.value2.setText(card.getValue2());
        viewHolder.value3.setText(card.getValue3());

        if (card.hasValue4()) {
            viewHolder.value4.setText(card.getValue4());
            viewHolder.value4.setVisibility(View.VISIBLE);
        } else {
            // The text is cleared as well as hidden, so a recycled row cannot carry over a
            // previous card's fourth value.
            viewHolder.value4.setText("");
            viewHolder.value4.setVisibility(View.GONE);
        }

        RelativeLayout.LayoutParams value1Params = (RelativeLayout.LayoutParams) viewHolder.value1.getLayoutParams();
        RelativeLayout.LayoutParams value2Params = (RelativeLayout.LayoutParams) viewHolder.value2.getLayoutParams();
        RelativeLayout.LayoutParams value3Params = (RelativeLayout.LayoutParams) viewHolder.value3.getLayoutParams();

        // Each value is end-aligned only when every value after it is absent. Example: with value1
        // and value2 present, value1 loses the rule, value2 gains it, and value3 also gains it but
        // is hidden. value4 is never given a rule here.
        if (!card.hasValue2() && !card.hasValue3() && !card.hasValue4()) {
            value1Params.addRule(RelativeLayout.ALIGN_PARENT_END);
        } else {
            value1Params.removeRule(RelativeLayout.ALIGN_PARENT_END);
        }

        if (!card.hasValue3() && !card.hasValue4()) {
            value2Params.addRule(RelativeLayout.ALIGN_PARENT_END);
        } else {
            value2Params.removeRule(RelativeLayout.ALIGN_PARENT_END);
        }

        if (card.hasValue4()) {
            value3Params.removeRule(RelativeLayout.ALIGN_PARENT_END);
        } else {
            // value3 takes the rule whenever value4 is absent, even if value3 itself is absent and
            // set to GONE below.
            value3Params.addRule(RelativeLayout.ALIGN_PARENT_END);
        }

        // An absent value is set to GONE so it takes no room in the row.
        viewHolder.value1.setVisibility(card.hasValue1() ? View.VISIBLE : View.GONE);
        viewHolder.value2.setVisibility(card.hasValue2() ? View.VISIBLE : View.GONE);
        viewHolder.value3.setVisibility(card.hasValue3() ? View.VISIBLE : View.GONE);
        viewHolder.value4.setVisibility(card.hasValue4() ? View.VISIBLE : View.GONE);
    }

    @Override
    void renderImage(final ImageView imageView, int width, int height, CardViewModel card) {
        Drawable placeholder = card.getPlaceholder();
        final boolean isFinished = card.isFinished();

        // override(width, height) makes Glide load the image at the size passed in, rather than
        // the size measured from the ImageView. The placeholder also serves as the error image.
        mGlideRequestManager
                .load(card.getImageUrl())
                .override(width, height)
            .placeholder(placeholder)
            .error(placeholder)
            .listener(new RequestListener<String, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    // The filter sits on the ImageView, which rows reuse, so the else branch must
                    // clear it; otherwise an unfinished card bound to a row that last showed a
                    // finished one would stay gray.
                    if (isFinished) {
                        ColorMatrix matrix = new ColorMatrix();
                        matrix.setSaturation(0);
                        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                        imageView.setColorFilter(filter);
                    } else {
                        imageView.setColorFilter(null);
                    }
                    // Returning true means the listener has set the image, so Glide does not set
                    // it a second time.
                    imageView.setImageDrawable(resource);
                    return true;
                }
            }).into(imageView);
    }

    /**
     * Left empty, so selected rows get no extra styling from this adapter.
     */
    @Override
    void applySelectedViewStyle(ViewHolder holder, final CardStyle style) {
    }

    @Override
    int getLayoutResource() {
        return R.layout.list_item_card_nicholson;
    }

    /**
     * The binder for the Nicholson card.
     */
    private static class NicholsonViewHolder extends ViewHolder {
        /**
         * Card panel that carries the elevation and whose top and bottom margins are set per
         * position.
         */
        View card;
        /**
         * Label over the image, shown only when the card has one, with a per-card background
         * color.
         */
        CustomFontTextView imageLabel;
        View cardInfo;
        CustomFontTextView title;
        CustomFontTextView subtitle;
        CustomFontTextView value1;
        CustomFontTextView value2;
        CustomFontTextView value3;
        CustomFontTextView value4;
    }

}
