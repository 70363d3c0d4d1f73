/*
 * Binds rows of a card list for a layout with a title, a subtitle, up to four values and a
 * separator line. The constructor sizes images from the display width, and createViewHolder finds
 * each view once. applyStyle and renderContent cast the base holder back to the type
 * createViewHolder built. renderContent sets which value views hug the row's end edge from the
 * values that are present, and it hides the separator on the last row. renderImage loads the card
 * image with Glide and grays it out for finished cards.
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

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.obverel.showtime.R;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.common.util.TextViews;
import com.obverel.showtime.common.view.card.model.CardStyle;
import com.obverel.showtime.common.view.card.model.CardViewModel;

import java.util.List;

class WhitakerCardAdapter extends CardAdapter {

    /**
     * Holds the views found once in createViewHolder, so later styling and binding passes reuse
     * them on recycled rows.
     */
    private static class WhitakerViewHolder extends ViewHolder {
        CustomFontTextView title;
        CustomFontTextView subtitle;
        CustomFontTextView value1;
        CustomFontTextView value2;
        CustomFontTextView value3;
        CustomFontTextView value4;
        ImageView separator;
    }

    WhitakerCardAdapter(Activity activity, CardStyle style, List<CardViewModel> cardViewModels) {
        super(activity, style, cardViewModels);

        // The image width is the real display width minus the image margin dimension; for example
        // a 720 px display with 32 px of margins gives 688 px.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Resources res = mContext.getResources();
        mImageWidth = displayMetrics.widthPixels
                - res.getDimensionPixelSize(R.dimen.card_list_item_image_margins);
    }

    @Override
    ViewHolder createViewHolder(View convertView) {
        WhitakerViewHolder holder = new WhitakerViewHolder();
        holder.title = convertView.findViewById(R.id.card_title);
        holder.subtitle = convertView.findViewById(R.id.card_subtitle);
        holder.value1 = convertView.findViewById(R.id.card_value1);
        holder.value2 = convertView.findViewById(R.id.card_value2);
        holder.value3 = convertView.findViewById(R.id.card_value3);
        holder.value4 = convertView.findViewById(R.id.card_value4);
        holder.separator = convertView.findViewById(R.id.card_separator);
        return holder;
    }

    @Override
    void applyStyle(ViewHolder viewHolder, CardStyle style) {
        WhitakerViewHolder holder = (WhitakerViewHolder) viewHolder;

        mThemeManager.applyTheme(holder.title, style.getMainTitleTextFontThemeKey(),
                style.getMainTitleTextColorThemeKey(), style.getMainTitleTextSizeThemeKey(), true);

        mThemeManager.applyTheme(holder.subtitle, style.getSecondaryTitleTextFontThemeKey(),
                style.getSecondaryTitleTextColorThemeKey(),
                style.getSecondaryTitleTextSizeThemeKey(), true);

        mThemeManager.applyTheme(holder.value1, style.getValue1TextFontThemeKey(),
                style.getValue1TextColorThemeKey(), style.getValue1TextSizeThemeKey());

        mThemeManager.applyTheme(holder.value2, style.getValue2TextFontThemeKey(),
                style.getValue2TextColorThemeKey(), style.getValue2TextSizeThemeKey());

        mThemeManager.applyTheme(holder.value3, style.getValue3TextFontThemeKey(),
                style.getValue3TextColorThemeKey(), style.getValue3TextSizeThemeKey());

        mThemeManager.applyTheme(holder.value4, style.getValue4TextFontThemeKey(),
                style.getValue4TextColorThemeKey(), style.getValue4TextSizeThemeKey());

        // Heights come from the text size and typeface that the applyTheme calls above set, so
        // this step has to stay after them.
        holder.title.setHeight(TextViews.getMeasuredHeight(mContext,
                holder.title.getTextSize(), mScreenWidth, holder.title.getTypeface()));

        holder.subtitle.setHeight(TextViews.getMeasuredHeight(mContext,
                holder.subtitle.getTextSize(), mScreenWidth, holder.subtitle.getTypeface()));
    }

    @Override
    int getLayoutResource() {
        return R.layout.list_item_card_whitaker;
    }

    @Override
    void renderContent(int position, ViewHolder viewHolder, CardViewModel cardViewModel) {
        WhitakerViewHolder holder = (WhitakerViewHolder) viewHolder;

        holder.title.setText(cardViewModel.getMainTitle());
        holder.subtitle.setText(cardViewModel.getSecondaryTitle());

        holder.value1.setText(cardViewModel.getValue1());
        holder.value2.setText(cardViewModel.getValue2());
        holder.value3.setText(cardViewModel.getValue3());
        holder.value4.setText(cardViewModel.getValue4());

        // The layout params are edited in place. Rows are recycled, so every rule below is added
        // or removed on each bind instead of relying on the layout's default.
        RelativeLayout.LayoutParams value1LayoutParams = (RelativeLayout.LayoutParams) holder.value1
                .getLayoutParams();
        RelativeLayout.LayoutParams value2LayoutParams = (RelativeLayout.LayoutParams) holder.value2
                .getLayoutParams();

        // If it has 2 or more values
        if (cardViewModel.hasValue3() || cardViewModel.hasValue2()) {
            // A second or third value means value1 must leave the end edge; with value1 alone it
            // is pinned there. Example: with values 1 and 2 only, value1 is unpinned here and
            // value2 is pinned below.
            value1LayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
        } else {
            value1LayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        }
        // If it has 3 or 4 values
        if (cardViewModel.hasValue3()) {
            // A third value also frees value2 from the end edge. value4's rules are never changed
            // here.
            value2LayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
        } else {
            value2LayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        }

        // The last row, which is position 4 in a list of 5 cards, hides its separator; INVISIBLE
        // rather than GONE keeps that row the same height as the others.
        if (position == getCount() - 1) {
            holder.separator.setVisibility(View.INVISIBLE);
        } else {
            holder.separator.setVisibility(View.VISIBLE);
            // The image is set on every visible bind because a recycled row may last have been
            // used as the last row.
            holder.separator.setImageDrawable(mStyle.getSeparatorImage());
        }

        // Each value view the model lacks is set to GONE, so it takes no space; the visibility is
        // set on every bind for recycled rows.
        holder.value1.setVisibility(cardViewModel.hasValue1() ? View.VISIBLE : View.GONE);
        holder.value2.setVisibility(cardViewModel.hasValue2() ? View.VISIBLE : View.GONE);
        holder.value3.setVisibility(cardViewModel.hasValue3() ? View.VISIBLE : View.GONE);
        holder.value4.setVisibility(cardViewModel.hasValue4() ? View.VISIBLE : View.GONE);
    }

    @Override
    void renderImage(final ImageView imageView, int width, int height,
            final CardViewModel cardViewModel) {
        Drawable placeholderDrawable = cardViewModel.getPlaceholder();
        // isFinished is copied into a final local so the later listener uses the model's state at
        // bind time.
        final boolean isFinished = cardViewModel.isFinished();

        mGlideRequestManager.load(cardViewModel.getImageUrl())
                .placeholder(placeholderDrawable)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model,
                            Target<GlideDrawable> target, boolean isFirstResource) {
                        // Returning false lets Glide handle the failure with its normal target
                        // behaviour.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model,
                            Target<GlideDrawable> target, boolean isFromMemoryCache,
                            boolean isFirstResource) {

                        // Saturation 0 makes the image grayscale for finished cards; mutate()
                        // stops the filter from reaching other drawables that share the cached
                        // resource.
                        if (isFinished) {
                            ColorMatrix matrix = new ColorMatrix();
                            matrix.setSaturation(0);

                            resource.mutate().setColorFilter(new ColorMatrixColorFilter(matrix));
                        }
                        // Returning true means Glide does not set the drawable itself, so this
                        // line is what puts the loaded image in the view.
                        imageView.setImageDrawable(resource);
                        return true;
                    }
                })
                .into(imageView);
    }

    @Override
    void applySelectedViewStyle(CardAdapter.ViewHolder viewHolder, CardStyle style) {
    }
}
