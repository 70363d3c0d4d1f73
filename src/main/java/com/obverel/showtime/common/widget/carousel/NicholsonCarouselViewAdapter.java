/*
 * Binds cells with an image and an info area holding a title and subtitle, outlined by a card view
 * that shows the selected state. Fonts, colors and the info background are applied once per view
 * holder when it is created, since they depend only on the style. Each bind sets the widths, the
 * text, the selected state and the image. The cell and image widths both come from the inherited
 * image height divided by the style's image aspect ratio, so they end up equal.
 */
package com.obverel.showtime.common.widget.carousel;

import android.app.Activity;
import android.view.View;

import com.bumptech.glide.Glide;
import com.obverel.showtime.R;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.common.widget.carousel.model.CardCarouselItemViewModel;
import com.obverel.showtime.common.widget.carousel.model.CardCarouselStyle;

class NicholsonCarouselViewAdapter extends BorderSelectedCarouselViewAdapter {
  
  private int mImageWidth;
  private int mViewWidth;
  
  NicholsonCarouselViewAdapter(Activity context, CardCarouselStyle cardCarouselStyle) {
    super(context, cardCarouselStyle);
  }
  
  @Override
  int getViewWidth(int imageHeight) {
    // Also stores the width in mImageWidth. It returns the image width, which is why mViewWidth
    // ends up with the same value.
    mImageWidth = Double.valueOf(imageHeight / mStyle.getCellImageAspectRatio()).intValue();
    return mImageWidth;
  }
  
  @Override
  ViewHolder createViewHolder(View v) {
    ViewHolder viewHolder = new ViewHolder(v);
    // Themed at creation instead of on each bind, so a recycled holder keeps these settings from
    // when it was made.
    mThemeManager.applyTheme(viewHolder.title,
        mStyle.getCellTitleFont(),
        mStyle.getCellTitleColor(),
        mStyle.getCellTitleSize(),
        mStyle.getCellSelectedTitleFont(),
        mStyle.getCellSelectedTitleColor(),
        mStyle.getCellSelectedTitleSize(),
        true);
    mThemeManager.applyTheme(viewHolder.subtitle,
        mStyle.getCellSubtitleFont(),
        mStyle.getCellSubtitleColor(),
        mStyle.getCellSubtitleSize(),
        true);
    
    viewHolder.info.setBackgroundColor(mThemeManager.getColor(mStyle.getCellInfoBackgroundColor(), 0));
    return viewHolder;
  }
  
  @Override
  void renderViewModel(BaseCarouselViewAdapter.ViewHolder holder, CardCarouselItemViewModel model, boolean highlight) {
    // Both widths are computed on the first bind and reused after that; 0 means not yet computed.
    if (mImageWidth == 0) {
      mImageWidth = Double.valueOf(mImageHeight / mStyle.getCellImageAspectRatio()).intValue();
    }
    if (mViewWidth == 0) {
      mViewWidth = getViewWidth(mImageHeight);
    }
    
    ViewHolder viewHolder = (ViewHolder) holder;
    
    viewHolder.view.getLayoutParams().width = mViewWidth;
    viewHolder.image.getLayoutParams().width = mImageWidth;
    viewHolder.info.getLayoutParams().width = mImageWidth;
    setBorderSelector(viewHolder.card);
    
    viewHolder.title.setText(model.getTitle());
    viewHolder.subtitle.setText(model.getSubtitle());
    viewHolder.title.setSelected(highlight);
    viewHolder.image.setSelected(highlight);
    // The card's selected state drives the selector installed just above.
    viewHolder.card.setSelected(highlight);
    
    // No crop or corner transform is applied here, so the bitmap is only decoded at the cell image
    // width and height.
    Glide.with(mContext)
        .load(model.getImageUrl())
        .asBitmap()
        .override(mImageWidth, mImageHeight)
        .placeholder(mStyle.getCellImagePlaceholder())
        .error(mStyle.getCellImagePlaceholder())
        .dontAnimate()
        .into(holder.image);
  }
  
  @Override
  int getLayoutResource() {
    return R.layout.widget_carousel_item_nicholson;
  }
  
  /**
   * Holds the card outline, the info area and the subtitle alongside the base views.
   */
  private static class ViewHolder extends BaseCarouselViewAdapter.ViewHolder {
    View card;
    View info;
    CustomFontTextView subtitle;
    
    ViewHolder(View v) {
      super(v);
      this.card = v.findViewById(R.id.card);
      this.info = v.findViewById(R.id.info);
      this.subtitle = v.findViewById(R.id.subtitle);
    }
  }
}
