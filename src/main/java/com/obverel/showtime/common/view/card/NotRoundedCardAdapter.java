/*
 * Binds card view models into rows of the not-rounded list layout. createViewHolder looks up the
 * row's views once, applyStyle themes the two titles from the CardStyle keys, renderContent fills
 * the text and the separator, and renderImage loads the picture through Glide. Every override
 * casts its ViewHolder to NotRoundedViewHolder, so the holders passed back in must be ones this
 * adapter created. Images are always center-cropped and greyscaled. An item's filter colour tints
 * the placeholder, and for unfinished items it also tints the loaded image.
 */
package com.obverel.showtime.common.view.card;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.obverel.showtime.R;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.common.util.Bitmaps;
import com.obverel.showtime.common.view.card.model.CardStyle;
import com.obverel.showtime.common.view.card.model.CardViewModel;

import java.util.List;

import jp.wasabeef.glide.transformations.GrayscaleTransformation;

class NotRoundedCardAdapter extends CardAdapter {

    NotRoundedCardAdapter(Activity context, CardStyle style, List<CardViewModel> cards) {
        super(context, style, cards);
    }

    @Override
    int getLayoutResource() {
        return R.layout.list_item_card_not_rounded;
    }

    @Override
    public NotRoundedViewHolder createViewHolder(View parent) {
        NotRoundedViewHolder viewHolder = new NotRoundedViewHolder();
        viewHolder.title = parent.findViewById(R.id.card_title);
        viewHolder.subtitle = parent.findViewById(R.id.card_subtitle);
        viewHolder.image = parent.findViewById(R.id.card_image);
        viewHolder.separator = parent.findViewById(R.id.card_separator);
        viewHolder.wishListButton = (ImageView) parent.findViewById(R.id.wish_list_button);
        return viewHolder;
    }

    @Override
    void applyStyle(ViewHolder viewHolder, CardStyle style) {
        NotRoundedViewHolder holder = (NotRoundedViewHolder) viewHolder;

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
    }

    @Override
    void renderContent(int position, ViewHolder viewHolder, CardViewModel item) {
        NotRoundedViewHolder holder = (NotRoundedViewHolder) viewHolder;

        final String mainTitle = item.getMainTitle();
        holder.title.setText(mainTitle);
        holder.subtitle.setText(item.getSecondaryTitle());

        // The last row hides its separator. INVISIBLE rather than GONE keeps that row as tall as
        // the others. With five cards, only position 4 equals getCount() - 1.
        if (position == this.getCount() - 1) {
            holder.separator.setVisibility(View.INVISIBLE);
        } else {
            holder.separator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    void applySelectedViewStyle(ViewHolder holder, CardStyle style) {

    }

    @Override
    void renderImage(ImageView image, int width, int height, CardViewModel item) {
        Drawable placeholder = item.getPlaceholder();
        Integer tinwColor = item.getFilterColor();
        // Used when the item has no filter colour, so the unfinished branch below still gets a
        // colour-filter transformation.
        int defaultTintColor = 0;
        if (tinwColor != null) {
            // The placeholder is pre-tinted at width by height. The same tinted drawable also
            // serves as the error drawable below.
            placeholder = Bitmaps.transformDrawable(mContext, placeholder,
                    new CustomColorFilterTransformation(mContext, tinwColor), width, height);
        }
        DrawableRequestBuilder<String> glideBuilder = mGlideRequestManager
                .load(item.getImageUrl())
                .override(width, height)
                .placeholder(placeholder)
                .error(placeholder);

        // Both branches crop and greyscale. Only unfinished items add the colour-filter
        // transformation, listed after the greyscale step.
        if (!item.isFinished()) {
            glideBuilder
                    .bitmapTransform(new CenterCrop(mContext),
                                     new GrayscaleTransformation(Glide.get(mContext).getBitmapPool()),
                                     new CustomColorFilterTransformation(mContext, tinwColor != null ? tinwColor : defaultTintColor))
                    .into(image);
        } else {
            glideBuilder.bitmapTransform(
                    new CenterCrop(mContext),
                    new GrayscaleTransformation(Glide.get(mContext).getBitmapPool()))
                    .into(image);
        }
    }

    /**
     * Adds the two title views and the separator to the base holder's image and wish-list fields,
     * which createViewHolder fills as well.
     */
    private static class NotRoundedViewHolder extends ViewHolder {
        CustomFontTextView title;
        CustomFontTextView subtitle;
        View separator;
    }
}
