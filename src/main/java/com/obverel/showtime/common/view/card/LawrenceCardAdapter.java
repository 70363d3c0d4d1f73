/*
 * Binds card view models to rows of the Lawrence list layout as another CardAdapter variant, whose
 * holder adds a separator line view to the info panel, two titles and three values. applyStyle
 * themes the texts from a CardStyle, colors the panel and separator, and fixes the title heights.
 * renderContent fills the texts, end-aligns the last value shown and hides absent ones.
 * renderImage loads each image as a bitmap, wraps it in a RoundedBitmapDrawable and grays it for
 * finished cards, using one placeholder per finished state cached from the first card of that
 * state. The holder must come from this class's createViewHolder, since the other methods cast it.
 */
package com.obverel.showtime.common.view.card;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.obverel.showtime.R;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.common.util.TextViews;
import com.obverel.showtime.common.view.card.model.CardStyle;
import com.obverel.showtime.common.view.card.model.CardViewModel;

import java.util.List;

class LawrenceCardAdapter extends CardAdapter {

    /**
     * Placeholder taken from the first unfinished card rendered, then reused for every later
     * unfinished card whatever that card's own placeholder is.
     */
    private Drawable mNormalRoundedPlaceholder;
    /**
     * Placeholder taken from the first finished card rendered, then reused for every later
     * finished card.
     */
    private Drawable mPastRoundedPlaceholder;

    LawrenceCardAdapter(Activity activity, CardStyle style, List<CardViewModel> cards) {
        super(activity, style, cards);

        // Image width is the screen width minus the image margins.
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The margin is rounded to whole pixels here, so the width is always an exact integer
        // difference; for example 720 px minus a 24 px margin total gives 696.
        mImageWidth = dm.widthPixels - mContext.getResources().getDimensionPixelSize(R.dimen.card_list_item_image_margins);
    }

    @Override
    int getLayoutResource() {
        return R.layout.list_item_card_lawrence;
    }

    @Override
    ViewHolder createViewHolder(View rowView) {
        LawrenceViewHolder holder = new LawrenceViewHolder();

        holder.infoSeparatorLine = rowView.findViewById(R.id.info_separator_line);
        holder.info = rowView.findViewById(R.id.card_info);
        holder.mainTitle = rowView.findViewById(R.id.main_title);
        holder.secondaryTitle = rowView.findViewById(R.id.secondary_title);
        holder.value1 = rowView.findViewById(R.id.value_1);
        holder.value2 = rowView.findViewById(R.id.value_2);
        holder.value3 = rowView.findViewById(R.id.value3);

        return holder;
    }

    @Override
    void applyStyle(ViewHolder holder, CardStyle style) {
        LawrenceViewHolder viewHolder = (LawrenceViewHolder) holder;

        mThemeManager.applyTheme(viewHolder.mainTitle, style.getMainTitleTextFontThemeKey(), style.getMainTitleTextColorThemeKey(), style.getMainTitleTextSizeThemeKey(), true);
        mThemeManager.applyTheme(viewHolder.secondaryTitle, style.getSecondaryTitleTextFontThemeKey(), style.getSecondaryTitleTextColorThemeKey(), style.getSecondaryTitleTextSizeThemeKey(), true);
        mThemeManager.applyTheme(viewHolder.value1, style.getValue1TextFontThemeKey(), style.getValue1TextColorThemeKey(), style.getValue1TextSizeThemeKey());
        mThemeManager.applyTheme(viewHolder.value2, style.getValue2TextFontThemeKey(), style.getValue2TextColorThemeKey(), style.getValue2TextSizeThemeKey());
        mThemeManager.applyTheme(viewHolder.value3, style.getValue3TextFontThemeKey(), style.getValue3TextColorThemeKey(), style.getValue3TextSizeThemeKey());

        viewHolder.info.setBackgroundColor(style.getInfoBackgroundColor());
        viewHolder.infoSeparatorLine.setBackgroundColor(style.getInfoSeparatorColor());

        //reset the fixed title heights to match the applied fonts and sizes.
        int lineHeight = TextViews.getMeasuredHeight(mContext, viewHolder.mainTitle.getTextSize(), mScreenWidth, viewHolder.mainTitle.getTypeface());
        // The height is measured using mScreenWidth as the available width for the text.
        viewHolder.mainTitle.setHeight(lineHeight);

        lineHeight = TextViews.getMeasuredHeight(mContext, viewHolder.secondaryTitle.getTextSize(), mScreenWidth, viewHolder.secondaryTitle.getTypeface());
        viewHolder.secondaryTitle.setHeight(lineHeight);
    }

    @Override
    void renderContent(int pos, ViewHolder holder, CardViewModel card) {
        LawrenceViewHolder viewHolder = (LawrenceViewHolder) holder;

        // All five texts are overwritten on each bind so a recycled row shows nothing left over
        // from its previous card.
        viewHolder.mainTitle.setText(card.getMainTitle());
        viewHolder.secondaryTitle.setText(card.getSecondaryTitle());
        viewHolder.value1.setText(card.getValue1());
        viewHolder.value2.setText(card.getValue2());
        viewHolder.value3.setText(card.getValue3());

        RelativeLayout.LayoutParams value1Params = (RelativeLayout.LayoutParams) viewHolder.value1.getLayoutParams();
        RelativeLayout.LayoutParams value2Params = (RelativeLayout.LayoutParams) viewHolder.value2.getLayoutParams();

        // The LayoutParams belong to the reused view, so each rule is set or cleared explicitly on
        // every bind. Example: with value1 and value3 present, value1 loses the rule, value2 loses
        // it because value3 exists, and value3 is shown.
        if (!card.hasValue3() && !card.hasValue2()) {
            value1Params.addRule(RelativeLayout.ALIGN_PARENT_END);

        } else {
            value1Params.removeRule(RelativeLayout.ALIGN_PARENT_END);

        }

        if (card.hasValue3()) {
            value2Params.removeRule(RelativeLayout.ALIGN_PARENT_END);
        } else {
            // value2 is given the rule whenever value3 is absent, which also happens when value2
            // itself is absent and hidden below.
            value2Params.addRule(RelativeLayout.ALIGN_PARENT_END);
        }

        // Each absent value is set to GONE so it takes no space in the row.
        viewHolder.value1.setVisibility(card.hasValue1() ? View.VISIBLE : View.GONE);
        viewHolder.value2.setVisibility(card.hasValue2() ? View.VISIBLE : View.GONE);
        viewHolder.value3.setVisibility(card.hasValue3() ? View.VISIBLE : View.GONE);
    }

    @Override
    void renderImage(final ImageView imageView, int width, int height, final CardViewModel card) {

        Drawable placeholder;
        // The caches fill lazily: each is set only while still null and only from a card of the
        // matching state. Which placeholder is kept therefore depends on which card of that state
        // binds first. For example, if the first unfinished card bound carries placeholder A,
        // every later unfinished card shows A.
        if (mNormalRoundedPlaceholder == null && !card.isFinished()) {
            mNormalRoundedPlaceholder = card.getPlaceholder();
        }
        if (mPastRoundedPlaceholder == null && card.isFinished()) {
            mPastRoundedPlaceholder = card.getPlaceholder();
        }
        if (card.isFinished()) {
            placeholder = mPastRoundedPlaceholder;
        } else {
            placeholder = mNormalRoundedPlaceholder;
        }

        // asBitmap makes Glide deliver a Bitmap, so onResourceReady can wrap it in a
        // RoundedBitmapDrawable. The same cached placeholder also serves as the error image when
        // the load fails.
        mGlideRequestManager
                .load(card.getImageUrl())
            .asBitmap()
            .placeholder(placeholder)
            .error(placeholder)
            .listener(new RequestListener<String, Bitmap>() {
                @Override
                public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                    // Handled by Glide.
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target,
                                               boolean isFromMemoryCache, boolean isFirstResource) {
                    // A new drawable is built for each loaded bitmap. The filter set below
                    // therefore affects only this row, and unfinished cards have no filter to
                    // clear.
                    RoundedBitmapDrawable bitmapDrawable = RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);

                    if (card.isFinished()) {
                        ColorMatrix matrix = new ColorMatrix();
                        matrix.setSaturation(0);                                    // 0 means grayscale.
                        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                        bitmapDrawable.setColorFilter(filter);
                    }

                    imageView.setImageDrawable(bitmapDrawable);
                    // Returning true tells Glide this listener has put the image on the view, so
                    // Glide does not set the bitmap itself.
                    return true;
                }
            }).into(imageView);
    }

    @Override
    void applySelectedViewStyle(ViewHolder holder, CardStyle style) {
        // Currently there's no special stuff to do for selected items in this card type.
    }

    /**
     * The binder for the Lawrence card.
     */
    private static class LawrenceViewHolder extends ViewHolder {
        /**
         * Separator view colored with the style's info separator color.
         */
        View infoSeparatorLine;
        View info;
        CustomFontTextView mainTitle;
        CustomFontTextView secondaryTitle;
        CustomFontTextView value1;
        CustomFontTextView value2;
        CustomFontTextView value3;
    }
}
