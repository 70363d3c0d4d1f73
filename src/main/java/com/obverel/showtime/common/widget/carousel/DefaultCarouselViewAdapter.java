/*
 * Binds carousel cells whose width comes from the inherited image height and the style's image
 * aspect ratio, with a title and subtitle under the image. Widths are computed lazily on the first
 * bind, once the image height is known, and cached for every later cell. The same width sizes the
 * cell, the image, the info views and the Glide request. Images load as bitmaps cropped to that
 * size with rounded corners. A placeholder with the same size and corner radius is built once and
 * reused for both the loading and the error state.
 */
package com.obverel.showtime.common.widget.carousel;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.obverel.showtime.R;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.common.widget.carousel.model.CardCarouselItemViewModel;
import com.obverel.showtime.common.widget.carousel.model.CardCarouselStyle;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

class DefaultCarouselViewAdapter extends BaseCarouselViewAdapter {
  private int mImageWidth;
  private int mViewWidth;
  private RequestManager mGlideRequestManager;
  private Drawable mNormalRoundedPlaceholder;

  DefaultCarouselViewAdapter(Activity context, CardCarouselStyle cardCarouselStyle) {
    super(context, cardCarouselStyle);
    mGlideRequestManager = Glide.with(mContext);
  }
  
  @Override
  ViewHolder createViewHolder(View v) {
    return new ViewHolder(v);
  }
  
  @Override
  int getViewWidth(int imageHeight) {
    // Example: a height of 300 with a ratio of 2 gives 150, and intValue drops any fraction. The
    // result is also cached in mImageWidth.
    mImageWidth = Double.valueOf(imageHeight / mStyle.getCellImageAspectRatio()).intValue();
    return mImageWidth;
  }
  
  @Override
  void renderViewModel(BaseCarouselViewAdapter.ViewHolder viewHolder, CardCarouselItemViewModel model, boolean highlight) {
    // Filled lazily because the image height is only used at bind time; 0 means not yet computed.
    if (mImageWidth == 0) {
      mImageWidth = Double.valueOf(mImageHeight / mStyle.getCellImageAspectRatio()).intValue();
    }
    if (mViewWidth == 0) {
      mViewWidth = getViewWidth(mImageHeight);
    }
    ViewHolder holder = (ViewHolder) viewHolder;

    holder.view.setBackgroundColor(mThemeManager.getColor(mStyle.getCellBackgroundColor(), 0));
    // Recycled views keep their old layout params, so the widths are set again on every bind.
    holder.view.getLayoutParams().width = mImageWidth;
    holder.image.getLayoutParams().width = mImageWidth;
    holder.info.getLayoutParams().width = mImageWidth;

    // Passes both the normal and the selected title styles; setSelected below chooses which one
    // shows.
    mThemeManager.applyTheme(holder.title,
        mStyle.getCellTitleFont(),
        mStyle.getCellTitleColor(),
        mStyle.getCellTitleSize(),
        mStyle.getCellSelectedTitleFont(),
        mStyle.getCellSelectedTitleColor(),
        mStyle.getCellSelectedTitleSize(),
        false);
    mThemeManager.applyTheme(holder.subtitle,
        mStyle.getCellSubtitleFont(),
        mStyle.getCellSubtitleColor(),
        mStyle.getCellSubtitleSize(),
        false);

    holder.title.setText(model.getTitle());
    holder.subtitle.setText(model.getSubtitle());
    holder.title.setSelected(highlight);
    holder.image.setSelected(highlight);

    loadImageUrl(holder.image, model.getImageUrl());
  }

  private void loadImageUrl(ImageView imageView, String url) {
    // Built once with the sizes in effect at the first image load, then reused for every later
    // cell.
    if (mNormalRoundedPlaceholder == null) {
      mNormalRoundedPlaceholder = getRoundedPlaceholder(mImageWidth, mImageHeight, mStyle.getCellImagePlaceholder());
    }
    
    // Decodes a bitmap at exactly the cell image size. It is center-cropped before the corners are
    // rounded, so the rounding falls on the final edges, and dontAnimate shows it without a fade.
    mGlideRequestManager
        .load(url)
        .asBitmap()
        .override(mImageWidth, mImageHeight)
        .placeholder(mNormalRoundedPlaceholder)
        .error(mNormalRoundedPlaceholder)
        .transform(new CenterCrop(mContext), new RoundedCornersTransformation(Glide.get(mContext).getBitmapPool(), (int) mStyle.getCellImageRadius(), 0))
        .dontAnimate()
        .into(imageView);
  }

  /**
   * The placeholder must be a BitmapDrawable or the cast throws. Its bitmap is scaled to the given
   * size without filtering and gets the same corner radius as the loaded images. mutate keeps the
   * corner change from reaching other drawables that share its state.
   */
  private Drawable getRoundedPlaceholder(int width, int height, Drawable placeholderDrawable) {
    Bitmap placeholderBitmap = ((BitmapDrawable) placeholderDrawable).getBitmap();
    placeholderBitmap = Bitmap.createScaledBitmap(placeholderBitmap, width, height, false);
    RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(mContext.getResources(), placeholderBitmap);
    drawable.setCornerRadius(mStyle.getCellImageRadius());
    return drawable.mutate();
  }

  @Override
  int getLayoutResource() {
    return R.layout.widget_carousel_item_default;
  }
  
  /**
   * Adds the info container and the subtitle to the base holder's views.
   */
  private static class ViewHolder extends BaseCarouselViewAdapter.ViewHolder {
    View info;
    CustomFontTextView subtitle;
    
    ViewHolder(View v) {
      super(v);
      this.info = v.findViewById(R.id.info);
      this.subtitle = v.findViewById(R.id.subtitle);
    }
  }
}
