/*
 * Renders a carousel card as an image with a title, using the base holder, which has no subtitle
 * or info views. The reported cell width is the image width (height divided by the style's image
 * aspect ratio, truncated) plus the left and right padding dimensions. mImageWidth is recomputed
 * from the base adapter's height on every render, and the layout and the Glide decode size both
 * read it.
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
import com.obverel.showtime.common.widget.carousel.model.CardCarouselItemViewModel;
import com.obverel.showtime.common.widget.carousel.model.CardCarouselStyle;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

class WhitakerCarouselViewAdapter extends BorderSelectedCarouselViewAdapter {

    private RequestManager mGlideRequestManager;
    /**
     * Assigned at the start of each renderViewModel call; loadImageUrl reads it, so the load must
     * come after that assignment.
     */
    private int mImageWidth;

    WhitakerCarouselViewAdapter(Activity activity, CardCarouselStyle style) {
        super(activity, style);
        mGlideRequestManager = Glide.with(activity.getApplicationContext());
    }

    @Override
    BaseCarouselViewAdapter.ViewHolder createViewHolder(View rootView) {
        return new BaseCarouselViewAdapter.ViewHolder(rootView);
    }

    @Override
    int getViewWidth(int height) {
        // Truncates rather than rounds: height 300 with ratio 0.7 gives 428.57, so 428, and then
        // both padding dimensions are added.
        return Double.valueOf(height / mStyle.getCellImageAspectRatio()).intValue()
                + mContext.getResources().getDimensionPixelSize(R.dimen.carousel_cell_left_padding)
                + mContext.getResources().getDimensionPixelSize(R.dimen.carousel_cell_right_padding);
    }

    @Override
    void renderViewModel(BaseCarouselViewAdapter.ViewHolder holder,
                         CardCarouselItemViewModel viewModel, boolean selected) {
        // Excludes padding, so for the same height the image and title are narrower than
        // getViewWidth by the two padding dimensions.
        mImageWidth = Double.valueOf(mImageHeight / mStyle.getCellImageAspectRatio()).intValue();

        holder.view.setBackgroundColor(mThemeManager.getColor(mStyle.getCellBackgroundColor(), 0));

        holder.image.getLayoutParams().width = mImageWidth;
        holder.title.getLayoutParams().width = mImageWidth;

        // Passes true as the last argument, where the Streep adapter passes false.
        mThemeManager.applyTheme(
                holder.title,
                mStyle.getCellTitleFont(),
                mStyle.getCellTitleColor(),
                mStyle.getCellTitleSize(),
                mStyle.getCellSelectedTitleFont(),
                mStyle.getCellSelectedTitleColor(),
                mStyle.getCellSelectedTitleSize(),
                true);

        // The border selector goes on the image view, which then receives the selected flag below.
        setBorderSelector(holder.image);

        holder.title.setText(viewModel.getTitle());
        holder.title.setSelected(selected);
        holder.image.setSelected(selected);

        if (viewModel.hasImage()) {
            loadImageUrl(holder.image, viewModel.getImageUrl(),
                    mStyle.getCellImagePlaceholder());
        } else {
            holder.image.setImageDrawable(mStyle.getCellImagePlaceholder());
        }
    }

    private void loadImageUrl(ImageView imageView, String imageUrl, Drawable placeholder) {
        // Same request as the Streep adapter but without dontAnimate, so Glide's default animation
        // applies when the bitmap arrives.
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
                .into(imageView);
    }

    @Override
    int getLayoutResource() {
        return R.layout.widget_carousel_item_whitaker;
    }
}
