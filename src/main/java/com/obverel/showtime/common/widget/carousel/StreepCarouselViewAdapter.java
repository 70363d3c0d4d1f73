/*
 * Renders one carousel card as an image with a title, subtitle and info strip, all sized to one
 * image width derived from the cell height and the style's image aspect ratio. The width is
 * computed once, cached in mImageWidth, and then reused for both the layout and the Glide decode
 * size. Each render themes the texts, sets the selected state on title, subtitle and border, and
 * either loads the image URL or shows the placeholder.
 */
package com.obverel.showtime.common.widget.carousel;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.obverel.showtime.R;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.common.widget.carousel.model.CardCarouselItemViewModel;
import com.obverel.showtime.common.widget.carousel.model.CardCarouselStyle;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

class StreepCarouselViewAdapter extends BorderSelectedCarouselViewAdapter {

    /**
     * Built from the application context, so image requests follow the application's lifecycle
     * rather than the activity's.
     */
    private final RequestManager mGlideRequestManager;
    /**
     * Zero means not yet computed; once it is set it is never recalculated, so a later change of
     * height or aspect ratio does not resize cards.
     */
    private int mImageWidth;

    StreepCarouselViewAdapter(Activity activity, CardCarouselStyle style) {
        super(activity, style);
        mGlideRequestManager = Glide.with(activity.getApplicationContext());
    }

    @Override
    ViewHolder createViewHolder(View rootView) {
        return new ViewHolder(rootView);
    }

    @Override
    int getViewWidth(int height) {
        return mImageWidth == 0 ? getImageWidth(height) : mImageWidth;
    }

    private int getImageWidth(int height) {
        // Float division rounded up: height 301 with ratio 0.75 gives 401.33, stored as 402, while
        // height 300 gives exactly 400.
        mImageWidth = (int) Math.ceil(height / mStyle.getCellImageAspectRatio());
        return mImageWidth;
    }

    @Override
    void renderViewModel(BaseCarouselViewAdapter.ViewHolder holder, CardCarouselItemViewModel viewModel,
                         boolean selected) {
        ViewHolder viewHolder = (ViewHolder) holder;

        // Covers a render that happens before getViewWidth has run, using the height held by the
        // base adapter.
        if (mImageWidth == 0) {
            mImageWidth = getImageWidth(mImageHeight);
        }

        viewHolder.view.setBackgroundColor(mThemeManager.getColor(mStyle.getCellBackgroundColor(), 0));
        viewHolder.info.setBackgroundColor(mThemeManager.getColor(mStyle.getCellInfoBackgroundColor(), 0));

        // Image, title and info strip get the same width so that their edges line up.
        viewHolder.image.getLayoutParams().width = mImageWidth;
        viewHolder.title.getLayoutParams().width = mImageWidth;
        viewHolder.info.getLayoutParams().width = mImageWidth;

        // The title gets both normal and selected font, colour and size, so it can change with its
        // selected state; the subtitle gets only the normal set.
        mThemeManager.applyTheme(
                viewHolder.title,
                mStyle.getCellTitleFont(),
                mStyle.getCellTitleColor(),
                mStyle.getCellTitleSize(),
                mStyle.getCellSelectedTitleFont(),
                mStyle.getCellSelectedTitleColor(),
                mStyle.getCellSelectedTitleSize(),
                false
        );

        mThemeManager.applyTheme(
                viewHolder.subtitle,
                mStyle.getCellSubtitleFont(),
                mStyle.getCellSubtitleColor(),
                mStyle.getCellSubtitleSize(),
                false
        );

        setBorderSelector(viewHolder.border);

        viewHolder.title.setText(viewModel.getTitle());
        viewHolder.subtitle.setText(viewModel.getSubtitle());

        // One selected flag drives the title, subtitle and border together, so all three show the
        // same state for a card.
        viewHolder.title.setSelected(selected);
        viewHolder.subtitle.setSelected(selected);
        viewHolder.border.setSelected(selected);

        // Without an image, the placeholder is set directly and no Glide request is made.
        if (viewModel.hasImage()) {
            loadImageUrl(viewHolder.image, viewModel.getImageUrl(), mStyle.getCellImagePlaceholder());
        } else {
            viewHolder.image.setImageDrawable(mStyle.getCellImagePlaceholder());
        }
    }

    private void loadImageUrl(ImageView imageView, String imageUrl, Drawable placeholder) {
        // Decodes at the cached width and the base adapter height, centre-crops to that box, then
        // rounds the corners using the style radius truncated to int with no margin. The
        // placeholder shows while loading and on failure, and dontAnimate shows the bitmap without
        // a transition.
        mGlideRequestManager
                .load(imageUrl)
                .asBitmap()
                .override(mImageWidth, mImageHeight)
                .placeholder(placeholder)
                .error(placeholder)
                .transform(
                        new CenterCrop(mContext),
                        new RoundedCornersTransformation(
                                Glide.get(mContext).getBitmapPool(),
                                (int) mStyle.getCellImageRadius(),
                                0
                        )
                )
                .dontAnimate()
                .into(imageView);
    }

    @Override
    int getLayoutResource() {
        return R.layout.widget_carousel_item_streep;
    }

    /**
     * Adds the border, info strip and subtitle views to the base holder; they are looked up once,
     * when the holder is created.
     */
    private static class ViewHolder extends BaseCarouselViewAdapter.ViewHolder {
        View border;
        View info;
        CustomFontTextView subtitle;

        ViewHolder(View view) {
            super(view);
            border = view.findViewById(R.id.border);
            info = view.findViewById(R.id.info);
            subtitle = view.findViewById(R.id.subtitle);
        }
    }
}
