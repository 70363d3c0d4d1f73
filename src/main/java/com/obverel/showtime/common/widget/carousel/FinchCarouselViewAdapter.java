/*
 * Binds cells that show a square image with a title and subtitle. The cell width comes from the
 * inherited image height and the style's whole-cell aspect ratio, while the image is sized square
 * at the image height. Theming, sizing and the image request are redone on every bind, and Glide
 * is obtained from the context each time.
 */
package com.obverel.showtime.common.widget.carousel;

import android.app.Activity;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.obverel.showtime.R;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.common.widget.carousel.model.CardCarouselItemViewModel;
import com.obverel.showtime.common.widget.carousel.model.CardCarouselStyle;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

class FinchCarouselViewAdapter extends BaseCarouselViewAdapter {
  
  FinchCarouselViewAdapter(Activity context, CardCarouselStyle cardCarouselStyle) {
    super(context, cardCarouselStyle);
  }
  
  @Override
  ViewHolder createViewHolder(View v) {
    return new ViewHolder(v);
  }
  
  @Override
  int getViewWidth(int imageHeight) {
    // Uses the whole cell's aspect ratio, not the image's. Example: a height of 200 with a ratio
    // of 0.5 gives a cell 400 wide; intValue drops any fraction.
    return Double.valueOf(imageHeight / mStyle.getCellAspectRatio()).intValue();
  }
  
  @Override
  void renderViewModel(BaseCarouselViewAdapter.ViewHolder viewHolder, CardCarouselItemViewModel model, boolean highlight) {
    ViewHolder holder = (ViewHolder) viewHolder;
    
    holder.view.setBackgroundColor(mThemeManager.getColor(mStyle.getCellBackgroundColor(), 0));
    // The normal and selected title styles get the same values, so selection does not change how
    // the title looks.
    mThemeManager.applyTheme(holder.title,
        mStyle.getCellTitleFont(),
        mStyle.getCellTitleColor(),
        mStyle.getCellTitleSize(),
        mStyle.getCellTitleFont(),
        mStyle.getCellTitleColor(),
        mStyle.getCellTitleSize(),
        true);
    mThemeManager.applyTheme(holder.subtitle,
        mStyle.getCellSubtitleFont(),
        mStyle.getCellSubtitleColor(),
        mStyle.getCellSubtitleSize(),
        true);
    holder.view.getLayoutParams().width = getViewWidth(mImageHeight);
    // Setting the width equal to the height keeps the image square.
    holder.image.getLayoutParams().width = mImageHeight;
    // The layout params were changed in place, so a new layout pass is requested for the recycled
    // view.
    holder.view.requestLayout();
    
    holder.title.setText(model.getTitle());
    holder.subtitle.setText(model.getSubtitle());
    
    // Decodes the image at height by height to match the square image view, center-crops it, then
    // rounds its corners.
    Glide.with(mContext)
        .load(model.getImageUrl())
        .asBitmap()
        .override(mImageHeight, mImageHeight)
        .placeholder(mStyle.getCellImagePlaceholder())
        .error(mStyle.getCellImagePlaceholder())
        .transform(new CenterCrop(mContext), new RoundedCornersTransformation(Glide.get(mContext).getBitmapPool(), (int) mStyle.getCellImageRadius(), 0))
        .into(holder.image);
  }
  
  @Override
  int getLayoutResource() {
    return R.layout.widget_carousel_item_finch;
  }
  
  private static class ViewHolder extends BaseCarouselViewAdapter.ViewHolder {
    CustomFontTextView subtitle;
    
    ViewHolder(View v) {
      super(v);
      this.subtitle = v.findViewById(R.id.subtitle);
    }
  }
}
