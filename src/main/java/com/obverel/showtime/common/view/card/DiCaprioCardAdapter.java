/*
 * Binds card view models to rows of the DiCaprio list layout as one CardAdapter variant.
 * createViewHolder looks up an info panel, a title, a subtitle and three value fields. applyStyle
 * themes them from a CardStyle and fixes the title heights, and renderContent fills the texts and
 * end-aligns the last value shown. renderImage loads each card's image through the inherited Glide
 * request manager and shows a grayscale copy for finished cards. applyStyle and renderContent cast
 * the holder, so it must be one made by this class's createViewHolder.
 */
package com.obverel.showtime.common.view.card;

import android.app.Activity;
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

class DiCaprioCardAdapter extends CardAdapter {

    DiCaprioCardAdapter(Activity activity, CardStyle style, List<CardViewModel> cards) {
        super(activity, style, cards);

        // Image width is the screen width minus the image margins.
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // getDimensionPixelSize rounds the margin to whole pixels before the subtraction, so a
        // 1080 px wide screen with 32.5 px of margins gives an image width of 1080 - 33 = 1047.
        mImageWidth = dm.widthPixels - mContext.getResources().getDimensionPixelSize(R.dimen.card_list_item_image_margins);
    }

    @Override
    int getLayoutResource() {
        return R.layout.list_item_card_dicaprio;
    }

    @Override
    ViewHolder createViewHolder(View rowView) {
        DiCaprioViewHolder holder = new DiCaprioViewHolder();

        holder.cardInfo = rowView.findViewById(R.id.card_info);
        holder.title = rowView.findViewById(R.id.card_title);
        holder.subtitle = rowView.findViewById(R.id.card_subtitle);
        holder.value1 = rowView.findViewById(R.id.card_value1);
        holder.value2 = rowView.findViewById(R.id.card_value2);
        holder.value3 = rowView.findViewById(R.id.card_value3);

        return holder;
    }

    @Override
    void applyStyle(ViewHolder holder, CardStyle style) {
        DiCaprioViewHolder viewHolder = (DiCaprioViewHolder) holder;

        viewHolder.cardInfo.setBackgroundColor(style.getInfoBackgroundColor());
        mThemeManager.applyTheme(viewHolder.title, style.getMainTitleTextFontThemeKey(), style.getMainTitleTextColorThemeKey(), style.getMainTitleTextSizeThemeKey(), true);
        mThemeManager.applyTheme(viewHolder.subtitle, style.getSecondaryTitleTextFontThemeKey(), style.getSecondaryTitleTextColorThemeKey(), style.getSecondaryTitleTextSizeThemeKey(), true);
        mThemeManager.applyTheme(viewHolder.value1, style.getValue1TextFontThemeKey(), style.getValue1TextColorThemeKey(), style.getValue1TextSizeThemeKey());
        mThemeManager.applyTheme(viewHolder.value2, style.getValue2TextFontThemeKey(), style.getValue2TextColorThemeKey(), style.getValue2TextSizeThemeKey());
        mThemeManager.applyTheme(viewHolder.value3, style.getValue3TextFontThemeKey(), style.getValue3TextColorThemeKey(), style.getValue3TextSizeThemeKey());

        //reset the fixed title heights to match the applied fonts and sizes.
        int lineHeight = TextViews.getMeasuredHeight(mContext, viewHolder.title.getTextSize(), mScreenWidth, viewHolder.title.getTypeface());
        viewHolder.title.setHeight(lineHeight);

        lineHeight = TextViews.getMeasuredHeight(mContext, viewHolder.subtitle.getTextSize(), mScreenWidth, viewHolder.subtitle.getTypeface());
        viewHolder.subtitle.setHeight(lineHeight);
    }

    @Override
    void renderContent(int pos, ViewHolder holder, CardViewModel card) {
        DiCaprioViewHolder viewHolder = (DiCaprioViewHolder) holder;

        // Every text is overwritten on each bind, so a recycled row keeps nothing from the card it
        // showed before.
        viewHolder.title.setText(card.getMainTitle());
        viewHolder.subtitle.setText(card.getSecondaryTitle());
        viewHolder.value1.setText(card.getValue1());
        viewHolder.value2.setText(card.getValue2());
        viewHolder.value3.setText(card.getValue3());

        RelativeLayout.LayoutParams value1Params = (RelativeLayout.LayoutParams) viewHolder.value1.getLayoutParams();
        RelativeLayout.LayoutParams value2Params = (RelativeLayout.LayoutParams) viewHolder.value2.getLayoutParams();

        // The last shown value is aligned to the parent's end.
        if (!card.hasValue3() && !card.hasValue2()) {
            value1Params.addRule(RelativeLayout.ALIGN_PARENT_END);
        } else {
            value1Params.removeRule(RelativeLayout.ALIGN_PARENT_END);
        }

        if (card.hasValue3()) {
            value2Params.removeRule(RelativeLayout.ALIGN_PARENT_END);
        } else {
            // value2 takes the rule whenever value3 is absent, even when value2 is also absent and
            // hidden just below.
            value2Params.addRule(RelativeLayout.ALIGN_PARENT_END);
        }

        // GONE takes an absent value out of the layout entirely rather than leaving an empty gap.
        viewHolder.value2.setVisibility(card.hasValue2() ? View.VISIBLE : View.GONE);
        viewHolder.value3.setVisibility(card.hasValue3() ? View.VISIBLE : View.GONE);
    }

    @Override
    void renderImage(final ImageView imageView, int width, int height, CardViewModel card) {
        // The flag is read once here, so the listener, which runs when the load finishes, uses the
        // state the card had when the request was made.
        Drawable placeholder = card.getPlaceholder();
        final boolean isFinished = card.isFinished();

        // The request sets no error drawable and no size override. onException returns false,
        // which leaves failures to Glide's own handling. onResourceReady returns true, which tells
        // Glide the listener has set the image itself.
        mGlideRequestManager
                .load(card.getImageUrl())
            .placeholder(placeholder).listener(new RequestListener<String, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    // The filter is applied to a copy of the loaded drawable rather than to the
                    // ImageView, so nothing clears it on the view between recycled rows.
                    Drawable drawable = resource;
                    if (isFinished) {
                        // mutate() gives the new drawable its own state, so the grayscale filter
                        // does not reach the resource Glide may hand to other rows for the same
                        // URL.
                        drawable = resource.getConstantState().newDrawable().mutate();
                        ColorMatrix matrix = new ColorMatrix();
                        matrix.setSaturation(0);                                    // 0 means grayscale.
                        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                        drawable.setColorFilter(filter);
                    }
                    // For an unfinished card the loaded resource is set as it is, with no filter.
                    imageView.setImageDrawable(drawable);
                    return true;
                }
            }).into(imageView);
    }

    @Override
    void applySelectedViewStyle(ViewHolder holder, final CardStyle style) {
        // Currently there's no special stuff to do for selected items in this card type.
    }

    /**
     * The binder for the DiCaprio card.
     */
    private static class DiCaprioViewHolder extends ViewHolder {
        /**
         * Info panel, which gets the style's info background color.
         */
        View cardInfo;
        CustomFontTextView title;
        CustomFontTextView subtitle;
        CustomFontTextView value1;
        CustomFontTextView value2;
        CustomFontTextView value3;
    }
}
