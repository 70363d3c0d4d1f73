/*
 * Binds bordered cells with an image above a title, where a border view shows the selected state.
 * Image width is computed once from the inherited image height and the style's image aspect ratio,
 * rounded up, and cached in mImageWidth for both getViewWidth and binding. A card with an image
 * loads it through a Glide request manager tied to the application context. A card without one
 * shows the style placeholder directly.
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

class LawrenceCarouselViewAdapter extends BorderSelectedCarouselViewAdapter {
  
  private int mImageWidth;
  private RequestManager mGlideRequestManager;
  
  LawrenceCarouselViewAdapter(Activity context, CardCarouselStyle cardCarouselStyle) {
    super(context, cardCarouselStyle);
    // Tied to the application context, so requests follow the application's lifecycle rather than
    // the Activity's.
    mGlideRequestManager = Glide.with(context.getApplicationContext());
  }
  
  @Override
  ViewHolder createViewHolder(View v) {
    return new ViewHolder(v);
  }
  
  @Override
  int getViewWidth(int imageHeight) {
    // Computes the width on the first call, then returns it from the cache.
    return mImageWidth != 0 ? mImageWidth : getImageWidth(imageHeight);
  }
  
  private int getImageWidth(int imageHeight) {
    // Math.ceil rounds a fractional quotient up, where the other adapters truncate. A quotient of
    // 428.6 gives 429 here.
    mImageWidth = (int) Math.ceil(imageHeight / mStyle.getCellImageAspectRatio());
    return mImageWidth;
  }
  
  @Override
  void renderViewModel(BaseCarouselViewAdapter.ViewHolder holder, CardCarouselItemViewModel model, boolean highlight) {
    ViewHolder viewHolder = (ViewHolder) holder;
    
    // Makes sure the width exists even when a bind runs before getViewWidth.
    if (mImageWidth == 0) {
      mImageWidth = getImageWidth(mImageHeight);
    }
    
    viewHolder.view.setBackgroundColor(mThemeManager.getColor(mStyle.getCellBackgroundColor(), 0));
    viewHolder.info.setBackgroundColor(mThemeManager.getColor(mStyle.getCellInfoBackgroundColor(), 0));
    viewHolder.image.getLayoutParams().width = mImageWidth;
    viewHolder.title.getLayoutParams().width = mImageWidth;
    viewHolder.info.getLayoutParams().width = mImageWidth;
    mThemeManager.applyTheme(viewHolder.title,
        mStyle.getCellTitleFont(),
        mStyle.getCellTitleColor(),
        mStyle.getCellTitleSize(),
        mStyle.getCellSelectedTitleFont(),
        mStyle.getCellSelectedTitleColor(),
        mStyle.getCellSelectedTitleSize(),
        false);
    // Hands the border to the base class's selector setup, and border.setSelected below then flips
    // its selected state.
    setBorderSelector(viewHolder.border);
    
    viewHolder.title.setText(model.getTitle());
    viewHolder.title.setSelected(highlight);
    viewHolder.border.setSelected(highlight);
    
    // Without an image, the placeholder is set directly and no request is made.
    if (model.hasImage()) {
      loadImageUrl(viewHolder.image, model.getImageUrl(), mStyle.getCellImagePlaceholder());
    } else {
      viewHolder.image.setImageDrawable(mStyle.getCellImagePlaceholder());
    }
  }
  
  private void loadImageUrl(ImageView imageView, String url, Drawable placeholderDrawable) {
    // Same size, crop and corner rounding as the other adapters, with the caller's drawable used
    // for both the placeholder and the error image.
    mGlideRequestManager
        .load(url)
        .asBitmap()
        .override(mImageWidth, mImageHeight)
        .placeholder(placeholderDrawable)
        .error(placeholderDrawable)
        .transform(new CenterCrop(mContext), new RoundedCornersTransformation(Glide.get(mContext).getBitmapPool(), (int) mStyle.getCellImageRadius(), 0))
        .dontAnimate()
        .into(imageView);
  }
  
  @Override
  int getLayoutResource() {
    return R.layout.widget_carousel_item_lawrence;
  }
  
  private static class ViewHolder extends BaseCarouselViewAdapter.ViewHolder {
    View border;
    View info;
    
    ViewHolder(View v) {
      super(v);
      this.border = v.findViewById(R.id.border);
      this.info = v.findViewById(R.id.info);
    }
  }
}
